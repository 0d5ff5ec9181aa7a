/*
 * Declares the base binding for a maintenance-record row: seven views exposed as public final
 * fields for outside code to fill, plus a bindable item slot. A subclass locates the views and
 * passes them to the constructor.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.MaintainData;

/**
 * Maintenance record row of MacMaintainAdapter, filled by the adapter (project, address, handler,
 * phone after the divider v2, result / date and time); item is the MaintainData.Bean.
 */
public abstract class ItemMaintainBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvProject;
    @NonNull
    public final TextView tvStaff;
    @NonNull
    public final TextView tvTel;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View v2;

    /**
     * The item is only stored. No view of this binding is written from it.
     */
    @Bindable
    protected MaintainData.Bean mItem;

    /**
     * The parameters follow the fields' alphabetical order, not their layout order, so each
     * subclass argument must be matched to its field by name.
     */
    protected ItemMaintainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvAddress, TextView tvDate, TextView tvProject, TextView tvStaff, TextView tvTel,
        TextView tvTime, View v2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAddress = tvAddress;
        this.tvDate = tvDate;
        this.tvProject = tvProject;
        this.tvStaff = tvStaff;
        this.tvTel = tvTel;
        this.tvTime = tvTime;
        this.v2 = v2;
    }
}
