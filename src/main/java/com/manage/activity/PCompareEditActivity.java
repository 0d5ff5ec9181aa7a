/*
 * Edits an existing comparison configuration or creates a new one, in one of two modes. The
 * current mode compares two devices, and each device is stored with a phase suffix. The quantity
 * mode compares a device with a data-center channel. onCreate reads an optional CompareData extra,
 * and init picks the mode from its cpType, fills the views and sets up the phase state. Picker
 * screens report back through onActivityResult, and device line types arrive later in
 * handlerMessage. saveAction validates with check, builds a form and sends it through the shared
 * handler, whose reply closes the loading dialog and, on success, posts the object and finishes.
 */
package com.manage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActCompareEditBinding;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.CompareData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.text.ParseException;

import okhttp3.FormBody;

/**
 * 编辑对比方案：电流对比（两台设备）或电量对比（设备与数据中心通道）。
 */
public class PCompareEditActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * The data-binding object that every method uses to read and write the layout's views; it is
     * set in onCreate before init runs.
     */
    private ActCompareEditBinding _Binding;
    /**
     * Holds the loading dialog that is currently showing. Each request creates a new one, and
     * handlerMessage dismisses whichever one was created last.
     */
    private Dialog dialog;
    /**
     * Receives replies from IntefaceManager calls and hands them to handlerMessage; onDestroy
     * clears its pending messages.
     */
    private HandlerUtil.HandlerMessage handler;
    private CompareData data;//编辑时用。传过来时，需要根据电路类型初始化

    /**
     * true selects the current mode and false the quantity mode. It decides which layout block is
     * visible, which validation check runs and which form fields saveAction sends.
     */
    private boolean isQantityCurrent = true;
    /**
     * address1 and address2 come from the device-picker results. mac3, ChannelName and ChannelId
     * come from the channel picker, or from the edited data in quantity mode, and saveAction reads
     * mac3 and ChannelId directly instead of reading them from views.
     */
    private String address1 = "", address2 = "", mac3, ChannelName, ChannelId;
    private String dateTime1,dateTime2;
    /**
     * lineType1 and lineType2 track whether each side is single-phase (1) or three-phase (2).
     * Together with phase, they decide which phase suffix saveAction appends to each device.
     */
    private int lineType1=1,lineType2=1;//1是单项，2是三项
    /**
     * These are the phase suffixes parsed from the stored device strings while editing; they
     * default to a when a device string has no underscore part.
     */
    private String phase1="a",phase2="a";
    private int dateType = 1;//1是天，2是月选择

    /**
     * Dismisses the loading dialog first, then acts on the message: 1 means saved, 2 is an error
     * text or network failure, 3 is a device line-type reply, and 4 means the save failed.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (msg.what) {
            // After saveAction runs, data is never null, because saveAction creates a CompareData
            // when adding. So this block also runs for a new configuration.
            case 1:
                //保存成功
                if (data != null) {//编辑,
                    if (isQantityCurrent) {//对比电流
                        // Appends the picked address to the device string that saveAction already
                        // stored. For example, M1_a with address R1 becomes M1_a_R1.
                        String name1 = data.getDevice1()+"_"+address1;
                        String name2 = data.getDevice2()+"_"+address2;
                        data.setDevice1(name1);//编辑刷新
                        data.setDevice2(name2);
                        data.setName1(address1);
                        data.setName2(address2);
                    } else {//对比电量
                        data.setDevice1(mac3);//编辑刷新
                        data.setDevice2(ChannelId);
                        data.setName1(address1);
                        data.setName2(address2);
                        data.setTitle(ChannelName);
                    }

                }

                // Raises the shared refresh flag and publishes data on the newCompareData channel
                // so that observers can update, before the screen closes.
                StaticDatas.isRefresh = true;
                LiveDataBus.get().with("newCompareData").postValue(data);
                ToastUtils.showCenterViewToast(PCompareEditActivity.this, getString(R.string.s_save_succes), 0);
                finish();
                break;
            case 2:
                // A non-null obj is cast to String and shown as the error text; otherwise the
                // generic network-error text is shown.
                if (msg.obj != null) {
                    ToastUtils.showCenterViewToast(PCompareEditActivity.this, (String) msg.obj, 1);
                } else {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.http_network_error));
                }
                break;
            case 3://查询结果设置
                Bundle b = msg.getData();
                // type echoes the first argument that onActivityResult passed to
                // sendCompareDeviceType, so 1 updates the left side and 2 the right side.
                int type = b.getInt("type");//1是左侧电流的设备选择，2是右侧的设备选择
                int lineType = b.getInt("lineType");//线路类型，380为三相
                if (type == 1) {
                    // A line type of 380 marks a three-phase device (2); any other value counts as
                    // single-phase (1).
                    lineType1 = lineType==380?2:1;

                } else {
                    lineType2 = lineType==380?2:1;

                }
                // A new device resets the selected phase to a, and both phase buttons are hidden
                // before one of them may be shown again.
                phase = 1;
                _Binding.button1.setVisibility(View.GONE);
                _Binding.button2.setVisibility(View.GONE);
                // The phase button appears only when exactly one side is three-phase. For example,
                // left 380 and right 220 give lineType1=2 and lineType2=1, so button1 is shown; if
                // both sides are equal, neither button is shown.
                if(lineType1 != lineType2){//一侧选择了三项，一侧选择非三项
                    //三项的那一侧可选a，b，c
                    if(lineType1 == 2){
                        _Binding.button1.setVisibility(View.VISIBLE);
                    }else {
                        _Binding.button2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4://保存失败
                // A non-empty message from the server is shown as is; otherwise a generic failure
                // toast is shown.
                String message = msg.getData().getString("message");
                if(message == null || message.length() == 0){
                    ToastUtils.showCenterViewToast(PCompareEditActivity.this, getString(R.string.s_save_fail), 1);
                } else {
                    ToastUtils.showCenterViewToast(PCompareEditActivity.this, message, 1);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_compare_edit);

        // The extra is null when adding, and init uses that to tell creating apart from editing.
        data = (CompareData) getIntent().getSerializableExtra("Data");
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so that handlerMessage does not touch views or finish after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        // The mode must be known before the defaults below are set. cpType 1 means current, and
        // any other value means quantity.
        if(data != null){//编辑
            address1= data.getName1();
            address2= data.getName2();

            if(data.getCpType().equals("1")){//对比电流
                isQantityCurrent = true;
            }else {
                isQantityCurrent = false;
            }
        }
        // Sets the defaults: the current mode uses daily dates from Tooles.getday, and the
        // quantity mode uses monthly dates from Tooles.getmonth. When editing, the stored dates
        // then overwrite these.
        if (isQantityCurrent) {//对比电流
            dateType = 1;
            dateTime1 = Tooles.getday();
            dateTime2 = Tooles.getday();
            _Binding.llCurrent.setVisibility(View.VISIBLE);
            _Binding.llQuantity.setVisibility(View.GONE);
            _Binding.type.setText(R.string.s_dl);
        } else {//对比电量
            dateType = 2;
            dateTime1 = Tooles.getmonth();
            dateTime2 = Tooles.getmonth();
            _Binding.llCurrent.setVisibility(View.GONE);
            _Binding.llQuantity.setVisibility(View.VISIBLE);
            _Binding.type.setText(R.string.s_dl1);
        }

        if(data != null){//编辑
            String configName = data.getConfigName();
            String effectDate = data.getEffectDate();
            String invalidDate = data.getInvalidDate();

            if(data.getCpType().equals("1")) {//对比电流
                String mac1 = data.getDevice1();
                String mac2 = data.getDevice2();
                String threshold = data.getThreshold();

                String ma1 = "";
                String ma2 = "";
                // Device strings are expected in the form mac_phase. For example, M1_abc gives
                // ma1=M1 and phase1=abc. Without an underscore, the view shows an empty mac and
                // phase1 stays a.
                if (mac1.length() > 0 && mac1.split("_").length > 1) {
                    ma1 = mac1.split("_")[0];
                    phase1 = mac1.split("_")[1];
                }

                if (mac2.length() > 0 && mac2.split("_").length > 1) {
                    ma2 = mac2.split("_")[0];
                    phase2 = mac2.split("_")[1];
                }
                // Two three-letter suffixes (abc) mean the configuration was saved as three-phase
                // on both sides, so both line types are restored as 2.
                if(phase1.length() == 3 && phase2.length() == 3){
                    lineType1 = 2;
                    lineType2 = 2;
                }else {
                    // With two different single-letter phases, one side is treated as three-phase
                    // so its phase button can show the non-a phase. For example, M1_a and M2_c
                    // give lineType2=2, phase=3 and button2 visible, and saveAction then rebuilds
                    // M1_a and M2_c.
                    if (phase1.length() == 1 && phase2.length() == 1 && !phase1.equals(phase2)) {//单项单项时
                        if (phase1.equals("a")) {//显示B或C
                            lineType2 = 2;//右侧三项
                            if (phase2.equals("b")) {
                                phase = 2;
                            } else {
                                phase = 3;
                            }
                            _Binding.button2.setVisibility(View.VISIBLE);
                        } else {//显示A
                            lineType1 = 2;//左侧三项
                            if (phase1.equals("b")) {
                                phase = 2;
                            } else {
                                phase = 3;
                            }
                            _Binding.button1.setVisibility(View.VISIBLE);
                        }
                    }
                }

                _Binding.mac1View.setText(ma1);
                _Binding.mac2View.setText(ma2);
                _Binding.currentView.setText(threshold);
                // Stored dates replace the defaults only when they are non-empty.
                if (effectDate != null && effectDate.length() > 0) {
                    dateTime1 = effectDate;
                }
                if (invalidDate != null && invalidDate.length() > 0) {
                    dateTime2 = invalidDate;
                }

            }else {
                String device3 = data.getDevice1();
                String ChannelId1 = data.getDevice2();
                String ChannelName1 = data.getTitle();
                String threshold = data.getThreshold();

                mac3 = device3;
                ChannelName = ChannelName1;
                ChannelId = ChannelId1;

                // The view text combines the device and the channel name. check only tests that
                // this text is non-empty, because saveAction sends mac3 and ChannelId rather than
                // this text.
                _Binding.mac3View.setText(device3 + "(" + ChannelName1 + ")");
                _Binding.quantity.setText(threshold);
                if (effectDate != null && effectDate.length() > 0) {
                    dateTime1 = effectDate;
                }
                // Date strings longer than nine characters lose their last three characters before
                // they are shown. For example, a 12-character value is cut to 9.
                if(dateTime1.length() > 9){//兼容秒
                    dateTime1 = dateTime1.substring(0, dateTime1.length()-3);
                }
                if (invalidDate != null && invalidDate.length() > 0) {
                    dateTime2 = invalidDate;
                }
                if(dateTime2.length() > 9){
                    dateTime2 = dateTime2.substring(0, dateTime2.length()-3);
                }
            }
            _Binding.nameView.setText(configName);
        }
        _Binding.date1View.setText(dateTime1);
        _Binding.date2View.setText(dateTime2);

        //保存，下一步
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAction();
            }
        });
    }

    //点击选择设备后，返回MAC地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method, data is the result Intent, which hides the CompareData field. Every
        // picker uses request code 800, so the result code tells them apart: 500 is the left
        // device, 600 the right device and 700 the channel.
        if (requestCode == 800 && resultCode == 500) {//1是左侧电流的设备选择，
            String mac1 = data.getStringExtra("mac");
            address1 = data.getStringExtra("address");

            _Binding.mac1View.setText(mac1);

            // A loading dialog covers the line-type lookup, and the reply in handlerMessage (case
            // 3) dismisses it.
            dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
            dialog.show();
            //查询当前MAC的线路类型
            IntefaceManager.sendCompareDeviceType(1,mac1,handler);

        } else if (requestCode == 800 && resultCode == 600) {//2是右侧电流的设备选择
            String mac2 = data.getStringExtra("mac");
            address2 = data.getStringExtra("address");

            _Binding.mac2View.setText(mac2);

            dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
            dialog.show();
            //查询当前MAC的线路类型
            IntefaceManager.sendCompareDeviceType(2,mac2,handler);

        }else if (requestCode == 800 && resultCode == 700) {//数据中心通道选择
            // A channel pick only records the values and updates the view; no lookup follows.
            mac3 = data.getStringExtra("mac3");
            ChannelName = data.getStringExtra("name");
            ChannelId = data.getStringExtra("ChannelId");

            _Binding.mac3View.setText(mac3 + "(" + ChannelName + ")");
        }
    }


    public void saveAction() {
        // Nothing is sent, and data is not created, unless all checks pass.
        if (!check()) {
            return;
        }

        // The name, devices, threshold and dates are read from the views, so any text set there by
        // the pickers or by init is what gets saved.
        String addressName = _Binding.nameView.getText().toString();
        String mac1 = _Binding.mac1View.getText().toString();
        String mac2 = _Binding.mac2View.getText().toString();
        String currentView = _Binding.currentView.getText().toString();
        String date1 = _Binding.date1View.getText().toString();
        String date2 = _Binding.date2View.getText().toString();
        String quantity = _Binding.quantity.getText().toString();

        String id = "";
        // An existing id marks an update; a new configuration gets an empty id and a fresh
        // CompareData for handlerMessage to post.
        if (data != null) {
            id = data.getId();
        }else{
            data = new CompareData();
        }


        String cpType = "", cpia = "", cpib = "", threshold = "";

        if (isQantityCurrent) {//对比电流
            cpType = "1";
            threshold = currentView;

            //三相对三相时为abc；一侧三相时，三相一侧取所选相，另一侧为a
            String p1 = "a",p2 = "a";
            // Picks the phase suffix for each side. Both sides three-phase give abc and abc. When
            // exactly one side is three-phase, that side takes phase (1=a, 2=b, 3=c) and the other
            // takes a. When both are single-phase, both take a.
            if(lineType1 == 2 && lineType2 == 2){//三相，三相
                p1 = "abc";
                p2 = "abc";
            }else {//单项或三相
                if (lineType1 != lineType2) {//电压不同
                    if (lineType1 == 2) {//左侧是三项的
                        if (phase == 2) {
                            p1 = "b";
                        } else if (phase == 3) {
                            p1 = "c";
                        } else {
                            p1 = "a";
                        }
                    } else {
                        if (phase == 2) {
                            p2 = "b";
                        } else if (phase == 3) {
                            p2 = "c";
                        } else {
                            p2 = "a";
                        }
                    }
                }//else 默认是a
            }

            // For example, mac1 M1, mac2 M2, lineType1=1, lineType2=2 and phase=2 give cpia M1_a
            // and cpib M2_b.
            cpia = mac1 + "_" + p1;
            cpib = mac2 + "_" + p2;
            data.setCpType(cpType);
            data.setDevice1(cpia);
            data.setDevice2(cpib);
            data.setThreshold(threshold);
        } else {
            // In quantity mode, cpia is the device and cpib is the channel id, and the threshold
            // comes from the quantity view.
            cpType = "2";
            cpia = mac3;
            cpib = ChannelId;
            data.setCpType(cpType);
            data.setDevice1(mac3);
            data.setDevice2(ChannelId);
            threshold = quantity;
            data.setThreshold(threshold);
        }

        data.setConfigName(addressName);
        data.setEffectDate(date1);
        data.setInvalidDate(date2);

        dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
        dialog.show();
        FormBody.Builder builder = new FormBody.Builder();
        // The id field is added only when non-empty, so a new configuration is sent without it.
        if (id != null && id.length() > 0) {
            builder.add("id", id);
        }
        builder.add("cpType", cpType);
        builder.add("configName", addressName);
        builder.add("cpia", cpia);
        builder.add("cpib", cpib);
        builder.add("threshold", threshold);
        builder.add("effectDate", date1);
        builder.add("invalidDate", date2);
        builder.add("projectCode", StaticDatas.ProjectCode);
        builder.add("Content-Type", "application/json");

        // The reply arrives in handlerMessage as what 1, 2 or 4.
        IntefaceManager.sendUpdateCompare(builder, handler);
    }

    /**
     * The view tag 1 opens the picker for the left device; any other tag opens it for the right.
     * The picker receives the current mac of that side and the other side's mac.
     */
    public void selectMacAction(View v) {
        String btag = (String) v.getTag();
        if (btag.equals("1")) {//选择左侧设备
            String mac = _Binding.mac1View.getText().toString();
            String mac1 = _Binding.mac2View.getText().toString();
            Intent intent = new Intent(this, SelectMacActivity.class);
            intent.putExtra("type", 1);//左侧电流选择
            intent.putExtra("mac", mac);
            intent.putExtra("mac1", mac1);

            startActivityForResult(intent, 800);
        } else {
            String mac = _Binding.mac2View.getText().toString();
            String mac1 = _Binding.mac1View.getText().toString();
            Intent intent = new Intent(this, SelectMacActivity.class);
            intent.putExtra("type", 2);//右侧电流选择
            intent.putExtra("mac", mac);
            intent.putExtra("mac1", mac1);

            startActivityForResult(intent, 800);
        }
    }

    /**
     * Passes the current device and channel so that the channel picker can start from them; its
     * result returns with result code 700.
     */
    public void selectMac3Action(View v) {//选择数据中心通道
        Intent intent1 = new Intent(this, SelectChannelActivity.class);

        intent1.putExtra("mac3", mac3);
        intent1.putExtra("ChannelId", ChannelId);
        startActivityForResult(intent1, 800);
    }

    /**
     * Switching the mode in the dialog also resets both dates to today (current) or the current
     * month (quantity), replacing any dates already entered or loaded.
     */
    public void CurrentelectricityAction(View v) {
        SmallDialog dialog2 = new SmallDialog();
        dialog2.dialog(PCompareEditActivity.this, getString(R.string.s_compare_hint3), getResources().getStringArray(R.array.currentOFquantity));
        dialog2.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int select, String value) {
                try {
                    // Item 0 of the currentOFquantity array means current, and any other item
                    // means quantity.
                    if (select == 0) {//对比电流
                        isQantityCurrent = true;
                        _Binding.llCurrent.setVisibility(View.VISIBLE);
                        _Binding.llQuantity.setVisibility(View.GONE);
                        _Binding.type.setText(R.string.s_dl);
                        dateType = 1;
                        dateTime1 = Tooles.getday();
                        dateTime2 = Tooles.getday();
                    } else {//对比电量
                        isQantityCurrent = false;
                        _Binding.llCurrent.setVisibility(View.GONE);
                        _Binding.llQuantity.setVisibility(View.VISIBLE);
                        _Binding.type.setText(R.string.s_dl1);
                        dateType = 2;
                        dateTime1 = Tooles.getmonth();
                        dateTime2 = Tooles.getmonth();
                    }
                    _Binding.date1View.setText(dateTime1);
                    _Binding.date2View.setText(dateTime2);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The view tag 4 reads the end-date view and any other tag reads the start date. dateType
     * follows the mode: 1 is day selection and 2 is month selection.
     */
    public void selectDateAction(View v) {
        String tag = (String) v.getTag();

        String dateTime = "";
        TextView dateTV = _Binding.date1View;

        if (tag.equals("4")) {//选择结束日期
            dateTV = _Binding.date2View;
        }
        if (isQantityCurrent) {//对比电流
            dateType = 1;
        } else {
            dateType = 2;
        }

        dateTime = dateTV.getText().toString();
        L.i("tag：" + tag + "----dateTime：" + dateTime);

        SmallDialog dialog = new SmallDialog();
        dialog.setActivityTimeChoose(this, dateTime, dateType);
        dialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String value) {
                // The confirmed value goes to the start view only for tag 3; every other tag,
                // including 4, writes the end view.
                if (tag.equals("3")) {//选择起始日期
                    _Binding.date1View.setText(value);
                } else {//选择结束日期
                    _Binding.date2View.setText(value);
                }

            }
        });
    }

    /**
     * Holds the chosen phase of whichever side is three-phase: 1=a, 2=b, 3=c. init, handlerMessage
     * and selectPhaseAction all set it, and saveAction reads it only when exactly one side is
     * three-phase.
     */
    private int phase = 1;

    /**
     * The dialog does not know which side it serves; saveAction applies phase to whichever side
     * has line type 2.
     */
    public void selectPhaseAction(View v) { //★第二步（一侧）：弹窗带选a，b，c
        String[] items = {getString(R.string.s_compare_aphase), getString(R.string.s_compare_bphase), getString(R.string.s_compare_cphase)};
        int checkedItem = 0;
        // Preselects the current phase. For example, phase 3 checks item 2 (c); if phase is not
        // positive, item 0 is checked.
        if(phase > 0){
            checkedItem = phase - 1;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.s_compare_phase);
        alert.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list position is converted back to the 1-based phase, so which 1 stores
                // phase 2 (b).
                phase = which + 1;
                dialog.dismiss();
            }
        });
        alert.create().show();

    }

    /**
     * Shows a toast for the first failing rule and returns false. The name is checked first, then
     * the rules of the active mode, and empty dates are checked only after the mode rules pass.
     */
    private boolean check() {
        boolean isEffect = true;

        String addressNameView = _Binding.nameView.getText().toString();
        String mac1View = _Binding.mac1View.getText().toString();
        String mac2View = _Binding.mac2View.getText().toString();
        String currentView = _Binding.currentView.getText().toString();
        String date1ViewTag = _Binding.date1View.getText().toString();
        String date2ViewTag = _Binding.date2View.getText().toString();
        String mac3View = _Binding.mac3View.getText().toString();
        String quantity = _Binding.quantity.getText().toString();
        int diffs = 0;
        if (addressNameView == null || addressNameView.length() == 0) {
            ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_hint1));
            isEffect = false;
        } else {

            if (isQantityCurrent) {
                try {
                    // If the dates cannot be parsed, diffs stays 0, so the start-after-end rule
                    // below does not reject them.
                    diffs = Tooles.getdaysInterval(date1ViewTag, date2ViewTag);
                } catch (ParseException e) {
                }

                if (mac1View == null || mac1View.length() == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_device1));
                    isEffect = false;
                } else if (mac2View == null || mac2View.length() == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_device2));
                    isEffect = false;
                } else if (currentView == null || currentView.length() == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_dlc));
                    isEffect = false;
                }else if (!Tooles.isNumber(currentView)) {//不是数字
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_dlc_error));
                    isEffect = false;
                } else if (Float.parseFloat(currentView) < 0 || Float.parseFloat(currentView) == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_dlc_than0));
                    isEffect = false;
                } else if (diffs < 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_start_big_end));
                    isEffect = false;
                }
            } else {
                try {
                    // Quantity mode uses getdaysInterval2 for the order check, while current mode
                    // uses getdaysInterval; a ParseException again leaves diffs at 0.
                    diffs = Tooles.getdaysInterval2(date1ViewTag, date2ViewTag);
                } catch (ParseException e) {
                }

                if (mac3View == null || mac3View.length() == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_device_line));
                    isEffect = false;
                } else if (quantity == null || quantity.length() == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_current));
                    isEffect = false;
                }else if (!Tooles.isNumber(quantity)) {//不是数字
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_dl_error));
                    isEffect = false;
                } else if (Float.parseFloat(quantity) < 0 || Float.parseFloat(quantity) == 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_dl_than0));
                    isEffect = false;
                } else if (diffs < 0) {
                    ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_compare_start_big_end));
                    isEffect = false;
                }
            }

            if (!isEffect) {
                return false;
            }
            // Empty dates are caught here, after the interval check has already run on those same
            // strings.
            if (date1ViewTag == null || date1ViewTag.length() == 0) {
                ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_start_date));
                isEffect = false;
            } else if (date2ViewTag == null || date2ViewTag.length() == 0) {
                ToastUtils.showTextToast(PCompareEditActivity.this, getString(R.string.s_end_date));
                isEffect = false;
            }
        }
        return isEffect;
    }

}
