/*
 * Lets the user pick which channel lines (by address) of one device a linkage action controls,
 * plus its switching action and an optional alarm type, and returns the result to the caller as an
 * Action. onCreate reads the Action being edited and its context from the intent, then init
 * preloads the selection and opens a RealTime connection for the current mac. Channel lists arrive
 * on the LiveDataBus keys "realChannel" and "noRealChannel" and refresh the grid through handler
 * message 1, while the alarm configuration requested by getDatas comes back as message 4.
 * Selections live in curSelectDatas and are mirrored as a sorted list under the datas key "线路",
 * which saveAction joins into the Action. Switching device, by popup or by result code 200, clears
 * the selection and restarts the connection.
 */
package com.manage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.adapter.LinkageLineAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.RealTime;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.AlarmType;
import com.manage.model.CbSceneDetail;
import com.manage.model.CbSceneDetail.Action;
import com.manage.model.ChannelData;
import com.manage.model.RealTimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.view.LinkageMacPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 创建联动分线
 *
 */
public class LinkageLineActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private RecyclerView rvList;
    private LinkageLineAdapter adapter;
    /**
     * Visible channels of the current mac, rebuilt by the "realChannel" observer; the grid
     * position passed to itemCheck indexes into this list.
     */
    public List<ChannelData> channelDatas = new ArrayList<>();
    public ChannelData channelData = null;
    /**
     * Holds under the key "线路" the sorted list of selected channels that saveAction reads; the key
     * is removed whenever the mac changes.
     */
    public HashMap<String, Object> datas = new HashMap<>();
    /**
     * Selected channels keyed by their address as a decimal string, so each address can be
     * selected only once.
     */
    public HashMap<String, ChannelData> curSelectDatas = new HashMap<>();
    private HandlerUtil.HandlerMessage handler;
    /**
     * Actions of the scene grouped by mac, used to refuse an address that another action of the
     * same mac already uses.
     */
    private HashMap<String, List<Action>> hashActions = new HashMap<>();
    /**
     * The Action being edited, or null when a new one is being created; saveAction creates it in
     * that case.
     */
    private Action data = null;
    private int position = -1;
    private String mac = "";
    private String macName = "";
    private RelativeLayout rlTitle;
    private LinearLayout llAllView;
    private TextView tvAction;
    private TextView nameView;
    private ImageView iconView;
    private boolean isEdit = false;
    private CheckBox cbAlarm;
    private LinearLayout llAlarm;
    private TextView tvAlarmName;
    /**
     * 0 means no alarm; any positive value adds "3" to the saved action type.
     */
    private int alarmTypeNo = 0;
    private String alarmTypeName = "";

    private AlarmType alarmData;
    /**
     * "1" or "2" shows the alarm row and enables the alarm-name lookup; an empty or missing extra
     * falls back to "3".
     */
    private String equipmentType = "3";//设备类型



    private LinkageMacPopup popup = null;

    /**
     * Picking the mac already shown does nothing; any other mac discards the current selection and
     * channel list, because addresses belong to one device.
     */
    LinkageMacPopup.ListPopupListener popupListener = new LinkageMacPopup.ListPopupListener() {
        @Override
        public void onMacClick(TextView tv, String text, int index) {
            if (tv.getText().toString().equals(mac)) {
                return;
            }
            mac = tv.getText().toString();
            macName = text;

            curSelectDatas.clear();
            datas.remove("线路");
            if (channelDatas != null) {
                channelDatas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Closing first is required: openConnection only creates a RealTime when realTime is
            // null, so without this the old device would stay connected.
            closeConnection();

            openConnection();
        }

    };

    /**
     * Runs the UI work for messages posted by the LiveDataBus observers (what 1) and by the alarm
     * configuration query (what 4).
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4://获取告警配置
                if (msg.obj != null) {
                    alarmData = (AlarmType) msg.obj;
                    //无数据
                    if (alarmData == null || alarmData.getAlarms() == null || alarmData.getWarns() == null) {
                        break;
                    }
                    if (equipmentType.equals("1") || equipmentType.equals("2")) {
                        //有数据
                        if (alarmTypeNo > 0) {
                            try {
                                if (alarmTypeName == null || alarmTypeName.length() < 1) {
                                    for (AlarmType.AlarmList list : alarmData.getWarns()) {
                                        if (list.getTypeNumber().equals("" + alarmTypeNo)) {
                                            tvAlarmName.setText(list.getInfo());
                                            alarmTypeName = list.getInfo();
                                            break;
                                        }
                                    }
                                }
                                if (alarmTypeName == null || alarmTypeName.length() < 1) {
                                    for (AlarmType.AlarmList list : alarmData.getAlarms()) {
                                        if (list.getTypeNumber().equals("" + alarmTypeNo)) {
                                            tvAlarmName.setText(list.getInfo());
                                            alarmTypeName = list.getInfo();
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                break;
        }
    }

    private RealTime realTime;

    private void getDatas() {
        IntefaceManager.sendQueryAlarmForConfig(handler);//获取告警配置
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage_line);
        handler = new HandlerUtil.HandlerMessage(this);

        // All state comes from the launching intent; position -1 together with a null Action means
        // a new entry.
        data = (Action) this.getIntent().getSerializableExtra("Action");
        position = this.getIntent().getIntExtra("position", -1);
        mac = this.getIntent().getStringExtra("mac");
        isEdit = this.getIntent().getBooleanExtra("isEdit", false);
        macName = this.getIntent().getStringExtra("macName");
        equipmentType = this.getIntent().getStringExtra("equipmentType");
        // An empty or missing equipmentType extra is treated as "3".
        if (equipmentType == null || equipmentType.length() < 1) {
            equipmentType = "3";
        }
        // The scene detail is optional; without it hashActions stays empty and no address-conflict
        // check happens.
        CbSceneDetail sceneDetail = (CbSceneDetail) this.getIntent().getSerializableExtra("CbSceneDetail");
        if (sceneDetail != null) {
            hashActions = sceneDetail.getHashActions();
        }
        init();

        getDatas();
        SysApplication.getInstance().addActivity(this);
    }

    private void init() {
        tvAction = findViewById(R.id.tvAction);
        nameView = findViewById(R.id.name);
        iconView = findViewById(R.id.icon);
        rvList = findViewById(R.id.rvList);
        llAllView = findViewById(R.id.llAllView);
        rlTitle = findViewById(R.id.rlTitle);
        cbAlarm = findViewById(R.id.cbAlarm);
        llAlarm = findViewById(R.id.llAlarm);
        tvAlarmName = findViewById(R.id.tvAlarmName);
        if (equipmentType != null && (equipmentType.equals("1") || equipmentType.equals("2"))) {
            llAlarm.setVisibility(View.VISIBLE);
        } else {
            llAlarm.setVisibility(View.GONE);
        }

        adapter = new LinkageLineAdapter(this);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);

        if (mac != null && mac.length() >= 1) {
            nameView.setText(mac);
        } else {
            nameView.setText(getString(R.string.timer_select_mac1));
        }


        // Editing case: preload the checkbox, action label and selection from the existing Action.
        // setOldMac records the mac before the user can switch device.
        if (position > -1 && data != null) {
            data.setOldMac(mac);
            alarmTypeNo = data.getAlarmTypeNo();
            if (alarmTypeNo > 0) {
                cbAlarm.setChecked(true);
            }
            String action = data.getActionType();
            // The action type is a comma list of codes; "1" is tested before "2", so "1,3" shows
            // mac_fen, "2,3" shows mac_he, and "3" alone shows mac_no, matching how saveAction
            // encodes them.
            if (action != null && action.length() > 0) {
                if (action.indexOf("1") != -1) {
                    tvAction.setText(getString(R.string.mac_fen));
                } else if (action.indexOf("2") != -1) {
                    tvAction.setText(getString(R.string.mac_he));
                } else {
                    tvAction.setText(getString(R.string.mac_no));
                }
            } else {
                tvAction.setText(getString(R.string.mac_no));
            }
            // Addresses and titles are parallel comma lists paired by index; an address with no
            // matching title, or one that is not a number, throws and is skipped by the catch.
            String[] addrStrings = data.getAddrs().split(",");
            String[] title = data.getTitle().split(",");
            List<ChannelData> list = new ArrayList<>();
            for (int i = 0; i < addrStrings.length; i++) {
                try {
                    String addr = addrStrings[i];
                    String name = title[i];
                    if (addr != null && addr.length() > 0) {
                        ChannelData tmpData = new ChannelData();
                        tmpData.setInfoId(addr);
                        tmpData.setAddr(Integer.parseInt(addr));
                        tmpData.setTitle(name);
                        list.add(tmpData);

                        curSelectDatas.put("" + tmpData.getAddr(), tmpData);
                    }
                } catch (Exception e) {

                }
            }
            datas.put("线路", list);
        }

        openConnection();

        // Replaces the channel list with the visible channels of the latest snapshot; a failing
        // visibility check counts as visible. The grid refresh goes through the handler as message
        // 1.
        LiveDataBus.get().with("realChannel", RealTimeData.class).observe(this, new Observer<RealTimeData>() {
            @Override
            public void onChanged(RealTimeData datas) {
                if (channelDatas != null) {
                    channelDatas.clear();
                }
                if (datas == null || datas.getDatas() == null) {
                    return;
                }
                for (ChannelData tmp : datas.getDatas()) {
                    boolean visible = true;
                    try {
                        visible = tmp.isVisibility();
                    } catch (Exception e) {

                    }
                    if (!visible) {//如果false不可见,则过滤
                        continue;
                    }
                    channelDatas.add(tmp);
                }
                handler.sendEmptyMessage(1);
            }
        });
        //未获取到实时通道
        LiveDataBus.get().with("noRealChannel", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (channelDatas != null) {
                    channelDatas.clear();
                }
                handler.sendEmptyMessage(1);
            }
        });


        // b true removes the tapped address from the selection, false adds it after the conflict
        // check; either way the sorted list in datas is rebuilt.
        adapter.setOnItemClickListener(new ItemCheckListener() {
            @Override
            public void itemCheck(boolean b, int position) {
                ChannelData data = channelDatas.get(position);
                if (data != null) {
                    if (b) {
                        curSelectDatas.remove("" + data.getAddr());
                    } else {
                        String tmpAddr = data.getAddr() + "";
                        // Actions of the same mac other than the one being edited (matched by id)
                        // are checked: if one already lists the address, e.g. addrs "3,5" when
                        // tapping 5, a toast is shown and the selection is left unchanged.
                        if (hashActions != null && hashActions.size() > 0) {
                            List<Action> actions = hashActions.get(mac);
                            if (actions != null && actions.size() > 0) {
                                for (int i = 0; i < actions.size(); i++) {
                                    long id = actions.get(i).getId();
                                    if (LinkageLineActivity.this.data != null && LinkageLineActivity.this.data.getId() == id) {
                                        L.i("==============");
                                    } else {
                                        String[] addrs = actions.get(i).getAddrs().split(",");
                                        for (int j = 0; j < addrs.length; j++) {
                                            if (tmpAddr.equals(addrs[j])) {
                                                ToastUtils.showTextToast(LinkageLineActivity.this, getString(R.string.linkage_toast4));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        curSelectDatas.put("" + data.getAddr(), data);
                    }


                    // Keys are sorted as strings, so address "10" comes before "2" in the saved
                    // order.
                    List<ChannelData> list = new ArrayList<>();
                    Set<String> keys = curSelectDatas.keySet();
                    List<String> keyList = new ArrayList<String>(keys);
                    Collections.sort(keyList);
                    for (String key : keyList) {
                        ChannelData pd = curSelectDatas.get(key);
                        list.add(pd);
                    }


                    datas.put("线路", list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops selection state, pending handler messages and the real-time connection so nothing
        // posts to this screen after it is gone.
        if (datas != null) {
            datas.clear();
        }
        if (curSelectDatas != null) {
            curSelectDatas.clear();
        }
        handler.removeCallbacksAndMessages(null);
        closeConnection();
        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * Does nothing when no mac is chosen or a connection already exists; callers that change mac
     * must close first.
     */
    private void openConnection() {
        if (mac != null && mac.length() > 0) {
            if (realTime == null) {
                realTime = new RealTime(this, mac);
                realTime.start();
            }
        }
    }

    private void closeConnection() {
        if (realTime != null) {
            realTime.kill();
            realTime = null;
        }
    }

    /**
     * The popup is built once, on the first click, with a height taken from the layout at that
     * moment (full view minus the title bar), and then reused.
     */
    public void optionAction(View view) {
        if (popup == null) {
            int height = llAllView.getHeight() - rlTitle.getBottom();
            popup = new LinkageMacPopup(this, view, height, nameView, iconView);
            popup.setListPopupListener(popupListener);
        }
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from the device picker: the mac is compared without regard to case, and only
        // a different device clears the selection and reconnects.
        if (requestCode == 200 && resultCode == 200) {
            String name = data.getStringExtra("mac");
            macName = data.getStringExtra("macName");
            if (!name.toUpperCase().equals(mac.toUpperCase())) {
                mac = name;

                curSelectDatas.clear();
                datas.remove("线路");
                if (channelDatas != null) {
                    channelDatas.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                closeConnection();

                openConnection();

                nameView.setText(name);
            }
        } else if (requestCode == 100 && resultCode == 100) {
            cbAlarm.setChecked(true);
            String name = data.getStringExtra("alarmName");
            String no = data.getStringExtra("typeNumber");
            try {
                alarmTypeNo = Integer.parseInt(no);
            } catch (Exception e) {

            }
            tvAlarmName.setText(name);
        }
    }


    /**
     * Maps the current label to the dialog index: mac_he is 0, mac_fen is 1, anything else is 2
     * (mac_no), matching the order of array.
     */
    public void statusSelectAction(View view) {
        String status = tvAction.getText().toString();

        int select = 2;
        if (status != null && status.equals(getString(R.string.mac_fen))) {
            select = 1;
        } else if (status != null && status.equals(getString(R.string.mac_he))) {
            select = 0;
        }
        final String[] array = {getString(R.string.mac_he), getString(R.string.mac_fen), getString(R.string.mac_no)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.mac_run_action));
        builder.setSingleChoiceItems(array, select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String type = array[whichButton];
                tvAction.setText(type);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void alarmAction(View view) {
        Intent intent = new Intent(LinkageLineActivity.this, LinkageAlarmActivity.class);
        if (alarmData != null) {
            intent.putExtra("alarmData", alarmData);
        }
        intent.putExtra("alarmTypeNo", alarmTypeNo);
        startActivityForResult(intent, 100);
    }

    /**
     * The click has already toggled the box. If it is now checked, it is unchecked again and the
     * picker opens, so it only stays checked once an alarm is actually chosen; unchecking clears
     * the alarm.
     */
    public void alarmCkAction(View view) {
        L.i("isChecked==>" + cbAlarm.isChecked());
        if (cbAlarm.isChecked()) {
            Intent intent = new Intent(LinkageLineActivity.this, LinkageAlarmActivity.class);
            if (alarmData != null) {
                intent.putExtra("alarmData", alarmData);
            }
            intent.putExtra("alarmTypeNo", alarmTypeNo);
            cbAlarm.setChecked(false);

            startActivityForResult(intent, 100);
        } else {
            cbAlarm.setChecked(false);
            tvAlarmName.setText("");
            alarmTypeNo = 0;
        }
    }

    /**
     * Joins the selected channels into parallel comma lists, e.g. addresses 2 and 5 titled A and B
     * give addrs "2,5" and title "A,B", and returns the Action with result code 300. An empty
     * selection only shows a toast.
     */
    public void saveAction(View view) {
        List<ChannelData> list = (List<ChannelData>) datas.get("线路");
        if (list != null && list.size() > 0) {
            String addr = "";
            String title = "";
            for (ChannelData ld : list) {
                int value = ld.getAddr();
                String tmp = "" + value;
                String name = ld.getTitle();
                if (tmp != null && tmp.length() > 0 && !tmp.equals("null")) {
                    if (addr.length() == 0) {
                        addr = tmp;
                        title = name;
                    } else {
                        addr = addr + "," + tmp;
                        title = title + "," + name;
                    }
                }
            }
            if (data == null) {
                data = new Action();
            }
            // An unchecked box always saves without an alarm, whatever number is stored.
            if (!cbAlarm.isChecked()) {
                alarmTypeNo = 0;
            }
            String status = tvAction.getText().toString();
            data.setAddrs(addr);
            data.setMac(mac);
            data.setAlarmTypeNo(alarmTypeNo);
            // An empty title keeps the Action's existing title.
            if (title != null && title.length() > 0) {
                data.setTitle(title);
            }
            // Encoding: mac_he gives "2" or "2,3" with an alarm, mac_fen gives "1" or "1,3", and
            // mac_no gives "3" with an alarm or "" without one.
            String actionType = "";
            if (status.equals(getString(R.string.mac_he))) {
                actionType = "2";
                if (alarmTypeNo > 0) {
                    actionType += ",3";
                }
            } else if (status.equals(getString(R.string.mac_fen))) {
                actionType = "1";
                if (alarmTypeNo > 0) {
                    actionType = "1,3";
                }
            } else if (alarmTypeNo > 0) {
                actionType = "3";
            }
            data.setActionType(actionType);
            // An empty macName keeps the Action's existing mac name.
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            Intent intent = new Intent();
            intent.putExtra("Action", data);
            setResult(300, intent);

            finish();
        } else {
            ToastUtils.showTextToast(this, getString(R.string.linkage_toast5));
        }
    }
}
