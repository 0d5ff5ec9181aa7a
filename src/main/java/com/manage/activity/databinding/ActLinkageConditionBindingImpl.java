/*
 * Builds the concrete binding for act_linkage_condition. A static table maps each view id to a
 * slot, mapBindings walks the inflated tree once to fill a 55-slot array, and the private
 * constructor passes those slots to the abstract parent as typed fields. Slot 0 is the root
 * LinearLayout, and slots 1 to 54 come from the id table. The remaining methods follow the rebind
 * cycle of ViewDataBinding: invalidateAll marks the binding dirty and schedules a pass,
 * executeBindings clears the mark, and hasPendingBindings reports whether that pass has run yet;
 * none of them changes a view.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ActLinkageConditionBindingImpl extends ActLinkageConditionBinding {

  /**
   * No included-layout bindings are mapped, so mapBindings receives null for this argument.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids and values are slot indexes; the constructor reads each slot at the index
    // listed here. For example, R.id.etValue maps to 53, and bindings[53] becomes the first
    // argument, etValue. Renumbering one side without the other gives a field the wrong view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.tvMac, 2);
    sViewsWithIds.put(R.id.ivJt, 3);
    sViewsWithIds.put(R.id.svDlq, 4);
    sViewsWithIds.put(R.id.llDlq, 5);
    sViewsWithIds.put(R.id.tvLine, 6);
    sViewsWithIds.put(R.id.rgTjlx, 7);
    sViewsWithIds.put(R.id.rbGl, 8);
    sViewsWithIds.put(R.id.rbDl, 9);
    sViewsWithIds.put(R.id.rbLdl, 10);
    sViewsWithIds.put(R.id.rbWd, 11);
    sViewsWithIds.put(R.id.rbDy, 12);
    sViewsWithIds.put(R.id.rbKgzt, 13);
    sViewsWithIds.put(R.id.rgQz, 14);
    sViewsWithIds.put(R.id.rbQhz, 15);
    sViewsWithIds.put(R.id.rbQcz, 16);
    sViewsWithIds.put(R.id.rbZdz, 17);
    sViewsWithIds.put(R.id.rbZxz, 18);
    sViewsWithIds.put(R.id.rbPjz, 19);
    sViewsWithIds.put(R.id.rgKgzt, 20);
    sViewsWithIds.put(R.id.rbQbxl, 21);
    sViewsWithIds.put(R.id.rbRyxl, 22);
    sViewsWithIds.put(R.id.rlState1, 23);
    sViewsWithIds.put(R.id.rgDbz, 24);
    sViewsWithIds.put(R.id.rbSmall, 25);
    sViewsWithIds.put(R.id.rbWait, 26);
    sViewsWithIds.put(R.id.rbBig, 27);
    sViewsWithIds.put(R.id.etValue1, 28);
    sViewsWithIds.put(R.id.tvUnit1, 29);
    sViewsWithIds.put(R.id.rgState2, 30);
    sViewsWithIds.put(R.id.rbHz, 31);
    sViewsWithIds.put(R.id.rbFz, 32);
    sViewsWithIds.put(R.id.llKrqt, 33);
    sViewsWithIds.put(R.id.llRqAlarm, 34);
    sViewsWithIds.put(R.id.tvAlarm1, 35);
    sViewsWithIds.put(R.id.ivHook1, 36);
    sViewsWithIds.put(R.id.llGzAlarm, 37);
    sViewsWithIds.put(R.id.tvAlarm2, 38);
    sViewsWithIds.put(R.id.ivHook2, 39);
    sViewsWithIds.put(R.id.llWSD, 40);
    sViewsWithIds.put(R.id.llSwSy, 41);
    sViewsWithIds.put(R.id.tvSwSy, 42);
    sViewsWithIds.put(R.id.icBox5, 43);
    sViewsWithIds.put(R.id.llWd, 44);
    sViewsWithIds.put(R.id.icBox1, 45);
    sViewsWithIds.put(R.id.llSd, 46);
    sViewsWithIds.put(R.id.icBox2, 47);
    sViewsWithIds.put(R.id.llGzd, 48);
    sViewsWithIds.put(R.id.icBox3, 49);
    sViewsWithIds.put(R.id.rg, 50);
    sViewsWithIds.put(R.id.rbDi, 51);
    sViewsWithIds.put(R.id.rbGao, 52);
    sViewsWithIds.put(R.id.etValue, 53);
    sViewsWithIds.put(R.id.tvUnit, 54);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * 55 is the slot count: the root at index 0 plus the 54 ids above; a smaller count would push
   * the highest indexes outside the array.
   */
  public ActLinkageConditionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
  }
  /**
   * Takes the array that mapBindings filled and passes 0 as the local field count, because no
   * observable fields are tracked.
   */
  private ActLinkageConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[53]
        , (android.widget.EditText) bindings[28]
        , (android.widget.CheckBox) bindings[45]
        , (android.widget.CheckBox) bindings[47]
        , (android.widget.CheckBox) bindings[49]
        , (android.widget.CheckBox) bindings[43]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[48]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[46]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RadioButton) bindings[27]
        , (android.widget.RadioButton) bindings[51]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[32]
        , (android.widget.RadioButton) bindings[52]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[21]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
        , (android.widget.RadioButton) bindings[25]
        , (android.widget.RadioButton) bindings[26]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
        , (android.widget.RadioGroup) bindings[50]
        , (android.widget.RadioGroup) bindings[24]
        , (android.widget.RadioGroup) bindings[20]
        , (android.widget.RadioGroup) bindings[14]
        , (android.widget.RadioGroup) bindings[30]
        , (android.widget.RadioGroup) bindings[7]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[29]
        );
    // The root has no id entry; mapBindings places it in slot 0, and only this class keeps a
    // reference to it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's marker tag that mapBindings used to find it; once the slot is filled the
    // tag is not needed.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later DataBindingUtil.getBinding or bind on the
    // same root returns this instance rather than building another.
    setRootTag(root);
    // Marks the binding dirty so the first scheduled pass runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with hasPendingBindings and executeBindings, which
    // synchronize on the same object.
    synchronized(this) {
        // Bit 0 is the only flag used; setting it replaces the all-ones starting value.
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules the pass for a later frame instead of running it now, so
    // hasPendingBindings stays true until then.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending: both the initial all-ones value and 0x1 from
        // invalidateAll return true until executeBindings stores 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class that no field change calls for a rebind; with a local
    // field count of 0, nothing is registered to call this.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass; there are no expressions to evaluate, so views keep
    // whatever state screen code gave them.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
