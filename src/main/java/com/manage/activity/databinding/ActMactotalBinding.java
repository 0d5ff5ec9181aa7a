/*
 * Exposes the views of the act_mactotal layout as final, non-null fields, together with static
 * inflate and bind methods that return an instance. Inflating creates a fresh tree from the
 * layout, while binding wraps one already inflated. ViewDataBinding resolves either path to the
 * concrete subclass, which locates the views and calls the constructor below in a fixed argument
 * order.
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
 * Fields are set once and never reassigned, so they stay tied to the views of the tree this
 * binding was created for.
 */
public abstract class ActMactotalBinding extends ViewDataBinding {

    @NonNull
    public final ClearableEditText edSearch;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llAllView;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSearchTag;

    @NonNull
    public final TextView name;

    @NonNull
    public final XSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final RelativeLayout rlPopup;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tag1;

    @NonNull
    public final TextView tvProjectName;

    @NonNull
    public final TextView tvSearch;

    /**
     * The view parameters must arrive in the order the subclass passes them. With four TextViews
     * and three each of LinearLayout and RelativeLayout, a swap still compiles and binds the wrong
     * view.
     */
    protected ActMactotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearableEditText edSearch, ImageView icon, ImageView ivSearch, LinearLayout llAllView,
        LinearLayout llSearch, LinearLayout llSearchTag, TextView name,
        XSwipeRefreshLayout refreshLayout, RelativeLayout rlLine, RelativeLayout rlLoading,
        RelativeLayout rlPopup, RecyclerView rvList, TextView tag1, TextView tvProjectName,
        TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.icon = icon;
        this.ivSearch = ivSearch;
        this.llAllView = llAllView;
        this.llSearch = llSearch;
        this.llSearchTag = llSearchTag;
        this.name = name;
        this.refreshLayout = refreshLayout;
        this.rlLine = rlLine;
        this.rlLoading = rlLoading;
        this.rlPopup = rlPopup;
        this.rvList = rvList;
        this.tag1 = tag1;
        this.tvProjectName = tvProjectName;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static ActMactotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActMactotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Always inflates act_mactotal, which is why the cast is sound. attachToRoot decides
        // whether the new root is added to root or only given its layout parameters.
        return (ActMactotalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_mactotal, root, attachToRoot, component);
    }

    @NonNull
    public static ActMactotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActMactotalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root, for example as an activity's content view.
        return (ActMactotalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_mactotal, null, false, component);
    }

    public static ActMactotalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActMactotalBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view that came from act_mactotal, since the layout id picks the binding
        // class the cast expects.
        return (ActMactotalBinding)bind(component, view, R.layout.act_mactotal);
    }
}
