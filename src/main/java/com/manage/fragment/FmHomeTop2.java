/*
 * Shows address and alarm counts, with the address tiles shown or hidden by the current account's
 * flags, and opens the alarm list from the two alarm tiles. It observes the same "FmHomeTop" bus
 * key as FmHomeTop1, so both fragments receive the same bean. The observer stores each non-null
 * bean and queues message 1. handlerMessage then sets tile visibility and label text from that
 * bean and StaticDatas.accountData.
 */
package com.manage.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.manage.activity.MacAlarmActivity;
import com.manage.activity.R;
import com.manage.common.StaticDatas;
import com.manage.model.IsticallNumber;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;

public class FmHomeTop2 extends BaseFragment implements HandlerUtil.OnReceiveMessage {
    public static FmHomeTop2 newInstance() {
        return new FmHomeTop2();
    }
    private HandlerUtil.HandlerMessage handler;
    private TextView tvText1,tvText2,tvText3,tvText4,tvText5;
    private LinearLayout llTag1,llTag2,llTag3,llTag4,llTag5;
    private View vTag1,vTag2,vTag3,vTag4;
    private IsticallNumber.Bean data=null;
    /**
     * Computed once in init and reused by every later llTag5 tap, so the value from when the view
     * was built is sent even if getDayTime would now return something else.
     */
    private int interval=0;
    private boolean isFirst=true;
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what)
        {
            case 1:
            {
                if(data!=null)
                {
                    boolean addrCnt=false,onlineCount=false;
                    // Tile visibility follows the account's flags; a null accountData leaves both
                    // flags false, which hides tiles 1 to 3.
                    if(StaticDatas.accountData!=null&&StaticDatas.accountData.isAddrcount())
                        addrCnt=true;
                    if(StaticDatas.accountData!=null&&StaticDatas.accountData.isAddronlinecount())
                        onlineCount=true;

                    //当前地址数
                    if(addrCnt){
                        // A label is only overwritten by a non-empty value, so a null or empty
                        // field keeps whatever the label showed before.
                        if(data.getTotalAddr()!=null&&!data.getTotalAddr().isEmpty())
                            tvText1.setText(data.getTotalAddr());
                        llTag1.setVisibility(View.VISIBLE);
                        vTag1.setVisibility(View.VISIBLE);
                    }
                    else{
                        llTag1.setVisibility(View.GONE);
                        vTag1.setVisibility(View.GONE);
                    }
                    //在线地址数,和离线地址数
                    if(onlineCount){
                        if( data.getTotalOnlineAddr()!=null&&!data.getTotalOnlineAddr().isEmpty())
                            tvText2.setText(data.getTotalOnlineAddr());
                        if(data.getTotalOfflineAddr()!=null&&!data.getTotalOfflineAddr().isEmpty())
                            tvText3.setText(data.getTotalOfflineAddr());
                        llTag2.setVisibility(View.VISIBLE);
                        vTag2.setVisibility(View.VISIBLE);
                        llTag3.setVisibility(View.VISIBLE);
                        vTag3.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        llTag2.setVisibility(View.GONE);
                        vTag2.setVisibility(View.GONE);
                        llTag3.setVisibility(View.GONE);
                        vTag3.setVisibility(View.GONE);
                    }
                    // The two alarm counts are shown whatever the account flags are.
                    if(data.getTotalAlarm()!=null&&!data.getTotalAlarm().isEmpty())
                        tvText4.setText(data.getTotalAlarm());
                    if(data.getAllTotalAlarm()!=null&&!data.getAllTotalAlarm().isEmpty())
                        tvText5.setText(data.getAllTotalAlarm());
                }else
                {
                    // With no data, all labels are cleared but tile visibility is left as it was.
                    tvText1.setText("");
                    tvText2.setText("");
                    tvText3.setText("");
                    tvText4.setText("");
                    tvText5.setText("");
                }
            }
            break;
         }
    }

    @Override
    protected void init() {
        handler=new HandlerUtil.HandlerMessage(this);
        tvText1=findViewById(R.id.tvText1);
        tvText2=findViewById(R.id.tvText2);
        tvText3=findViewById(R.id.tvText3);
        tvText4=findViewById(R.id.tvText4);
        tvText5=findViewById(R.id.tvText5);
        llTag1=findViewById(R.id.llTag1);//当前地址数
        llTag2=findViewById(R.id.llTag2);//在线地址数
        llTag3=findViewById(R.id.llTag3);//离线地址数
        llTag4=findViewById(R.id.llTag4);
        llTag5=findViewById(R.id.llTag5);
        // The address tiles start hidden and appear only once data arrives together with the
        // matching account flag; the two alarm tiles are always shown.
        llTag1.setVisibility(View.GONE);//当前地址数
        llTag2.setVisibility(View.GONE);//在线地址数
        llTag3.setVisibility(View.GONE);//离线地址数
        llTag4.setVisibility(View.VISIBLE);
        llTag5.setVisibility(View.VISIBLE);
        vTag1=findViewById(R.id.vTag1);
        vTag2=findViewById(R.id.vTag2);
        vTag3=findViewById(R.id.vTag3);
        vTag4=findViewById(R.id.vTag4);
        vTag1.setVisibility(View.GONE);
        vTag2.setVisibility(View.GONE);
        vTag3.setVisibility(View.VISIBLE);
        vTag4.setVisibility(View.VISIBLE);

        try {
            // A day value of "15" gives 14; if parsing throws, interval falls back to 0.
            interval = Integer.parseInt(Tooles.getDayTime()) - 1;
        } catch (Exception ex) {
            interval = 0;
        }
        findViewById(R.id.llTag4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), MacAlarmActivity.class);
                // llTag4 opens alarms with interval 0 and no state or project code, while llTag5
                // sends the computed interval and an empty state.
                intent.putExtra("interval",0);
                intent.putExtra("label",3);
                startActivity(intent);
            }
        });
        findViewById(R.id.llTag5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), MacAlarmActivity.class);
                intent.putExtra("interval",interval);
                intent.putExtra("state","");
                intent.putExtra("label",3);
                startActivity(intent);
            }
        });
        // Bound to the view lifecycle, so the observer is detached with the view.
        LiveDataBus.get().with("FmHomeTop", IsticallNumber.Bean.class).observe(getViewLifecycleOwner(), new Observer<IsticallNumber.Bean>() {
            @Override
            public void onChanged(IsticallNumber.Bean data1) {
                if(data1!=null)
                    data=data1;
                // A refresh is queued even for a null value, so the labels are redrawn from the
                // previous data, or cleared if nothing has arrived yet.
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_top2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending refresh messages are dropped so that none touches views after the layout is
        // destroyed.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }
}
