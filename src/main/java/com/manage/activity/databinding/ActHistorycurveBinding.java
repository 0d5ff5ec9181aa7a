/*
 * Holds the views of the act_historycurve layout as public final fields, including four nested
 * bindings of an included curve layout. The fields are set once, by the protected constructor,
 * which a subclass calls with views it has already found and cast. Each static inflate overload
 * leads to inflateInternal with R.layout.act_historycurve, and each bind overload leads to the
 * base bind with the same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads that take a component do the
 * real work for the others.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public abstract class ActHistorycurveBinding extends ViewDataBinding {
    /**
     * inCat1 to inCat4 are bindings for included layouts, not plain views; the subclass
     * invalidates them, rebinds them and passes them the lifecycle owner together with this
     * binding.
     */
    @NonNull
    public final IncCurve1Binding inCat1;
    @NonNull
    public final IncCurve1Binding inCat2;
    @NonNull
    public final IncCurve1Binding inCat3;
    @NonNull
    public final IncCurve1Binding inCat4;
    @NonNull
    public final ImageView ivLine;
    @NonNull
    public final LinearLayout llAllView;
    @NonNull
    public final LinearLayout llLoading1;
    @NonNull
    public final LinearLayout llLoading2;
    @NonNull
    public final LinearLayout llLoading3;
    @NonNull
    public final LinearLayout llLoading4;
    @NonNull
    public final LinearLayout llPop;
    @NonNull
    public final RelativeLayout rlChart1;
    @NonNull
    public final RelativeLayout rlChart2;
    @NonNull
    public final RelativeLayout rlChart3;
    @NonNull
    public final RelativeLayout rlChart4;
    @NonNull
    public final LinearLayout rlLine;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLine;

    /**
     * Stores the arguments exactly as given, so their order must match the subclass's super call.
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActHistorycurveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncCurve1Binding inCat1, IncCurve1Binding inCat2, IncCurve1Binding inCat3,
        IncCurve1Binding inCat4, ImageView ivLine, LinearLayout llAllView,
        LinearLayout llLoading1, LinearLayout llLoading2, LinearLayout llLoading3,
        LinearLayout llLoading4, LinearLayout llPop, RelativeLayout rlChart1,
        RelativeLayout rlChart2, RelativeLayout rlChart3, RelativeLayout rlChart4,
        LinearLayout rlLine, RelativeLayout rlLoading, ScrollView scroll, TextView tvDate,
        TextView tvLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inCat1 = inCat1;
        this.inCat2 = inCat2;
        this.inCat3 = inCat3;
        this.inCat4 = inCat4;
        this.ivLine = ivLine;
        this.llAllView = llAllView;
        this.llLoading1 = llLoading1;
        this.llLoading2 = llLoading2;
        this.llLoading3 = llLoading3;
        this.llLoading4 = llLoading4;
        this.llPop = llPop;
        this.rlChart1 = rlChart1;
        this.rlChart2 = rlChart2;
        this.rlChart3 = rlChart3;
        this.rlChart4 = rlChart4;
        this.rlLine = rlLine;
        this.rlLoading = rlLoading;
        this.scroll = scroll;
        this.tvDate = tvDate;
        this.tvLine = tvLine;
    }

    @NonNull
    public static ActHistorycurveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, the inflated layout is added to root. When it is false, root
     * may be null and only supplies layout parameters.
     */
    @NonNull
    public static ActHistorycurveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActHistorycurveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here, and the layout id fixes which layout is built for this
        // binding type.
        return ViewDataBinding.<ActHistorycurveBinding>inflateInternal(inflater, R.layout.act_historycurve, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActHistorycurveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActHistorycurveBinding>inflateInternal(inflater, R.layout.act_historycurve, null, false, component);
    }

    @NonNull
    public static ActHistorycurveBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActHistorycurveBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding, and it
        // assumes root came from act_historycurve.
        return (ActHistorycurveBinding)bind(component, root, R.layout.act_historycurve);
    }
}
