/*
 * Holds the twenty views of act_switch as public final fields, each set once by the protected
 * constructor from a view the subclass has already found and cast. The constructor takes them in
 * alphabetical order of field name, which differs from their layout slot order, and
 * ActSwitchBindingImpl maps one to the other.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of act_switch read by SwitchActivity: the circuit grid, its empty and loading views, and
 * the bottom panel with the selected circuit's name, readings (power, current, voltage,
 * temperature, leakage) and its switch, unlock, state badge and control buttons.
 */
public abstract class ActSwitchBinding extends ViewDataBinding {
    /**
     * First constructor parameter, although ActSwitchBindingImpl finds it at slot 9.
     */
    @NonNull
    public final TextView apInit;
    @NonNull
    public final Button btnLock;
    @NonNull
    public final Button btnOnOff;
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final ImageButton ibLimit;
    /**
     * Typed as plain View, so the layout may use any view class here without the subclass's cast
     * failing.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout llAld;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llNoneMac;
    @NonNull
    public final LinearLayout llRefresh;
    @NonNull
    public final RelativeLayout rlLoading;
    /**
     * No adapter or layout manager is set here; whoever uses the binding has to supply them.
     */
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvAa;
    @NonNull
    public final TextView tvAld;
    @NonNull
    public final TextView tvAp;
    @NonNull
    public final TextView tvAt;
    @NonNull
    public final TextView tvAtUnit;
    @NonNull
    public final TextView tvAv;
    @NonNull
    public final TextView tvLineName;
    @NonNull
    public final TextView tvSwitch;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding; ActSwitchBindingImpl passes 0, as it
     * watches no observable.
     */
    protected ActSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView apInit, Button btnLock, Button btnOnOff, Button btnRefresh, ImageButton ibLimit,
        View lineView, LinearLayout llAld, LinearLayout llBottom, LinearLayout llNoneMac,
        LinearLayout llRefresh, RelativeLayout rlLoading, RecyclerView rvList, TextView tvAa,
        TextView tvAld, TextView tvAp, TextView tvAt, TextView tvAtUnit, TextView tvAv,
        TextView tvLineName, TextView tvSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apInit = apInit;
        this.btnLock = btnLock;
        this.btnOnOff = btnOnOff;
        this.btnRefresh = btnRefresh;
        this.ibLimit = ibLimit;
        this.lineView = lineView;
        this.llAld = llAld;
        this.llBottom = llBottom;
        this.llNoneMac = llNoneMac;
        this.llRefresh = llRefresh;
        this.rlLoading = rlLoading;
        this.rvList = rvList;
        this.tvAa = tvAa;
        this.tvAld = tvAld;
        this.tvAp = tvAp;
        this.tvAt = tvAt;
        this.tvAtUnit = tvAtUnit;
        this.tvAv = tvAv;
        this.tvLineName = tvLineName;
        this.tvSwitch = tvSwitch;
    }
}
