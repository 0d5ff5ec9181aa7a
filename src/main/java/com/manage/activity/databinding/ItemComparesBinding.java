package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.CompareData;

/**
 * Row of PComparesActivity: a comparison rule (name and threshold) whose body carries the rule as
 * its tag for itemClickAction, and a delete button tagged with the rule id for deleteAction. Bound
 * to item, a CompareData.
 */
public abstract class ItemComparesBinding extends ViewDataBinding {
    @Bindable
    protected CompareData mItem;

    protected ItemComparesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
