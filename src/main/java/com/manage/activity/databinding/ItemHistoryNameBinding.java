/*
 * Binds the history name row layout, R.layout.item_history_name, to a curve record. There are no
 * typed view fields; the only state is the record kept in mItem. The subclass implements setItem,
 * and the static inflate and bind overloads create or attach an instance.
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
import com.manage.model.CurveData;

public abstract class ItemHistoryNameBinding extends ViewDataBinding {
  /**
   * The curve record for this row. It is null until setItem is called, and getItem returns it.
   */
  @Bindable
  protected CurveData mItem;

  /**
   * No view arguments are taken because the layout exposes no fields here.
   */
  protected ItemHistoryNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the record and decides whether a binding pass follows.
   */
  public abstract void setItem(@Nullable CurveData item);

  @Nullable
  public CurveData getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the row is added to root.
   */
  @NonNull
  public static ItemHistoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryNameBinding>inflateInternal(inflater, R.layout.item_history_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryNameBinding>inflateInternal(inflater, R.layout.item_history_name, null, false, component);
  }

  /**
   * Attaches to a view already inflated from R.layout.item_history_name, using the default
   * component.
   */
  public static ItemHistoryNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHistoryNameBinding)bind(component, view, R.layout.item_history_name);
  }
}
