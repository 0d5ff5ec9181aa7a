package com.manage.activity.databinding;

import android.view.View;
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
 * Views of act_mac_maintain read by MacMaintainActivity: the MAC search bar, the day / month picker
 * with its date, the caption above the list and the record list with its refresh and loading
 * layouts. The title bar's add button and the pickers call addAction, typeAction and timeAction
 * through android:onClick.
 */
public abstract class ActMacMaintainBinding extends ViewDataBinding {
    @NonNull
    public final TextView dataType;
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final ClearableEditText edSearch;
    @NonNull
    public final ImageView ivData;
    @NonNull
    public final LinearLayout llAllView;
    @NonNull
    public final LinearLayout llDateType;
    @NonNull
    public final XSwipeRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvTag2;

    protected ActMacMaintainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dataType, TextView dateTime, ClearableEditText edSearch, ImageView ivData,
        LinearLayout llAllView, LinearLayout llDateType, XSwipeRefreshLayout refreshLayout,
        RelativeLayout rlLoading, RelativeLayout rlSearch, RecyclerView rvList, TextView tvTag2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataType = dataType;
        this.dateTime = dateTime;
        this.edSearch = edSearch;
        this.ivData = ivData;
        this.llAllView = llAllView;
        this.llDateType = llDateType;
        this.refreshLayout = refreshLayout;
        this.rlLoading = rlLoading;
        this.rlSearch = rlSearch;
        this.rvList = rvList;
        this.tvTag2 = tvTag2;
    }
}
