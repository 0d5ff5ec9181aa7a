/*
 * Binds one temperature row by writing the item's address into the tagged text view. The other
 * seven views are only looked up by id and handed to TemperatureCellBinding. The private
 * constructor keeps root and the address view privately, clears their tags and calls
 * invalidateAll. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and rewrites the address if any
 * bit was set.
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
 * Binds item (variable 1): address. Dirty bit 0x1 means item changed, 0x2 a full rebind.
 */
public class TemperatureCellBindingImpl extends TemperatureCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) and the bound views (slots 1 to 1) are found by their tags, the views
        // below by id; mapBindings gets 9, one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number1, 2);
        sViewsWithIds.put(R.id.number1Unit, 3);
        sViewsWithIds.put(R.id.number2, 4);
        sViewsWithIds.put(R.id.number2Unit, 5);
        sViewsWithIds.put(R.id.number3, 6);
        sViewsWithIds.put(R.id.number3Unit, 7);
        sViewsWithIds.put(R.id.history, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TemperatureCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TemperatureCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the address view, the only view with a bound expression, so its tag is cleared
        // the same way as the root's.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit, so the first pass writes the address even if setItem
                // is never called.
                mDirtyFlags = 0x2L;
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
        // Any id other than 1 is refused with false. A value for id 1 that is not an AlarmOfTime
        // throws ClassCastException.
        if (1 == variableId) {
            setItem((com.manage.model.AlarmOfTime) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.AlarmOfTime Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any pending full-rebind bit. For example, 0x2 followed by setItem gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setItem that arrives
            // during the pass then leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.AlarmOfTime item = mItem;
        java.lang.String itemAddress = null;

        // Either bit causes the write. After setItem alone, 0x1 & 0x3 = 1; after invalidateAll,
        // 0x2 & 0x3 = 2; with no bits set, nothing is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemAddress null, and that null is still passed to setText rather
            // than keeping the previous address.
            if (item != null) {
                itemAddress = item.getAddress();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
