/*
 * Lets the user create or edit a linkage made of a name, a time range, a logic type, trigger
 * conditions and device actions, and sends it to the server as a form. Conditions and actions live
 * in maps keyed by device MAC. sCondition and sAction hold the same keys in display order, and the
 * adapters read both to draw one row per device with a nested list of its items. Handler message 1
 * loads an existing detail. The LiveDataBus observers and onActivityResult merge items returned by
 * child screens into the maps. saveAction serializes the maps, and handler messages 2 and 3 handle
 * the outcome: close on success, show an error otherwise.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmType;
import com.manage.model.CbSceneDetail;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * 联动详情
 */
public class LinkageDEditActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private EditText edName;
    private TextView tvCondition, tvTime;
    private ListView listView1, listView2;
    /**
     * Outer adapter for conditions; it walks sCondition and looks each key up in hashConditions.
     */
    private ConditionAdapter cAdapter;//条件adapter
    private ActionAdapter aAdapter;//动作adapter
    /**
     * Built in onCreate before init runs, because init queues message 1 on it; saveAction also
     * passes it to the save request.
     */
    private HandlerUtil.HandlerMessage handler;

    /**
     * Filled from the loaded detail in message 1; the adapters and saveAction draw from the hash
     * maps instead of these lists.
     */
    private List<CbSceneDetail.Action> actions = new ArrayList<>();//动作数据
    private List<CbSceneDetail.Condition> conditions = new ArrayList<>();//条件数据
    /**
     * Conditions grouped by device MAC; the nested row adapter holds the same list object, so a
     * deletion there changes this map directly. Message 1 may replace the whole map with the
     * loaded one.
     */
    public HashMap<String, List<CbSceneDetail.Condition>> hashConditions = new HashMap<>();
    public HashMap<String, List<CbSceneDetail.Action>> hashActions = new HashMap<>();
    /**
     * Display order of the action MAC keys; it must stay in step with the keys of hashActions,
     * because ActionAdapter looks up every entry and draws an empty row for a missing key.
     */
    private List<String> sAction = new ArrayList<>();
    /**
     * Display order of the condition MAC keys; a new key goes to the front, so index 0 is the most
     * recently added group, which addAction and addCondition read.
     */
    private List<String> sCondition = new ArrayList<>();
    /**
     * Alarm catalogue from the intent, searched by ActionListAdapter to turn an action's alarm
     * type number into text; when it is null the lookup throws, the error is caught and no text is
     * shown.
     */
    private AlarmType alarmData = null;//报警数据
    /**
     * Scene of a loaded detail; when set, its id is added to the save form, and for a new linkage
     * it stays null so no id is sent.
     */
    private CbSceneDetail.Scene scene = null;//情景Scene
    private CbSceneDetail data = null;//数据
    /**
     * Loading dialog created in saveAction and closed by handler message 2 or 3, or in onDestroy.
     */
    private Dialog dialog = null;

    /**
     * Reads the "CbSceneDetail" extra, where null means a new linkage, and the "AlarmType" extra,
     * then builds the handler before init because init posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage_dedit);
        data = (CbSceneDetail) getIntent().getSerializableExtra("CbSceneDetail");
        alarmData = (AlarmType) getIntent().getSerializableExtra("AlarmType");
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    /**
     * Runs the messages posted to the handler: 1 fills the screen from the loaded detail, 2 ends a
     * successful save and 3 reports a failed one.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            case 1:
                // 编辑进入页面，需要回显数据
                if (data != null){
                    // Existing contents are cleared before copying, so running message 1 again
                    // does not duplicate items.
                    if (actions != null) actions.clear();
                    if (conditions != null) conditions.clear();
                    if (data.getActions() != null)
                        actions.addAll(data.getActions());
                    if (data.getConditions() != null)
                        conditions.addAll(data.getConditions());
                    scene = data.getScene();
                    // The fields are replaced by the detail's own maps, so the observers,
                    // onActivityResult and the adapters all work on these objects from now on; if
                    // the detail returns null maps, those null checks skip every later change and
                    // saveAction refuses to save.
                    hashConditions = data.getHashConditions();
                    hashActions = data.getHashActions();
                    // The logic type defaults to 1 and is read only from the first condition; 1
                    // shows linkage_condition1 and any other value shows linkage_condition2, the
                    // same text saveAction maps back to a number.
                    int l = 1;
                    if (data.getConditions() != null && data.getConditions().size() > 0){
                        l = data.getConditions().get(0).getLogicType();
                    }
                    if (sAction != null) sAction.clear();
                    if (sCondition != null) sCondition.clear();
                    // Keys are copied in HashMap iteration order, so after loading the rows are
                    // not in the order the items were first added.
                    if (hashActions != null && hashActions.size() > 0){
                        for (String key : hashActions.keySet()){
                            sAction.add(key);
                        }
                    }
                    if (hashConditions != null && hashConditions.size() > 0){
                        for (String key : hashConditions.keySet()){
                            sCondition.add(key);
                        }
                    }
                    if (scene != null){
                        edName.setText(scene.getName());
                        tvTime.setText(scene.getTimeRanges());
                    }
                    if (l == 1) tvCondition.setText(getString(R.string.linkage_condition1));
                    else tvCondition.setText(getString(R.string.linkage_condition2));
                }
                // Notified even when there is no detail, so that a new linkage draws its empty
                // lists.
                if (cAdapter != null) cAdapter.notifyDataSetChanged();
                if (aAdapter != null) aAdapter.notifyDataSetChanged();
                break;
            // Save succeeded: the loading dialog closes, any server text is shown,
            // StaticDatas.isRefresh is set, and then the screen finishes.
            case 2:
                if (dialog != null) dialog.dismiss();
                if (msg.obj != null) ToastUtils.showTextToast(this,(String) msg.obj);
                StaticDatas.isRefresh = true;
                finish();
                break;
            // Save failed: the server text is shown when present, otherwise the generic network
            // error string.
            case 3:
                if (dialog != null) dialog.dismiss();
                if (msg.obj != null) ToastUtils.showTextToast(this,(String) msg.obj);
                else ToastUtils.showTextToast(this,getString(R.string.http_network_error));
                break;
        }
    }

    /**
     * Binds the views, sets the title and a default time only when creating, attaches both outer
     * adapters, queues message 1 and registers the two LiveDataBus observers, which are tied to
     * this activity's lifecycle.
     */
    private void init() {
        edName = findViewById(R.id.edName);
        tvCondition = findViewById(R.id.tvCondition);
        tvTime = findViewById(R.id.tvTime);
        listView1 = findViewById(R.id.lvList1);
        listView2 = findViewById(R.id.lvList2);
        TextView tvName = findViewById(R.id.tvName);
        if (data == null){
            tvName.setText(getString(R.string.linkage_dedit_title1));
            // Default range runs from the current date-time to the following day at 00:00, joined
            // with the " 至 " separator that timeAction splits on and saveAction turns into "~".
            tvTime.setText(Tooles.getDateTime()+" 至 "+ Tooles.getdaysAfter(1)+" 00:00");
        }
        cAdapter = new ConditionAdapter(this);
        listView1.setAdapter(cAdapter);
        aAdapter = new ActionAdapter(this);
        listView2.setAdapter(aAdapter);
        // Queued rather than run inline, so the fill happens later in handlerMessage, after the
        // views and adapters above exist.
        handler.sendEmptyMessage(1);
        LiveDataBus.get().with("CbSceneDetail.Condition", CbSceneDetail.Condition.class).observe(this, new Observer<CbSceneDetail.Condition>() {
            @Override
            public void onChanged(CbSceneDetail.Condition condition) {
                // Merges a condition posted on the bus into its MAC group. For example, the first
                // condition for MAC A gets id 1 and A goes to the front of sCondition, a later one
                // with id 0 gets size + 1, and one with a non-zero id replaces the entry with that
                // id or is dropped when no id matches.
                if (hashConditions == null || condition == null)return;
                List<CbSceneDetail.Condition> data1 = hashConditions.get(condition.getMac());
                if (data1 == null){
                    data1 = new ArrayList<>();
                    condition.setId(1);
                    data1.add(condition);
                    hashConditions.put(condition.getMac(),data1);
                    sCondition.add(0,condition.getMac());
                } else {
                    if (condition.getId() != 0) {
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getId() == condition.getId()) {
                                data1.set(i, condition);
                                break;
                            }
                        }
                    } else {
                        // The new id is the group size plus one; for example, a group holding two
                        // conditions gives the new one id 3.
                        condition.setId(data1.size() + 1);
                        data1.add(condition);
                    }
                }
                if (cAdapter != null) cAdapter.notifyDataSetChanged();
            }
        });
        LiveDataBus.get().with("CbSceneDetail.Action", CbSceneDetail.Action.class).observe(this, new Observer<CbSceneDetail.Action>() {
            @Override
            public void onChanged(CbSceneDetail.Action action) {
                // Same merge as for conditions, except that an empty list for the MAC is treated
                // like a missing one and replaced by a new list starting at id 1.
                if (hashActions == null || action == null)return;
                List<CbSceneDetail.Action> data1 = hashActions.get(action.getMac());
                if (data1 == null || data1.size()<1){
                    data1 = new ArrayList<>();
                    action.setId(1);
                    data1.add(action);
                    hashActions.put(action.getMac(),data1);
                    sAction.add(0,action.getMac());
                } else {
                    if (action.getId() != 0){
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getId() == action.getId()){
                                data1.set(i,action);
                                break;
                            }
                        }
                    } else {
                        action.setId(data1.size()+1);
                        data1.add(action);
                    }
                }
                if (aAdapter != null) aAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Drops messages still queued on the handler so none run after destruction, and closes a
     * loading dialog that is still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the choices from the linkageTJXZ array in a SmallDialog; the picked text is written to
     * tvCondition, which saveAction compares with linkage_condition2 to pick logic type 2.
     */
    public void conditionAction(View view){
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this,"",getResources().getStringArray(R.array.linkageTJXZ));
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int position, String value) {
                tvCondition.setText(value);
            }
        });

    }

    /**
     * Opens the time picker with request code 400 and passes the current range as "startTime" and
     * "endTime" when the displayed text splits on the separator.
     */
    public void timeAction(View view){
        Intent intent = new Intent(this,LinkageTimeActivity.class);
        String time = tvTime.getText().toString();
        if (time != null && time.length() > 0){
            String[] times = time.split(" 至 ");
            // Both extras are sent only when the split gives at least two parts; a text without
            // the separator opens the picker with no range.
            if (times != null && times.length > 1){
                intent.putExtra("startTime",times[0]);
                intent.putExtra("endTime",times[1]);
            }
        }
        startActivityForResult(intent,400);

    }

    /**
     * Handles three result pairs, and each needs the request code and the result code to be equal:
     * 100 for a condition, 300 for an action and 400 for a time range. Any other combination is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100){
            CbSceneDetail.Condition condition = (CbSceneDetail.Condition) data.getSerializableExtra("Condition");
            if (hashConditions != null) {
                // The target group is looked up with the raw MAC before any removal, while the
                // moved-or-not check below compares upper-cased copies, with null treated as an
                // empty string.
                List<CbSceneDetail.Condition> data1 = hashConditions.get(condition.getMac());
                String mac = condition.getMac() != null ? condition.getMac().toUpperCase() : "";
                String oldMac = condition.getOldMac() != null ? condition.getOldMac().toUpperCase() : "";
                // When the item now belongs to a different device, it is first taken out of its
                // old group by id; if the old group had one item or none, the whole group and its
                // key in sCondition are dropped instead.
                if (!mac.equals(oldMac)) {
                    List<CbSceneDetail.Condition> oldList = hashConditions.get(condition.getOldMac());
                    if (oldList != null && oldList.size() > 1) {
                        for (int i = 0; i < oldList.size(); i++) {
                            if (oldList.get(i).getId() == condition.getId()) {
                                oldList.remove(i);
                                break;
                            }
                        }
                        // Re-puts the same list object under the old key, which stays in the map
                        // with one fewer entry.
                        hashConditions.put(condition.getOldMac(), oldList);
                    } else {
                        hashConditions.remove(condition.getOldMac());
                        sCondition.remove(condition.getOldMac());
                    }
                }
                // A new group starts at id 1, a non-zero id on an item that kept its MAC replaces
                // the entry with that id, and any other item is appended with the next unused id.
                if (data1 == null){
                    data1 = new ArrayList<>();
                    condition.setId(1);
                    data1.add(condition);
                    // A new group's MAC goes to the front of the display order, so the newest
                    // device is listed first.
                    sCondition.add(0,condition.getMac());
                } else{
                    // Replacement needs both a non-zero id and an unchanged MAC; a moved item is
                    // always appended with a fresh id, because its old id may already be taken in
                    // the new group.
                    if (condition.getId() != 0 && mac.equals(oldMac)) {
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getId() == condition.getId()) {
                                data1.set(i, condition);
                                break;
                            }
                        }
                    } else {
                        // Uses the largest id plus one instead of the group size: with ids 1 and 3
                        // left after a deletion the new id is 4, whereas size + 1 would give 3
                        // again.
                        condition.setId(nextConditionId(data1));
                        data1.add(condition);
                    }
                }
                // Needed for a new group; for an existing group it re-puts the same list object.
                hashConditions.put(condition.getMac(),data1);
                if (cAdapter != null) cAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 300 && resultCode == 300){
            // Actions follow the same steps as conditions above, with hashActions, sAction and
            // nextActionId.
            CbSceneDetail.Action action = (CbSceneDetail.Action) data.getSerializableExtra("Action");
            if (hashActions != null) {
                List<CbSceneDetail.Action> data1 = hashActions.get(action.getMac());
                String mac = action.getMac() != null ? action.getMac().toUpperCase() : "";
                String oldMac = action.getOldMac() != null ? action.getOldMac().toUpperCase() : "";
                if (!mac.equals(oldMac)) {
                    List<CbSceneDetail.Action> oldList = hashActions.get(action.getOldMac());
                    if (oldList != null && oldList.size() > 1) {
                        for (int i = 0; i < oldList.size(); i++) {
                            if (oldList.get(i).getId() == action.getId()) {
                                oldList.remove(i);
                                break;
                            }
                        }
                        hashActions.put(action.getOldMac(), oldList);
                    } else {
                        hashActions.remove(action.getOldMac());
                        sAction.remove(action.getOldMac());
                    }
                }
                if (data1 == null){
                    data1 = new ArrayList<>();
                    action.setId(1);
                    data1.add(action);
                    // As with conditions, the new device goes first in the display order.
                    sAction.add(0,action.getMac());
                } else {
                    if (action.getId() != 0 && mac.equals(oldMac)) {
                        for (int i = 0; i < data1.size(); i++) {
                            if (data1.get(i).getId() == action.getId()) {
                                data1.set(i, action);
                                break;
                            }
                        }
                    } else {
                        // The largest existing id plus one; see nextActionId.
                        action.setId(nextActionId(data1));
                        data1.add(action);
                    }
                }
                hashActions.put(action.getMac(),data1);
                if (aAdapter != null) aAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 400 && resultCode == 400){
            // The picker returns the whole range as one string, which replaces the displayed text
            // unchanged.
            String time = data.getStringExtra("time");
            tvTime.setText(time);
        }
    }

    /**
     * Returns one more than the largest id in the list, or 1 for an empty list; for example, ids
     * 1, 4 and 2 give 5. Each id is narrowed to int.
     */
    private int nextConditionId(List<CbSceneDetail.Condition> list){
        int next = 1;
        for (CbSceneDetail.Condition c : list){
            if (c.getId() >= next) next = (int) c.getId() + 1;
        }
        return next;
    }

    /**
     * Same rule for actions: ids 2 and 7 give 8, and an empty list gives 1.
     */
    private int nextActionId(List<CbSceneDetail.Action> list){
        int next = 1;
        for (CbSceneDetail.Action a : list){
            if (a.getId() >= next) next = (int) a.getId() + 1;
        }
        return next;
    }

    /**
     * Validates the name, the time, at least one condition group and at least one action group, in
     * that order, before anything is shown. It then flattens both maps into JSON, shows the
     * loading dialog and posts the form, with the handler receiving the reply.
     */
    public void saveAction(View view){
        String name = edName.getText().toString();
        String time = tvTime.getText().toString();
        int type = 1;
        // The logic type is read back from the displayed text. Only an exact match with
        // linkage_condition2 (the second entry of linkageTJXZ) gives 2; any other text gives 1.
        if (tvCondition.getText().toString().equals(getString(R.string.linkage_condition2))){
            type = 2;
        }
        // Each check returns after its toast, so a rejected save shows no loading dialog and sends
        // nothing.
        if (name == null || name.length() < 1){
            ToastUtils.showTextToast(this,getString(R.string.limit_hint));
            return;
        }
        if (time == null || time.length() <= 0){
            ToastUtils.showTextToast(this,getString(R.string.timer_select_time));
            return;
        }
        // The display separator becomes "~"; for example, "start 至 end" is sent as "start~end".
        time = time.replace(" 至 ","~").trim();
        if (hashConditions == null || hashConditions.size() < 1){
            ToastUtils.showTextToast(this,getString(R.string.linkage_toast1));
            return;
        }
        if (hashActions == null || hashActions.size() < 1){
            ToastUtils.showTextToast(this,getString(R.string.linkage_toast2));
            return;
        }
        // Conditions are split into two payload shapes: equipment types 6, 7, 10, 13 and 18 become
        // ConditionPosts with only MAC and type number, and every other type becomes
        // ConditionPost11 with the comparison fields. Both shapes carry the chosen logic type.
        List<CbSceneDetail.ConditionPosts> conditionPosts = new ArrayList<>();
        List<CbSceneDetail.ConditionPost11> conditionPost11s = new ArrayList<>();
        for (String key : hashConditions.keySet()){
            List<CbSceneDetail.Condition> conditions = hashConditions.get(key);
            if (conditions != null && conditions.size() > 0){
                for (int i = 0; i < conditions.size(); i++) {
                    CbSceneDetail.Condition condition = conditions.get(i);
                    // An exception for one condition, for example a null equipment type, skips
                    // only that condition and the loop goes on.
                    try {
                        if (condition.getEquipmentType().equals("6") || condition.getEquipmentType().equals("7") || condition.getEquipmentType().equals("10") || condition.getEquipmentType().equals("13") || condition.getEquipmentType().equals("18")){
                            CbSceneDetail.ConditionPosts conditionPost = new CbSceneDetail.ConditionPosts();
                            conditionPost.setLogicType(type);
                            conditionPost.setMac(condition.getMac());
                            conditionPost.setTypeNumber(condition.getTypeNumber());
                            conditionPosts.add(conditionPost);
                        } else {
                            CbSceneDetail.ConditionPost11 conditionPost11 = new CbSceneDetail.ConditionPost11();
                            conditionPost11.setCalcType(condition.getCalcType());
                            conditionPost11.setAddrs(condition.getAddrs());
                            conditionPost11.setCompType(condition.getCompType());
                            conditionPost11.setElecType(condition.getElecType());
                            conditionPost11.setLogicType(type);
                            conditionPost11.setCompValue(condition.getCompValue());
                            conditionPost11.setMac(condition.getMac());
                            conditionPost11s.add(conditionPost11);
                        }
                    } catch (Exception e){

                    }
                }
            }
        }
        // This local list shadows the actions field; every action of every MAC group goes into one
        // flat list.
        List<CbSceneDetail.Action> actions = new ArrayList<>();
        for (String key : hashActions.keySet()){
            List<CbSceneDetail.Action> actions1 = hashActions.get(key);
            if (actions1 != null && actions1.size() > 0){
                actions.addAll(actions1);
            }
        }
        // Only fields marked with Gson's @Expose annotation are written to the JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String gsonConditions = "";
        // Only one condition list is sent: if any condition produced a ConditionPosts entry, the
        // ConditionPost11 list is left out. For example, a mix of type 6 and type 1 conditions
        // sends only the type 6 one.
        if (conditionPosts.size() > 0) gsonConditions = gson.toJson(conditionPosts);
        else gsonConditions = gson.toJson(conditionPost11s);
        String gsonActions = gson.toJson(actions);
        // Kept in the field so that handler messages 2 and 3, or onDestroy, can close it.
        dialog = Tooles.createLoadingDialog(this,getString(R.string.s_waiting));
        dialog.show();
        FormBody.Builder builder = new FormBody.Builder();
        // The id is sent only when editing a loaded scene.
        if (scene != null) builder.add("id",scene.getId()+"");
        builder.add("name",name);
        builder.add("status","1");
        builder.add("timeRanges",time);
        builder.add("extValue", StaticDatas.ProjectCode);
        builder.add("conditions",gsonConditions);
        builder.add("actions",gsonActions);
        builder.add("Content-Type","application/json");
        L.i("time="+time);
        L.i("conditions="+gsonConditions);
        L.i("gsonActions="+gsonActions);
        L.i("extValue="+StaticDatas.ProjectCode);
        // The handler is handed to the request so that its reply can reach handlerMessage.
        IntefaceManager.sendCbSceneSave(builder,handler);
    }

    /**
     * Opens the action screen with request code 300 for a new action: it gets the current action
     * map wrapped in a CbSceneDetail, the equipment type of the first condition in the front
     * group, position -1 and isEdit false.
     */
    public void addAction(View view){
        Intent intent = new Intent(this,LinkageLineActivity.class);
        if (hashActions != null && hashActions.size() > 0) {
            CbSceneDetail data = new CbSceneDetail();
            data.setHashActions(hashActions);
            intent.putExtra("CbSceneDetail",data);
        }
        if (sCondition != null && sCondition.size() > 0){
            if (hashConditions != null && hashConditions.size() > 0) {
                try {
                    // If the front group is missing or empty, the thrown exception is caught and
                    // the extra is simply not added.
                    intent.putExtra("equipmentType", hashConditions.get(sCondition.get(0)).get(0).getEquipmentType());
                } catch (Exception e){

                }
            }
        }
        // Position -1 marks that no existing row is being edited.
        intent.putExtra("position",-1);
        intent.putExtra("isEdit",false);
        startActivityForResult(intent,300);
    }

    /**
     * Opens the condition screen with request code 100 for a new condition; isAllDevice is false
     * only when a condition group already exists, and then that group's equipment type is passed
     * as well.
     */
    public void addCondition(View view){
        Intent intent = new Intent(this,LinkageConditionActivity.class);
        if (sCondition != null && sCondition.size() > 0) {
            if (hashConditions != null && hashConditions.size() > 0) {
                try {
                    // As in addAction, a missing or empty front group only leaves this extra out.
                    intent.putExtra("equipmentType", hashConditions.get(sCondition.get(0)).get(0).getEquipmentType());
                } catch (Exception e) {

                }
                intent.putExtra("isAllDevice",false);
            } else {
                intent.putExtra("isAllDevice",true);
            }
        } else {
            intent.putExtra("isAllDevice",true);
        }
        intent.putExtra("isEdit",false);
        startActivityForResult(intent,100);
    }

    //根据返回数据类型 获取类型文字
    private String getElecType(int elecType){
        // Maps the element type codes 1 to 5 and 13 to their label strings; any other code gives
        // an empty string.
        String type = "";
        if (elecType == 1) {
            type = getString(R.string.linkage_type1);
        } else if (elecType == 2) {
            type = getString(R.string.linkage_type2);
        } else if (elecType == 3) {
            type = getString(R.string.linkage_type3);
        } else if (elecType == 4) {
            type = getString(R.string.linkage_type4);
        } else if (elecType == 5) {
            type = getString(R.string.linkage_type5);
        } else if (elecType == 13) {
            type = getString(R.string.linkage_type6);
        }
        return type;
    }

    //计算类型文字
    private String getCalcType(int elecType){
        // Maps the codes 1 to 7, as passed in from getCalcType on a condition, to labels; any
        // other code gives an empty string.
        String type = "";
        switch (elecType){
            case 1:
                type = getString(R.string.linkage_value1);
                break;
            case 2:
                type = getString(R.string.linkage_value2);
                break;
            case 3:
                type = getString(R.string.linkage_value3);
                break;
            case 4:
                type = getString(R.string.linkage_value4);
                break;
            case 5:
                type = getString(R.string.linkage_value5);
                break;
            case 6:
                type = getString(R.string.linkage_value6);
                break;
            case 7:
                type = getString(R.string.linkage_value7);
                break;
        }
        return type;
    }

    /**
     * Icons exist only for codes 1 to 5, and any other code returns 0; the row adapter sets its
     * own icons for code 13 and does not call this for it.
     */
    private int getElecTypeIcon(int elecType){
        int icon = 0;
        switch (elecType){
            case 1:
                icon = R.mipmap.ic_type_gl;
                break;
            case 2:
                icon = R.mipmap.ic_type_dl;
                break;
            case 3:
                icon = R.mipmap.ic_type_ldl;
                break;
            case 4:
                icon = R.mipmap.ic_type_wd;
                break;
            case 5:
                icon = R.mipmap.ic_type_dy;
                break;
        }
        return icon;
    }

    //类型单位
    private String getElecTypeUnit(int elecType){
        // Units for codes 1 to 5, in the same order as the icons above; any other code gives an
        // empty string, so nothing is appended.
        String type = "";
        switch (elecType){
            case 1:
                type = "W";
                break;
            case 2:
                type = "A";
                break;
            case 3:
                type = "mA";
                break;
            case 4:
                type = "℃";
                break;
            case 5:
                type = "V";
                break;
        }
        return type;
    }

    /**
     * Maps equipment type codes to device icons. Types 4 and 5 share one icon, and any code not
     * listed, such as 8, falls back to the type 1 icon.
     */
    public int getDevicesImg(int type){
        int rid = 0;
        switch (type){
            case 1:
                rid = R.mipmap.ic_devices_1;
                break;
            case 2:
                rid = R.mipmap.ic_devices_2;
                break;
            case 3:
                rid = R.mipmap.ic_devices_3;
                break;
            case 4:
                rid = R.mipmap.ic_devices_4;
                break;
            case 5:
                rid = R.mipmap.ic_devices_4;
                break;
            case 6:
                rid = R.mipmap.ic_devices_5;
                break;
            case 7:
                rid = R.mipmap.ic_devices_6;
                break;
            case 10:
                rid = R.mipmap.ic_devices_10;
                break;
            case 11:
                rid = R.mipmap.ic_devices_11;
                break;
            case 12:
                rid = R.mipmap.ic_devices_12;
                break;
            case 13:
                rid = R.mipmap.ic_devices_13;
                break;
            case 14:
                rid = R.mipmap.ic_devices_14;
                break;
            case 17:
                rid = R.mipmap.ic_devices_17;
                break;
            case 18:
                rid = R.mipmap.ic_devices_18;
                break;
            default:
                rid = R.mipmap.ic_devices_1;
        }
        return rid;
    }

    /**
     * One row per MAC in sCondition, showing the device name, the MAC and the icon of the group's
     * first condition, with a nested ConditionListAdapter over that group's list.
     */
    public class ConditionAdapter extends BaseAdapter{
        private LayoutInflater layoutInflater;
        private Context context;

        public ConditionAdapter(Context context){
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            if (sCondition != null && sCondition != null){
                return sCondition.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The item is the MAC key, not a Condition.
            return sCondition.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_dedit1_cell, null);
                holder.ivMac = convertView.findViewById(R.id.ivMac);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.lvList = convertView.findViewById(R.id.lvList);
                holder.vLine = convertView.findViewById(R.id.vLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Any failure here, such as a non-numeric equipment type in parseInt, is swallowed, so
            // the row keeps whatever its inflated or recycled view already showed.
            try{
                if (sCondition != null){
                    String mac = sCondition.get(position);
                    List<CbSceneDetail.Condition> conditions = hashConditions.get(mac);
                    if (conditions != null && conditions.size() > 0){
                        holder.tvName.setText(conditions.get(0).getMacName()+"("+conditions.get(0).getMac()+")");
                        holder.ivMac.setImageResource(getDevicesImg(Integer.parseInt(conditions.get(0).getEquipmentType())));
                        holder.vLine.setVisibility(View.VISIBLE);
                        // A fresh nested adapter is built on every bind and holds the same list
                        // object that the map stores.
                        ConditionListAdapter adapter = new ConditionListAdapter(this.context,conditions);
                        holder.lvList.setAdapter(adapter);
                    }
                }
            } catch (Exception e){

            }
            return convertView;
        }

        class ViewHolder {
            private ImageView ivMac;
            private TextView tvName;
            private ListView lvList;
            private View vLine;
        }
    }

    /**
     * Draws the conditions of one device; datas is the same list stored in hashConditions, so
     * removing from it here changes the map directly.
     */
    public class ConditionListAdapter extends BaseAdapter{
        private LayoutInflater layoutInflater;
        private List<CbSceneDetail.Condition> datas;

        public ConditionListAdapter(Context context,List<CbSceneDetail.Condition> datas){
            this.layoutInflater = LayoutInflater.from(context);
            this.datas = datas;
        }

        @Override
        public int getCount() {
            if (datas != null && datas != null){
                return datas.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_dedit2_cell, null);
                holder.ivType = convertView.findViewById(R.id.ivType);
                holder.tvAlarm = convertView.findViewById(R.id.tvAlarm);
                holder.llWSD = convertView.findViewById(R.id.llWSD);
                holder.tvWSD = convertView.findViewById(R.id.tvWSD);
                holder.tvValue = convertView.findViewById(R.id.tvValue);
                holder.vLine = convertView.findViewById(R.id.vLine);
                holder.ivDelete = convertView.findViewById(R.id.ivDelete);
                holder.llItem = convertView.findViewById(R.id.llItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if (datas != null && datas.size() > 0) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    final CbSceneDetail.Condition condition = datas.get(position);
                    // The divider shows on every row except the last; for example, with three
                    // items rows 0 and 1 show it and row 2 hides it.
                    if (datas.size() > 0 && datas.size() > position + 1) {
                        holder.vLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.vLine.setVisibility(View.GONE);
                    }
                    if (condition.getEquipmentType().equals("1") || condition.getEquipmentType().equals("2")) {
                        // Equipment types 1 and 2: comparison type 1 or 2 picks a comparison word,
                        // and any other value falls back to linkage_wait.
                        String aType = getString(R.string.linkage_wait);
                        if (condition.getCompType() == 1) aType = getString(R.string.linkage_big);
                        else if (condition.getCompType() == 2) aType = getString(R.string.linkage_small);
                        holder.tvWSD.setText(condition.getTitle());
                        // Element type 13 is shown as an on/off state: a compare value of exactly
                        // "true" picks mac_he and its icon, and anything else, including null,
                        // keeps mac_fen.
                        if (condition.getElecType() == 13){
                            String aValue = getString(R.string.mac_fen);
                            holder.ivType.setImageResource(R.mipmap.ic_type_fz);
                            if (condition.getCompValue() != null && condition.getCompValue().equals("true")) {
                                holder.ivType.setImageResource(R.mipmap.ic_type_hz);
                                aValue = getString(R.string.mac_he);
                            }
                            holder.tvValue.setText(getElecType(condition.getElecType()) + " " + getCalcType(condition.getCalcType()) + " " + getString(R.string.linkage_in) + " " + aValue + " " + getElecTypeUnit(condition.getElecType()));
                        } else {
                            holder.ivType.setImageResource(getElecTypeIcon(condition.getElecType()));
                            holder.tvValue.setText(getElecType(condition.getElecType()) + " " + getCalcType(condition.getCalcType()) + " " + aType + " " + condition.getCompValue() + getElecTypeUnit(condition.getElecType()));
                        }
                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);
                    } else if (condition.getEquipmentType().equals("11")){
                        // Type 11: element type 4 shows a temperature in ℃ and any other value
                        // shows humidity in %RH; comparison type 1 picks linkage_upper, otherwise
                        // linkage_lower.
                        String aType = getString(R.string.linkage_lower);
                        if (condition.getCompType() == 1) aType = getString(R.string.linkage_upper);
                        if (condition.getElecType() == 4) {//温度
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_wd);
                            holder.tvWSD.setText(getString(R.string.alarm_wd));
                            holder.tvValue.setText(aType+condition.getCompValue()+"℃");
                        } else {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_sd);
                            holder.tvWSD.setText(getString(R.string.alarm_sd));
                            holder.tvValue.setText(aType+condition.getCompValue()+"%RH");
                        }
                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);
                    } else if (condition.getEquipmentType().equals("7") || condition.getEquipmentType().equals("13")){
                        // Alarm-only types show tvAlarm in place of the value block; type number
                        // 9000 picks the fault text and icon, and any other number picks this
                        // type's own alarm text.
                        holder.llWSD.setVisibility(View.GONE);
                        holder.tvAlarm.setVisibility(View.VISIBLE);
                        if (condition.getTypeNumber() == 9000) {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_gz);
                            holder.tvAlarm.setText(getString(R.string.linkage_sbgzbj));
                        } else {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_rq);
                            holder.tvAlarm.setText(getString(R.string.linkage_rqbj));
                        }
                    } else if (condition.getEquipmentType().equals("6") || condition.getEquipmentType().equals("10")){
                        // Same split for types 6 and 10, with their own alarm text and icon when
                        // the type number is not 9000.
                        holder.llWSD.setVisibility(View.GONE);
                        holder.tvAlarm.setVisibility(View.VISIBLE);
                        if (condition.getTypeNumber() == 9000) {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_gz);
                            holder.tvAlarm.setText(getString(R.string.linkage_sbgzbj));
                        } else {
                            holder.ivType.setImageResource(R.mipmap.ic_alarm_yw);
                            holder.tvAlarm.setText(getString(R.string.linkage_ywbj));
                        }
                    } else if (condition.getEquipmentType().equals("4") || condition.getEquipmentType().equals("5")){
                        // Types 4 and 5 default to the loop_wd1 label; element types 6 and 7
                        // switch both the label and the icon. The value is shown with no unit.
                        String aType = getString(R.string.linkage_lower);
                        if (condition.getCompType() == 1) aType = getString(R.string.linkage_upper);
                        String name = getString(R.string.loop_wd1);
                        holder.ivType.setImageResource(R.mipmap.ic_alarm_wd);
                        if (condition.getElecType() == 6){
                            name = getString(R.string.loop_yl);
                            holder.ivType.setImageResource(R.mipmap.ic_type_yl);
                        } else if (condition.getElecType() == 7){
                            name = getString(R.string.loop_yw1);
                            holder.ivType.setImageResource(R.mipmap.ic_type_yw);
                        }
                        holder.tvWSD.setText(name);
                        holder.tvValue.setText(aType+condition.getCompValue());
                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);
                    } else if (condition.getEquipmentType().equals("14")){
                        // Type 14 shows its value with the "lx" unit and the same upper/lower word
                        // rule as above.
                        String aType = getString(R.string.linkage_lower);
                        if (condition.getCompType() == 1) aType = getString(R.string.linkage_upper);
                        holder.ivType.setImageResource(R.mipmap.ic_alarm_gzd);
                        holder.tvWSD.setText(getString(R.string.s_gzd));
                        holder.tvValue.setText(aType+condition.getCompValue()+"lx");
                        holder.llWSD.setVisibility(View.VISIBLE);
                        holder.tvAlarm.setVisibility(View.GONE);
                    } else if (condition.getEquipmentType().equals("18")){
                        // Type 18 shows only a fixed alarm text.
                        holder.llWSD.setVisibility(View.GONE);
                        holder.tvAlarm.setVisibility(View.VISIBLE);
                        holder.ivType.setImageResource(R.mipmap.ic_alarm_sd);
                        holder.tvAlarm.setText(getString(R.string.alarm_sjbj));
                    }
                    holder.ivDelete.setTag(condition);
                    holder.llItem.setTag(condition);
                    holder.ivDelete.setTag(condition);
                    // Deletes by the position captured at bind time. Removing the last item of a
                    // group also removes its key from both hashConditions and sCondition, so the
                    // outer row disappears, and both adapters are then refreshed.
                    holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mac = condition.getMac();
                            if (datas.size() > 1) {
                                datas.remove(position);
                                hashConditions.put(mac, datas);
                            } else {
                                datas.clear();
                                hashConditions.remove(mac);
                                sCondition.remove(mac);
                            }
                            if (cAdapter != null) cAdapter.notifyDataSetChanged();
                            notifyDataSetChanged();
                        }
                    });
                    // Opens the condition screen in edit mode with this condition; the edited copy
                    // returns as request 100, where a non-zero id with an unchanged MAC replaces
                    // this entry.
                    holder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mac = condition.getMac();
                            Intent intent = new Intent(LinkageDEditActivity.this, LinkageConditionActivity.class);
                            intent.putExtra("mac",mac);
                            intent.putExtra("position",position);
                            intent.putExtra("equipmentType",condition.getEquipmentType());
                            intent.putExtra("Condition",condition);
                            intent.putExtra("isEdit",true);
                            startActivityForResult(intent,100);
                        }
                    });
                }
            } catch (Exception e){

            }
            return convertView;
        }

        class ViewHolder {
            private ImageView ivType,ivDelete;
            private TextView tvWSD, tvValue,tvAlarm;
            private View vLine;
            private LinearLayout llWSD, llItem;
        }
    }

    /**
     * Same row layout as ConditionAdapter, but over sAction and hashActions, and with the same
     * device icon for every row.
     */
    public class ActionAdapter extends BaseAdapter{
        private LayoutInflater layoutInflater;
        private Context context;

        public ActionAdapter(Context context){
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            if (sAction != null && sAction != null){
                return sAction.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The item is the MAC key, not an Action.
            return sAction.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_dedit1_cell, null);
                holder.ivMac = convertView.findViewById(R.id.ivMac);
                holder.tvName = convertView.findViewById(R.id.tvName);
                holder.lvList = convertView.findViewById(R.id.lvList);
                holder.vLine = convertView.findViewById(R.id.vLine);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try{
                if (sAction != null){
                    String mac = sAction.get(position);
                    List<CbSceneDetail.Action> actions = hashActions.get(mac);
                    if (actions != null && actions.size() > 0){
                        holder.tvName.setText(actions.get(0).getMacName()+"("+actions.get(0).getMac()+")");
                        // Every action group gets the type 1 device icon whatever its equipment
                        // type.
                        holder.ivMac.setImageResource(R.mipmap.ic_devices_1);
                        holder.vLine.setVisibility(View.VISIBLE);
                        ActionListAdapter adapter = new ActionListAdapter(this.context,actions);
                        holder.lvList.setAdapter(adapter);
                    }
                }
            } catch (Exception e){

            }
            return convertView;
        }

        class ViewHolder {
            private ImageView ivMac;
            private TextView tvName;
            private ListView lvList;
            private View vLine;
        }
    }

    /**
     * Draws the actions of one device; datas is the list stored in hashActions, so deletions here
     * change the map directly.
     */
    public class ActionListAdapter extends BaseAdapter{
        private LayoutInflater layoutInflater;
        private List<CbSceneDetail.Action> datas;

        public ActionListAdapter(Context context,List<CbSceneDetail.Action> datas){
            this.layoutInflater = LayoutInflater.from(context);
            this.datas = datas;
        }

        @Override
        public int getCount() {
            if (datas != null && datas != null){
                return datas.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.linkage_dedit2_cell, null);
                holder.ivType = convertView.findViewById(R.id.ivType);
                holder.tvAlarm = convertView.findViewById(R.id.tvAlarm);
                holder.llWSD = convertView.findViewById(R.id.llWSD);
                holder.tvWSD = convertView.findViewById(R.id.tvWSD);
                holder.tvValue = convertView.findViewById(R.id.tvValue);
                holder.vLine = convertView.findViewById(R.id.vLine);
                holder.ivDelete = convertView.findViewById(R.id.ivDelete);
                holder.llItem = convertView.findViewById(R.id.llItem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                if (datas != null && datas.size() > 0) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    if (datas.size() > 0 && datas.size() > position + 1) {
                        holder.vLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.vLine.setVisibility(View.GONE);
                    }
                    final CbSceneDetail.Action action = datas.get(position);
                    holder.tvAlarm.setVisibility(View.GONE);
                    holder.llWSD.setVisibility(View.VISIBLE);
                    holder.tvWSD.setText(action.getTitle());
                    String val = "";
                    String type = action.getActionType();
                    // A missing or empty action type shows mac_no with no alarm text.
                    if (type == null || type.length() <= 0){
                        holder.ivType.setImageResource(R.mipmap.switch_on);
                        val = getString(R.string.mac_no);
                        holder.tvValue.setText(val);
                    } else {
                        String alarmText = "";
                        // For a non-zero alarm type number, the warns list is searched first and
                        // the alarms list second, matching the number's decimal text against each
                        // entry's type number; errors in either search only leave the text empty.
                        if (action.getAlarmTypeNo() != 0){
                            try {
                                for (AlarmType.AlarmList a:alarmData.getWarns()){
                                    if (a.getTypeNumber().equals(action.getAlarmTypeNo()+"")){
                                        alarmText = a.getInfo();
                                        break;
                                    }
                                }
                            } catch (Exception e){

                            }
                            try {
                                if (alarmText == null || alarmText.length() < 1) {
                                    for (AlarmType.AlarmList a : alarmData.getAlarms()) {
                                        if (a.getTypeNumber().equals(action.getAlarmTypeNo() + "")) {
                                            alarmText = a.getInfo();
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e){

                            }
                        }
                        // The action type is checked for "1" before "2", so a value containing
                        // both characters, such as "12", shows mac_fen.
                        if (type != null && type.indexOf("1") != -1){
                            holder.ivType.setImageResource(R.mipmap.switch_off);
                            val = getString(R.string.mac_fen);
                            holder.tvValue.setText(val+" "+alarmText);
                        } else if (type != null && type.indexOf("2") != -1){
                            holder.ivType.setImageResource(R.mipmap.switch_on);
                            val = getString(R.string.mac_he);
                            holder.tvValue.setText(val+" "+alarmText);
                        } else {
                            holder.ivType.setImageResource(R.mipmap.switch_on);
                            val = getString(R.string.mac_no);
                            holder.tvValue.setText(val+" "+alarmText);
                        }
                    }
                    holder.llItem.setTag(action);
                    holder.ivDelete.setTag(action);
                    holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mac = action.getMac();
                            // Same deletion rule as for conditions: a group's last action also
                            // removes its key from hashActions and sAction.
                            if (datas.size() > 1) {
                                datas.remove(position);
                                hashActions.put(mac, datas);
                            } else {
                                datas.clear();
                                hashActions.remove(mac);
                                sAction.remove(mac);
                            }
                            if (aAdapter != null) aAdapter.notifyDataSetChanged();
                            notifyDataSetChanged();
                        }
                    });
                    // Opens the action screen in edit mode with the full action map, the equipment
                    // type of the front condition group, this row's position and the action
                    // itself; the result returns as request 300.
                    holder.llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String mac = action.getMac();
                            Intent intent = new Intent(LinkageDEditActivity.this, LinkageLineActivity.class);
                            // Sends the whole map, as addAction does, with this row's action added
                            // alongside it.
                            if (hashActions != null && hashActions.size() > 0) {
                                CbSceneDetail data = new CbSceneDetail();
                                data.setHashActions(hashActions);
                                intent.putExtra("CbSceneDetail",data);
                            }
                            if (sCondition != null && sCondition.size() > 0){
                                if (hashConditions != null && hashConditions.size() > 0) {
                                    try {
                                        intent.putExtra("equipmentType", hashConditions.get(sCondition.get(0)).get(0).getEquipmentType());
                                    } catch (Exception e){

                                    }
                                }
                            }
                            intent.putExtra("mac",mac);
                            intent.putExtra("position",position);
                            intent.putExtra("Action",action);
                            intent.putExtra("isEdit",true);
                            startActivityForResult(intent,300);
                        }
                    });
                }
            } catch (Exception e){

            }
            return convertView;
        }

        class ViewHolder {
            private ImageView ivType,ivDelete;
            private TextView tvWSD, tvValue,tvAlarm;
            private View vLine;
            private LinearLayout llWSD, llItem;
        }
    }



}
