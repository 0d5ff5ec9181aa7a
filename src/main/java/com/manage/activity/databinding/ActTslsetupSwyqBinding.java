/*
 * Holds twelve views of act_tslsetup_swyq as public final fields, each set once by the protected
 * constructor from a view the subclass has already found and cast. The parameters run in
 * alphabetical order of field name, not in layout order.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of act_tslsetup_swyq, shared by TslSetupSWYQActivity and TslSetupNameActivity: the name
 * row, the report cycle row llSbzq1 inside llSbzq, and llData with the pressure / level and
 * temperature limits and the report cycle (a TableLayout, hence a LinearLayout).
 */
public abstract class ActTslsetupSwyqBinding extends ViewDataBinding {
    /**
     * First parameter, although ActTslsetupSwyqBindingImpl finds it at slot 11.
     */
    @NonNull
    public final EditText etTimeValue;
    @NonNull
    public final EditText etWdBvalue;
    @NonNull
    public final EditText etWdTvalue;
    @NonNull
    public final EditText etYYBvalue;
    @NonNull
    public final EditText etYYTvalue;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final LinearLayout llSbzq;
    /**
     * A separate field from llSbzq, with its own slot: 4 against llSbzq's 3 in
     * ActTslsetupSwyqBindingImpl.
     */
    @NonNull
    public final LinearLayout llSbzq1;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final TextView tvCycle;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSave;

    /**
     * _localFieldCount goes straight to ViewDataBinding; ActTslsetupSwyqBindingImpl passes 0.
     */
    protected ActTslsetupSwyqBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etTimeValue, EditText etWdBvalue, EditText etWdTvalue, EditText etYYBvalue,
        EditText etYYTvalue, LinearLayout llData, LinearLayout llSbzq, LinearLayout llSbzq1,
        RelativeLayout rlLoading, TextView tvCycle, TextView tvName, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etTimeValue = etTimeValue;
        this.etWdBvalue = etWdBvalue;
        this.etWdTvalue = etWdTvalue;
        this.etYYBvalue = etYYBvalue;
        this.etYYTvalue = etYYTvalue;
        this.llData = llData;
        this.llSbzq = llSbzq;
        this.llSbzq1 = llSbzq1;
        this.rlLoading = rlLoading;
        this.tvCycle = tvCycle;
        this.tvName = tvName;
        this.tvSave = tvSave;
    }
}
