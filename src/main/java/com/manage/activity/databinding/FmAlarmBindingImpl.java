/*
 * Concrete binding for fm_alarm that declares no layout variables, so it only locates views and
 * tracks whether a pass is pending. The constructor has mapBindings fill a twenty-slot array,
 * using sViewsWithIds for views with ids, and passes the casts to FmAlarmBinding. It then clears
 * the tags of the views found by tag and marks the binding dirty. The invalidateAll,
 * hasPendingBindings and executeBindings methods share mDirtyFlags under the instance lock:
 * invalidateAll sets it, and executeBindings resets it to zero.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class FmAlarmBindingImpl extends FmAlarmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 19 come from ids. Slot 0 (the root LinearLayout) and slot 1 (rlLoading) have
        // no entry and are filled from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llLeft, 2);
        sViewsWithIds.put(R.id.ivLeft, 3);
        sViewsWithIds.put(R.id.llRight, 4);
        sViewsWithIds.put(R.id.tvRight, 5);
        sViewsWithIds.put(R.id.ivRight, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.rvList, 8);
        sViewsWithIds.put(R.id.tvNodata, 9);
        sViewsWithIds.put(R.id.llLeftData, 10);
        sViewsWithIds.put(R.id.cb1, 11);
        sViewsWithIds.put(R.id.cb2, 12);
        sViewsWithIds.put(R.id.btnConfirm, 13);
        sViewsWithIds.put(R.id.leftCancel, 14);
        sViewsWithIds.put(R.id.llRightData, 15);
        sViewsWithIds.put(R.id.tvQb, 16);
        sViewsWithIds.put(R.id.tvWcl, 17);
        sViewsWithIds.put(R.id.tvYcl, 18);
        sViewsWithIds.put(R.id.rightCancel, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FmAlarmBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, indices 0 through 19, which matches the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FmAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, so slot numbers
        // appear out of sequence.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.manage.view.XSwipeRefreshLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both views found by tag get their tags cleared after mapping.
        this.mboundView0.setTag(null);
        this.rlLoading.setTag(null);
        setRootTag(root);
        // The first pass is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Resetting to 0 marks the pending pass as done; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
