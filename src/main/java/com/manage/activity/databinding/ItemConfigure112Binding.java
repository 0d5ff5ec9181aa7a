/*
 * Abstract view holder for the item_configure112 layout, which binds one NorChannel.Bean. The
 * inflate methods create a new view tree from that layout, optionally under a parent. The bind
 * methods wrap an existing view inflated from it. ViewDataBinding supplies the concrete subclass
 * in both cases. The constructor sets the view fields once, and the subclass's setItem stores the
 * item in mItem, which getItem returns.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;
import com.manage.model.NorChannel;

public abstract class ItemConfigure112Binding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, from the view array built by the
   * subclass.
   */
  @NonNull
  public final CheckBox cbLoopOnOff;

  @NonNull
  public final CheckBox cbTuokouOnOff;

  @NonNull
  public final EditText etAlarmTvalue;

  @NonNull
  public final TextView etEddlvalue;

  @NonNull
  public final LinearLayout llAlarmTvalue;

  @NonNull
  public final LinearLayout llData1;

  @NonNull
  public final LinearLayout llData2;

  @NonNull
  public final TextView tvAlarm1;

  @NonNull
  public final TextView tvLoopName;

  @NonNull
  public final TextView tvLoopUnit1;

  /**
   * The last item given to setItem, null until the first call.
   */
  @Bindable
  protected NorChannel.Bean mItem;

  /**
   * Parameter order must match the subclass's super call argument for argument. A swap would cast
   * or assign the wrong view.
   */
  protected ItemConfigure112Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLoopOnOff, CheckBox cbTuokouOnOff, EditText etAlarmTvalue, TextView etEddlvalue,
      LinearLayout llAlarmTvalue, LinearLayout llData1, LinearLayout llData2, TextView tvAlarm1,
      TextView tvLoopName, TextView tvLoopUnit1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoopOnOff = cbLoopOnOff;
    this.cbTuokouOnOff = cbTuokouOnOff;
    this.etAlarmTvalue = etAlarmTvalue;
    this.etEddlvalue = etEddlvalue;
    this.llAlarmTvalue = llAlarmTvalue;
    this.llData1 = llData1;
    this.llData2 = llData2;
    this.tvAlarm1 = tvAlarm1;
    this.tvLoopName = tvLoopName;
    this.tvLoopUnit1 = tvLoopUnit1;
  }

  /**
   * Implementations keep the item in mItem and schedule a rebind, and null is allowed.
   */
  public abstract void setItem(@Nullable NorChannel.Bean item);

  @Nullable
  public NorChannel.Bean getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters, and the caller attaches
   * the returned view.
   */
  @NonNull
  public static ItemConfigure112Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is used for binding adapter lookup, and the shorter overloads pass the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ItemConfigure112Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConfigure112Binding>inflateInternal(inflater, R.layout.item_configure112, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ItemConfigure112Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigure112Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConfigure112Binding>inflateInternal(inflater, R.layout.item_configure112, null, false, component);
  }

  /**
   * The view must be the root of an item_configure112 layout.
   */
  public static ItemConfigure112Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigure112Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemConfigure112Binding)bind(component, view, R.layout.item_configure112);
  }
}
