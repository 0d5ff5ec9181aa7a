/*
 * Maps the act_mac_maintain tree into the eleven view fields of ActMacMaintainBinding. mapBindings
 * fills slots 0 to 10, the private constructor casts them, and the root gets this binding attached
 * before a first pass is scheduled. The dirty flag only tracks whether that pass has run.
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
 * No variables: setVariable accepts any id and a binding pass only clears the flag.
 */
public class ActMacMaintainBindingImpl extends ActMacMaintainBinding {

    /**
     * Null because act_mac_maintain includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 11,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSearch, 1);
        sViewsWithIds.put(R.id.edSearch, 2);
        sViewsWithIds.put(R.id.llDateType, 3);
        sViewsWithIds.put(R.id.dataType, 4);
        sViewsWithIds.put(R.id.ivData, 5);
        sViewsWithIds.put(R.id.dateTime, 6);
        sViewsWithIds.put(R.id.tvTag2, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.rvList, 9);
        sViewsWithIds.put(R.id.rlLoading, 10);
    }

    public ActMacMaintainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActMacMaintainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters: dataType comes first from slot 4, then
        // dateTime from slot 6, edSearch from slot 2, and so on. A view of another type at one of
        // these ids makes its cast throw.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.manage.view.ClearableEditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.manage.view.XSwipeRefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root was found by a lookup tag, so its tag is the only one cleared; views found
        // by id need no clearing.
        this.llAllView.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can find it for that view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the pass.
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
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Whatever the id, nothing is kept and no pass is scheduled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change reaches this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock that invalidateAll sets it with; no view is written because
            // nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
