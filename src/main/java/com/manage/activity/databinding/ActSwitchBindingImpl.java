/*
 * Binds act_switch, the largest layout here: mapBindings fills 21 slots, the root LinearLayout by
 * its tag and twenty views by id, and the private constructor casts each slot and hands it to
 * ActSwitchBinding. The root is kept in mboundView0 because the base class has no field for it. No
 * variables or observed fields exist, so mDirtyFlags, locked on this, is the only state:
 * invalidateAll sets one bit and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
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
public class ActSwitchBindingImpl extends ActSwitchBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 21,
        // one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in layout order: ibLimit is slot 1, so the view with that id must be an
        // ImageButton for the constructor's cast of bindings[1] to succeed.
        sViewsWithIds.put(R.id.ibLimit, 1);
        sViewsWithIds.put(R.id.rvList, 2);
        sViewsWithIds.put(R.id.llNoneMac, 3);
        sViewsWithIds.put(R.id.rlLoading, 4);
        sViewsWithIds.put(R.id.llBottom, 5);
        sViewsWithIds.put(R.id.tvLineName, 6);
        sViewsWithIds.put(R.id.lineView, 7);
        sViewsWithIds.put(R.id.tvAp, 8);
        sViewsWithIds.put(R.id.apInit, 9);
        sViewsWithIds.put(R.id.tvAa, 10);
        sViewsWithIds.put(R.id.tvAv, 11);
        sViewsWithIds.put(R.id.tvAt, 12);
        sViewsWithIds.put(R.id.tvAtUnit, 13);
        sViewsWithIds.put(R.id.llAld, 14);
        sViewsWithIds.put(R.id.tvAld, 15);
        sViewsWithIds.put(R.id.btnOnOff, 16);
        sViewsWithIds.put(R.id.btnLock, 17);
        sViewsWithIds.put(R.id.tvSwitch, 18);
        sViewsWithIds.put(R.id.llRefresh, 19);
        sViewsWithIds.put(R.id.btnRefresh, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sized 21 so that slots 0 to 20 each have a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActSwitchBinding's parameter order: apInit from slot 9 first, then
        // btnLock from 17. Swapping two casts of the same type, such as two TextViews, would still
        // compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag used to find the root; the views found by id need no such step.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag without writing any view, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
