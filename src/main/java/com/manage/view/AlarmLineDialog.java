/*
 * Shows a non-cancelable line alarm popup that only displays seven text values from the "tag1" to
 * "tag7" arguments and offers a single cancel button. It uses the same R.style.AlarmDialog style
 * as AlarmDialog and the same StaticDatas.ShowRealDialog handling: false from onCreate until
 * onDestroyView sets it back to true.
 */
package com.manage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.manage.activity.R;
import com.manage.activity.databinding.AlarmLineDialogBinding;
import com.manage.common.StaticDatas;

/**
 * <p>描述：线路报警提示对话框</p>
 */
public class AlarmLineDialog extends DialogFragment {

    private AlarmLineDialogBinding _Binding;

    /**
     * Callers should build the dialog here, because onViewCreated calls getString on
     * getArguments() with no null check; keys absent from the Bundle just show as empty text.
     */
    public static AlarmLineDialog newInstance(Bundle bundle) {
        AlarmLineDialog fragment = new AlarmLineDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _Binding = DataBindingUtil.inflate(inflater, R.layout.alarm_line_dialog, container, false);
        return _Binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticDatas.ShowRealDialog = false;
        //修改对话框显示样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlarmDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancel on back and outside touch disabled, btnCancel is the user's way to close
        // this dialog.
        setCancelable(false);//设置不让点击外部取消，避免点空白取消
        //设置数据
        Bundle bundle = getArguments();
        String tag1 = bundle.getString("tag1");
        String tag2 = bundle.getString("tag2");
        String tag3 = bundle.getString("tag3");
        String tag4 = bundle.getString("tag4");
        String tag5 = bundle.getString("tag5");
        String tag6 = bundle.getString("tag6");
        String tag7 = bundle.getString("tag7");
        //设置水平滚动
        _Binding.text1.setSelected(true);
        _Binding.text2.setSelected(true);
        _Binding.text3.setSelected(true);
        _Binding.text4.setSelected(true);
        _Binding.text5.setSelected(true);
        _Binding.text6.setSelected(true);
        _Binding.text7.setSelected(true);

        // A missing key yields null from getString, which is shown as an empty string.
        _Binding.text1.setText(tag1==null?"":tag1);
        _Binding.text2.setText(tag2==null?"":tag2);
        _Binding.text3.setText(tag3==null?"":tag3);
        _Binding.text4.setText(tag4==null?"":tag4);
        _Binding.text5.setText(tag5==null?"":tag5);
        _Binding.text6.setText(tag6==null?"":tag6);
        _Binding.text7.setText(tag7==null?"":tag7);
        //点击事件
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
        // Sets the shared flag back to true once the view is gone, matching the false written in
        // onCreate.
        StaticDatas.ShowRealDialog = true;
    }

}
