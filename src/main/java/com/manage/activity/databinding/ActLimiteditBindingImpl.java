/*
 * Finds the act_limitedit views, puts them into a 10-slot array and passes them, cast, to
 * ActLimiteditBinding. Nine views come through the id table in slots 1 to 9, and the root
 * LinearLayout in slot 0 is kept privately as mboundView0. setVariable stores nothing and the
 * local field count is 0. The only state is one dirty bit, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears under this object's lock.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class ActLimiteditBindingImpl extends ActLimiteditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's casts. For example, etValue2 maps to 5 and is
        // passed as bindings[5], the second argument after the field count.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tag1, 2);
        sViewsWithIds.put(R.id.etValue1, 3);
        sViewsWithIds.put(R.id.tag2, 4);
        sViewsWithIds.put(R.id.etValue2, 5);
        sViewsWithIds.put(R.id.tvUnit2, 6);
        sViewsWithIds.put(R.id.tag3, 7);
        sViewsWithIds.put(R.id.etValue3, 8);
        sViewsWithIds.put(R.id.tvUnit3, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActLimiteditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the nine listed ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActLimiteditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in field order, not slot order, so the slots passed read 3, 5, 8, 2,
        // 4, 7, 1, 6, 9.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // The root is kept here rather than in a public field. Its tag is cleared before
        // setRootTag stores this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set; this narrows it to 0x1 and requests the first
        // executeBindings.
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
        // Reports any id as set without storing it.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
