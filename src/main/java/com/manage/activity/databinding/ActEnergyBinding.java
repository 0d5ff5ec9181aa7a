/*
 * Exposes the single ListView of the act_energy layout and static factories that inflate that
 * layout or wrap an existing view of it, all keyed by the act_energy layout id.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public abstract class ActEnergyBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvList;

  /**
   * Receives the already located list view and stores it in a final field.
   */
  protected ActEnergyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvList = lvList;
  }

  @NonNull
  public static ActEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot unchanged; a null component is allowed.
    return ViewDataBinding.<ActEnergyBinding>inflateInternal(inflater, R.layout.act_energy, root, attachToRoot, component);
  }

  @NonNull
  public static ActEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the root to a hierarchy.
    return ViewDataBinding.<ActEnergyBinding>inflateInternal(inflater, R.layout.act_energy, null, false, component);
  }

  public static ActEnergyBinding bind(@NonNull View view) {
    // Fills in the default component before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActEnergyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from act_energy.
    return (ActEnergyBinding)bind(component, view, R.layout.act_energy);
  }
}
