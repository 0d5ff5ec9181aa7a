package com.manage.activity.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List header of Security3View and Security4View: the title and the bar chart "chart", found by id
 * inside scroll.
 */
public abstract class Security3HeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final HorizontalScrollView scroll;
    @NonNull
    public final TextView tigView;

    protected Security3HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlLoading, HorizontalScrollView scroll, TextView tigView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLoading = rlLoading;
        this.scroll = scroll;
        this.tigView = tigView;
    }
}
