package com.manage.activity.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of act_tslsetup_wsd read by TslSetupWSDActivity: the device name row (macNameAction), the
 * node row (channelAction) and the list of the node's parameters (rows of item_tslsetup_wsd).
 */
public abstract class ActTslsetupWsdBinding extends ViewDataBinding {
    @NonNull
    public final ListView lvList;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final TextView tvMacLine;
    @NonNull
    public final TextView tvMacName;

    protected ActTslsetupWsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView lvList, RelativeLayout rlLoading, TextView tvMacLine, TextView tvMacName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvList = lvList;
        this.rlLoading = rlLoading;
        this.tvMacLine = tvMacLine;
        this.tvMacName = tvMacName;
    }
}
