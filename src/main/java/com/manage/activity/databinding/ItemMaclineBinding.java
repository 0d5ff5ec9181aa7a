/*
 * Declares the binding for the item_macline layout, with a CheckBox and six TextViews exposed as
 * public fields and a MaclineData.Bean item. The constructor stores the views that the subclass
 * casts out of its binding array, so the parameter order must match that cast order. Factory
 * overloads without a component forward to those that use DataBindingUtil.getDefaultComponent().
 * inflate ends in ViewDataBinding.inflateInternal with R.layout.item_macline, and bind wraps an
 * existing view of that layout.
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
import com.manage.model.MaclineData;

public abstract class ItemMaclineBinding extends ViewDataBinding {
  /**
   * Every one of these views is written by the subclass's bindings. Text or checked state that a
   * caller sets directly is therefore replaced on the next rebind.
   */
  @NonNull
  public final android.widget.CheckBox cbChoice;
  @NonNull
  public final android.widget.TextView tvAction;
  @NonNull
  public final android.widget.TextView tvAddress;
  @NonNull
  public final android.widget.TextView tvDate;
  @NonNull
  public final android.widget.TextView tvLine;
  @NonNull
  public final android.widget.TextView tvProject;
  @NonNull
  public final android.widget.TextView tvTime;
  /**
   * Holds the last value given to setItem, which is reported under variable id 1.
   */
  @Bindable
  protected MaclineData.Bean mItem;

  protected ItemMaclineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbChoice, android.widget.TextView tvAction,
      android.widget.TextView tvAddress, android.widget.TextView tvDate,
      android.widget.TextView tvLine, android.widget.TextView tvProject,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount
        );
    this.cbChoice = cbChoice;
    this.tvAction = tvAction;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvLine = tvLine;
    this.tvProject = tvProject;
    this.tvTime = tvTime;
  }

  /**
   * The subclass marks the item bit and schedules a rebind rather than updating the views at once.
   */
  public abstract void setItem(@Nullable MaclineData.Bean Item);

  @Nullable
  public MaclineData.Bean getItem() {
    return mItem;
  }



  @NonNull
  @Deprecated()
  public static ItemMaclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMaclineBinding>inflateInternal(
        inflater, R.layout.item_macline, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated()
  public static ItemMaclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaclineBinding>inflateInternal(
        inflater, R.layout.item_macline, null, false, component);
  }

  public static ItemMaclineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ItemMaclineBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ItemMaclineBinding)bind(component, view, R.layout.item_macline);
  }

  @NonNull
  public static ItemMaclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMaclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
