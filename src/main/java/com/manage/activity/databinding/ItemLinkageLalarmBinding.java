/*
 * Declares the binding for the item_linkage_lalarm layout, which holds one AlarmType.AlarmList
 * item and offers static ways to inflate that layout or to wrap an existing view of it. Each
 * overload without a component argument forwards to one that passes
 * DataBindingUtil.getDefaultComponent(). Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.item_linkage_lalarm, and the concrete subclass
 * supplies setItem.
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
import com.manage.model.AlarmType;

public abstract class ItemLinkageLalarmBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setItem. The subclass reports changes to it through
   * notifyPropertyChanged under variable id 1.
   */
  @Bindable
  protected AlarmType.AlarmList mItem;

  protected ItemLinkageLalarmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind, so the views change only
   * when bindings execute.
   */
  public abstract void setItem(@Nullable AlarmType.AlarmList Item);

  @Nullable
  public AlarmType.AlarmList getItem() {
    return mItem;
  }



  @NonNull
  @Deprecated()
  public static ItemLinkageLalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLinkageLalarmBinding>inflateInternal(
        inflater, R.layout.item_linkage_lalarm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated()
  public static ItemLinkageLalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return ViewDataBinding.<ItemLinkageLalarmBinding>inflateInternal(
        inflater, R.layout.item_linkage_lalarm, null, false, component);
  }

  public static ItemLinkageLalarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static ItemLinkageLalarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ItemLinkageLalarmBinding)bind(component, view, R.layout.item_linkage_lalarm);
  }

  @NonNull
  public static ItemLinkageLalarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkageLalarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
