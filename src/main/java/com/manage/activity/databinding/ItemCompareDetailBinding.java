package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.CompareAlarmData;

/**
 * Row of PCompareDetailActivity: one comparison result (time, the two compared devices, the result)
 * and a delete button whose tag is the result id, for deleteAction. Bound to item, a
 * CompareAlarmData.
 */
public abstract class ItemCompareDetailBinding extends ViewDataBinding {
    @Bindable
    protected CompareAlarmData mItem;

    protected ItemCompareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
