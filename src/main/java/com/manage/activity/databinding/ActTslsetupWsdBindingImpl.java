/*
 * Binds act_tslsetup_wsd: mapBindings fills five slots, the root LinearLayout by tag and
 * tvMacName, tvMacLine, lvList and rlLoading by id. The private constructor casts them into
 * ActTslsetupWsdBinding and keeps the root in mboundView0. The layout binds no data, so
 * mDirtyFlags under the lock on this is its only state.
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
public class ActTslsetupWsdBindingImpl extends ActTslsetupWsdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 5,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMacName, 1);
        sViewsWithIds.put(R.id.tvMacLine, 2);
        sViewsWithIds.put(R.id.lvList, 3);
        sViewsWithIds.put(R.id.rlLoading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActTslsetupWsdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActTslsetupWsdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is lvList, rlLoading, tvMacLine, tvMacName, so the slots go 3, 4, 2, 1;
        // the two TextViews share a type, so swapping their slots would compile but bind the wrong
        // rows.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
                // Any nonzero value counts, so the all-ones start value and the single bit from
                // invalidateAll read the same here.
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
            // Clears the flag only, under the same lock as invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
