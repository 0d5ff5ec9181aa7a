/*
 * Keeps the views of item_configure104 in step with a NorChannel.Bean. setItem and invalidateAll
 * set bits in mDirtyFlags under the object's lock and call requestRebind. When the pending
 * bindings run, executeBindings takes and clears the flags, reads loopStatus, tripStatus and
 * others.unit from the item, and writes them into two check boxes and two unit labels. The
 * constructor maps the views, then calls invalidateAll so that the first pass binds everything
 * even before an item is set.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.manage.activity.R;

public class ItemConfigure104BindingImpl extends ItemConfigure104Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for the views that have an id but take no bound
     * value, slots 5 to 12. Slots 0 to 4 hold the root and the four views that executeBindings
     * writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llData1, 5);
        sViewsWithIds.put(R.id.tvLoopName, 6);
        sViewsWithIds.put(R.id.llAlarmTvalue, 7);
        sViewsWithIds.put(R.id.tvAlarm1, 8);
        sViewsWithIds.put(R.id.etAlarmTvalue, 9);
        sViewsWithIds.put(R.id.llAlarmBvalue, 10);
        sViewsWithIds.put(R.id.tvAlarm2, 11);
        sViewsWithIds.put(R.id.etAlarmBvalue, 12);
    }
    /**
     * The root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 13 given to mapBindings is the length of the bindings array, one slot for each index
     * from 0 to 12.
     */
    public ItemConfigure104BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemConfigure104BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the bound views after mapBindings has already placed them in the
        // array.
        this.cbLoopOnOff.setTag(null);
        this.cbTuokouOnOff.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoopUnit3.setTag(null);
        this.tvLoopUnit4.setTag(null);
        // Records this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first pass. If setItem is never called, that pass unchecks both boxes and gives
        // both unit labels null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 0x2 alone is enough, because executeBindings treats 0x1 and
        // 0x2 alike through its 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor resets it.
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
            setItem((com.manage.model.NorChannel.Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.manage.model.NorChannel.Bean Item) {
        // The item is stored before the flag is set, so any pass that sees the flag also reads
        // this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are told first, and the views are then refreshed through
        // a scheduled pass rather than immediately.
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
        // Reading and clearing the flags in one locked step means a setItem arriving mid-pass sets
        // a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.NorChannel.Bean item = mItem;
        java.lang.String itemOthersUnit = null;
        boolean itemLoopStatus1 = false;
        int itemLoopStatus = 0;
        com.manage.model.NorChannel.Bean.Other itemOthers = null;
        boolean itemTripStatus1 = false;
        int itemTripStatus = 0;

        // The 0x3 mask matches both an item change and a full invalidation, so either one
        // recomputes all four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stand: both statuses are 0 and the unit is null,
                // so both boxes end unchecked.
                if (item != null) {
                    // read item.loopStatus
                    itemLoopStatus = item.getLoopStatus();
                    // read item.others
                    itemOthers = item.getOthers();
                    // read item.tripStatus
                    itemTripStatus = item.getTripStatus();
                }
                // read (item.loopStatus) == (1)
                itemLoopStatus1 = (itemLoopStatus) == (1);
            // Only a status of exactly 1 counts as on. For example, 0 or 2 both leave
            // itemLoopStatus1 false.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemLoopStatus1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (item.tripStatus) == (1)
                itemTripStatus1 = (itemTripStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTripStatus1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // others can be null even when the item is not, and then both unit labels get null
                // text.
                if (itemOthers != null) {
                    // read item.others.unit
                    itemOthersUnit = itemOthers.getUnit();
                }
        }
        // Example: loopStatus 1, tripStatus 0 and unit "A" check cbLoopOnOff, uncheck
        // cbTuokouOnOff and show "A" in both tvLoopUnit3 and tvLoopUnit4.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter changes the box only when its current state differs, so an unchanged
            // status fires no checked-change listener.
            CompoundButtonBindingAdapter.setChecked(this.cbLoopOnOff, itemLoopStatus1);
            CompoundButtonBindingAdapter.setChecked(this.cbTuokouOnOff, itemTripStatus1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoopUnit3, itemOthersUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoopUnit4, itemOthersUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
