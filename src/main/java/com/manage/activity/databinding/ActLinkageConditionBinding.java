/*
 * Gives typed access to the views of the act_linkage_condition layout, so screen code can reach
 * its edit texts, check boxes, radio buttons, radio groups and containers without calling
 * findViewById. The inflate methods build the view tree from R.layout.act_linkage_condition, and
 * the bind methods wrap a tree that already exists. In both cases ViewDataBinding creates the
 * concrete subclass, which hands each view to the constructor below. The fields are final, so one
 * binding instance keeps the same view objects for its whole life.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

/**
 * Abstract because mapping views to slots and the rebind cycle are left to
 * ActLinkageConditionBindingImpl; callers hold this type and read its public fields.
 */
public abstract class ActLinkageConditionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValue;

  @NonNull
  public final EditText etValue1;

  @NonNull
  public final CheckBox icBox1;

  @NonNull
  public final CheckBox icBox2;

  @NonNull
  public final CheckBox icBox3;

  @NonNull
  public final CheckBox icBox5;

  @NonNull
  public final ImageView ivHook1;

  @NonNull
  public final ImageView ivHook2;

  @NonNull
  public final ImageView ivJt;

  @NonNull
  public final LinearLayout llDlq;

  @NonNull
  public final LinearLayout llGzAlarm;

  @NonNull
  public final LinearLayout llGzd;

  @NonNull
  public final LinearLayout llKrqt;

  @NonNull
  public final LinearLayout llRqAlarm;

  @NonNull
  public final LinearLayout llSd;

  @NonNull
  public final LinearLayout llSwSy;

  @NonNull
  public final LinearLayout llWSD;

  @NonNull
  public final LinearLayout llWd;

  @NonNull
  public final TextView name;

  @NonNull
  public final RadioButton rbBig;

  @NonNull
  public final RadioButton rbDi;

  /**
   * Some radio buttons are typed AppCompatRadioButton and others plain RadioButton; the subclass
   * casts each slot to exactly the declared type, so a view whose runtime class cannot be assigned
   * to that type throws ClassCastException when the binding is built.
   */
  @NonNull
  public final AppCompatRadioButton rbDl;

  @NonNull
  public final AppCompatRadioButton rbDy;

  @NonNull
  public final AppCompatRadioButton rbFz;

  @NonNull
  public final RadioButton rbGao;

  @NonNull
  public final AppCompatRadioButton rbGl;

  @NonNull
  public final AppCompatRadioButton rbHz;

  @NonNull
  public final AppCompatRadioButton rbKgzt;

  @NonNull
  public final AppCompatRadioButton rbLdl;

  @NonNull
  public final AppCompatRadioButton rbPjz;

  @NonNull
  public final AppCompatRadioButton rbQbxl;

  @NonNull
  public final AppCompatRadioButton rbQcz;

  @NonNull
  public final AppCompatRadioButton rbQhz;

  @NonNull
  public final AppCompatRadioButton rbRyxl;

  @NonNull
  public final RadioButton rbSmall;

  @NonNull
  public final RadioButton rbWait;

  @NonNull
  public final AppCompatRadioButton rbWd;

  @NonNull
  public final AppCompatRadioButton rbZdz;

  @NonNull
  public final AppCompatRadioButton rbZxz;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioGroup rgDbz;

  @NonNull
  public final RadioGroup rgKgzt;

  @NonNull
  public final RadioGroup rgQz;

  @NonNull
  public final RadioGroup rgState2;

  @NonNull
  public final RadioGroup rgTjlx;

  @NonNull
  public final RelativeLayout rlState1;

  @NonNull
  public final ScrollView svDlq;

  @NonNull
  public final TextView tvAlarm1;

  @NonNull
  public final TextView tvAlarm2;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvSwSy;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnit1;

  /**
   * Arguments arrive in alphabetical field order, not layout order, and the subclass supplies them
   * by position; inserting a field means changing both argument lists at the same place, or views
   * of the same type are silently swapped.
   */
  protected ActLinkageConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etValue, EditText etValue1, CheckBox icBox1, CheckBox icBox2, CheckBox icBox3,
      CheckBox icBox5, ImageView ivHook1, ImageView ivHook2, ImageView ivJt, LinearLayout llDlq,
      LinearLayout llGzAlarm, LinearLayout llGzd, LinearLayout llKrqt, LinearLayout llRqAlarm,
      LinearLayout llSd, LinearLayout llSwSy, LinearLayout llWSD, LinearLayout llWd, TextView name,
      RadioButton rbBig, RadioButton rbDi, AppCompatRadioButton rbDl, AppCompatRadioButton rbDy,
      AppCompatRadioButton rbFz, RadioButton rbGao, AppCompatRadioButton rbGl,
      AppCompatRadioButton rbHz, AppCompatRadioButton rbKgzt, AppCompatRadioButton rbLdl,
      AppCompatRadioButton rbPjz, AppCompatRadioButton rbQbxl, AppCompatRadioButton rbQcz,
      AppCompatRadioButton rbQhz, AppCompatRadioButton rbRyxl, RadioButton rbSmall,
      RadioButton rbWait, AppCompatRadioButton rbWd, AppCompatRadioButton rbZdz,
      AppCompatRadioButton rbZxz, RadioGroup rg, RadioGroup rgDbz, RadioGroup rgKgzt,
      RadioGroup rgQz, RadioGroup rgState2, RadioGroup rgTjlx, RelativeLayout rlState1,
      ScrollView svDlq, TextView tvAlarm1, TextView tvAlarm2, TextView tvLine, TextView tvMac,
      TextView tvSwSy, TextView tvUnit, TextView tvUnit1) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.etValue1 = etValue1;
    this.icBox1 = icBox1;
    this.icBox2 = icBox2;
    this.icBox3 = icBox3;
    this.icBox5 = icBox5;
    this.ivHook1 = ivHook1;
    this.ivHook2 = ivHook2;
    this.ivJt = ivJt;
    this.llDlq = llDlq;
    this.llGzAlarm = llGzAlarm;
    this.llGzd = llGzd;
    this.llKrqt = llKrqt;
    this.llRqAlarm = llRqAlarm;
    this.llSd = llSd;
    this.llSwSy = llSwSy;
    this.llWSD = llWSD;
    this.llWd = llWd;
    this.name = name;
    this.rbBig = rbBig;
    this.rbDi = rbDi;
    this.rbDl = rbDl;
    this.rbDy = rbDy;
    this.rbFz = rbFz;
    this.rbGao = rbGao;
    this.rbGl = rbGl;
    this.rbHz = rbHz;
    this.rbKgzt = rbKgzt;
    this.rbLdl = rbLdl;
    this.rbPjz = rbPjz;
    this.rbQbxl = rbQbxl;
    this.rbQcz = rbQcz;
    this.rbQhz = rbQhz;
    this.rbRyxl = rbRyxl;
    this.rbSmall = rbSmall;
    this.rbWait = rbWait;
    this.rbWd = rbWd;
    this.rbZdz = rbZdz;
    this.rbZxz = rbZxz;
    this.rg = rg;
    this.rgDbz = rgDbz;
    this.rgKgzt = rgKgzt;
    this.rgQz = rgQz;
    this.rgState2 = rgState2;
    this.rgTjlx = rgTjlx;
    this.rlState1 = rlState1;
    this.svDlq = svDlq;
    this.tvAlarm1 = tvAlarm1;
    this.tvAlarm2 = tvAlarm2;
    this.tvLine = tvLine;
    this.tvMac = tvMac;
    this.tvSwSy = tvSwSy;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
  }

  /**
   * Falls back to the default DataBindingComponent from DataBindingUtil, which is null unless the
   * app installed one.
   */
  @NonNull
  public static ActLinkageConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLinkageConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_linkage_condition against root and returns the binding
    // for it; with attachToRoot false, root only supplies layout parameters and the new tree is
    // not added to it.
    return ViewDataBinding.<ActLinkageConditionBinding>inflateInternal(inflater, R.layout.act_linkage_condition, root, attachToRoot, component);
  }

  @NonNull
  public static ActLinkageConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLinkageConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach are what set this overload apart from the four-argument one; the
    // caller must add the detached root to a parent or set it as content.
    return ViewDataBinding.<ActLinkageConditionBinding>inflateInternal(inflater, R.layout.act_linkage_condition, null, false, component);
  }

  /**
   * For a tree inflated elsewhere, such as by setContentView; the view passed in must be the root
   * of this layout.
   */
  public static ActLinkageConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLinkageConditionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id, and the cast narrows it; a root from
    // another layout does not give a usable ActLinkageConditionBinding.
    return (ActLinkageConditionBinding)bind(component, view, R.layout.act_linkage_condition);
  }
}
