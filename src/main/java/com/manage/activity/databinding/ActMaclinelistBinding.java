package com.manage.activity.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.view.ClearableEditText;
import com.manage.view.XSwipeRefreshLayout;

/**
 * Views of act_maclinelist read by MacLineActivity. The title bar rlPopup opens the line filter
 * (popupAction) and shows the chosen filter in name and icon; the bottom bar holds the select-all
 * box and the switch on / off buttons (allChooseAction, powerOnAction, powerOffAction).
 */
public abstract class ActMaclinelistBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox allCbLine;
    @NonNull
    public final ClearableEditText edSearch;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout llAllView;
    @NonNull
    public final TextView name;
    @NonNull
    public final XSwipeRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RelativeLayout rlPopup;
    @NonNull
    public final RecyclerView rvList;

    protected ActMaclinelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox allCbLine, ClearableEditText edSearch, ImageView icon, LinearLayout llAllView,
        TextView name, XSwipeRefreshLayout refreshLayout, RelativeLayout rlLoading,
        RelativeLayout rlPopup, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCbLine = allCbLine;
        this.edSearch = edSearch;
        this.icon = icon;
        this.llAllView = llAllView;
        this.name = name;
        this.refreshLayout = refreshLayout;
        this.rlLoading = rlLoading;
        this.rlPopup = rlPopup;
        this.rvList = rvList;
    }
}
