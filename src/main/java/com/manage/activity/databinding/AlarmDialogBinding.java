package com.manage.activity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of alarm_dialog, filled by AlarmDialog, AlarmProjectDialog and NewAlarmActivity: work
 * order, device, MAC, then text1 to text7 (project, address, line, alarm, time, contact, phone),
 * the call button and the two action buttons beside the close button. llLine is the line row (a
 * TableRow).
 */
public abstract class AlarmDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btn2;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnTel;
    @NonNull
    public final LinearLayout llLine;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView tvGdh;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvMacName;

    protected AlarmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btn1, TextView btn2, Button btnCancel, Button btnTel, LinearLayout llLine,
        TextView text1, TextView text2, TextView text3, TextView text4, TextView text5,
        TextView text6, TextView text7, TextView tvGdh, TextView tvMac, TextView tvMacName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btnCancel = btnCancel;
        this.btnTel = btnTel;
        this.llLine = llLine;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.tvGdh = tvGdh;
        this.tvMac = tvMac;
        this.tvMacName = tvMacName;
    }
}
