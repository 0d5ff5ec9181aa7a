/*
 * Shows a MactotalData.Bean's name and mac as one label in the item_devicelist layout. setItem and
 * invalidateAll mark mDirtyFlags under the object's lock and call requestRebind. The scheduled
 * executeBindings clears the flags, joins name, "(", mac and ")", and sets the result on the
 * itemName text view. The constructor maps the views and calls invalidateAll, so the label is
 * filled once even before an item is set.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class ItemDevicelistBindingImpl extends ItemDevicelistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots for the views with ids that take no bound value: the cell layout at slot 2 and the
     * line view at slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_cell, 2);
        sViewsWithIds.put(R.id.line_View1, 3);
    }
    /**
     * The root LinearLayout at slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 4 given to mapBindings sizes the bindings array for slots 0 to 3.
     */
    public ItemDevicelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDevicelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // The tag of the bound label is cleared after mapping, since the array already holds the
        // view.
        this.itemName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on it returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is needed, because executeBindings reacts to any bit in 0x3.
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
            setItem((com.manage.model.MactotalData.Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.manage.model.MactotalData.Bean Item) {
        // The item is set before the flag, so the pass that consumes the flag sees it.
        this.mItem = Item;
        synchronized(this) {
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
        // Reading and zeroing the flags together means an update arriving mid-pass sets new bits
        // and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.MactotalData.Bean item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemNameLeftParenthesis = null;
        java.lang.String javaLangStringLeftParenthesisItemMac = null;
        java.lang.String itemMac = null;
        java.lang.String javaLangStringLeftParenthesisItemMacRightParenthesis = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves name and mac null, and Java string concatenation then writes
                // them as the text null. A null item therefore shows "null(null)".
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.mac
                    itemMac = item.getMac();
                }
                // read (item.name) + ("(")
                itemNameLeftParenthesis = (itemName) + ("(");


                // read ((item.name) + ("(")) + (item.mac)
                javaLangStringLeftParenthesisItemMac = (itemNameLeftParenthesis) + (itemMac);


                // read (((item.name) + ("(")) + (item.mac)) + (")")
                javaLangStringLeftParenthesisItemMacRightParenthesis = (javaLangStringLeftParenthesisItemMac) + (")");
        }
        // Example: name "Pump" and mac "01" make the label "Pump(01)", and a bean with a null mac
        // shows "Pump(null)".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, javaLangStringLeftParenthesisItemMacRightParenthesis);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
