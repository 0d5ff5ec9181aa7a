/*
 * Holds the views of ele_contrast and offers the ways to obtain them. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.ele_contrast, and the bind overloads wrap a
 * view already inflated from that layout. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and pass everything else through. The nine fields are
 * final, set once in the constructor and never reassigned.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.manage.activity.R;

/**
 * Views of ele_contrast: the three charts (the first two in horizontal scroll views), the two
 * legend texts, the comparison text and the loading layout.
 */
public abstract class EleContrastBinding extends ViewDataBinding {
    @NonNull
    public final BarChart chart1;
    @NonNull
    public final LineChart chart2;
    @NonNull
    public final HorizontalBarChart chart3;
    @NonNull
    public final TextView contrast;
    @NonNull
    public final TextView legend1;
    @NonNull
    public final TextView legend2;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final HorizontalScrollView scroll1;
    @NonNull
    public final HorizontalScrollView scroll2;

    /**
     * Arguments are positional and must stay in step with the casts in the subclass.
     */
    protected EleContrastBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BarChart chart1, LineChart chart2, HorizontalBarChart chart3, TextView contrast,
        TextView legend1, TextView legend2, RelativeLayout rlLoading, HorizontalScrollView scroll1,
        HorizontalScrollView scroll2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart1 = chart1;
        this.chart2 = chart2;
        this.chart3 = chart3;
        this.contrast = contrast;
        this.legend1 = legend1;
        this.legend2 = legend2;
        this.rlLoading = rlLoading;
        this.scroll1 = scroll1;
        this.scroll2 = scroll2;
    }

    /**
     * Inflates with no parent and without attaching, by delegating to the deprecated overload with
     * the default component. The caller adds the returned root to a container itself.
     */
    @NonNull
    public static EleContrastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root supplies layout parameters. attachToParent decides whether the inflated view is
     * also added to it, as with LayoutInflater.inflate.
     */
    @NonNull
    public static EleContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All parent-aware inflation ends here. The component is handed to the binding as given, and
     * may be null.
     */
    @Deprecated
    @NonNull
    public static EleContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<EleContrastBinding>inflateInternal(inflater, R.layout.ele_contrast, root, attachToParent, component);
    }

    /**
     * Same as the overload above, with a null root and attachToParent false, so no layout
     * parameters come from a parent.
     */
    @Deprecated
    @NonNull
    public static EleContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EleContrastBinding>inflateInternal(inflater, R.layout.ele_contrast, null, false, component);
    }

    /**
     * For a view already inflated from ele_contrast, such as one found in a larger tree, this uses
     * the default component.
     */
    @NonNull
    public static EleContrastBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EleContrastBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast relies on the view having been inflated from R.layout.ele_contrast.
        return (EleContrastBinding)bind(component, root, R.layout.ele_contrast);
    }
}
