/*
 * Shows one linkage scene in detail: its name, its time ranges, the logic that joins its
 * conditions, and device-grouped lists of its conditions and actions. onCreate reads the scene id
 * and an alarm type catalog from the intent and builds the handler. init then binds the views and
 * adapters and requests the details, and onResume requests them again while StaticDatas.isRefresh
 * is set. handlerMessage copies each reply into the shared fields and key lists. The two outer
 * adapters read those fields to draw one row per device, and each row holds a nested adapter for
 * that device's conditions or actions.
 */
package com.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmType;
import com.manage.model.CbSceneDetail;
import com.manage.toole.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity receives its own messages: the HandlerUtil.HandlerMessage built in onCreate is
 * given this activity, and handlerMessage applies the scene detail reply to the fields and views.
 */
public class LinkageDetailActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private HandlerUtil.HandlerMessage handler;
    private ConditionAdapter cAdapter;
    private ActionAdapter aAdapter;
    private TextView tvName, tvCondition, tvTime;
    private LinearLayout loadingBgView;
    private ListView listView1, listView2;
    /**
     * Holds the scene to fetch. onCreate replaces it with the "sceneId" intent extra, which is
     * null when the extra is absent.
     */
    private String sceneId = "";
    private List<CbSceneDetail.Action> actions = new ArrayList<>();
    private List<CbSceneDetail.Condition> conditions = new ArrayList<>();
    /**
     * Holds the condition lists grouped per device key. Each reply replaces the whole map, so it
     * becomes null when a reply carries none.
     */
    private HashMap<String, List<CbSceneDetail.Condition>> hashConditions = new HashMap<>();
    private HashMap<String, List<CbSceneDetail.Action>> hashActions = new HashMap<>();
    /**
     * Hold the keys of hashActions and hashConditions. The outer adapters use a row position as an
     * index into these lists and then look that key up in the matching map, so each list must be
     * refilled together with its map, as handlerMessage does. Neither list is ever reassigned,
     * only cleared and refilled.
     */
    private List<String> sAction = new ArrayList<>();
    private List<String> sCondition = new ArrayList<>();
    private CbSceneDetail.Scene scene = null;
    /**
     * Holds the last loaded reply so editAction can pass it to the edit screen. It is null until
     * the first reply arrives.
     */
    private CbSceneDetail data = null;
    /**
     * Holds the alarm type catalog from the "AlarmType" extra. ActionListAdapter searches its
     * warnings and alarms to describe an action's alarm type number.
     */
    private AlarmType alarmData = null;

    @Override
    public void handlerMessage(Message msg) {
        // Only message 1 is handled. Any other what value is ignored and leaves the loading view
        // as it is.
        if (msg.what == 1) {
            if(msg.obj != null) {
                data = (CbSceneDetail) msg.obj;
                if(data != null) {
                    if(actions != null) {
                        actions.clear();
                    }
                    if(conditions != null) {
                        conditions.clear();
                    }
                    if (data.getActions() != null)
                        actions.addAll(data.getActions());
                    if (data.getConditions() != null)
                        conditions.addAll(data.getConditions());
                    scene = data.getScene();
                    hashConditions = data.getHashConditions();
                    hashActions = data.getHashActions();
                    // Defaults to 1 when there are no conditions. Otherwise the first condition's
                    // logicType stands for the whole scene: a first condition with logicType 2
                    // selects linkage_condition2, and so does any value other than 1.
                    int logicType = 1;
                    if (data.getConditions() != null && data.getConditions().size() > 0)
                        logicType = data.getConditions().get(0).getLogicType();

                    if(sAction != null)
                        sAction.clear();

                    if(sCondition != null)
                        sCondition.clear();

                    // The key lists are rebuilt from keySet, so rows appear in HashMap iteration
                    // order, not in the order of the reply.
                    if(hashActions != null && hashActions.size() > 0) {
                        for (String key : hashActions.keySet()) {
                            sAction.add(key);
                        }
                    }

                    if(hashConditions != null && hashConditions.size() > 0) {
                        for (String key : hashConditions.keySet()) {
                            sCondition.add(key);
                        }
                    }

                    if(scene != null) {
                        tvName.setText(scene.getName());
                        tvTime.setText(scene.getTimeRanges());
                    }

                    if (logicType == 1)
                        tvCondition.setText(getString(R.string.linkage_condition1));
                    else
                        tvCondition.setText(getString(R.string.linkage_condition2));
                }
            }
            // Runs even when msg.obj is null, so an empty reply still hides the loading view and
            // redraws the lists from the data kept from before.
            loadingBgView.setVisibility(View.GONE);
            if(cAdapter != null)
                cAdapter.notifyDataSetChanged();

            if(aAdapter != null)
                aAdapter.notifyDataSetChanged();
        }
    }

    /**
     * show decides whether the loading overlay appears, and both callers pass true. The handler is
     * passed so the request can post its reply back, and handlerMessage reacts only when that
     * reply arrives as message 1.
     */
    private void getDatas(boolean show) {
        if(show)
            loadingBgView.setVisibility(View.VISIBLE);
        IntefaceManager.sendCbSceneDetail(sceneId, handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage_detail);

        sceneId = getIntent().getStringExtra("sceneId");
        alarmData = (AlarmType) getIntent().getSerializableExtra("AlarmType");
        // The handler must exist before init, because init ends by calling getDatas, which passes
        // the handler to the request.
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    private void init() {
        loadingBgView = findViewById(R.id.loadingbg);
        tvName = findViewById(R.id.tvName);
        tvCondition = findViewById(R.id.tvCondition);
        tvTime = findViewById(R.id.tvTime);
        listView1 = findViewById(R.id.lvList1);
        listView2 = findViewById(R.id.lvList2);
        // The outer adapters read the shared key lists directly, so they start empty and fill when
        // handlerMessage notifies them.
        cAdapter = new ConditionAdapter(this);
        listView1.setAdapter(cAdapter);
        aAdapter = new ActionAdapter(this);
        listView2.setAdapter(aAdapter);
        getDatas(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so when the flag is already set the details are
        // requested twice on first open. The flag is not cleared here.
        if(StaticDatas.isRefresh)
            getDatas(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and callbacks so a late reply cannot reach handlerMessage and
        // touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The View parameter matches the signature of a layout onClick handler. The detail extra is
     * added only after a reply has loaded, so if the edit screen opens before then it receives
     * only the alarm catalog.
     */
    public void editAction(View view) {
        Intent intent = new Intent(this, LinkageDEditActivity.class);
        intent.putExtra("AlarmType", alarmData);
        if (data != null) {
            intent.putExtra("CbSceneDetail", data);
        }
        startActivity(intent);
    }

    /**
     * Maps an electrical type code to its label. Codes 1 to 5 and 13 have labels, and any other
     * code yields an empty string, which leaves a blank gap between the spaces of the joined row
     * text.
     */
    private String getElecType(int type) {
        String str = "";
        switch (type) {
            case 1:
                str = getString(R.string.linkage_type1);
                break;
            case 2:
                str = getString(R.string.linkage_type2);
                break;
            case 3:
                str = getString(R.string.linkage_type3);
                break;
            case 4:
                str = getString(R.string.linkage_type4);
                break;
            case 5:
                str = getString(R.string.linkage_type5);
                break;
            case 13:
                str = getString(R.string.linkage_type6);
                break;
        }
        return str;
    }

    /**
     * Follows the same pattern for the comparison code: 1 to 7 map to labels and any other code
     * maps to an empty string.
     */
    private String getCalcType(int type) {
        String str = "";
        switch (type) {
            case 1:
                str = getString(R.string.linkage_value1);
                break;
            case 2:
                str = getString(R.string.linkage_value2);
                break;
            case 3:
                str = getString(R.string.linkage_value3);
                break;
            case 4:
                str = getString(R.string.linkage_value4);
                break;
            case 5:
                str = getString(R.string.linkage_value5);
                break;
            case 6:
                str = getString(R.string.linkage_value6);
                break;
            case 7:
                str = getString(R.string.linkage_value7);
                break;
        }
        return str;
    }

    /**
     * Returns 0 for any code outside 1 to 5, including 13. The switch state branch chooses its own
     * icons and does not call this.
     */
    private int getElecTypeIcon(int type) {
        int str = 0;
        switch (type) {
            case 1:
                str = R.mipmap.ic_type_gl;
                break;
            case 2:
                str = R.mipmap.ic_type_dl;
                break;
            case 3:
                str = R.mipmap.ic_type_ldl;
                break;
            case 4:
                str = R.mipmap.ic_type_wd;
                break;
            case 5:
                str = R.mipmap.ic_type_dy;
                break;
        }
        return str;
    }

    /**
     * Gives the unit suffix for each code. Code 13 and unknown codes get an empty suffix, so a
     * switch state row ends with a trailing space.
     */
    private String getElecTypeUnit(int type) {
        String str = "";
        switch (type) {
            case 1:
                str = "W";
                break;
            case 2:
                str = "A";
                break;
            case 3:
                str = "mA";
                break;
            case 4:
                str = "℃";
                break;
            case 5:
                str = "V";
                break;
        }
        return str;
    }

    /**
     * Renders the conditions of one device inside a row of ConditionAdapter. The list it holds is
     * the same object stored in hashConditions, not a copy.
     */
    public class ConditionListAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private List<CbSceneDetail.Condition> datas;

        public ConditionListAdapter(Context context, List<CbSceneDetail.Condition> list) {
            layoutInflater = LayoutInflater.from(context);
            this.datas = list;
        }

        @Override
        public int getCount() {
            // Returns 0 when the adapter was built with a null list.
            if (datas != null && datas != null) {
                return datas.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int posititon) {
            return datas.get(posititon);
        }

        @Override
        public long getItemId(int posititon) {
            return posititon;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Uses the usual holder reuse. A recycled row keeps every text, icon and visibility
            // the previous item set, which is why each branch below sets what it shows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_detail2_cell, null);
                holder.ivType = convertView.findViewById(R.id.ivType);
                holder.tvAlarm = convertView.findViewById(R.id.tvAlarm);
                holder.llWSD = convertView.findViewById(R.id.llWSD);
                holder.tvWSD = convertView.findViewById(R.id.tvWSD);
                holder.tvValue = convertView.findViewById(R.id.tvValue);
                holder.vLine = convertView.findViewById(R.id.vLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if (datas != null && datas.size() > 0) {
                    final CbSceneDetail.Condition item = datas.get(position);
                    // Shows the divider under every row except the last: with 3 items, positions 0
                    // and 1 show it and position 2 hides it.
                    if (datas.size() > 0 && datas.size() > position + 1) {
                        holder.vLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.vLine.setVisibility(View.GONE);
                    }
                    // Branches on the equipment type string. A null type throws here and the empty
                    // catch leaves the recycled row unchanged, as does a type that matches no
                    // branch.
                    if (item.getEquipmentType().equals("1") || item.getEquipmentType().equals("2")) {
                        // Picks the comparison word: compType 1 and 2 have their own labels, and
                        // any other value keeps linkage_wait.
                        String type = getString(R.string.linkage_wait);
                        if (item.getCompType() == 1) {
                            type = getString(R.string.linkage_big);
                        } else if (item.getCompType() == 2) {
                            type = getString(R.string.linkage_small);
                        }
                        holder.tvWSD.setText(item.getTitle());

                        if (item.getElecType() == 13) { //开关状态
                            String str = getString(R.string.mac_fen);
                            holder.ivType.setImageResource(R.mipmap.ic_type_fz);
                            // compValue is compared with the text "true", and anything else,
                            // including null, keeps mac_fen and ic_type_fz. With "true", the row
                            // joins the type label, the comparison label, linkage_in, mac_he and
                            // an empty unit, separated by spaces.
                            if (item.getCompValue() != null && item.getCompValue().equals("true")) {
                                holder.ivType.setImageResource(R.mipmap.ic_type_hz);
                                str = getString(R.string.mac_he);
                            }
                            holder.tvValue.setText(getElecType(item.getElecType()) + " "
                                    + getCalcType(item.getCalcType()) + " "
                                    + getString(R.string.linkage_in) + " "
                                    + str + " "
                                    + getElecTypeUnit(item.getElecType()));
                        } else {
                            // For example, elecType 4, calcType 2, compType 1 and compValue "30"
                            // give the linkage_type4 label, the linkage_value2 label, linkage_big
                            // and then "30℃", with no space before the unit.
                            holder.ivType.setImageResource(getElecTypeIcon(item.getElecType()));
                            holder.tvValue.setText(getElecType(item.getElecType()) + " "
                                    + getCalcType(item.getCalcType()) + " "
                                    + type + " "
                                    + item.getCompValue() + getElecTypeUnit(item.getElecType()));
                        }

                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);
                    } else if (item.getEquipmentType().equals("11")) {//温湿度
                        // Only compType 1 reads as upper, and every other value, including 2,
                        // reads as lower. elecType 4 shows temperature in ℃ and any other code
                        // shows humidity in %RH: compType 0, elecType 5 and compValue "60" give
                        // linkage_lower followed by "60%RH".
                        String tag1 = getString(R.string.linkage_lower);
                        if (item.getCompType() == 1) {
                            tag1 = getString(R.string.linkage_upper);
                        }
                        if (item.getElecType() == 4) {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_wd);
                            holder.tvWSD.setText(getString(R.string.alarm_wd));
                            holder.tvValue.setText(tag1 + item.getCompValue() + "℃");
                        } else {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_sd);
                            holder.tvWSD.setText(getString(R.string.alarm_sd));
                            holder.tvValue.setText(tag1 + item.getCompValue() + "%RH");
                        }

                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);
                    } else if (item.getEquipmentType().equals("7") || item.getEquipmentType().equals("13")) {//燃气
                        // Alarm-only rows hide the value block. In this branch and the next,
                        // typeNumber 9000 switches to the ic_alarm_gz icon and the linkage_sbgzbj
                        // text.
                        holder.llWSD.setVisibility(View.GONE);
                        holder.tvAlarm.setVisibility(View.VISIBLE);
                        if (item.getTypeNumber() == 9000) {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_gz);
                            holder.tvAlarm.setText(getString(R.string.linkage_sbgzbj));
                        } else {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_rq);
                            holder.tvAlarm.setText(getString(R.string.linkage_rqbj));
                        }
                    } else if (item.getEquipmentType().equals("6") || item.getEquipmentType().equals("10")) {
                        holder.llWSD.setVisibility(View.GONE);
                        holder.tvAlarm.setVisibility(View.VISIBLE);
                        if (item.getTypeNumber() == 9000) {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_gz);
                            holder.tvAlarm.setText(getString(R.string.linkage_sbgzbj));
                        } else {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_yw);
                            holder.tvAlarm.setText(getString(R.string.linkage_ywbj));
                        }
                    } else if (item.getEquipmentType().equals("14")) { //光照
                        // Uses the same upper and lower rule as type 11, with the value in lx.
                        String tag1 = getString(R.string.linkage_lower);
                        if (item.getCompType() == 1) {
                            tag1 = getString(R.string.linkage_upper);
                        }

                        holder.ivType.setImageResource(R.mipmap.ic_alarm_gzd);
                        holder.tvWSD.setText(getString(R.string.s_gzd));
                        holder.tvValue.setText(tag1 + item.getCompValue() + "lx");

                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);

                    } else if (item.getEquipmentType().equals("4") || item.getEquipmentType().equals("5")) {
                        // The label and icon start at the loop_wd1 and ic_alarm_wd defaults and
                        // change only for elecType 6 or 7. The value has no unit suffix.
                        String tag1 = getString(R.string.linkage_lower);
                        if (item.getCompType() == 1) {
                            tag1 = getString(R.string.linkage_upper);
                        }
                        String tag2 = getString(R.string.loop_wd1);
                        holder.ivType.setImageResource(R.mipmap.ic_alarm_wd);
                        if (item.getElecType() == 6) {
                            tag2 = getString(R.string.loop_yl);
                            holder.ivType.setImageResource(R.mipmap.ic_type_yl);
                        } else if (item.getElecType() == 7) {
                            tag2 = getString(R.string.loop_yw1);
                            holder.ivType.setImageResource(R.mipmap.ic_type_yw);
                        }
                        holder.tvWSD.setText(tag2);
                        holder.tvValue.setText(tag1 + item.getCompValue());

                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);


                    } else if (item.getEquipmentType().equals("18")) {
                        // Type 18 shows a fixed alarm line with no value and does not check
                        // typeNumber.
                        holder.llWSD.setVisibility(View.GONE);
                        holder.tvAlarm.setVisibility(View.VISIBLE);

                        holder.ivType.setImageResource(R.mipmap.ic_alarm_sd);
                        holder.tvAlarm.setText(getString(R.string.alarm_sjbj));

                    }
                }
            } catch (Exception e) {
            }

            return convertView;
        }

        class ViewHolder {
            private TextView tvAlarm;
            private View vLine;
            private ImageView ivType;
            private LinearLayout llWSD;
            private TextView tvWSD, tvValue;
        }
    }

    /**
     * Outer condition list with one row per device key in sCondition. Each row is headed by the
     * first condition's device name and mac and shows that device's conditions in a nested
     * ListView.
     */
    public class ConditionAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;

        public ConditionAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count is the number of device keys, and it reads 0 until the first reply
            // fills sCondition.
            if (sCondition != null && sCondition != null) {
                return sCondition.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int posititon) {
            return sCondition.get(posititon);
        }

        @Override
        public long getItemId(int posititon) {
            return posititon;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_detail1_cell, null);
                holder.ivMac = convertView.findViewById(R.id.ivMac);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.lvList = convertView.findViewById(R.id.lvList);
                holder.vLine = convertView.findViewById(R.id.vLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                if(sCondition != null) {
                    String key = sCondition.get(position);
                    List<CbSceneDetail.Condition> list = hashConditions.get(key);
                    if (list != null && list.size() > 0) {
                        holder.tvName.setText(list.get(0).getMacName() + "(" + list.get(0).getMac() + ")");
                        // equipmentType is parsed as an int to choose the device icon. A
                        // non-numeric value throws after the name is set, and the catch then skips
                        // the divider and nested list for this row.
                        holder.ivMac.setImageResource(getDevicesImg(Integer.parseInt(list.get(0).getEquipmentType())));
                        if (sCondition.size() > 0 && sCondition.size() > position + 1) {
                            holder.vLine.setVisibility(View.VISIBLE);
                        } else {
                            holder.vLine.setVisibility(View.GONE);
                        }

                        // A new nested adapter is created every time the row is bound, so a
                        // recycled row always shows the list for its current key.
                        ConditionListAdapter adapter = new ConditionListAdapter(context, list);
                        holder.lvList.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
            }

            return convertView;
        }

        class ViewHolder {
            private TextView tvName;
            private View vLine;
            private ImageView ivMac;
            private ListView lvList;
        }
    }

    /**
     * Renders the actions of one device inside a row of ActionAdapter. Each action is shown as a
     * switch state plus an optional alarm type description.
     */
    public class ActionListAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private List<CbSceneDetail.Action> datas;

        public ActionListAdapter(Context context, List<CbSceneDetail.Action> list) {
            layoutInflater = LayoutInflater.from(context);
            this.datas = list;
        }

        @Override
        public int getCount() {
            if (datas != null && datas != null) {
                return datas.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int posititon) {
            return datas.get(posititon);
        }

        @Override
        public long getItemId(int posititon) {
            return posititon;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_detail2_cell, null);
                holder.ivType = convertView.findViewById(R.id.ivType);
                holder.tvAlarm = convertView.findViewById(R.id.tvAlarm);
                holder.llWSD = convertView.findViewById(R.id.llWSD);
                holder.tvWSD = convertView.findViewById(R.id.tvWSD);
                holder.tvValue = convertView.findViewById(R.id.tvValue);
                holder.vLine = convertView.findViewById(R.id.vLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if (datas != null && datas.size() > 0) {
                    CbSceneDetail.Action item = datas.get(position);
                    if (datas.size() > 0 && datas.size() > position + 1) {
                        holder.vLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.vLine.setVisibility(View.GONE);
                    }

                    holder.tvAlarm.setVisibility(View.GONE);
                    holder.llWSD.setVisibility(View.VISIBLE);
                    holder.tvWSD.setText(item.getTitle());
                    String val = item.getActionType();
                    // A null or empty action type returns early with mac_no and skips the alarm
                    // lookup.
                    if (val == null || val.length() <= 0) {
                        holder.ivType.setImageResource(R.mipmap.switch_on);
                        holder.tvValue.setText(getString(R.string.mac_no));
                        return convertView;
                    }
                    String typeDesc = "";
                    // An alarm number of 0 means no lookup and an empty description. Otherwise the
                    // number is compared as text with each entry's typeNumber, so 12 matches "12".
                    // A null alarmData or entry list throws into the empty catch and leaves the
                    // description empty.
                    if (item.getAlarmTypeNo() != 0) {
                        // look the alarm type up among the warnings first, then among the alarms
                        try {
                            for (AlarmType.AlarmList alrm : alarmData.getWarns()) {
                                if (alrm.getTypeNumber().equals("" + item.getAlarmTypeNo())) {
                                    typeDesc = alrm.getInfo();
                                    break;
                                }
                            }
                        } catch (Exception e1) {
                        }
                        try {
                            // The alarm list is searched only when the warnings gave no text, and
                            // a warning match whose info is null also falls through to it.
                            if (typeDesc == null || typeDesc.length() < 1) {
                                for (AlarmType.AlarmList alrm : alarmData.getAlarms()) {
                                    if (alrm.getTypeNumber().equals("" + item.getAlarmTypeNo())) {
                                        typeDesc = alrm.getInfo();
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e1) {
                        }
                    }

                    // The checks are substring searches and "1" is tested first, so a value such
                    // as "12" shows mac_fen with switch_off. Only a value with a "2" and no "1"
                    // shows mac_he, and anything else gets mac_no followed by the description.
                    if (val != null && val.indexOf("1") != -1) {
                        holder.ivType.setImageResource(R.mipmap.switch_off);
                        holder.tvValue.setText(getString(R.string.mac_fen) + " " + typeDesc);
                    } else if (val != null && val.indexOf("2") != -1) {
                        holder.ivType.setImageResource(R.mipmap.switch_on);
                        holder.tvValue.setText(getString(R.string.mac_he) + " " + typeDesc);
                    } else {
                        holder.ivType.setImageResource(R.mipmap.switch_on);
                        holder.tvValue.setText(getString(R.string.mac_no) + " " + typeDesc);
                    }

                }
            } catch (Exception e) {
            }

            return convertView;
        }

        class ViewHolder {
            private TextView tvAlarm;
            private View vLine;
            private ImageView ivType;
            private LinearLayout llWSD;
            private TextView tvWSD, tvValue;
        }
    }

    /**
     * Outer action list that follows ConditionAdapter but is keyed by sAction and hashActions.
     * Every device row uses the same ic_devices_1 icon instead of one chosen by type.
     */
    public class ActionAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;

        public ActionAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            if (sAction != null && sAction != null) {
                return sAction.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int posititon) {
            return sAction.get(posititon);
        }

        @Override
        public long getItemId(int posititon) {
            return posititon;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_detail1_cell, null);
                holder.ivMac = convertView.findViewById(R.id.ivMac);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.lvList = convertView.findViewById(R.id.lvList);
                holder.vLine = convertView.findViewById(R.id.vLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if(sAction != null) {
                    String key = sAction.get(position);
                    List<CbSceneDetail.Action> list = hashActions.get(key);
                    if (list != null && list.size() > 0) {
                        holder.tvName.setText(list.get(0).getMacName() + "(" + list.get(0).getMac() + ")");
                        holder.ivMac.setImageResource(R.mipmap.ic_devices_1);
                        if (sAction.size() > 0 && sAction.size() > position + 1) {
                            holder.vLine.setVisibility(View.VISIBLE);
                        } else {
                            holder.vLine.setVisibility(View.GONE);
                        }

                        // A fresh nested adapter is built per bind, so a recycled row shows the
                        // actions of its current key.
                        ActionListAdapter adapter = new ActionListAdapter(context, list);
                        holder.lvList.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
            }

            return convertView;
        }

        class ViewHolder {
            private TextView tvName;
            private View vLine;
            private ImageView ivMac;
            private ListView lvList;
        }
    }

    /**
     * Picks the device icon by equipment type. durl starts as ic_devices_4, which types 4 and 5
     * keep by breaking early, and any type without a case, such as 1 or 8, falls to the default
     * and gets ic_devices_1.
     */
    public int getDevicesImg(int type) {
        int durl = R.mipmap.ic_devices_4;
        switch (type) {
            case 2:
                durl = R.mipmap.ic_devices_2;
                break;
            case 3:
                durl = R.mipmap.ic_devices_3;
                break;
            case 4:
            case 5:
                break;
            case 6:
                durl = R.mipmap.ic_devices_5;
                break;
            case 7:
                durl = R.mipmap.ic_devices_6;
                break;
            case 10:
                durl = R.mipmap.ic_devices_10;
                break;
            case 11:
                durl = R.mipmap.ic_devices_11;
                break;
            case 12:
                durl = R.mipmap.ic_devices_12;
                break;
            case 13:
                durl = R.mipmap.ic_devices_13;
                break;
            case 14:
                durl = R.mipmap.ic_devices_14;
                break;
            default:
                durl = R.mipmap.ic_devices_1;
                break;
        }
        return durl;
    }

}
