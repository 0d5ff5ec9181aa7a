/*
 * Shows a non-cancelable alarm popup filled from string arguments. newInstance stores the Bundle,
 * and onViewCreated copies its "id", "macName", "mac" and "tag1" to "tag7" values into the bound
 * views and decides which of the two action buttons appear. The caller's BtnHandlerListener
 * objects run when those buttons are tapped, and the tel button dials the number passed as "tag7".
 * StaticDatas.ShowRealDialog is false from onCreate until onDestroyView sets it back to true.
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

/**
 * <p>描述：报警提示对话框</p>
 */
public class AlarmDialog extends DialogFragment {

    /**
     * Created in onCreateView from R.layout.alarm_dialog; onViewCreated relies on it, which the
     * fragment lifecycle guarantees by calling onCreateView first.
     */
    private AlarmDialogBinding _Binding;

    /**
     * Dialogs should be built here, because onViewCreated calls getString on getArguments() with
     * no null check and would throw without a Bundle; keys missing from the Bundle are fine and
     * show as empty text.
     */
    public static AlarmDialog newInstance(Bundle bundle) {
        AlarmDialog fragment = new AlarmDialog();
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
        // The flag stays false from here until onDestroyView runs, so it covers the whole time the
        // dialog's view exists.
        StaticDatas.ShowRealDialog = false;
        //修改对话框显示样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlarmDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);//设置不让点击外部取消，避免点空白取消
        //设置数据
        Bundle bundle = getArguments();
        String id = bundle.getString("id");
        String macName = bundle.getString("macName");
        String mac = bundle.getString("mac");
        String tag1 = bundle.getString("tag1");
        String tag2 = bundle.getString("tag2");
        String tag3 = bundle.getString("tag3");
        String tag4 = bundle.getString("tag4");
        String tag5 = bundle.getString("tag5");
        String tag6 = bundle.getString("tag6");
        String tag7 = bundle.getString("tag7");
        String btn1 = bundle.getString("btn1");
        String btn2 = bundle.getString("btn2");
        //设置水平滚动
        _Binding.text1.setSelected(true);
        // Only text1 to text5 are selected, so only those can scroll if their layout uses marquee
        // ellipsizing; text6 and text7 stay static.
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
        _Binding.text6.setText(tag6==null?"":tag6);
        _Binding.text7.setText(tag7==null?"":tag7);
        // A label counts only with at least two characters: "OK" shows the button with that text,
        // while null, "" or "X" hides it with GONE so it takes no space.
        if((btn1==null || btn1.length()<2)){
            _Binding.btn1.setVisibility(View.GONE);
        }else{
            _Binding.btn1.setText(btn1);
        }
        if((btn2==null || btn2.length()<2)){
            _Binding.btn2.setVisibility(View.GONE);
        }else{
            _Binding.btn2.setText(btn2);
        }

        //点击事件
        _Binding.btnTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // tag7 is both shown in text7 and used as the number to dial; nothing happens
                    // when it is null or empty. ACTION_CALL needs the CALL_PHONE permission, and
                    // any exception from startActivity, such as a SecurityException when it is
                    // missing, is swallowed so the tap simply does nothing.
                    if(tag7!=null && tag7.length()>0){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tag7));
                        startActivity(intent);
                    }
                }catch (Exception e){}
            }
        });
        // The listener field is read when the button is tapped, not when it is bound, so
        // setBtn1Click and setBtn2Click may be called before or after the dialog is shown; an
        // unset listener makes the tap a no-op.
        _Binding.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AlarmDialog.this.btn1!=null) AlarmDialog.this.btn1.onClick();
            }
        });
        _Binding.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AlarmDialog.this.btn2!=null) AlarmDialog.this.btn2.onClick();
            }
        });
        _Binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCancelable(false) blocks back presses and outside touches, so this button is
                // the user's way to close the dialog.
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the flag cleared in onCreate; it follows the view, so it turns true whenever
        // the view is torn down.
        StaticDatas.ShowRealDialog = true;
    }

    /**
     * Caller-supplied actions for the two optional buttons; they live only in these fields, not in
     * the arguments, so a fragment recreated by the system starts with both null.
     */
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
