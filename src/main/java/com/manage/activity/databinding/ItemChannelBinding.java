package com.manage.activity.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.ChannelData;

/**
 * Row of LinkageChannelActivity's channel list: the channel title and a check box showing whether
 * it is selected. Bound to item, a ChannelData.
 */
public abstract class ItemChannelBinding extends ViewDataBinding {
    @Bindable
    protected ChannelData mItem;

    protected ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
