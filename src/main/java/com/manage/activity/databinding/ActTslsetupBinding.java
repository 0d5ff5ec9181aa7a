package com.manage.activity.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of act_tslsetup read by TslSetupActivity: the device name row (editorAction), the loop
 * threshold list and the loading layout. The title bar's save button calls saveAction.
 */
public abstract class ActTslsetupBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvName;

    protected ActTslsetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlLoading, RecyclerView rvList, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLoading = rlLoading;
        this.rvList = rvList;
        this.tvName = tvName;
    }
}
