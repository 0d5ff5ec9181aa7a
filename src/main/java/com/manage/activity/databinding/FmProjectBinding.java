/*
 * Holds typed references to the views of the fm_project layout, plus vMap, the binding of the
 * fm_inc_map layout included in it, and offers static factories that produce it. inflate builds a
 * new view tree from R.layout.fm_project, optionally attached to a parent, and bind wraps a view
 * that already holds that layout. Overloads without a component supply DataBindingUtil's default
 * and delegate to the deprecated ones that do the work.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class FmProjectBinding extends ViewDataBinding {
    @NonNull
    public final ClearableEditText edSearch;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout llMap;

    @NonNull
    public final LinearLayout llProject;

    @NonNull
    public final TextView name;

    @NonNull
    public final Button ngRight;

    @NonNull
    public final XSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlAllView;

    @NonNull
    public final RelativeLayout rlCity;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RecyclerView rvList;

    public final FmIncMapBinding vMap;

    /**
     * Positional like the other binding constructors; five RelativeLayout parameters sit among the
     * arguments, so their order must match what the subclass passes.
     */
    protected FmProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ClearableEditText edSearch, ImageView icon, RelativeLayout llMap, LinearLayout llProject,
        TextView name, Button ngRight, XSwipeRefreshLayout refreshLayout, RelativeLayout rlAllView,
        RelativeLayout rlCity, RelativeLayout rlLoading, RelativeLayout rlTop, RecyclerView rvList,
        FmIncMapBinding vMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.icon = icon;
        this.llMap = llMap;
        this.llProject = llProject;
        this.name = name;
        this.ngRight = ngRight;
        this.refreshLayout = refreshLayout;
        this.rlAllView = rlAllView;
        this.rlCity = rlCity;
        this.rlLoading = rlLoading;
        this.rlTop = rlTop;
        this.rvList = rvList;
        this.vMap = vMap;
    }

    @NonNull
    public static FmProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same call as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FmProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the parent supplies only layout parameters, as with
        // LayoutInflater.inflate, and the returned root stays unattached.
        return ViewDataBinding.<FmProjectBinding>inflateInternal(inflater, R.layout.fm_project, root, attachToRoot, component);
    }

    @NonNull
    public static FmProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FmProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false give a detached tree; the caller adds getRoot() to a container.
        return ViewDataBinding.<FmProjectBinding>inflateInternal(inflater, R.layout.fm_project, null, false, component);
    }

    public static FmProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FmProjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is fm_project.
        return (FmProjectBinding)bind(component, view, R.layout.fm_project);
    }
}
