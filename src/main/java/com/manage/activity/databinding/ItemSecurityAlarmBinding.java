package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.AlarmsToProject;

/**
 * Alarm row of the Security views (SecurityAlarmAdapter). The texts are bound to item, an
 * AlarmsToProject; the adapter sets the alarm type icon ivType and the handling state icon ivImage,
 * which opens the handling dialog.
 */
public abstract class ItemSecurityAlarmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivType;

    @Bindable
    protected AlarmsToProject mItem;

    protected ItemSecurityAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivImage, ImageView ivType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivType = ivType;
    }
}
