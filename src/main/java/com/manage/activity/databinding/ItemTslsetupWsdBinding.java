package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.CommonData;

/**
 * Parameter row of TslSetupWSDActivity: the parameter name and its value, bound to item, a
 * CommonData.
 */
public abstract class ItemTslsetupWsdBinding extends ViewDataBinding {
    @Bindable
    protected CommonData mItem;

    protected ItemTslsetupWsdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
