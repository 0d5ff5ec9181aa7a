/*
 * Holds six views of the Security5 header, each stored once by the constructor from views the
 * subclass finds by id.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List header of Security5View: the title, the line chart "chart" found by id inside scroll, and
 * the state filter.
 */
public abstract class Security5HeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final HorizontalScrollView scroll;
    @NonNull
    public final TextView tigView;
    @NonNull
    public final TextView tvState;

    /**
     * Parameters are in alphabetical field order, and the subclass must cast its slots in the same
     * order. _localFieldCount goes to the superclass as the number of observed local fields.
     */
    protected Security5HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivState, LinearLayout llState, RelativeLayout rlLoading,
        HorizontalScrollView scroll, TextView tigView, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.llState = llState;
        this.rlLoading = rlLoading;
        this.scroll = scroll;
        this.tigView = tigView;
        this.tvState = tvState;
    }
}
