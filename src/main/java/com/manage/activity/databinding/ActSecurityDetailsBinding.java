package com.manage.activity.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of act_security_details read by PSecurityDetailsActivity: the category title (name, icon),
 * the day / month and date pickers (tags "1" and "2" for itemAction), content, which hosts the
 * current Security view, and listHeader, the state / alarm filter bar pinned over the list.
 */
public abstract class ActSecurityDetailsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView ivAlarm;
    @NonNull
    public final ImageView ivDate;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final LinearLayout listHeader;
    @NonNull
    public final LinearLayout llAllView;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView tvAlarm;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvState;

    protected ActSecurityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout content, TextView dateTime, ImageView icon, ImageView ivAlarm,
        ImageView ivDate, ImageView ivState, LinearLayout listHeader, LinearLayout llAllView,
        TextView name, TextView tvAlarm, TextView tvDate, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dateTime = dateTime;
        this.icon = icon;
        this.ivAlarm = ivAlarm;
        this.ivDate = ivDate;
        this.ivState = ivState;
        this.listHeader = listHeader;
        this.llAllView = llAllView;
        this.name = name;
        this.tvAlarm = tvAlarm;
        this.tvDate = tvDate;
        this.tvState = tvState;
    }
}
