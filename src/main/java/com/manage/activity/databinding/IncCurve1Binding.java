/*
 * Exposes the views of the inc_curve_1 layout as typed fields and provides static factories to
 * create or attach that binding. The fields cover a bar chart and a line chart from
 * MPAndroidChart, a radio group and three radio buttons, two custom list views and their
 * containers, and a text view. inflate creates the tree from R.layout.inc_curve_1 and bind wraps
 * an existing one; overloads without a component pass DataBindingUtil's default component to the
 * deprecated forms that do the work.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.manage.activity.R;
import com.manage.view.CustomHorizontalListView;
import com.manage.view.CustomListView;

public abstract class IncCurve1Binding extends ViewDataBinding {
    @NonNull
    public final BarChart barChart;

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final LinearLayout llListData;

    @NonNull
    public final LinearLayout llLists;

    @NonNull
    public final CustomHorizontalListView lvHlist;

    @NonNull
    public final CustomListView lvSlist;

    @NonNull
    public final RadioButton rbBar;

    @NonNull
    public final RadioButton rbLine;

    @NonNull
    public final RadioButton rbLv;

    @NonNull
    public final RadioGroup rg;

    @NonNull
    public final TextView tvType;

    /**
     * Parameters are positional, and three RadioButton and two LinearLayout parameters share
     * types, so their order must match the arguments the subclass passes.
     */
    protected IncCurve1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        BarChart barChart, LineChart lineChart, LinearLayout llListData, LinearLayout llLists,
        CustomHorizontalListView lvHlist, CustomListView lvSlist, RadioButton rbBar,
        RadioButton rbLine, RadioButton rbLv, RadioGroup rg, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.lineChart = lineChart;
        this.llListData = llListData;
        this.llLists = llLists;
        this.lvHlist = lvHlist;
        this.lvSlist = lvSlist;
        this.rbBar = rbBar;
        this.rbLine = rbLine;
        this.rbLv = rbLv;
        this.rg = rg;
        this.tvType = tvType;
    }

    @NonNull
    public static IncCurve1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same call as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncCurve1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates inc_curve_1 and adds it to root only when attachToRoot is true; root may be
        // null.
        return ViewDataBinding.<IncCurve1Binding>inflateInternal(inflater, R.layout.inc_curve_1, root, attachToRoot, component);
    }

    @NonNull
    public static IncCurve1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncCurve1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false give a detached tree; the caller adds getRoot() to a container.
        return ViewDataBinding.<IncCurve1Binding>inflateInternal(inflater, R.layout.inc_curve_1, null, false, component);
    }

    public static IncCurve1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncCurve1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's layout is inc_curve_1.
        return (IncCurve1Binding)bind(component, view, R.layout.inc_curve_1);
    }
}
