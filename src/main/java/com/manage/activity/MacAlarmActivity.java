/*
 * Shows a paged, filterable list of device alarms and lets the user process them one at a time or
 * as a batch. Filters arrive as intent extras in onCreate and are normalized in init. Every reload
 * clears the shared datas list, resets the lastId cursor and calls getDatas, which posts the
 * filters and appends up to 20 rows per page. Page results and processing results both come back
 * through the HandlerUtil handler as message codes, so handlerMessage is where the adapter is
 * refreshed, the refresh indicators stop and processing outcomes are applied. The isDeal flag
 * switches between browsing and a selection mode in which handlerCode counts the checked,
 * unprocessed rows.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActMacAlarmBinding;
import com.manage.adapter.MacAlarmAdapter;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.ItemCheckListener;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.AlarmData;
import com.manage.model.HttpAlarmData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AlarmDialog;
import com.manage.view.ClearableEditText;
import com.manage.view.ListPopupWindow;
import com.manage.view.SmallDialog;
import com.manage.view.XSwipeRefreshLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements HandlerUtil.OnReceiveMessage so that the handler built in onCreate delivers its
 * messages to handlerMessage on this activity.
 */
public class MacAlarmActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{

    private MacAlarmAdapter adapter;
    /**
     * The adapter is built over this same list object, so rows change by mutating it in place and
     * then calling notifyDataSetChanged; the field is never reassigned.
     */
    private List<AlarmData.Bean> datas = new ArrayList<>();
    private HandlerUtil.HandlerMessage handler;
    private boolean isLoad = true;//是否请求更多
    private String searchMac = "";
    private Dialog dialog = null;
    private ActMacAlarmBinding _Binding;
    /**
     * Paging cursor returned by the last response. An empty string requests the first page, so
     * every full reload resets it before calling getDatas.
     */
    private String lastId = "";
    private String sTime = "";
    private String eTime = "";
    private String state = "";
    private String projectCode = "";
    private String typeNumbers = "";
    /**
     * Length of the default date range in days, counted back from today when init sets sTime.
     */
    private int interval = 0;
    /**
     * Number of checked, unprocessed rows in selection mode. It is shown on btnProcessing, and
     * processingAction refuses to run while it is below 1.
     */
    private int handlerCode = 0;
    /**
     * Passed through unchanged as the "label" extra when an alarm is opened in
     * MacMainEditActivity.
     */
    private int label = 4;
    /**
     * Row index of the alarm last opened by tap. Message 222 uses it to mark just that row
     * processed; the batch path sets it to -1 so the whole list reloads instead.
     */
    private int position = -1;
    /**
     * True while browsing. False in selection mode, where row checks and select-all are counted;
     * disposeAction toggles it.
     */
    public boolean isDeal = true;

    /**
     * Reads the launch filters; a missing "interval" becomes 30 days and a missing "label" becomes
     * 4. Missing string extras stay null until init normalizes them, so init must run after these
     * reads.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_mac_alarm);
        handler =new HandlerUtil.HandlerMessage(this);
        Intent intent = getIntent();
        projectCode = intent.getStringExtra("projectCode");
        typeNumbers = intent.getStringExtra("typeNumbers");
        interval = intent.getIntExtra("interval",30);
        searchMac = intent.getStringExtra("mac");
        state =  intent.getStringExtra("state");
        label =  intent.getIntExtra("label",4);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including the 800 ms click re-enable, so nothing reaches views
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Message 1 follows every page request, whether it succeeds or fails. It refreshes the list
     * and stops the pull-to-refresh indicator, the load-more indicator and the full-screen loading
     * overlay. Codes 222 and 333 are handled as processing success and failure.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                _Binding.refreshLayout.setRefreshing(false);
                _Binding.refreshLayout.setLoading(false);
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            case 222:
                if(dialog != null){
                    dialog.dismiss();
                }
                // After a success with a list on screen, a valid tapped position updates only that
                // row to status 2. Otherwise the paging state and the selection count are reset
                // and the list is refetched without the overlay. The success toast shows in every
                // case.
                if(datas != null && datas.size() > 0){
                    if(datas.size() > position && position > 0){
                        AlarmData.Bean bean = datas.get(position);
                        bean.setProcessStatus(2);
                        datas.set(position, bean);
                        adapter.notifyDataSetChanged();
                    } else {
                        isLoad = false;
                        lastId = "";
                        _Binding.cbSelectAll.setChecked(false);
                        if (datas != null){
                            datas.clear();
                        }
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                        handlerCode = 0;
                        _Binding.btnProcessing.setText(getString(R.string.s_ljcl) + "(" + handlerCode + ")");
                        getDatas(false);
                    }
                }
                ToastUtils.showCenterViewToast(this, getString(R.string.s_deal_succes), 0);
                break;
            case 333:
                if(dialog != null){
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(this, getResources().getString(R.string.s_deal_fail), 1);
                break;
        }
    }

    /**
     * isPro shows the full-screen overlay and is used for user-started reloads; swipe refresh and
     * load-more pass false because their own indicators are already showing.
     */
    private void getDatas(boolean isPro){
        if(isPro){
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        try {
            // Rejects ranges longer than 89 days and ranges whose end is before their start, and
            // sends no request. If the dates cannot be parsed, the check is skipped and the
            // request goes ahead.
            if(Tooles.getdaysInterval(sTime, eTime) > 89){
                ToastUtils.showTextToast(this, getString(R.string.s_alarm_interval));
                return;
            } else if(Tooles.getdaysInterval(sTime, eTime) < 0){
                ToastUtils.showTextToast(this, getString(R.string.s_alarm_start_end));
                return;
            }
        }catch (ParseException e){
        }
        AlarmData alarmData = new AlarmData();
        alarmData.setStartTime(sTime);
        alarmData.setEndTime(eTime);
        alarmData.setMac(searchMac);
        alarmData.setProjectCode(projectCode);
        alarmData.setTypeNumbers(typeNumbers);
        alarmData.setOqp1(state);
        alarmData.setLastId(lastId);
        // Page size of 20. onSucceed compares the returned count to this same number to decide
        // whether another page exists.
        alarmData.setRows("20");
        EasyHttp.post(this).api(alarmData).request(new HttpCallback<HttpAlarmData<AlarmData.Bean>>(this) {
            @Override
            public void onSucceed(HttpAlarmData<AlarmData.Bean> alarmData) {
                try {
                    if(alarmData != null){
                        lastId = alarmData.getLastId();
                        List<AlarmData.Bean> list = alarmData.getData();
                        isLoad = false;
                        if(list != null && list.size() > 0){
                            isLoad = true;
                            if(list.size() < 20){
                                isLoad = false;
                            }
                            datas.addAll(list);
                        }
                    }
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                L.i("=====onFail=====");
                // A failed page also disables load-more and still sends message 1 to clear the
                // indicators.
                isLoad = false;
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Wires the views to the normalized filters and starts the first request with the overlay; the
     * indicator set here is cleared by message 1.
     */
    private void init(){

        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setOnLoadListener(onLoad);
        _Binding.refreshLayout.setRefreshing(true);

        // Only the exact value "1003,1004" is kept; it sets a dedicated title and hides the
        // alarm-type picker. Any other value, including null, becomes "-100", which matches picker
        // option 0 in popupListener.
        if(typeNumbers != null && typeNumbers.length() > 0 && typeNumbers.equals("1003,1004")){
            _Binding.tvTitle.setText(getString(R.string.mac_tag5));
            _Binding.tvAlarm.setVisibility(View.GONE);
            _Binding.ivAlarm.setVisibility(View.GONE);
        } else {
            typeNumbers = "-100";
        }

        if(projectCode == null || projectCode.length() < 1){
            projectCode = "";
        }
        // A passed state of "0" shows label s_state_tag2 and any other non-empty state shows
        // s_state_tag3. A null or empty state becomes "" and leaves the label as it was.
        if(state == null || state.length() < 1){
            state = "";
        } else {
            if(state.equals("0")){
                _Binding.tvState.setText(R.string.s_state_tag2);
            } else {
                _Binding.tvState.setText(R.string.s_state_tag3);
            }
        }
        // The search bar is shown only when no mac was passed in; with a fixed mac, the list stays
        // limited to that device.
        if(searchMac == null || searchMac.length() < 1){
            searchMac = "";
            _Binding.rlSearch.setVisibility(View.VISIBLE);
        } else {
            _Binding.rlSearch.setVisibility(View.GONE);
        }
        sTime = Tooles.getdaysBefore(interval);
        _Binding.startTime.setText(sTime);
        eTime = Tooles.getday();
        _Binding.endTime.setText(eTime);

        adapter = new MacAlarmAdapter(this, datas);

        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        _Binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickLitener);

        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A new search empties the list and clears select-all before requesting
                        // the first page. isLoad is cleared here, and the response sets it again.
                        searchMac = _Binding.edSearch.getText().toString();
                        lastId = "";
                        if (datas != null){
                            datas.clear();
                        }
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                        _Binding.cbSelectAll.setChecked(false);
                        isLoad = false;
                        getDatas(true);
                        break;
                }
                // Returning false leaves the editor to run its default handling for the action as
                // well.
                return false;
            }
        });

        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                // Clearing the search box drops the mac filter and reloads from the first page,
                // the same way a new search does.
                searchMac = "";
                lastId = "";
                if (datas != null){
                    datas.clear();
                }
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
                _Binding.cbSelectAll.setChecked(false);
                isLoad = false;
                getDatas(true);
            }
        });

        adapter.setOnItemCheckListener(new ItemCheckListener() {
            @Override
            public void itemCheck(boolean flag, int index) {
                try {
                    if(!isDeal){
                        AlarmData.Bean macData =  datas.get(index);
                        if(macData.getProcessStatus() == 0){
                            macData.setSelect(flag);
                            datas.set(index, macData);
                            adapter.notifyDataSetChanged();
                            if(flag){
                                handlerCode ++;
                            } else {
                                handlerCode --;
                                _Binding.cbSelectAll.setChecked(false);
                            }
                            _Binding.btnProcessing.setText(getString(R.string.s_ljcl) + "(" + handlerCode + ")");
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e){
                }
            }
        });

        getDatas(true);
    }

    /**
     * With select-all checked, every status-0 row is selected and handlerCode grows only for rows
     * not already selected. For example, with 5 unprocessed rows of which 2 are checked, the count
     * goes from 2 to 5. With it unchecked, those rows are cleared and the count is reset to 0.
     */
    public void allChooseAction(View v) {
        if(datas != null && datas.size() > 0){
            for(int m = 0;m < datas.size();m++){
                AlarmData.Bean bean = datas.get(m);
                if(bean.getProcessStatus() == 0){
                    if(_Binding.cbSelectAll.isChecked()){
                        if(!bean.isSelect()){
                            handlerCode ++;
                        }
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                        handlerCode = 0;
                    }
                    datas.set(m, bean);
                }
            }
        }
        _Binding.btnProcessing.setText(getString(R.string.s_ljcl) + "(" + handlerCode + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * The view's tag must be a numeric string: "1" edits the start date and any other number edits
     * the end date. A confirmed pick reloads the list from the first page through initdata.
     */
    public void itemAction(View v){
        int flag = Integer.parseInt((String) v.getTag());
        L.i("sTime：" + sTime + "====eTime：" + eTime);
        if(flag == 1){
            SmallDialog smallDialog = new SmallDialog();
            smallDialog.setActivityTimeChoose(this,sTime, 1);
            smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                @Override
                public void confirm(String sTime2) {
                    sTime = sTime2;
                    _Binding.startTime.setText(sTime2);
                    initdata();
                }
            });
        } else {
            SmallDialog smallDialog = new SmallDialog();
            smallDialog.setActivityTimeChoose(this,eTime, 1);
            smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
                @Override
                public void confirm(String eTime2) {
                    eTime = eTime2;
                    _Binding.endTime.setText(eTime2);
                    initdata();
                }
            });
        }
    }

    /**
     * Entering selection mode hides the state filter and shows the batch button and select-all.
     * Leaving it deselects every unprocessed row. Both directions reset the count to 0 so the
     * button label matches the selection.
     */
    public void disposeAction(View v){
        if(isDeal){
            isDeal = false;
            _Binding.llState.setVisibility(View.GONE);
            _Binding.btnProcessing.setVisibility(View.VISIBLE);
            _Binding.vProcessing.setVisibility(View.VISIBLE);
            _Binding.cbSelectAll.setVisibility(View.VISIBLE);
            _Binding.cbSelectAll.setChecked(false);
            _Binding.tvDispose.setText(getString(R.string.s_qx));
        } else {
            isDeal = true;
            _Binding.btnProcessing.setVisibility(View.GONE);
            _Binding.vProcessing.setVisibility(View.GONE);
            _Binding.llState.setVisibility(View.VISIBLE);
            _Binding.cbSelectAll.setVisibility(View.GONE);
            _Binding.tvDispose.setText(getString(R.string.s_plcl));

            for(int i=0;i < datas.size();i++){
                AlarmData.Bean macData =  datas.get(i);
                if(macData.getProcessStatus() == 0){
                    macData.setSelect(false);
                }
                datas.set(i, macData);
            }
        }
        handlerCode = 0;
        _Binding.btnProcessing.setText(getString(R.string.s_ljcl) + "(" + handlerCode + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * Full reload used after any filter change: it clears rows, cursor and selection, then
     * requests page one with the overlay.
     */
    private void initdata(){
        isLoad = false;
        lastId = "";
        if (datas != null){
            datas.clear();
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        _Binding.cbSelectAll.setChecked(false);
        handlerCode = 0;
        _Binding.btnProcessing.setText(getString(R.string.s_ljcl) + "(" + handlerCode + ")");
        getDatas(true);
    }

    /**
     * Opens an AlarmDialog for the tapped alarm and saves its index for message 222.
     */
    RvOnItemClickLitener itemClickLitener = new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View v, int position) {
            // Disables the tapped row for 800 ms so that a quick second tap does not open a second
            // dialog; onDestroy removes the pending re-enable.
            v.setClickable(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, 800);
            MacAlarmActivity.this.position = position;
            AlarmData.Bean data = datas.get(position);
            String valueStr = "";
            if(data.getValueDescribe() != null && data.getValueDescribe().getElecType() != null){
                String elecType = data.getValueDescribe().getElecType();
                if(elecType != null && elecType.length() > 0){
                    String threshold = data.getValueDescribe().getThreshold();
                    String unit = data.getValueDescribe().getUnit();
                    String value = data.getValueDescribe().getValue();
                    // Electric type "8" builds a summary from current, grounding, SPD state and an
                    // optional surge time. Grounding and SPD count as normal only when their value
                    // is exactly "0"; null or any other value reads as abnormal. Other types show
                    // the type name, the value and the threshold, both with the unit.
                    if(elecType.equals("8")){
                        String groundWire = data.getValueDescribe().getGroundWire();
                        String occurTime = data.getValueDescribe().getOccurTime();
                        String spd = data.getValueDescribe().getSpd();
                        String value2 = "雷击电流：" + value + unit;
                        String groundWireState = "接地状态：异常，";
                        if(groundWire != null && groundWire.equals("0")){
                            groundWireState = "接地状态：正常，";
                        }
                        String spdState = "SPD：异常";
                        if(spd != null && spd.equals("0")){
                            spdState = "SPD：正常";
                        }
                        String time = "";
                        if(occurTime != null && occurTime.length() > 0){
                            time = "，浪涌时间：" + occurTime;
                        }
                        valueStr = "（" + value2 + "，" + groundWireState + spdState + time + "）";
                    } else {
                        valueStr = "（" + Tooles.getAlarmType(elecType) + "：" + value + unit + "，阀值：" + threshold + unit + "）";
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + data.getId());
            bundle.putString("macName", data.getName());
            bundle.putString("mac", data.getMac());
            bundle.putString("tag1", data.getProjectName());
            bundle.putString("tag2", data.getAddress());
            bundle.putString("tag3", data.getChannel());
            // A null info becomes an empty string, so tag4 holds just the bracketed value text
            // when there is no info.
            bundle.putString("tag4", (data.getInfo() == null ? "" : data.getInfo()) + valueStr);
            bundle.putString("tag5", data.getTime());
            bundle.putString("tag6", "");
            bundle.putString("tag7", "");
            // Status 0 gets both buttons, status 2 gets only btn2 with a different caption, and
            // any other status gets neither.
            if(data.getProcessStatus() == 0){
                bundle.putString("btn1",getResources().getString(R.string.s_ljcl));
                bundle.putString("btn2",getResources().getString(R.string.s_txwb));
            } else if(data.getProcessStatus() == 2){
                bundle.putString("btn2",getResources().getString(R.string.s_ckwb));
            }
            AlarmDialog alarmDialog = AlarmDialog.newInstance(bundle);
            alarmDialog.show(getSupportFragmentManager(), "dialog");
            alarmDialog.setBtn1Click(new AlarmDialog.BtnHandlerListener() {
                @Override
                public void onClick() {
                    // Sends the handling request for this one alarm, and its result arrives as
                    // message 222 or 333. Equipment type "2" also sends a box channel control
                    // command, while "6" and "7" send a command carrying the equipment type. The
                    // loading dialog is stored in the field so handlerMessage can dismiss it.
                    if(data != null){
                        dialog = Tooles.createLoadingDialog(MacAlarmActivity.this,getResources().getString(R.string.s_processing));
                        dialog.show();
                        IntefaceManager.sendAlarmHandling(data.getId() + "", handler);
                        if(data.getEquipmentType() != null && data.getEquipmentType().length() > 0 &&
                                (data.getEquipmentType().equals("2") || data.getEquipmentType().equals("6") || data.getEquipmentType().equals("7"))){
                            if(data.getEquipmentType().equals("2")){
                                IntefaceManager.sendBoxsAlarmChnlControl(data.getMac(), handler);
                            } else {
                                IntefaceManager.sendForsafeCommand(data.getMac(), data.getEquipmentType(), handler);
                            }
                        }
                    } else {
                        ToastUtils.showCenterViewToast(MacAlarmActivity.this, getResources().getString(R.string.s_deal_fail), 1);
                    }
                    alarmDialog.dismiss();
                }
            });
            alarmDialog.setBtn2Click(new AlarmDialog.BtnHandlerListener() {
                @Override
                public void onClick() {
                    // Opens the edit screen for the alarm shown in the dialog, passing its mac, id
                    // and equipment type along with the label received at launch.
                    if(datas != null && datas.size() > 0){
                        Intent intent = new Intent(MacAlarmActivity.this, MacMainEditActivity.class);
                        intent.putExtra("label", label);
                        intent.putExtra("mac", data.getMac());
                        intent.putExtra("alarmId", data.getId() + "");
                        intent.putExtra("equipmentType", data.getEquipmentType());
                        MacAlarmActivity.this.startActivity(intent);
                    }
                    alarmDialog.dismiss();
                }
            });
        }
    };

    /**
     * Swipe refresh resets paging and reloads without the overlay, because the swipe indicator is
     * already showing.
     */
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isLoad = false;
            lastId = "";
            _Binding.cbSelectAll.setChecked(false);
            if(datas != null){
                datas.clear();
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            getDatas(false);
        }
    };

    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Requests the next page only when the last page was full. Otherwise no request runs,
            // so no message 1 will come, and the loading indicator has to be stopped here.
            if (isLoad){
                _Binding.cbSelectAll.setChecked(false);
                getDatas(false);
            } else {
                _Binding.refreshLayout.setLoading(false);
            }
        }
    };

    /**
     * Reused screen position buffer, filled by getLocationOnScreen before each popup is placed.
     */
    private int[] location = new int[2];//位置
    public void alarmAction(View view){
        try {
            //报警类型选择
            _Binding.llState.getLocationOnScreen(location);
            // Vertical offset for the popup, worked out from the root height, the state bar's
            // on-screen top, the status bar height and the bottom of the alarm bar. Any error
            // while measuring or showing the popup is swallowed.
            int userY = _Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(this) - _Binding.llAlarm.getBottom();
            ListPopupWindow pw = new ListPopupWindow(MacAlarmActivity.this, view, userY, _Binding.tvAlarm, _Binding.ivAlarm, getResources().getStringArray(R.array.alarmType));
            pw.setListPopupListener(popupListener);
            pw.show();
        }catch (Exception e){}
    }

    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView textView, int position) {
            //弹出对话框监听
            // The popup has already written the pick into tvAlarm, so the filter value decides.
            String old = typeNumbers;
            switch (position) {
                case 0:
                    // Picker option 0 maps to "-100" and option 1 to "-200". Picking the type
                    // already set does not reload.
                    typeNumbers = "-100";
                    break;
                case 1:
                    typeNumbers = "-200";
                    break;
            }
            // Returning on an unchanged value avoids clearing and refetching the list when the
            // user picks the type already in use. Positions outside 0 and 1 leave the value
            // unchanged and return here as well.
            if(typeNumbers.equals(old)){
                return;
            }
            initdata();
        }
    };

    public void stateAction(View view){
        try {
            //状态选择
            _Binding.llState.getLocationOnScreen(location);
            // Same placement calculation as alarmAction, using the state bar's bottom instead of
            // the alarm bar's.
            int userY = _Binding.llAllView.getHeight() - location[1] + Tooles.getStatusHeight(this) - _Binding.llState.getBottom();
            ListPopupWindow pw = new ListPopupWindow(MacAlarmActivity.this, view, userY, _Binding.tvState, _Binding.ivState, getResources().getStringArray(R.array.alarmStatus));
            pw.setListPopupListener(stateListener);
            pw.show();
        }catch (Exception e){}
    }
    ListPopupListener stateListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView textView, int position) {
            //弹出对话框监听
            String old = state;
            switch (position) {
                case 0:
                    state = "";
                    break;
                case 1:
                    state = "0";
                    break;
                case 2:
                    state = "2";
                    break;
            }
            if(state.equals(old)){
                return;
            }
            initdata();
        }
    };

    /**
     * Comma-joined ids of the selected rows, rebuilt on each batch request and read when the
     * confirm button fires.
     */
    private String alarmId = "";
    public void processingAction(View v){

        // Stops with a tip when nothing is checked, so no request goes out with an empty id list.
        if(handlerCode < 1){
            SmallDialog.createTipDialog(this,getString(R.string.s_bj_toast1));
            return;
        }

        // Joins the selected ids with commas and no leading comma. Selected ids 12 and 15 produce
        // "12,15".
        alarmId = "";
        if(datas != null && datas.size() > 0){
            for(AlarmData.Bean data : datas){
                if(data.isSelect()){
                    if(alarmId == null || alarmId.length() < 1){
                        alarmId = alarmId + data.getId();
                    } else {
                        alarmId = alarmId + "," + data.getId();
                    }
                }
            }
        }
        // This local SmallDialog shadows the dialog field, so the loading dialog below has to be
        // assigned through MacAlarmActivity.this.
        SmallDialog dialog = new SmallDialog();
        dialog.createBoxDialog(this,getString(R.string.dialog_tip),getString(R.string.dialog_clbj));
        dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qr() {
                L.i("alarmId：" + alarmId);
                IntefaceManager.sendAlarmHandling(alarmId, handler);
                // Setting position to -1 makes message 222 reload the whole list, since a batch
                // can change many rows. The loading dialog is kept in the field so that message
                // 222 or 333 can dismiss it.
                position = -1;
                MacAlarmActivity.this.dialog = Tooles.createLoadingDialog(MacAlarmActivity.this,getString(R.string.s_processing));
                MacAlarmActivity.this.dialog.show();
            }

            @Override
            public void qx() {
            }
        });
    }
}
