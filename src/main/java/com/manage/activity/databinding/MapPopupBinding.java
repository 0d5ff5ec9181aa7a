package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of map_popup, the map marker window of ProjectFragment: the project name with the navigate
 * and close buttons, and the project's latest alarm (line, alarm, place, contact, phone) under a
 * loading view, or tvNodata when there is none.
 */
public abstract class MapPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton ibTzmap;
    @NonNull
    public final ImageView ivDiss;
    @NonNull
    public final LinearLayout llAllView;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final RelativeLayout rlData;
    @NonNull
    public final TextView tvAlarm;
    @NonNull
    public final TextView tvContacts;
    @NonNull
    public final TextView tvFloor;
    @NonNull
    public final TextView tvLine;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNodata;
    @NonNull
    public final TextView tvTel;

    protected MapPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton ibTzmap, ImageView ivDiss, LinearLayout llAllView, LinearLayout llLoading,
        RelativeLayout rlData, TextView tvAlarm, TextView tvContacts, TextView tvFloor,
        TextView tvLine, TextView tvName, TextView tvNodata, TextView tvTel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibTzmap = ibTzmap;
        this.ivDiss = ivDiss;
        this.llAllView = llAllView;
        this.llLoading = llLoading;
        this.rlData = rlData;
        this.tvAlarm = tvAlarm;
        this.tvContacts = tvContacts;
        this.tvFloor = tvFloor;
        this.tvLine = tvLine;
        this.tvName = tvName;
        this.tvNodata = tvNodata;
        this.tvTel = tvTel;
    }
}
