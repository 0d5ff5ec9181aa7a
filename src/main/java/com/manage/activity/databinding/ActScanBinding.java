/*
 * Exposes the views of the act_scan layout as typed final fields: six ClearableEditText inputs,
 * three TextViews, a MaterialButton and a loading RelativeLayout. Static factories either inflate
 * R.layout.act_scan or bind a view inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The protected constructor only stores
 * the views it receives; reading or writing the inputs is left to the code that holds the binding.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.manage.activity.R;
import com.manage.view.ClearableEditText;

/**
 * Abstract: a concrete subclass supplies the views through the constructor. The eleven final
 * fields are set once, in the constructor.
 */
public abstract class ActScanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  /**
   * The six ClearableEditText fields are only references; nothing here reads, checks or clears
   * their text.
   */
  @NonNull
  public final ClearableEditText etBuild;

  @NonNull
  public final ClearableEditText etContact;

  @NonNull
  public final ClearableEditText etMacName;

  @NonNull
  public final ClearableEditText etRoom;

  @NonNull
  public final ClearableEditText etTel;

  @NonNull
  public final ClearableEditText etUnit;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacType;

  @NonNull
  public final TextView tvProjectName;

  /**
   * View arguments are assigned to fields by position, so a subclass must pass them in exactly
   * this order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSave, ClearableEditText etBuild, ClearableEditText etContact,
      ClearableEditText etMacName, ClearableEditText etRoom, ClearableEditText etTel,
      ClearableEditText etUnit, RelativeLayout rlLoading, TextView tvMac, TextView tvMacType,
      TextView tvProjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etBuild = etBuild;
    this.etContact = etContact;
    this.etMacName = etMacName;
    this.etRoom = etRoom;
    this.etTel = etTel;
    this.etUnit = etUnit;
    this.rlLoading = rlLoading;
    this.tvMac = tvMac;
    this.tvMacType = tvMacType;
    this.tvProjectName = tvProjectName;
  }

  /**
   * Inflates with the default component. The new view is attached to root only when attachToRoot
   * is true; otherwise root just supplies layout parameters.
   */
  @NonNull
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds R.layout.act_scan; the type argument gives the return
    // type without a cast.
    return ViewDataBinding.<ActScanBinding>inflateInternal(inflater, R.layout.act_scan, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the overload it calls passes root null and attachToRoot false.
   */
  @NonNull
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, layout parameters on the layout's root element take effect only once the
    // view is added to a parent.
    return ViewDataBinding.<ActScanBinding>inflateInternal(inflater, R.layout.act_scan, null, false, component);
  }

  /**
   * Binds a view that was already inflated from act_scan, using the default component.
   */
  public static ActScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActScanBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through the act_scan layout id; the cast narrows
    // the result to this type.
    return (ActScanBinding)bind(component, view, R.layout.act_scan);
  }
}
