package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.RealLoopData;

/**
 * Live loop row of RealLoopAdapter, filled by the adapter: loop name, value caption, value and
 * state icon; item is the RealLoopData.
 */
public abstract class ItemRealloopBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final TextView tvLoopAlarm;
    @NonNull
    public final TextView tvLoopType;
    @NonNull
    public final TextView tvLoopValue;

    @Bindable
    protected RealLoopData mItem;

    protected ItemRealloopBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivState, TextView tvLoopAlarm, TextView tvLoopType, TextView tvLoopValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.tvLoopAlarm = tvLoopAlarm;
        this.tvLoopType = tvLoopType;
        this.tvLoopValue = tvLoopValue;
    }
}
