/*
 * Connects the map popup's views to MapPopupBinding and binds no data into them. The public
 * constructor has mapBindings walk root once and fill a 12-slot array. The private constructor
 * casts each slot to its view type, passes them up, clears the root's tag, records the binding on
 * root and calls invalidateAll. After that, mDirtyFlags is the only state: invalidateAll sets it
 * and asks for a rebind, executeBindings zeroes it, and hasPendingBindings reports whether it is
 * nonzero.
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
public class MapPopupBindingImpl extends MapPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 12,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.ibTzmap, 2);
        sViewsWithIds.put(R.id.ivDiss, 3);
        sViewsWithIds.put(R.id.tvNodata, 4);
        sViewsWithIds.put(R.id.rlData, 5);
        sViewsWithIds.put(R.id.tvLine, 6);
        sViewsWithIds.put(R.id.tvAlarm, 7);
        sViewsWithIds.put(R.id.tvFloor, 8);
        sViewsWithIds.put(R.id.tvContacts, 9);
        sViewsWithIds.put(R.id.tvTel, 10);
        sViewsWithIds.put(R.id.llLoading, 11);
    }

    public MapPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MapPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each cast must match the superclass parameter in that
        // place. Slot 0, the root LinearLayout, goes up third and becomes llAllView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // mapBindings found the root by its layout tag. Nulling the tag frees it, and setRootTag
        // then stores this binding on root.
        this.llAllView.setTag(null);
        setRootTag(root);
        // Marks the binding as due, so a first pass runs even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is tracked. This also replaces the all-ones
                // start value of the field.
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
        // The local field count passed up is 0, so no observable is registered and no change can
        // arrive here.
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
