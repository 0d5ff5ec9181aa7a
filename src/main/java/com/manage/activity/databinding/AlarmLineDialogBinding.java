/*
 * Gives AlarmLineDialog typed handles on the dialog's views. The eight final fields are set once
 * by the protected constructor and are never null, so callers can write text into the seven text
 * views and hook the close button without looking them up.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of alarm_line_dialog, filled by AlarmLineDialog: text1 to text7 (project, address, MAC,
 * online state, line, switch state, switch time) and the close button.
 */
public abstract class AlarmLineDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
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

    protected AlarmLineDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCancel, TextView text1, TextView text2, TextView text3, TextView text4,
        TextView text5, TextView text6, TextView text7) {
        // The base constructor must run first. The fields are then assigned from the parameters,
        // which subclasses pass by position.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }
}
