/*
 * Wraps the act_mac_alarm view tree. mapBindings collects 21 views into a slot array, and the
 * private constructor casts each slot to its view type for the fields of ActMacAlarmBinding. The
 * binding then attaches itself to the root and schedules a first pass. With no variables, the
 * dirty flag only records that a pass is pending, and executeBindings clears it without touching
 * any view.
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
 * Binding for act_mac_alarm with no variables or expressions. A binding pass only clears the
 * dirty state.
 */
public class ActMacAlarmBindingImpl extends ActMacAlarmBinding  {

    /**
     * Null because act_mac_alarm includes no other binding layouts, so mapBindings has nothing
     * nested to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 (llAllView, the root) and slot 1 (rlLoading) are found by tag; the others by id,
        // in layout order.
        sViewsWithIds = new SparseIntArray();
        // An id missing from the layout leaves its slot null, and the matching field then receives
        // that null.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDispose, 3);
        sViewsWithIds.put(R.id.rlSearch, 4);
        sViewsWithIds.put(R.id.edSearch, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.tvLinealar, 7);
        sViewsWithIds.put(R.id.startTime, 8);
        sViewsWithIds.put(R.id.endTime, 9);
        sViewsWithIds.put(R.id.llAlarm, 10);
        sViewsWithIds.put(R.id.tvAlarm, 11);
        sViewsWithIds.put(R.id.ivAlarm, 12);
        sViewsWithIds.put(R.id.llState, 13);
        sViewsWithIds.put(R.id.tvState, 14);
        sViewsWithIds.put(R.id.ivState, 15);
        sViewsWithIds.put(R.id.cbSelectAll, 16);
        sViewsWithIds.put(R.id.vProcessing, 17);
        sViewsWithIds.put(R.id.btnProcessing, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.rvList, 20);
    }

    /**
     * Public constructor: mapBindings walks the tree under root once and returns the filled slot
     * array, which the private constructor unpacks.
     */
    public ActMacAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActMacAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: its first view,
        // btnProcessing, comes from slot 18, and llAllView from slot 0. Each cast throws
        // ClassCastException if the layout puts a different view type at that id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[16]
            , (com.manage.view.ClearableEditText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (com.manage.view.XSwipeRefreshLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[17]
            );
        // The two tag-located views have their tags cleared after mapping.
        this.llAllView.setTag(null);
        this.rlLoading.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // instead of mapping the tree again.
        setRootTag(root);
        // Sets the flag and schedules the first pass. The all-ones field initializer has already
        // run at this point, so this write is the one that stays.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any nonzero value means a pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for later rather than running the pass now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings clears the flag with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning true reports the id as handled, yet nothing is stored and no pass is
        // requested.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor got zero local fields, so no observable is registered and no field
        // change ever arrives to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
