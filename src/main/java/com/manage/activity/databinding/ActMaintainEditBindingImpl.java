/*
 * Concrete act_maintain_edit binding that resolves its views once and passes them upward. The
 * static map sends resource ids to slots 2 to 20 of a 21-entry array filled by mapBindings. Slot 1
 * is the loading overlay and slot 0 the root, both located through tags; the root is kept in a
 * private field because the parent exposes no field for it. With no variables, the rebind cycle
 * only sets and clears a dirty flag under the object's lock.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ActMaintainEditBindingImpl extends ActMaintainEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlGdh, 2);
        sViewsWithIds.put(R.id.tv0, 3);
        sViewsWithIds.put(R.id.tvAlarmId, 4);
        sViewsWithIds.put(R.id.rlProject, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.tvProjectName, 7);
        sViewsWithIds.put(R.id.ibProject, 8);
        sViewsWithIds.put(R.id.tv2, 9);
        sViewsWithIds.put(R.id.tvMac, 10);
        sViewsWithIds.put(R.id.ibMac, 11);
        sViewsWithIds.put(R.id.tv3, 12);
        sViewsWithIds.put(R.id.tvTime, 13);
        sViewsWithIds.put(R.id.etWbnr, 14);
        sViewsWithIds.put(R.id.etGznr, 15);
        sViewsWithIds.put(R.id.etCljg, 16);
        sViewsWithIds.put(R.id.etYjjy, 17);
        sViewsWithIds.put(R.id.ivWbAfter, 18);
        sViewsWithIds.put(R.id.ivWbFront, 19);
        // Example: R.id.btnSave goes to slot 20, the highest, so bindings[20] becomes the
        // MaterialButton passed first to the parent constructor.
        sViewsWithIds.put(R.id.btnSave, 20);
    }
    /**
     * Root LinearLayout taken from slot 0; in this class it is used only to clear its tag after
     * mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMaintainEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one past slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActMaintainEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tags that mapBindings used to reach the root and the overlay, so those views'
        // tag storage is free.
        this.mboundView0.setTag(null);
        this.rlLoading.setTag(null);
        // Stores this binding on the root, so binding the same view again yields this instance.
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
            // Stays pending until executeBindings zeroes the flag, which the constructor set to 1
            // through invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so the value is discarded and true is returned
        // regardless of id.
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
            // There are no expressions to evaluate, so clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
