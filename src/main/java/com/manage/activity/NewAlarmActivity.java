/*
 * Shows one alarm taken from StaticDatas.alarmData in a dialog-style screen and lets the user
 * close it, call the contact, mark it handled, or open an editing screen for it. onCreate binds
 * the layout, creates the handler and then runs initview, which fills every field from the shared
 * alarm and wires the buttons. The buttons read a stage value copied from that alarm. Requests
 * made from the buttons are given this activity's handler, and handlerMessage turns replies with
 * what 222 or 333 into a success or failure toast. onDestroy sets StaticDatas.ShowRealDialog back
 * to true and drops queued handler messages.
 */
package com.manage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.AlarmDialogBinding;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.NewAlarmData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

public class NewAlarmActivity extends AppCompatActivity implements HandlerUtil.OnReceiveMessage {

    private HandlerUtil.HandlerMessage handler;
    private AlarmDialogBinding _Binding;
    /**
     * Replaced by the alarm's stage in initview. The handle and edit buttons act only when it is
     * 0.
     */
    private int stage = 5;

    @Override
    public void handlerMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 222:

                ToastUtils.showCenterViewToast(this, getResources().getString(R.string.s_deal_succes), 0);
                break;
            case 333:

                ToastUtils.showCenterViewToast(this, getResources().getString(R.string.s_deal_fail), 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tooles.setWindowStatusBarColor(this, R.color.transparent);
        _Binding = DataBindingUtil.setContentView(this,R.layout.alarm_dialog);

        // The handler must exist before initview, because the button listeners pass it to
        // IntefaceManager.
        handler = new HandlerUtil.HandlerMessage(this);
        initview();


        // Registered with SysApplication here and removed again in onDestroy.
        SysApplication.getInstance().addActivity(this);
    }

    private void initview() {

        _Binding.tvMacName.setSelected(true);
        _Binding.text1.setSelected(true);
        _Binding.text2.setSelected(true);
        _Binding.text3.setSelected(true);
        _Binding.text4.setSelected(true);
        _Binding.text5.setSelected(true);

        // With no shared alarm there is nothing to show, so the else branch closes the screen at
        // once.
        if (StaticDatas.alarmData!=null){
            final NewAlarmData data = StaticDatas.alarmData;
            String macname = data.getInfo();
            String channelname = data.getChannelTitle();
            macname =  Tooles.csHandover(macname,this);
            String elecType = "";
            // A suffix is added only when the value description exists and has a non-empty
            // elecType. Its shape is "（type：value unit，threshold label：threshold unit）". For
            // example, value "30", threshold "25" and unit "A" give "（type：30A，…：25A）" after the
            // type text from Tooles.getAlarmType.
            if (data.getValueDescribe()!=null && data.getValueDescribe().getElecType()!=null && data.getValueDescribe().getElecType().length()>0){
                elecType = data.getValueDescribe().getElecType();
                String threshold = data.getValueDescribe().getThreshold();
                String unit = data.getValueDescribe().getUnit();
                String value = data.getValueDescribe().getValue();
                elecType = "（" + Tooles.getAlarmType(elecType) + "："+value+unit+ "，阀值：" + threshold + unit + "）";
            }

            // lineNumber is the title with the prefix literal removed, so a title of that prefix
            // followed by "3" gives "3".
            String lineNumber = channelname == null ? "" : channelname.replace("线路","");
            String titlePrefix = channelname == null ? "" : Tooles.InterceptName(data.getChannelTitle());
            // When a title longer than two characters starts with that prefix, as judged by
            // Tooles.InterceptName, it is rebuilt as the localized s_line text plus the number. An
            // exact match of the other literal becomes s_main_road. Any other title is shown
            // unchanged.
            if (channelname != null && data.getChannelTitle().length()>2 && titlePrefix.equals("线路"))  {
                channelname = getString(R.string.s_line) + lineNumber;
            }else if ("总路".equals(data.getChannelTitle())){
                channelname = getString(R.string.s_main_road);
            }

            // A null or empty channel name hides the whole line row instead of showing a blank
            // value.
            if (channelname==null || channelname.length()<1){
                _Binding.llLine.setVisibility(View.GONE);
            }

            stage = data.getStage();

            // Concatenating with "" turns the id object into text; a null id would show as "null".
            _Binding.tvGdh.setText(""+data.getId());
            _Binding.tvMacName.setText(data.getMacName());
            _Binding.tvMac.setText(data.getMac());
            _Binding.text1.setText(data.getProjectName());
            _Binding.text2.setText(data.getAddress());
            _Binding.text3.setText(channelname);
            _Binding.text4.setText(macname+elecType);
            _Binding.text5.setText(data.getTime());
            _Binding.text6.setText(data.getLinkman());
            _Binding.text7.setText(data.getLinkmanTel());
            // At stage 2 the fields are filled but the screen finishes before any listener is
            // attached, so no button can act.
            if (stage == 2){
                _Binding.btn1.setVisibility(View.GONE);
                _Binding.btn2.setVisibility(View.GONE);
                finish();
                return;
            }
            _Binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(0,0);
                }
            });
            // Exceptions from placing the call are swallowed. For example, ACTION_CALL throws
            // SecurityException when the call permission is missing.
            _Binding.btnTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getLinkmanTel()));
                        startActivity(intent);
                    }catch (Exception e){

                    }
                }
            });
            // Marks the alarm handled, then sends one extra command by equipment type. Type "2"
            // uses sendBoxsAlarmChnlControl, and "6" or "7" use sendForsafeCommand with the type.
            // The screen finishes without waiting for any reply.
            _Binding.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stage == 0){
                        setAlarmHandling(""+data.getId());
                        if (data.getEquipmentType()!=null && data.getEquipmentType().length()>0 && (data.getEquipmentType().equals("2")|| data.getEquipmentType().equals("6")|| data.getEquipmentType().equals("7"))) {
                            if (data.getEquipmentType().equals("2")) {
                                IntefaceManager.sendBoxsAlarmChnlControl(data.getMac(), handler);
                            }else {
                                IntefaceManager.sendForsafeCommand(data.getMac(), data.getEquipmentType(), handler);
                            }
                        }
                        finish();
                        overridePendingTransition(0,0);
                    }
                }
            });
            // Opens MacMainEditActivity with label 4, the mac, the id as text and the equipment
            // type. The screen closes even when the id is null and nothing was opened.
            _Binding.btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stage == 0){
                        if (data!=null && data.getId()!=null){
                            Intent intent = new Intent(NewAlarmActivity.this, MacMainEditActivity.class);
                            intent.putExtra("label",4);
                            intent.putExtra("mac",data.getMac());
                            intent.putExtra("alarmId",""+data.getId());
                            intent.putExtra("equipmentType",data.getEquipmentType());
                            startActivity(intent);
                        }
                        finish();
                        overridePendingTransition(0,0);
                    }
                }
            });

        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs however the screen was closed, including the immediate finish when no alarm is set
        // or the stage is 2.
        StaticDatas.ShowRealDialog = true;
        // Clearing the queue keeps replies from reaching handlerMessage after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        SysApplication.getInstance().removeActivity(this);
        overridePendingTransition(0,0);
    }

    /**
     * Sends the handling request for the alarm id. Its reply goes to handlerMessage through the
     * shared handler.
     */
    private void setAlarmHandling(String id) {
        IntefaceManager.sendAlarmHandling(id, handler);
    }
}
