/*
 * Creates the device-list row binding: mapBindings finds the root by tag and nine views by id, and
 * the constructor passes them to the base class fields that outside code fills. The only bound
 * variable is the QueryBoxes.Bean item, set through setItem or setVariable(1, ...). That sets
 * dirty bit 0x1 and requests a rebind whose pass only clears the flags.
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
 * Holds the row's QueryBoxes.Bean as item (variable 1). PMacListAdapter fills the views itself, so
 * executeBindings has nothing to write.
 */
public class ItemPmacListBindingImpl extends ItemPmacListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 10,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the layout order used by the constructor's bindings array.
        // Changing one means changing its index there too.
        sViewsWithIds.put(R.id.ivDevices, 1);
        sViewsWithIds.put(R.id.tvMacName, 2);
        sViewsWithIds.put(R.id.tvMac, 3);
        sViewsWithIds.put(R.id.tvMacAddress, 4);
        sViewsWithIds.put(R.id.tvLine, 5);
        sViewsWithIds.put(R.id.ivOnline, 6);
        sViewsWithIds.put(R.id.tvOnline, 7);
        sViewsWithIds.put(R.id.ivMacAlarm, 8);
        sViewsWithIds.put(R.id.tvMacAlarm, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPmacListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, 0 to 9, matching the highest slot put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPmacListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's alphabetical parameter order. For example,
        // ivMacAlarm is slot 8 yet goes second, and tvMacName is slot 2 yet goes eighth. Swapping
        // two same-typed slots would still compile but wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root keeps a private field, and its layout tag is cleared after mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves the flags at 0x2, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any earlier bits. This is harmless because the pass
                // ignores which bits are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction and after every setItem, until a pass resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only a QueryBoxes.Bean or null passes this cast; any other type throws.
            setItem((com.manage.model.QueryBoxes.Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.QueryBoxes.Bean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-id-1 listeners are notified even though no view changes from the item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The adapter fills the views itself, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
