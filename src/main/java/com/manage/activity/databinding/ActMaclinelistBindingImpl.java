/*
 * Maps the act_maclinelist tree into the nine view fields of ActMaclinelistBinding. mapBindings
 * fills slots 0 to 8, the private constructor casts each slot, and the root gets this binding
 * attached before one pass is queued. That pass only clears the dirty flag.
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
public class ActMaclinelistBindingImpl extends ActMaclinelistBinding {

    /**
     * Null because act_maclinelist includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 9,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPopup, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.edSearch, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rvList, 6);
        sViewsWithIds.put(R.id.rlLoading, 7);
        sViewsWithIds.put(R.id.allCbLine, 8);
    }

    public ActMaclinelistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the nine slots that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActMaclinelistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: allCbLine comes from slot 8,
        // edSearch from 4 and llAllView from 0. Each cast throws if the layout holds another view
        // type at that id.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (com.manage.view.ClearableEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.manage.view.XSwipeRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Only the root was located by tag, so only its tag is cleared.
        this.llAllView.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, and it replaces the all-ones start value.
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
            // Nothing is stored and no pass is requested, whatever the id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change ever reaches this method to demand a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to write; resetting the flag is enough for hasPendingBindings
            // to report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
