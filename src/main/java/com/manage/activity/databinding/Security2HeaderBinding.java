/*
 * Holds thirteen views of the chart header, each stored once by the constructor from views the
 * subclass finds by id. Each legend entry is made of a line view, an icon view and a text, and the
 * ones ending in 1 belong to the second entry.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List header of Security2View and Security7View: the title, two legend entries (the second in
 * legendTag1), the line chart "chart" found by id inside scroll, and the state filter.
 */
public abstract class Security2HeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivState;
    /**
     * legendIcon and its line counterparts are plain Views, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View legendIcon;
    @NonNull
    public final View legendIcon1;
    @NonNull
    public final View legendLine;
    @NonNull
    public final View legendLine1;
    @NonNull
    public final LinearLayout legendTag1;
    @NonNull
    public final TextView legendText;
    @NonNull
    public final TextView legendText1;
    @NonNull
    public final LinearLayout llState;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final HorizontalScrollView scroll;
    @NonNull
    public final TextView tigView;
    @NonNull
    public final TextView tvState;

    /**
     * Parameters follow alphabetical field order, so legendIcon1 comes before legendLine. The
     * subclass casts its slots in exactly this order, and _localFieldCount goes up as the number
     * of observed fields.
     */
    protected Security2HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivState, View legendIcon, View legendIcon1, View legendLine, View legendLine1,
        LinearLayout legendTag1, TextView legendText, TextView legendText1, LinearLayout llState,
        RelativeLayout rlLoading, HorizontalScrollView scroll, TextView tigView, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.legendIcon = legendIcon;
        this.legendIcon1 = legendIcon1;
        this.legendLine = legendLine;
        this.legendLine1 = legendLine1;
        this.legendTag1 = legendTag1;
        this.legendText = legendText;
        this.legendText1 = legendText1;
        this.llState = llState;
        this.rlLoading = rlLoading;
        this.scroll = scroll;
        this.tigView = tigView;
        this.tvState = tvState;
    }
}
