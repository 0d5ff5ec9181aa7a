/*
 * Declares the base binding for a device-list row: nine views exposed as public final fields,
 * three icons and six texts, which outside code fills directly. It also keeps a bindable
 * QueryBoxes.Bean item slot. A subclass finds the views and hands them to the constructor.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.QueryBoxes;

/**
 * Device row of PMacListAdapter, filled by the adapter: icon, name, MAC, place, line count, online
 * state and alarm state; item is the QueryBoxes.Bean.
 */
public abstract class ItemPmacListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevices;
    @NonNull
    public final ImageView ivMacAlarm;
    @NonNull
    public final ImageView ivOnline;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvMacAddress;
    @NonNull
    public final TextView tvMacAlarm;
    @NonNull
    public final TextView tvMacName;
    @NonNull
    public final TextView tvOnline;

    /**
     * Storing the item does not update any view. It is held for whoever reads it.
     */
    @Bindable
    protected QueryBoxes.Bean mItem;

    /**
     * The nine views arrive in alphabetical order of field name, which differs from their order in
     * the layout, so callers must pass each view by field, not by position in the row.
     */
    protected ItemPmacListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDevices, ImageView ivMacAlarm, ImageView ivOnline, TextView tvLine,
        TextView tvMac, TextView tvMacAddress, TextView tvMacAlarm, TextView tvMacName,
        TextView tvOnline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevices = ivDevices;
        this.ivMacAlarm = ivMacAlarm;
        this.ivOnline = ivOnline;
        this.tvLine = tvLine;
        this.tvMac = tvMac;
        this.tvMacAddress = tvMacAddress;
        this.tvMacAlarm = tvMacAlarm;
        this.tvMacName = tvMacName;
        this.tvOnline = tvOnline;
    }
}
