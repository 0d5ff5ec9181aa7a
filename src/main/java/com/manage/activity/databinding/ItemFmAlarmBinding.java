/*
 * Gives typed access to the views of the alarm list row and holds the alarm record shown in it.
 * The constructor stores one final reference per view. The static inflate and bind overloads
 * create or attach an instance for R.layout.item_fm_alarm. The record last passed to setItem is
 * kept in mItem, which getItem returns. The subclass supplies setItem and the code that writes the
 * record into the views.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;
import com.manage.model.RealAlarmData;

public abstract class ItemFmAlarmBinding extends ViewDataBinding {
  /**
   * Each view field below is non-null and assigned exactly once in the constructor. The values are
   * the references the subclass casts out of its bindings array.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llitem;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View v1;

  @NonNull
  public final View v11;

  @NonNull
  public final View v12;

  @NonNull
  public final View v2;

  @NonNull
  public final View v21;

  @NonNull
  public final View v22;

  @NonNull
  public final View v3;

  /**
   * The alarm record bound to this row. It is null until setItem is called, and setItem may set it
   * back to null.
   */
  @Bindable
  protected RealAlarmData.Bean.AlarmList mItem;

  /**
   * _localFieldCount goes straight to the parent. The view arguments must arrive in the same order
   * as the fields they fill, because each is assigned by position.
   */
  protected ItemFmAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView ivType, LinearLayout llitem, TextView tvAddress,
      TextView tvAlarmType, TextView tvDate, TextView tvLine, TextView tvProject, TextView tvTime,
      TextView tvType, View v1, View v11, View v12, View v2, View v21, View v22, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivType = ivType;
    this.llitem = llitem;
    this.tvAddress = tvAddress;
    this.tvAlarmType = tvAlarmType;
    this.tvDate = tvDate;
    this.tvLine = tvLine;
    this.tvProject = tvProject;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.v1 = v1;
    this.v11 = v11;
    this.v12 = v12;
    this.v2 = v2;
    this.v21 = v21;
    this.v22 = v22;
    this.v3 = v3;
  }

  /**
   * The implementation stores the record, marks it dirty and schedules a rebind. The text views
   * change on the next binding pass, not inside this call.
   */
  public abstract void setItem(@Nullable RealAlarmData.Bean.AlarmList item);

  @Nullable
  public RealAlarmData.Bean.AlarmList getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated row is added to root.
   */
  @NonNull
  public static ItemFmAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFmAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_fm_alarm and returns the binding as the type given in
    // the generic argument.
    return ViewDataBinding.<ItemFmAlarmBinding>inflateInternal(inflater, R.layout.item_fm_alarm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the row.
   */
  @NonNull
  public static ItemFmAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFmAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFmAlarmBinding>inflateInternal(inflater, R.layout.item_fm_alarm, null, false, component);
  }

  /**
   * Attaches to a view already inflated from R.layout.item_fm_alarm, using the default component.
   */
  public static ItemFmAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFmAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFmAlarmBinding)bind(component, view, R.layout.item_fm_alarm);
  }
}
