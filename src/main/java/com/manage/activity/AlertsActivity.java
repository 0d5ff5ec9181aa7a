/*
 * Shows each alarm type as a switchable row and keeps the set of enabled types in step with the
 * server. initData builds the rows from the fixed name array and marks a row on when its type
 * number appears in StaticDatas.alarmDatas. A toggle updates the row at once, then addData posts
 * the full list of enabled types. The handler then dismisses the wait dialog, undoes the toggle on
 * a failure code, or rebuilds the rows after a pull-to-refresh.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.AlertsAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlertsData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

public class AlertsActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * The position of a name in this array sets its default type number (position plus one). Names
     * that initData's switch lists get a fixed code instead, so reordering the array changes what
     * is sent for every unlisted name.
     */
    private String AlarmNumber[] = {"短路报警", "漏电报警", "过载报警", "过流报警", "过压报警", "欠压报警", "温度报警", "浪涌报警", "漏电保护功能正常",
            "漏电保护自检未完成", "电弧报警", "漏电预警", "电流预警", "过压预警", "欠压预警", "通讯预警", "缺相报警",
            "三相负载不平衡报警", "三相相序报警", "掉电报警", "组态报警", "离线报警", "分闸警示", "合闸警示",
            "联动报警", "烟气报警", "压强报警", "液位报警", "异常分闸"};
    private HandlerUtil.HandlerMessage handler;
    private ListView lvAlerts;
    private AlertsAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<AlertsData> aDList = new ArrayList<>();
    private Dialog dialog = null;
    /**
     * alarmCode and alarmState record the last toggled row and the state it was set to, so that
     * message 2 can undo exactly that change.
     */
    private int alarmCode = -1;
    private boolean alarmState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alerts);
        handler = new HandlerUtil.HandlerMessage(this);
        initData();
        initView();
    }

    @Override
    public void handlerMessage(Message msg) {
        // Codes 1 and 2 follow an update post, and code 3 follows a refresh.
        switch (msg.what) {
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Writing back the opposite of alarmState undoes the change onSeeClick already
                // made, so the row again matches the server.
                AlertsData data = aDList.get(alarmCode);
                data.setSwitch(!alarmState);
                aDList.set(alarmCode, data);
                adapter.notifyDataSetChanged();
                ToastUtils.showTextToast(AlertsActivity.this, getString(R.string.s_modify_fail));
                break;
            case 3:
                // The rows are cleared before initData runs, because initData only appends;
                // otherwise every refresh would double the list.
                aDList.clear();
                initData();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    private void getDatas() {
        // Creating an empty list here lets initData loop over StaticDatas.alarmDatas when the
        // refresh result comes back.
        if (StaticDatas.alarmDatas == null) {
            StaticDatas.alarmDatas = new ArrayList<>();
        }
        IntefaceManager.sendAlarmPoPupConfig(handler);
    }

    private void postDatas(String type) {
        IntefaceManager.sendUpdateAlarmPoPup(type, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDatas();
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        //设置刷新时动画的颜色，可以设置4个
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(onRefresh);

        lvAlerts = findViewById(R.id.lv_alerts);
        adapter = new AlertsAdapter(this, aDList);
        lvAlerts.setAdapter(adapter);
        adapter.setOnItemClickSeeListener(new AlertsAdapter.OnItemClickSeeListener() {
            @Override
            public void onSeeClick(int pos, boolean isChecked) {
                alarmCode = pos;
                alarmState = isChecked;
                // The row is switched before the request is sent, so the list shows the new state
                // while the post is in flight.
                AlertsData data = aDList.get(pos);
                data.setSwitch(isChecked);
                aDList.set(pos, data);
                addData();
            }
        });
    }

    //刷新监听
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDatas();
        }
    };

    private void initData() {
        for (int i = 0; i < AlarmNumber.length; i++) {
            String alarmName = AlarmNumber[i];
            AlertsData data = new AlertsData();
            data.setAlarmName(AlarmNumber[i]);
            switch (alarmName) {
                case "组态报警":
                    data.setTypeNumber(1001);
                    break;
                case "离线报警":
                    data.setTypeNumber(1002);
                    break;
                case "分闸警示":
                    data.setTypeNumber(1003);
                    break;
                case "合闸警示":
                    data.setTypeNumber(1004);
                    break;
                case "异常分闸":
                    data.setTypeNumber(1005);
                    break;
                case "联动报警":
                    data.setTypeNumber(2001);
                    break;
                case "烟气报警":
                    data.setTypeNumber(2002);
                    break;
                case "压强报警":
                    data.setTypeNumber(2003);
                    break;
                case "液位报警":
                    data.setTypeNumber(2004);
                    break;
                case "掉电报警":
                    data.setTypeNumber(53);
                    break;
                case "开箱报警":
                    data.setTypeNumber(54);
                    break;
                default:
                    // For example, "短路报警" at position 0 gets type 1 and "缺相报警" at position 16 gets
                    // 17, while "掉电报警" at position 19 gets 53 through its case above.
                    data.setTypeNumber(i + 1);
                    break;
            }
            // A row is on if any saved entry, parsed as an integer, equals its type number. The
            // break stops at the first match so a later entry can't reset it to false. If the
            // saved list is empty, the loop body never runs and the row keeps its default switch
            // value.
            for (int j = 0; j < StaticDatas.alarmDatas.size(); j++) {
                if (data.getTypeNumber() == Integer.parseInt(StaticDatas.alarmDatas.get(j))) {
                    data.setSwitch(true);
                    break;
                } else {
                    data.setSwitch(false);
                }
            }
            aDList.add(data);
        }
    }

    private void addData() {
        // The loading dialog stays up until handler message 1 or 2 dismisses it.
        dialog = Tooles.createLoadingDialog(this,getString(R.string.s_waiting));
        dialog.show();
        String data = "";
        for (int i = 0; i < aDList.size(); i++) {
            AlertsData alerts = aDList.get(i);
            if (alerts.isSwitch()) {
                // The first enabled type starts the string and each later one is added after a
                // comma. For example, rows with types 1, 53 and 1001 on give "1,53,1001", and with
                // no row on an empty string is posted.
                if (data == null || data.length() < 1) {
                    data = "" + alerts.getTypeNumber();
                } else {
                    data += "," + alerts.getTypeNumber();
                }
            }
        }
        postDatas(data);
    }
}
