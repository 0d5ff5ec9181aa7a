package com.manage.activity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.MacDetailsData;

/**
 * Views of act_macdetails, the device detail screen. The texts and the image are bound to item, a
 * MacDetailsData.Bean; btnRealtime and btnHistory open the live readings and the history, and
 * rlLoading covers the screen while the device loads.
 */
public abstract class ActMacdetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnHistory;
    @NonNull
    public final Button btnRealtime;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAlarm;
    @NonNull
    public final TextView tvEquipmentType;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvIccid;
    @NonNull
    public final TextView tvImsi;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final TextView tvUpdateTime;
    @NonNull
    public final TextView tvVersion;

    @Bindable
    protected MacDetailsData.Bean mItem;

    protected ActMacdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnHistory, Button btnRealtime, ImageView ivImage, RelativeLayout rlLoading,
        TextView tvAddress, TextView tvAlarm, TextView tvEquipmentType, TextView tvExpireDate,
        TextView tvIccid, TextView tvImsi, TextView tvMac, TextView tvModel, TextView tvName,
        TextView tvOnline, TextView tvUpdateTime, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHistory = btnHistory;
        this.btnRealtime = btnRealtime;
        this.ivImage = ivImage;
        this.rlLoading = rlLoading;
        this.tvAddress = tvAddress;
        this.tvAlarm = tvAlarm;
        this.tvEquipmentType = tvEquipmentType;
        this.tvExpireDate = tvExpireDate;
        this.tvIccid = tvIccid;
        this.tvImsi = tvImsi;
        this.tvMac = tvMac;
        this.tvModel = tvModel;
        this.tvName = tvName;
        this.tvOnline = tvOnline;
        this.tvUpdateTime = tvUpdateTime;
        this.tvVersion = tvVersion;
    }

    /**
     * Shows the device; the screen sets it once /box/queryBoxDetails.as has answered. Null clears
     * the texts.
     */
    public abstract void setItem(@Nullable MacDetailsData.Bean item);
}
