package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.ProjectTotalData;

/**
 * Row of ListProjectActivity: the project name and code, bound to item, a ProjectTotalData.Bean.
 */
public abstract class ItemProjectlistBinding extends ViewDataBinding {
    @Bindable
    protected ProjectTotalData.Bean mItem;

    protected ItemProjectlistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
