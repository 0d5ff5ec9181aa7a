/*
 * Binds alarm_dialog: mapBindings fills 16 slots, the root LinearLayout by tag and fifteen views
 * by id, and the private constructor casts each slot into AlarmDialogBinding's fields while
 * keeping the root in mboundView0. There are no variables or observed fields, so nothing here
 * writes a view. mDirtyFlags, guarded by this, is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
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
public class AlarmDialogBindingImpl extends AlarmDialogBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 16,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order: tvGdh is 1 and text1 is 4, and llLine sits at 6 between text2
        // and text3, which pushes text3 to 7.
        sViewsWithIds.put(R.id.tvGdh, 1);
        sViewsWithIds.put(R.id.tvMacName, 2);
        sViewsWithIds.put(R.id.tvMac, 3);
        sViewsWithIds.put(R.id.text1, 4);
        sViewsWithIds.put(R.id.text2, 5);
        sViewsWithIds.put(R.id.llLine, 6);
        sViewsWithIds.put(R.id.text3, 7);
        sViewsWithIds.put(R.id.text4, 8);
        sViewsWithIds.put(R.id.text5, 9);
        sViewsWithIds.put(R.id.text6, 10);
        sViewsWithIds.put(R.id.text7, 11);
        sViewsWithIds.put(R.id.btnTel, 12);
        sViewsWithIds.put(R.id.btn1, 13);
        sViewsWithIds.put(R.id.btn2, 14);
        sViewsWithIds.put(R.id.btnCancel, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AlarmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AlarmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters start with btn1 and btn2 from slots 13 and 14. Those two are cast to
        // TextView, while btnCancel and btnTel are cast to Button, as the base class declares
        // them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
        // Schedules the pass that executeBindings carries out; until it runs, hasPendingBindings
        // stays true.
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
        // No observable is registered, since the local field count is 0, so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Takes the same lock as invalidateAll, so this clear and a concurrent invalidation
            // never interleave.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
