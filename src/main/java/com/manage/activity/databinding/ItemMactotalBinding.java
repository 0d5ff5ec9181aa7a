package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.MactotalData;

/**
 * Device tile of MactotalAdapter: device icon, name, MAC and online badge, all set by the adapter;
 * item is the MactotalData.Bean it binds.
 */
public abstract class ItemMactotalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final ImageView ivOnline;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvName;

    @Bindable
    protected MactotalData.Bean mItem;

    protected ItemMactotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivImg, ImageView ivOnline, TextView tvMac, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivOnline = ivOnline;
        this.tvMac = tvMac;
        this.tvName = tvName;
    }
}
