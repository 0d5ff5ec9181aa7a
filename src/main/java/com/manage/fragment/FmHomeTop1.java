/*
 * Shows four overall totals (projects, devices, online, offline) and opens the matching list when
 * a tile is tapped. Values come from the LiveDataBus key "FmHomeTop". The observer stores each
 * non-null bean in the data field and queues message 1. handlerMessage then copies the four totals
 * into the labels.
 */
package com.manage.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.manage.activity.MactotalActivity;
import com.manage.activity.R;
import com.manage.model.IsticallNumber;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;

public class FmHomeTop1 extends BaseFragment implements HandlerUtil.OnReceiveMessage {
    public static FmHomeTop1 newInstance() {
        return new FmHomeTop1();
    }
    private HandlerUtil.HandlerMessage handler;
    private TextView tvText1,tvText2,tvText3,tvText4;
    /**
     * Last non-null bean received; a null delivery leaves it unchanged.
     */
    private IsticallNumber.Bean data=null;
    private boolean isFirst=true;
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what)
        {
            case 1:
            {
                // Each total falls back to an empty string when its getter returns null; with no
                // data at all, every label is cleared.
                if(data!=null)
                {
                    tvText1.setText(data.getTotalProject()!=null?data.getTotalProject():"");
                    tvText2.setText(data.getTotalMac()!=null?data.getTotalMac():"");
                    tvText3.setText(data.getTotalOnline()!=null?data.getTotalOnline():"");
                    tvText4.setText(data.getTotalOffline()!=null?data.getTotalOffline():"");
                }else
                {
                    tvText1.setText("");
                    tvText2.setText("");
                    tvText3.setText("");
                    tvText4.setText("");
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
        findViewById(R.id.llTag1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the project total opens no screen itself; it posts a message on the
                // "jumpProject" bus key for whatever observes it.
                LiveDataBus.get().with("jumpProject").postValue("进入项目列表页面");
            }
        });
        findViewById(R.id.llTag2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MactotalActivity.class));
            }
        });
        findViewById(R.id.llTag3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), MactotalActivity.class);
                // The three device tiles open the same activity: no extra for all devices,
                // onlineStats "1" for online and "0" for offline.
                intent.putExtra("onlineStats","1");
                startActivity(intent);
            }
        });
        findViewById(R.id.llTag4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), MactotalActivity.class);
                intent.putExtra("onlineStats","0");
                startActivity(intent);
            }
        });
        // Bound to the view lifecycle, so the observer stops with the view and needs no manual
        // removal.
        LiveDataBus.get().with("FmHomeTop", IsticallNumber.Bean.class).observe(getViewLifecycleOwner(), new Observer<IsticallNumber.Bean>() {
            @Override
            public void onChanged(IsticallNumber.Bean data1) {
                if(data1!=null)
                    data=data1;
                // A refresh is queued even for a null value, so the labels are redrawn from the
                // previous data, or cleared if none has arrived yet.
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_top;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending refresh messages are dropped so none runs against the views of a destroyed
        // layout.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }
}
