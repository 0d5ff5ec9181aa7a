/*
 * Holds typed references to the 26 views of the act_compare_edit layout, set once in the
 * constructor, plus static factories that inflate the layout or wrap a view already built from it.
 * Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads in the library's
 * bind, each keyed by the act_compare_edit layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and inflate(inflater) behaves like the four-argument form
 * given a null root and false.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.manage.activity.R;

public abstract class ActCompareEditBinding extends ViewDataBinding {
  /**
   * Typed as MaterialButton, unlike button1 to button3, so Material button methods are reachable
   * only through this field.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * currentView, nameView and quantity are the only EditText fields; the other text fields are
   * plain TextView.
   */
  @NonNull
  public final EditText currentView;

  @NonNull
  public final TextView date1View;

  @NonNull
  public final TextView date2View;

  /**
   * llCurrent and llQuantity are the only container references exposed.
   */
  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final TextView mac1View;

  @NonNull
  public final TextView mac2View;

  @NonNull
  public final TextView mac3View;

  @NonNull
  public final EditText nameView;

  @NonNull
  public final EditText quantity;

  @NonNull
  public final TextView tig0;

  @NonNull
  public final TextView tig1;

  @NonNull
  public final TextView tig2;

  @NonNull
  public final TextView tig3;

  @NonNull
  public final TextView tig4;

  @NonNull
  public final TextView tig5;

  @NonNull
  public final TextView tig7;

  @NonNull
  public final TextView tig8;

  @NonNull
  public final TextView tig9;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView unit1;

  /**
   * Takes the already located views in field order and stores each once; _localFieldCount goes to
   * the parent unchanged.
   */
  protected ActCompareEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSave, Button button1, Button button2, Button button3, EditText currentView,
      TextView date1View, TextView date2View, LinearLayout llCurrent, LinearLayout llQuantity,
      TextView mac1View, TextView mac2View, TextView mac3View, EditText nameView, EditText quantity,
      TextView tig0, TextView tig1, TextView tig2, TextView tig3, TextView tig4, TextView tig5,
      TextView tig7, TextView tig8, TextView tig9, TextView type, TextView unit, TextView unit1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.currentView = currentView;
    this.date1View = date1View;
    this.date2View = date2View;
    this.llCurrent = llCurrent;
    this.llQuantity = llQuantity;
    this.mac1View = mac1View;
    this.mac2View = mac2View;
    this.mac3View = mac3View;
    this.nameView = nameView;
    this.quantity = quantity;
    this.tig0 = tig0;
    this.tig1 = tig1;
    this.tig2 = tig2;
    this.tig3 = tig3;
    this.tig4 = tig4;
    this.tig5 = tig5;
    this.tig7 = tig7;
    this.tig8 = tig8;
    this.tig9 = tig9;
    this.type = type;
    this.unit = unit;
    this.unit1 = unit1;
  }

  @NonNull
  public static ActCompareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCompareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot and component pass through unchanged.
    return ViewDataBinding.<ActCompareEditBinding>inflateInternal(inflater, R.layout.act_compare_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActCompareEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCompareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return ViewDataBinding.<ActCompareEditBinding>inflateInternal(inflater, R.layout.act_compare_edit, null, false, component);
  }

  public static ActCompareEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCompareEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from the act_compare_edit layout.
    return (ActCompareEditBinding)bind(component, view, R.layout.act_compare_edit);
  }
}
