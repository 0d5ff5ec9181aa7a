/*
 * Holds the nine Security1 header views that callers reach by field. The constructor stores each
 * one once, and the subclass supplies them from its mapped slots. The root view is not among these
 * fields.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List header of Security1View: a TabHost with the bar chart chart1 (in tab1, scrolled sideways)
 * and the HeaderGridView tab2, found by id, and the state and alarm filters.
 */
public abstract class Security1HeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAlarm;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout llAlarm;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final HorizontalScrollView tab1;
    @NonNull
    public final TabHost tabhost;
    @NonNull
    public final TextView tvAlarm;
    @NonNull
    public final TextView tvState;

    /**
     * Parameters are in alphabetical order of field name, and the subclass casts its slots in that
     * same order. _localFieldCount goes to the superclass as the number of observed local fields,
     * and the views are assigned after the superclass is built.
     */
    protected Security1HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAlarm, ImageView ivState, LinearLayout llAlarm, LinearLayout llState,
        RelativeLayout rlLoading, HorizontalScrollView tab1, TabHost tabhost, TextView tvAlarm,
        TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAlarm = ivAlarm;
        this.ivState = ivState;
        this.llAlarm = llAlarm;
        this.llState = llState;
        this.rlLoading = rlLoading;
        this.tab1 = tab1;
        this.tabhost = tabhost;
        this.tvAlarm = tvAlarm;
        this.tvState = tvState;
    }
}
