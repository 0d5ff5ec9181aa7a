package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.ChannelData;

/**
 * Circuit tile of SwitchAdapter, SelectChannelAdapter and LinkageLineAdapter: the cell llItem
 * (icon, name, power) centred in llBg, with the spacers vTop and vBottom for the first and last
 * grid row. The adapters size and fill it; item is the ChannelData.
 */
public abstract class ItemSwitchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPower;
    @NonNull
    public final View vBottom;
    @NonNull
    public final View vTop;

    @Bindable
    protected ChannelData mItem;

    protected ItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivIcon, LinearLayout llBg, LinearLayout llItem, TextView tvName,
        TextView tvPower, View vBottom, View vTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.llBg = llBg;
        this.llItem = llItem;
        this.tvName = tvName;
        this.tvPower = tvPower;
        this.vBottom = vBottom;
        this.vTop = vTop;
    }
}
