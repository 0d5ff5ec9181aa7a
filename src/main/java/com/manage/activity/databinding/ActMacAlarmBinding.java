/*
 * Gives typed access to the views of the act_mac_alarm layout: a check box, a clearable edit box,
 * image views, linear and relative layouts, a refresh layout holding a RecyclerView, several text
 * views and one plain View. Screen code gets an instance through inflate, which builds the tree
 * from R.layout.act_mac_alarm, or through bind on a tree that already exists. In both cases
 * ViewDataBinding creates the concrete subclass, which passes each view into the constructor,
 * where every field is set once.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Abstract: finding views by slot and the rebind cycle are left to a subclass, and callers read
 * only the public fields.
 */
public abstract class ActMacAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnProcessing;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ClearableEditText edSearch;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llAllView;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final XSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvDispose;

  @NonNull
  public final TextView tvLinealar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the layout may use any widget class here; anything beyond View methods
   * needs a cast.
   */
  @NonNull
  public final View vProcessing;

  /**
   * Arguments follow alphabetical field order and are supplied by position; neighbours of the same
   * type, such as tvState and tvTitle, would be swapped silently if their order changed.
   */
  protected ActMacAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnProcessing, CheckBox cbSelectAll, ClearableEditText edSearch, TextView endTime,
      ImageView ivAlarm, ImageView ivState, LinearLayout llAlarm, LinearLayout llAllView,
      LinearLayout llState, XSwipeRefreshLayout refreshLayout, RelativeLayout rlLoading,
      RelativeLayout rlSearch, RecyclerView rvList, TextView startTime, LinearLayout time,
      TextView tvAlarm, TextView tvDispose, TextView tvLinealar, TextView tvState, TextView tvTitle,
      View vProcessing) {
    // The local field count tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProcessing = btnProcessing;
    this.cbSelectAll = cbSelectAll;
    this.edSearch = edSearch;
    this.endTime = endTime;
    this.ivAlarm = ivAlarm;
    this.ivState = ivState;
    this.llAlarm = llAlarm;
    this.llAllView = llAllView;
    this.llState = llState;
    this.refreshLayout = refreshLayout;
    this.rlLoading = rlLoading;
    this.rlSearch = rlSearch;
    this.rvList = rvList;
    this.startTime = startTime;
    this.time = time;
    this.tvAlarm = tvAlarm;
    this.tvDispose = tvDispose;
    this.tvLinealar = tvLinealar;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.vProcessing = vProcessing;
  }

  @NonNull
  public static ActMacAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMacAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.act_mac_alarm against root; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActMacAlarmBinding>inflateInternal(inflater, R.layout.act_mac_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActMacAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMacAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActMacAlarmBinding>inflateInternal(inflater, R.layout.act_mac_alarm, null, false, component);
  }

  public static ActMacAlarmBinding bind(@NonNull View view) {
    // For a tree inflated elsewhere; the view must be the root of act_mac_alarm.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMacAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id, and the cast narrows it to
    // ActMacAlarmBinding.
    return (ActMacAlarmBinding)bind(component, view, R.layout.act_mac_alarm);
  }
}
