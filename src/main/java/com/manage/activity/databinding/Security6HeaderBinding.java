/*
 * Holds eleven views of the Security6 header, each stored once by the constructor. The subclass
 * looks all of them up by id, including tabhost, and passes them in. The root view is not among
 * the fields.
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
 * List header of Security6View: a TabHost whose tabs tab1 and tab2 hold the current and load charts
 * (chart1, chart2, found by id) with their titles, the lines marking the open tab, and the state
 * filter.
 */
public abstract class Security6HeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final HorizontalScrollView scroll1;
    @NonNull
    public final HorizontalScrollView scroll2;
    @NonNull
    public final TabHost tabhost;
    @NonNull
    public final TextView tigView1;
    @NonNull
    public final TextView tigView2;
    @NonNull
    public final TextView tvState;
    /**
     * vLine1 and vLine2 are plain Views, so callers get only View methods, such as setVisibility,
     * without a cast.
     */
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;

    /**
     * Parameters are in alphabetical field order, so scroll1 and scroll2 come before tabhost and
     * the tab titles. The subclass casts its slots in exactly this order.
     */
    protected Security6HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivState, LinearLayout llState, RelativeLayout rlLoading,
        HorizontalScrollView scroll1, HorizontalScrollView scroll2, TabHost tabhost,
        TextView tigView1, TextView tigView2, TextView tvState, View vLine1, View vLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.llState = llState;
        this.rlLoading = rlLoading;
        this.scroll1 = scroll1;
        this.scroll2 = scroll2;
        this.tabhost = tabhost;
        this.tigView1 = tigView1;
        this.tigView2 = tigView2;
        this.tvState = tvState;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }
}
