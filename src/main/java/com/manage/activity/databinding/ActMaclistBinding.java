/*
 * Holds typed, non-null references to the views of the act_maclist layout, plus the static factory
 * methods that produce an instance. The inflate overloads build a new view tree from that layout,
 * while the bind overloads wrap a tree that already exists. Every path ends in ViewDataBinding,
 * which creates the concrete subclass that finds the views and passes them to the constructor
 * here. Callers then use the fields directly instead of looking views up by id.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.view.ClearableEditText;
import com.manage.view.XSwipeRefreshLayout;

/**
 * Each field is final and assigned once in the constructor, so it keeps pointing at the same view
 * for the whole life of the binding object.
 */
public abstract class ActMaclistBinding extends ViewDataBinding {

    @NonNull
    public final ClearableEditText edSearch;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivBuild;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ImageView ivUnit;

    @NonNull
    public final LinearLayout llAllView;

    @NonNull
    public final LinearLayout llBuild;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llUnit;

    @NonNull
    public final TextView name;

    @NonNull
    public final XSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlLimit;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvBuild;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvUnit;

    /**
     * Parameter order must match the order in which the subclass passes its mapped views. Many
     * parameters share a type, so a swapped pair would still compile and silently bind the wrong
     * view.
     */
    protected ActMaclistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearableEditText edSearch, ImageView icon, ImageView ivBuild, ImageView ivState,
        ImageView ivUnit, LinearLayout llAllView, LinearLayout llBuild, LinearLayout llSearch,
        LinearLayout llUnit, TextView name, XSwipeRefreshLayout refreshLayout,
        RelativeLayout rlLimit, RelativeLayout rlLoading, RelativeLayout rlTitle,
        RecyclerView rvList, TextView tvBuild, TextView tvState, TextView tvUnit) {
        // The third argument sets how many observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.icon = icon;
        this.ivBuild = ivBuild;
        this.ivState = ivState;
        this.ivUnit = ivUnit;
        this.llAllView = llAllView;
        this.llBuild = llBuild;
        this.llSearch = llSearch;
        this.llUnit = llUnit;
        this.name = name;
        this.refreshLayout = refreshLayout;
        this.rlLimit = rlLimit;
        this.rlLoading = rlLoading;
        this.rlTitle = rlTitle;
        this.rvList = rvList;
        this.tvBuild = tvBuild;
        this.tvState = tvState;
        this.tvUnit = tvUnit;
    }

    @NonNull
    public static ActMaclistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActMaclistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout resource is fixed to act_maclist. With attachToRoot
        // false, root only supplies layout parameters for the new tree.
        return (ActMaclistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_maclist, root, attachToRoot, component);
    }

    @NonNull
    public static ActMaclistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActMaclistBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no parent layout
        // parameters until the caller adds it somewhere.
        return (ActMaclistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_maclist, null, false, component);
    }

    public static ActMaclistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActMaclistBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from act_maclist. The layout id is what selects this binding
        // type, so the cast depends on that.
        return (ActMaclistBinding)bind(component, view, R.layout.act_maclist);
    }
}
