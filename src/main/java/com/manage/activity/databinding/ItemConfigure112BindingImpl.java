/*
 * Keeps the two check boxes of item_configure112 in step with the tripStatus and loopStatus of a
 * NorChannel.Bean. setItem and invalidateAll set bits in mDirtyFlags under the object's lock and
 * call requestRebind, which schedules executeBindings. That pass takes and clears the flags, then
 * checks each box whose status equals 1. The constructor maps the views and calls invalidateAll,
 * so the boxes are set on the first pass even with no item.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.manage.activity.R;

public class ItemConfigure112BindingImpl extends ItemConfigure112Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for the views that have ids but receive no bound values, slots 3 to 10.
     * These include tvLoopUnit1, so this binding never writes its text.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llData1, 3);
        sViewsWithIds.put(R.id.tvLoopName, 4);
        sViewsWithIds.put(R.id.llAlarmTvalue, 5);
        sViewsWithIds.put(R.id.tv_Alarm_1, 6);
        sViewsWithIds.put(R.id.etAlarmTvalue, 7);
        sViewsWithIds.put(R.id.tvLoopUnit1, 8);
        sViewsWithIds.put(R.id.llData2, 9);
        sViewsWithIds.put(R.id.etEddlvalue, 10);
    }
    /**
     * The root LinearLayout at slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 11 given to mapBindings sizes the bindings array for slots 0 through 10.
     */
    public ItemConfigure112BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemConfigure112BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Only the two check boxes and the root take bound values here, so only their tags are
        // cleared once they are mapped.
        this.cbLoopOnOff.setTag(null);
        this.cbTuokouOnOff.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so binding the same view again reuses it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, since executeBindings acts on any bit within 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag word means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 is the item variable, the same id sent to notifyPropertyChanged in setItem. Other
        // ids return false, and a non-Bean value throws ClassCastException at the cast.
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
        // The item is assigned before the flag, so the pass that clears the flag reads this item.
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
        // The flags are snapshotted and zeroed atomically, so changes made during the pass set new
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.NorChannel.Bean item = mItem;
        boolean itemTripStatus1 = false;
        int itemTripStatus = 0;
        boolean itemLoopStatus1 = false;
        int itemLoopStatus = 0;

        // Either an item change (0x1) or a full invalidation (0x2) refreshes both boxes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both statuses at 0, so both boxes are unchecked.
                if (item != null) {
                    // read item.tripStatus
                    itemTripStatus = item.getTripStatus();
                    // read item.loopStatus
                    itemLoopStatus = item.getLoopStatus();
                }
                // read (item.tripStatus) == (1)
                itemTripStatus1 = (itemTripStatus) == (1);
            // A status counts as on only when it equals 1. For example, tripStatus 1 checks
            // cbTuokouOnOff and tripStatus 3 unchecks it.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTripStatus1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (item.loopStatus) == (1)
                itemLoopStatus1 = (itemLoopStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemLoopStatus1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the box when it already has that state, so no checked-change
            // listener fires for an unchanged value.
            CompoundButtonBindingAdapter.setChecked(this.cbLoopOnOff, itemLoopStatus1);
            CompoundButtonBindingAdapter.setChecked(this.cbTuokouOnOff, itemTripStatus1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
