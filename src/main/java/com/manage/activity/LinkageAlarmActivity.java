/*
 * Lets the user pick one alarm or pre-alarm type for a linkage and returns it to the caller. The
 * AlarmType passed in as "alarmData" holds two lists, alarms and warns; a radio group switches
 * which one the list shows. The type number passed as "alarmTypeNo" is marked selected in both
 * lists, so it cannot be picked again. A tap on any other item returns its name and type number
 * with result code 100 and closes the screen.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.manage.adapter.BaseListAdapter;
import com.manage.model.AlarmType;
import com.manage.toole.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：联动选择报警类型
 */
public class LinkageAlarmActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private RadioButton rbAlarm, rbPreAlarm;

    private ListView lvRight;
    private BaseListAdapter adapter;

    /**
     * 上个页面传进来的数据
     */
    private AlarmType data;
    /**
     * 已经选中的
     */
    private int alarmTypeNo = 0;

    /**
     * The list currently shown; it is replaced, not cleared, when the radio selection changes, and
     * the adapter is rebuilt around the new list.
     */
    private List<AlarmType.AlarmList> datas = new ArrayList<>();

    private HandlerUtil.HandlerMessage handler;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Runs once, posted from init. Both lists are needed; if either is null nothing is
            // shown. In each list only the first item whose type number equals alarmTypeNo as text
            // is marked, e.g. alarmTypeNo 12 matches "12". The alarms list is shown first.
            case 1:
                if (data != null) {
                    if (data.getAlarms() != null && data.getWarns() != null) {
                        datas = data.getAlarms();
                        List<AlarmType.AlarmList> warnList = data.getWarns();
                        for (AlarmType.AlarmList item : warnList) {
                            if (item.getTypeNumber().equals(alarmTypeNo + "")) {
                                item.setSelect(true);
                                break;
                            }
                        }
                        List<AlarmType.AlarmList> alarmList = data.getAlarms();
                        for (AlarmType.AlarmList item : alarmList) {
                            if (item.getTypeNumber().equals(alarmTypeNo + "")) {
                                item.setSelect(true);
                                break;
                            }
                        }
                        adapter = new BaseListAdapter<>(this, datas, R.layout.item_linkage_lalarm, 1);
                        lvRight.setAdapter(adapter);
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage_alarm);
        handler = new HandlerUtil.HandlerMessage(this);
        data = (AlarmType) getIntent().getSerializableExtra("alarmData");
        // 0 is used when no type was passed.
        alarmTypeNo = getIntent().getIntExtra("alarmTypeNo", 0);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {
        lvRight = findViewById(R.id.lvRight);
        RadioGroup rg = findViewById(R.id.rg);
        rbAlarm = findViewById(R.id.rbAlarm);
        rbPreAlarm = findViewById(R.id.rbPreAlarm);
        rg.setOnCheckedChangeListener(changeListener);
        lvRight.setOnItemClickListener(itemListener);

        // Building the list is posted to the handler instead of done inline, so it runs after
        // onCreate returns.
        handler.sendEmptyMessage(1);
    }

    /**
     * 列表点击事件
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            try {
                if (datas != null && datas.size() > 0) {
                    // Items already marked selected are ignored, so the current type cannot be
                    // returned again.
                    if (!datas.get(position).isSelect()) {
                        Intent i = new Intent();
                        i.putExtra("alarmName", datas.get(position).getInfo());
                        i.putExtra("typeNumber", datas.get(position).getTypeNumber());
                        // The caller receives result code 100 with the item's info text as
                        // "alarmName" and its type number.
                        setResult(100, i);
                        finish();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * radio切换事件
     */
    RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked button gets the accent color and the other grey; an empty or missing
            // list is replaced by a new empty list, so the other tab's items are not left on
            // screen.
            switch (checkedId) {
                //报警
                case R.id.rbAlarm:
                    rbAlarm.setChecked(true);
                    rbAlarm.setTextColor(0xFFFF7454);
                    rbPreAlarm.setTextColor(0xFF7E7E7E);
                    if (data != null && data.getAlarms() != null && data.getAlarms().size() > 0) {
                        datas = data.getAlarms();
                    } else {
                        if (datas != null) {
                            datas = new ArrayList<>();
                        }
                    }
                    break;
                //预警
                case R.id.rbPreAlarm:
                    rbPreAlarm.setChecked(true);
                    rbPreAlarm.setTextColor(0xFFFF7454);
                    rbAlarm.setTextColor(0xFF7E7E7E);
                    if (data != null && data.getWarns() != null && data.getWarns().size() > 0) {
                        datas = data.getWarns();
                    } else {
                        if (datas != null) {
                            datas = new ArrayList<>();
                        }
                    }
                    break;
            }
            // A new adapter is created on each switch because datas now points to a different
            // list.
            adapter = new BaseListAdapter<>(LinkageAlarmActivity.this, datas, R.layout.item_linkage_lalarm, 1);
            lvRight.setAdapter(adapter);
        }
    };
}
