/*
 * Concrete binding for act_compare_edit with no variables or observed fields. It locates all 27
 * layout views in one mapBindings pass, hands 26 of them to the parent's final fields and keeps
 * the root itself. Rebinding has no expressions to evaluate, so the dirty flag is the only state
 * that changes after construction. Slot numbers in the static id map, the array size and the
 * constructor casts must stay in step.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ActCompareEditBindingImpl extends ActCompareEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 26 by view id; slot 0, the root LinearLayout, is the only one not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tig7, 1);
        sViewsWithIds.put(R.id.type, 2);
        sViewsWithIds.put(R.id.tig0, 3);
        sViewsWithIds.put(R.id.nameView, 4);
        sViewsWithIds.put(R.id.llCurrent, 5);
        sViewsWithIds.put(R.id.tig1, 6);
        sViewsWithIds.put(R.id.button1, 7);
        sViewsWithIds.put(R.id.mac1View, 8);
        sViewsWithIds.put(R.id.tig2, 9);
        sViewsWithIds.put(R.id.button2, 10);
        sViewsWithIds.put(R.id.mac2View, 11);
        sViewsWithIds.put(R.id.tig3, 12);
        sViewsWithIds.put(R.id.currentView, 13);
        sViewsWithIds.put(R.id.unit, 14);
        sViewsWithIds.put(R.id.llQuantity, 15);
        sViewsWithIds.put(R.id.tig8, 16);
        sViewsWithIds.put(R.id.button3, 17);
        sViewsWithIds.put(R.id.mac3View, 18);
        sViewsWithIds.put(R.id.tig9, 19);
        sViewsWithIds.put(R.id.quantity, 20);
        sViewsWithIds.put(R.id.unit1, 21);
        sViewsWithIds.put(R.id.tig4, 22);
        sViewsWithIds.put(R.id.date1View, 23);
        sViewsWithIds.put(R.id.tig5, 24);
        sViewsWithIds.put(R.id.date2View, 25);
        sViewsWithIds.put(R.id.btnSave, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActCompareEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: the root plus the 26 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActCompareEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id map while arguments follow the parent's parameter list, so each cast
        // names its slot directly: tig7 sits in slot 1 yet is the 21st view argument, and btnSave
        // is in slot 26 but comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root needs its tag cleared, as every other view is found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 marks one pending rebind; requestRebind then asks for
                // executeBindings to run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since invalidateAll leaves
            // bit 0 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set while storing nothing.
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
            // With no expressions bound, executing the bindings only clears the flag under the
            // same lock used by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
