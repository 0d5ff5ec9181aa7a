/*
 * Typed holder for the views of R.layout.fm_alarm: two checkboxes, a confirm button, a
 * RecyclerView inside an XSwipeRefreshLayout, a no-data text view, a loading overlay and several
 * left and right panels. It is created either by inflating the layout or by binding a view already
 * inflated from it. The protected constructor sets each final field once. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take one, which call inflateInternal or ViewDataBinding.bind.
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
import com.manage.view.XSwipeRefreshLayout;

public abstract class FmAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout leftCancel;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llLeftData;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llRightData;

  @NonNull
  public final XSwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rightCancel;

  /**
   * FmAlarmBindingImpl fills this from slot 1, the one non-root view it finds by binding tag
   * instead of by id.
   */
  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvQb;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvWcl;

  @NonNull
  public final TextView tvYcl;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order.
   * FmAlarmBindingImpl must pass its array slots in this order; btnConfirm, for example, comes
   * first but is slot 13.
   */
  protected FmAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, CheckBox cb1, CheckBox cb2, ImageView ivLeft, ImageView ivRight,
      LinearLayout leftCancel, LinearLayout llLeft, LinearLayout llLeftData, LinearLayout llRight,
      LinearLayout llRightData, XSwipeRefreshLayout refreshLayout, LinearLayout rightCancel,
      RelativeLayout rlLoading, RecyclerView rvList, TextView tvNodata, TextView tvQb,
      TextView tvRight, TextView tvWcl, TextView tvYcl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.leftCancel = leftCancel;
    this.llLeft = llLeft;
    this.llLeftData = llLeftData;
    this.llRight = llRight;
    this.llRightData = llRightData;
    this.refreshLayout = refreshLayout;
    this.rightCancel = rightCancel;
    this.rlLoading = rlLoading;
    this.rvList = rvList;
    this.tvNodata = tvNodata;
    this.tvQb = tvQb;
    this.tvRight = tvRight;
    this.tvWcl = tvWcl;
    this.tvYcl = tvYcl;
  }

  @NonNull
  public static FmAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fm_alarm through inflateInternal with the given component; attachToRoot
    // decides whether the result is added to root.
    return ViewDataBinding.<FmAlarmBinding>inflateInternal(inflater, R.layout.fm_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FmAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot return the layout detached.
    return ViewDataBinding.<FmAlarmBinding>inflateInternal(inflater, R.layout.fm_alarm, null, false, component);
  }

  public static FmAlarmBinding bind(@NonNull View view) {
    // Falls back to the default component on DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an fm_alarm layout.
    return (FmAlarmBinding)bind(component, view, R.layout.fm_alarm);
  }
}
