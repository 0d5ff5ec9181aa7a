/*
 * Turns an inflated act_scan tree into typed view fields. mapBindings walks the root once and
 * fills a 12-slot array, and the private constructor casts each slot into the base class while
 * keeping the root LinearLayout itself. There are no layout variables or observed fields, so the
 * only state is mDirtyFlags, locked on this: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

/**
 * Binding for act_scan with no variables or expressions. A binding pass only clears the dirty
 * state.
 */
public class ActScanBindingImpl extends ActScanBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 (the root) and slot 1 (rlLoading) are found by tag; the others by id, in layout
        // order.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id tvProjectName lands in bindings[2], which the constructor
        // casts to TextView; a slot here must agree with the cast there, or construction throws
        // ClassCastException.
        sViewsWithIds.put(R.id.tvProjectName, 2);
        sViewsWithIds.put(R.id.tvMac, 3);
        sViewsWithIds.put(R.id.tvMacType, 4);
        sViewsWithIds.put(R.id.etMacName, 5);
        sViewsWithIds.put(R.id.etBuild, 6);
        sViewsWithIds.put(R.id.etUnit, 7);
        sViewsWithIds.put(R.id.etRoom, 8);
        sViewsWithIds.put(R.id.etContact, 9);
        sViewsWithIds.put(R.id.etTel, 10);
        sViewsWithIds.put(R.id.btnSave, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is watched; the arguments follow the base
        // constructor's parameter order, not slot order, so btnSave from slot 11 comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.manage.view.ClearableEditText) bindings[6]
            , (com.manage.view.ClearableEditText) bindings[9]
            , (com.manage.view.ClearableEditText) bindings[5]
            , (com.manage.view.ClearableEditText) bindings[8]
            , (com.manage.view.ClearableEditText) bindings[10]
            , (com.manage.view.ClearableEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; rlLoading, the other view found
        // by tag, gets the same treatment below.
        this.mboundView0.setTag(null);
        this.rlLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit; hasPendingBindings only
                // tests for nonzero, so either value reads as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
