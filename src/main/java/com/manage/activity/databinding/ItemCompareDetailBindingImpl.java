/*
 * Binds one comparison-result row of four text views and a delete button to a CompareAlarmData
 * item. The texts come from the item's own formatting helpers, which take the item's raw fields
 * plus names and a title read from its nested Other object. setItem or setVariable(1, ...) stores
 * the item, sets dirty bit 0x1 and requests a rebind. executeBindings swaps the flags out under
 * the lock and, when bit 0x1 or 0x2 is set, recomputes every value and writes all five views in
 * one go. invalidateAll in the constructor schedules the first pass.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds item (variable 1) through CompareAlarmData's own helpers: getTime splits the period end
 * over two lines, getName1 / getName2 name the two devices by cpType. Dirty bit 0x1 means item
 * changed, 0x2 a full rebind.
 */
public class ItemCompareDetailBindingImpl extends ItemCompareDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemCompareDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are found by layout tag: 0 the root, 1 to 4 the text views, and 5 the delete
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCompareDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        // The delete button's layout tag must be cleared here, because executeBindings reuses its
        // tag for the item id.
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything dirty, so the next pass rewrites all views regardless of
                // the item.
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
        if (1 == variableId) {
            // The item is cast without a check, so only a CompareAlarmData or null is accepted.
            setItem((com.manage.model.CompareAlarmData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.CompareAlarmData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are notified before the rebind is scheduled.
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
            // Zeroing the flags inside the lock keeps a concurrent setItem from being swallowed by
            // this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.CompareAlarmData item = mItem;
        com.manage.model.CompareAlarmData.Other itemOthers = null;
        java.lang.String othersName1 = null;
        java.lang.String othersName2 = null;
        java.lang.String othersTitle = null;
        java.lang.String itemTime = null;
        java.lang.String itemName1 = null;
        java.lang.String itemName2 = null;
        java.lang.String itemResult = null;
        java.lang.String itemId = null;

        // Example: flags 0x1 give 0x1 & 0x3 = 0x1, so all five views are rebuilt together, not one
        // by one.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // The nested Other is fetched first because its fields feed the name helpers
                // below.
                itemOthers = item.getOthers();
            }
            // If either the item or its Other is null, the two names and the title stay null and
            // go to the helpers as null.
            if (itemOthers != null) {
                othersName1 = itemOthers.getName1();
                othersName2 = itemOthers.getName2();
                othersTitle = itemOthers.getTitle();
            }
            if (item != null) {
                // getTime receives the item's own dateTime rather than reading it itself.
                itemTime = item.getTime(item.getDateTime());
                // The first name is computed from cpType, device1 and the Other's first name.
                itemName1 = item.getName1(item.getCpType(), item.getDevice1(), othersName1);
                // The second name also gets the Other's title besides cpType, device2 and the
                // Other's second name.
                itemName2 = item.getName2(item.getCpType(), item.getDevice2(), othersName2, othersTitle);
                itemResult = item.getResult();
                itemId = item.getId();
            }
            // With a null item every text is set to null and the button's tag becomes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemName2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemResult);
            // deleteAction reads the id from the delete button's tag.
            this.mboundView5.setTag(itemId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
