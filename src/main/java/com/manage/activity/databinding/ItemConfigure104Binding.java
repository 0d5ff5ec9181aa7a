/*
 * Abstract view holder for the item_configure104 layout, which binds one NorChannel.Bean as its
 * item. The static inflate methods build a new view tree from that layout, with or without a
 * parent. The bind methods wrap a view already inflated from it. Both paths return the concrete
 * subclass that ViewDataBinding resolves for the layout. Views are exposed as final fields set
 * once by the constructor, and the subclass's setItem stores the item in mItem, which getItem
 * reads back.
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

public abstract class ItemConfigure104Binding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the array the subclass
   * builds when it maps the layout.
   */
  @NonNull
  public final CheckBox cbLoopOnOff;

  @NonNull
  public final CheckBox cbTuokouOnOff;

  @NonNull
  public final TextView etAlarmBvalue;

  @NonNull
  public final EditText etAlarmTvalue;

  @NonNull
  public final LinearLayout llAlarmBvalue;

  @NonNull
  public final LinearLayout llAlarmTvalue;

  @NonNull
  public final LinearLayout llData1;

  @NonNull
  public final TextView tvAlarm1;

  @NonNull
  public final TextView tvAlarm2;

  @NonNull
  public final TextView tvLoopName;

  @NonNull
  public final TextView tvLoopUnit3;

  @NonNull
  public final TextView tvLoopUnit4;

  /**
   * Holds the item most recently passed to setItem, stays null until then, and is returned
   * unchanged by getItem.
   */
  @Bindable
  protected NorChannel.Bean mItem;

  /**
   * The subclass passes views in exactly this parameter order, so reordering parameters here needs
   * the same change in its super call or views land in the wrong fields.
   */
  protected ItemConfigure104Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLoopOnOff, CheckBox cbTuokouOnOff, TextView etAlarmBvalue, EditText etAlarmTvalue,
      LinearLayout llAlarmBvalue, LinearLayout llAlarmTvalue, LinearLayout llData1,
      TextView tvAlarm1, TextView tvAlarm2, TextView tvLoopName, TextView tvLoopUnit3,
      TextView tvLoopUnit4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoopOnOff = cbLoopOnOff;
    this.cbTuokouOnOff = cbTuokouOnOff;
    this.etAlarmBvalue = etAlarmBvalue;
    this.etAlarmTvalue = etAlarmTvalue;
    this.llAlarmBvalue = llAlarmBvalue;
    this.llAlarmTvalue = llAlarmTvalue;
    this.llData1 = llData1;
    this.tvAlarm1 = tvAlarm1;
    this.tvAlarm2 = tvAlarm2;
    this.tvLoopName = tvLoopName;
    this.tvLoopUnit3 = tvLoopUnit3;
    this.tvLoopUnit4 = tvLoopUnit4;
  }

  /**
   * Implementations store the item in mItem and schedule a rebind, and null is accepted.
   */
  public abstract void setItem(@Nullable NorChannel.Bean item);

  @Nullable
  public NorChannel.Bean getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new root view is not
   * added to it.
   */
  @NonNull
  public static ItemConfigure104Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to the binding for looking up binding adapters, and the three-argument
   * overload supplies the default one.
   */
  @NonNull
  @Deprecated
  public static ItemConfigure104Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConfigure104Binding>inflateInternal(inflater, R.layout.item_configure104, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static ItemConfigure104Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigure104Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConfigure104Binding>inflateInternal(inflater, R.layout.item_configure104, null, false, component);
  }

  /**
   * The view must be the root of an item_configure104 layout, and the default component is used.
   */
  public static ItemConfigure104Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigure104Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemConfigure104Binding)bind(component, view, R.layout.item_configure104);
  }
}
