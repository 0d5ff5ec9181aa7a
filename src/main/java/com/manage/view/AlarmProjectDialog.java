/*
 * Shows one site alarm record from an AlarmsToProject object passed under "alarms", reusing
 * AlarmDialog's alarm_dialog layout and binding. onCreate pulls the object out of the arguments,
 * onViewCreated turns it into display strings, including a composed alarm description, and fills
 * the views. The two action buttons forward taps to listeners set through setBtn1Click and
 * setBtn2Click. As in the other alarm dialogs, StaticDatas.ShowRealDialog is false from onCreate
 * until onDestroyView, and a processing status of 2 hides the first button and relabels the
 * second.
 */
package com.manage.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.manage.activity.R;
import com.manage.activity.databinding.AlarmDialogBinding;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmsToProject;
import com.manage.toole.Tooles;

/**
 * <p>描述：工地报警对话框</p>
 */
public class AlarmProjectDialog extends DialogFragment {

    private AlarmDialogBinding _Binding;
    /**
     * Number used by the call button and shown in text7; it is set to "" when a record is read.
     */
    private String tel = "";
    /**
     * Filled in onCreate so onViewCreated can use it; null when the "alarms" argument is absent.
     */
    private AlarmsToProject data;

    public static AlarmProjectDialog newInstance(Bundle bundle) {
        AlarmProjectDialog fragment = new AlarmProjectDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _Binding = DataBindingUtil.inflate(inflater, R.layout.alarm_dialog, container, false);
        return _Binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the dialog should come from newInstance; a
        // non-AlarmsToProject value under "alarms" throws ClassCastException here.
        data = (AlarmsToProject)getArguments().getSerializable("alarms");
        StaticDatas.ShowRealDialog = false;
        //修改对话框显示样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlarmDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);//设置不让点击外部取消，避免点空白取消
        //设置数据
        String id="";
        String macName="";
        String mac="";
        String tag1="";
        String tag2="";
        String tag3="";
        String tag4="";
        String tag5="";
        int processStatus = 0;

        // With no record or an empty id, every string stays "" and processStatus stays 0, so the
        // dialog opens blank with both buttons visible.
        if(data==null || data.getId()==null || data.getId().length()<=0){

        }else{
            id = data.getId() +"";
            tag1 = data.getProjectName(); //工地名称
            tag2 = data.getAddress(); //工地地址
            tag3 = data.getChannel(); //通道号
            mac = data.getMac();
            macName = data.getBoxName();
            tag5 = data.getTime();
            tel = "";
            processStatus = data.getProcessStatus();
            //报警描述
            String alarmDes = "";
            // The bracketed description is built only when the value description and a non-empty
            // elecType exist; otherwise tag4 is just the info text.
            if(data.getValueDescribe()!=null && data.getValueDescribe().getElecType()!=null){
                String alarmType = data.getValueDescribe().getElecType();
                if(alarmType != null && alarmType.length()>0){
                    //阀值
                    String threshold = data.getValueDescribe().getThreshold();
                    String unit = data.getValueDescribe().getUnit();
                    String valueStr = data.getValueDescribe().getValue();
                    // Type "8" has its own format. Example: value "12", unit "kA", groundWire "0",
                    // spd "1" and no occurTime give "（雷击电流：12kA，接地状态：正常，SPD：异常）". A groundWire or
                    // spd other than "0", including null, reads as abnormal, and the surge time
                    // part is added only when occurTime is non-empty.
                    if(alarmType.equals("8")){
                        /**雷击报警*/
                        String dataUnit = data.getValueDescribe().getUnit();
                        String groundWire = data.getValueDescribe().getGroundWire();
                        String occurtime = data.getValueDescribe().getOccurTime();
                        String spd = data.getValueDescribe().getSpd();
                        String alarmDetail ="雷击电流："+valueStr + dataUnit;
                        alarmDes = "（"+alarmDetail+"，"+(groundWire!=null && groundWire.equals("0")?"接地状态：正常，":"接地状态：异常，")+(spd!=null && spd.equals("0")?"SPD：正常":"SPD：异常") +((occurtime!=null && occurtime.length()>0)?"，浪涌时间："+occurtime:"")+ "）";
                    }else{
                        // Other types use the name from Tooles.getAlarmType with the unit after
                        // both numbers, e.g. value "35", threshold "30", unit "A" give
                        // "（name：35A，阀值：30A）"; a null value, unit or threshold prints as "null"
                        // through string concatenation.
                        alarmDes="（"+ Tooles.getAlarmType(alarmType)+"："+valueStr+unit+"，阀值："+threshold+unit+"）";
                    }
                }
            }

            // Info and description are joined with no separator, and a null info leaves only the
            // bracketed part.
            tag4 = (data.getInfo()==null?"":data.getInfo()) + alarmDes;
        }
        _Binding.tvMac.setSelected(true);
        _Binding.text1.setSelected(true);
        _Binding.text2.setSelected(true);
        _Binding.text3.setSelected(true);
        _Binding.text4.setSelected(true);
        _Binding.text5.setSelected(true);
        _Binding.tvGdh.setText(id==null?"":id);
        _Binding.tvMacName.setText(macName==null?"":macName);
        _Binding.tvMac.setText(mac==null?"":mac);
        _Binding.text1.setText(tag1==null?"":tag1);
        _Binding.text2.setText(tag2==null?"":tag2);
        _Binding.text3.setText(tag3==null?"":tag3);
        _Binding.text4.setText(tag4==null?"":tag4);
        _Binding.text5.setText(tag5==null?"":tag5);
        // The record has no source for text6, so it is cleared rather than left with the layout's
        // text.
        _Binding.text6.setText("");
        _Binding.text7.setText(tel==null?"":tel);
        //处理状态为2时隐藏按钮1
        if(processStatus==2){
            // Status 2 removes btn1 and gives btn2 the s_ckwb string; every other status keeps
            // both buttons with their layout text.
            _Binding.btn1.setVisibility(View.GONE);
            _Binding.btn2.setText(getString(R.string.s_ckwb));
        }
        //点击事件
        _Binding.btnTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // As in AlarmDialog, nothing is dialed for an empty number, and exceptions
                    // from starting the call, such as a missing CALL_PHONE permission, are
                    // swallowed.
                    if(tel!=null && tel.length()>0){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));
                        startActivity(intent);
                    }
                }catch (Exception e){}
            }
        });
        _Binding.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setBtn1Click must have been called before
                // the user taps this button; the same holds for btn2 below.
                btn1.onClick();
            }
        });
        _Binding.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn2.onClick();
            }
        });
        _Binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the false set in onCreate, so the flag is true again once this dialog's view
        // is destroyed.
        StaticDatas.ShowRealDialog = true;
    }

    private BtnHandlerListener btn1;
    private BtnHandlerListener btn2;

    public void setBtn1Click(BtnHandlerListener btn1){
        this.btn1=btn1;
    }
    public void setBtn2Click(BtnHandlerListener btn2){
        this.btn2=btn2;
    }

    public interface BtnHandlerListener{
        void onClick();
    }
}
