/*
 * Shows one line's trip switches as checkable rows and writes the edited set back to the server.
 * The "enableTrip" extra is read as a string of characters from its end, and each character is
 * paired with an entry of names. Entries with a non-empty name are copied into newDatas for the
 * list, while datas keeps every position. Checking a row stores "1" or "0" in that entry.
 * saveAction rebuilds a string in the original character order and sends it with mac and nodeNo
 * through IntefaceManager; the results arrive in handlerMessage.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.adapter.SwitchAlarmAdapter;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.CommonData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

public class SwitchTripActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

     /**
     * UI
     *
     */
    private ListView lvList;//多功能列表
    /**
     * 32 labels indexed by character position counted from the end of enableTrip; an empty label
     * gives that position no row, but its character is still carried into the saved string.
     */
    private String[] names = {"短路报警脱扣", "浪涌报警脱扣", "过载报警脱扣", "温度预警脱扣",
            "漏电报警脱扣", "过流报警脱扣", "过压报警脱扣", "", "",
            "缺相报警脱扣", "电弧报警脱扣", "欠压报警脱扣", "过压预警脱扣", "欠压预警脱扣", "漏电预警脱扣",
            "电流预警脱扣", "", "", "", "", "", "温度报警脱扣", "不平衡报警脱扣","错相报警脱扣", "", "", "", "",
            "", "", "", ""};
    /**
     * 数据
     */
    private List<CommonData> datas = new ArrayList<CommonData>();
    /**
     * Holds the same CommonData objects as datas, so edits made through the list also change
     * datas.
     */
    private List<CommonData> newDatas = new ArrayList<CommonData>();//过滤掉name为空的数据用来显示
    /**
     * 变量
     */
    private LinearLayout loadingbg;
    private String mac = "";
    private String nodeNos = "";
    private String title = "";
    /**
     * When empty, initData builds no rows and saveAction refuses to send.
     */
    private String enableTrip ="";
    private SwitchAlarmAdapter adapter = null;
    private HandlerUtil.HandlerMessage handler;
    private Dialog dialog = null;

    /**
     * 功能：处理有关UI的消息
     */
    @Override
    public void handlerMessage(Message msg) {
        // Only message 1 closes the screen; 2 and 3 keep it open, so the user can save again.
        switch (msg.what) {
            case 1: //保存成功
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(SwitchTripActivity.this, getString(R.string.s_save_succes),0);
                finish();
                break;
            case 3: //保存失败
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showLeftBottomViewToast(SwitchTripActivity.this, getString(R.string.s_save_fail),1);
                break;
            case 2://HTTP错误
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.obj != null) {
                    ToastUtils.showTextToast(SwitchTripActivity.this, (String) msg.obj);
                } else {
                    ToastUtils.showTextToast(SwitchTripActivity.this, getString(R.string.http_network_error));
                }
                break;
            default:
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_switchalarm);
        handler = new HandlerUtil.HandlerMessage(this);
        this.mac = this.getIntent().getStringExtra("mac");
        this.nodeNos = this.getIntent().getStringExtra("nodeNo");
        this.enableTrip =this.getIntent().getStringExtra("enableTrip");
        this.title = this.getIntent().getStringExtra("title");
        TextView tvtitle = this.findViewById(R.id.name);
        tvtitle.setText(title);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        datas.clear();
        newDatas.clear();
        // Because the lists are set to null here, the check listener tests newDatas for null
        // before using it.
        datas =null;
        newDatas =null;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 功能：初始化view
     */
    private void initView() {
        lvList = this.findViewById(R.id.lvList);
        adapter = new SwitchAlarmAdapter(this, newDatas);
        lvList.setAdapter(adapter);
        adapter.setOnItemClickSeeListener(new ItemCheckListener() {

            @Override
            public void itemCheck(boolean isChecked, int position) {
                // position indexes newDatas, the filtered list the adapter shows, not datas.
                if(newDatas!=null&&newDatas.size()>0) {
                    CommonData data = newDatas.get(position);
                    if (isChecked) {
                        data.setValue("1");
                    } else {
                        data.setValue("0");
                    }
                    newDatas.set(position,data);
                }
            }
        });

    }

    /**
     * 功能：数据加载
     */
    private void initData() {
        if(enableTrip.length()>0){
            // Walks enableTrip from its last character to its first, pairing character i with
            // names[length-1-i]. For a 32-character string the last character becomes names[0] and the
            // first becomes names[31]. A string longer than 32 would give an index past the end.
            for(int i= (enableTrip.length()-1);i<enableTrip.length()&&i>=0;i--){
                CommonData data = new CommonData(names[enableTrip.length()-1-i],enableTrip.charAt(i)+"");
                datas.add(data);
            }
            // Filtering runs only after datas is complete, so datas keeps one entry for each
            // character while newDatas drops the unnamed ones.
            for(CommonData data :datas){
                if(data.getName().length()>0){
                    newDatas.add(data);
                }
            }
            loadingbg = this.findViewById(R.id.loadingbg);
            // The loading background is hidden only when there is data; with an empty enableTrip
            // it stays visible.
            loadingbg.setVisibility(View.GONE);
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 事件：点击保存按钮
     */
    public void saveAction(View view) {
        if(enableTrip.length()<1){
            ToastUtils.showTextToast(this,"该线路无数据");
            return ;
        }
        dialog = Tooles.createLoadingDialog(SwitchTripActivity.this, getString(R.string.s_waiting));
        dialog.show();
        // Copies each row's value to the datas entry with the same name; the non-empty names are
        // distinct, so each value lands in one entry.
        for(CommonData item :newDatas){
            String name =item.getName();
            for(CommonData data :datas){
                if(name.equals(data.getName())){
                    data.setValue(item.getValue());
                }
            }
        }
        String value= "";
        // Prepending reverses the order used in initData and so restores the original string.
        // Example: "0101" gives datas values 1, 0, 1, 0, and prepending builds "1", then "01",
        // "101" and "0101".
        for(CommonData data :datas){
            value =data.getValue()+value;
        }
        IntefaceManager.sendModifyTripEbable(mac,nodeNos,value, handler);
    }
}
