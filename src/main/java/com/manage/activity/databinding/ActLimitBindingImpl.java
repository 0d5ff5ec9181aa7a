/*
 * Finds the act_limit views, puts them into an 8-slot array and passes them, cast, to
 * ActLimitBinding. Seven views come through the id table in slots 1 to 7, and the root
 * LinearLayout llAllView takes slot 0. setVariable stores nothing and the local field count is 0.
 * The only state is one dirty bit, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under this object's lock.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class ActLimitBindingImpl extends ActLimitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's casts. For example, limitChannel maps to 5 and
        // is passed as bindings[5], the second view argument.
        sViewsWithIds.put(R.id.buildAllCheck, 1);
        sViewsWithIds.put(R.id.list1, 2);
        sViewsWithIds.put(R.id.list2, 3);
        sViewsWithIds.put(R.id.list3, 4);
        sViewsWithIds.put(R.id.limitChannel, 5);
        sViewsWithIds.put(R.id.limitName, 6);
        sViewsWithIds.put(R.id.limitMaxOower, 7);
    }

    public ActLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, one more than the id table because the root takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ListView) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // llAllView is slot 0, the root. Its tag is cleared before setRootTag stores this binding
        // on root.
        this.llAllView.setTag(null);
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
