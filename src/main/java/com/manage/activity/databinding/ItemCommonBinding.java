package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.CommonData;

/**
 * Menu row of PControlActivity and PEnergyActivity: an icon and a title, bound to item, a
 * CommonData built from a title and an icon resource.
 */
public abstract class ItemCommonBinding extends ViewDataBinding {
    @Bindable
    protected CommonData mItem;

    protected ItemCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
