/*
 * Declares the binding for the item_mac_alarm layout: a public final field for each view with an
 * id, a protected AlarmData.Bean item and static factory methods. The constructor only stores the
 * views that the subclass casts out of its mapped array. Its parameter order must therefore match
 * the cast order in the subclass's super call, or a view lands in the wrong field or the cast
 * fails. Inflate overloads without a component forward to the ones that take
 * DataBindingUtil.getDefaultComponent(), which call ViewDataBinding.inflateInternal with
 * R.layout.item_mac_alarm. bind wraps a view of that layout that is already inflated.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;
import com.manage.model.AlarmData;

public abstract class ItemMacAlarmBinding extends ViewDataBinding {
  /**
   * The CheckBox, both ImageViews, the LinearLayout and the plain Views named with v are exposed
   * to callers but get no values from the item. Only the TextViews are written by the subclass's
   * bindings.
   */
  @NonNull
  public final android.widget.CheckBox cbSelect;
  @NonNull
  public final android.widget.ImageView ivImage;
  @NonNull
  public final android.widget.ImageView ivType;
  @NonNull
  public final android.widget.LinearLayout llitem;
  @NonNull
  public final android.widget.TextView tvAddress;
  @NonNull
  public final android.widget.TextView tvAlarmType;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvLine;
  @NonNull
  public final android.widget.TextView tvProject;
  @NonNull
  public final android.widget.TextView tvTime;
  @NonNull
  public final android.widget.TextView tvType;
  @NonNull
  public final android.view.View v1;
  @NonNull
  public final android.view.View v11;
  @NonNull
  public final android.view.View v12;
  @NonNull
  public final android.view.View v2;
  @NonNull
  public final android.view.View v21;
  @NonNull
  public final android.view.View v22;
  @NonNull
  public final android.view.View v3;
  /**
   * Holds the last value passed to setItem, which is reported under variable id 1 when it changes.
   */
  @Bindable
  protected AlarmData.Bean mItem;

  protected ItemMacAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSelect, android.widget.ImageView ivImage,
      android.widget.ImageView ivType, android.widget.LinearLayout llitem,
      android.widget.TextView tvAddress, android.widget.TextView tvAlarmType,
      android.widget.TextView tvDate, android.widget.TextView tvLine,
      android.widget.TextView tvProject, android.widget.TextView tvTime,
      android.widget.TextView tvType, android.view.View v1, android.view.View v11,
      android.view.View v12, android.view.View v2, android.view.View v21, android.view.View v22,
      android.view.View v3) {
    super(_bindingComponent, _root, _localFieldCount
        );
    this.cbSelect = cbSelect;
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
   * The subclass stores the item, sets its dirty bit and schedules a rebind, so the text changes
   * only when bindings execute.
   */
  public abstract void setItem(@Nullable com.manage.model.AlarmData.Bean Item);

  @Nullable
  public com.manage.model.AlarmData.Bean getItem() {
    return mItem;
  }



  @NonNull
  @Deprecated()
  public static ItemMacAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMacAlarmBinding>inflateInternal(
        inflater, R.layout.item_mac_alarm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated()
  public static ItemMacAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no container layout
    // params.
    return ViewDataBinding.<ItemMacAlarmBinding>inflateInternal(
        inflater, R.layout.item_mac_alarm, null, false, component);
  }

  public static ItemMacAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ItemMacAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ItemMacAlarmBinding)bind(component, view, R.layout.item_mac_alarm);
  }

  @NonNull
  public static ItemMacAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMacAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
