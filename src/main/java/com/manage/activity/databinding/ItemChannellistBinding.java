package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.EffectAddr;

/**
 * Row of ListChannelActivity's input circuit list: the circuit title and a check box showing
 * whether it is chosen. Bound to item, an EffectAddr.
 */
public abstract class ItemChannellistBinding extends ViewDataBinding {
    @Bindable
    protected EffectAddr mItem;

    protected ItemChannellistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
