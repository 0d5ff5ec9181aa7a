/*
 * Abstract view holder for the item_devicelist layout, which binds one MactotalData.Bean. The
 * inflate methods build a fresh view tree from that layout, with or without a parent. bind wraps a
 * view already inflated from it. Each returns the concrete subclass ViewDataBinding picks for the
 * layout, and the item set through the subclass's setItem is kept in mItem for getItem.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;
import com.manage.model.MactotalData;

public abstract class ItemDevicelistBinding extends ViewDataBinding {
  /**
   * The three view fields are set once by the constructor from the subclass's mapped views.
   */
  @NonNull
  public final RelativeLayout itemCell;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View lineView1;

  /**
   * The last item passed to setItem, null until the first call.
   */
  @Bindable
  protected MactotalData.Bean mItem;

  /**
   * Arguments must come in this order, to match the subclass's super call.
   */
  protected ItemDevicelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemCell, TextView itemName, View lineView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCell = itemCell;
    this.itemName = itemName;
    this.lineView1 = lineView1;
  }

  /**
   * Implementations store the item and schedule a rebind, and null is accepted.
   */
  public abstract void setItem(@Nullable MactotalData.Bean item);

  @Nullable
  public MactotalData.Bean getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the new root view.
   */
  @NonNull
  public static ItemDevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through for binding adapter lookup.
   */
  @NonNull
  @Deprecated
  public static ItemDevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDevicelistBinding>inflateInternal(inflater, R.layout.item_devicelist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDevicelistBinding>inflateInternal(inflater, R.layout.item_devicelist, null, false, component);
  }

  /**
   * The view must be the root of an item_devicelist layout.
   */
  public static ItemDevicelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDevicelistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDevicelistBinding)bind(component, view, R.layout.item_devicelist);
  }
}
