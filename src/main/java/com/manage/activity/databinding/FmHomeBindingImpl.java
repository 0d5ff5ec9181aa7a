/*
 * Binds the fm_home layout's views to the fields declared by FmHomeBinding, with no variables or
 * expressions to evaluate. The public constructor has mapBindings walk the view tree into a
 * 24-slot array, using the static id table to place each identified view at a fixed index, and the
 * private constructor then casts each slot to its field type. One dirty-flag word records whether
 * a rebind is pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the instance lock.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class FmHomeBindingImpl extends FmHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.tvAlarm1 goes to slot
     * 12, which the constructor casts to TextView and passes as tvAlarm1. Slots 0 and 1 are absent
     * because they hold the root and rlLoading, which are not located by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.ivLeft, 3);
        sViewsWithIds.put(R.id.viewTopPager, 4);
        sViewsWithIds.put(R.id.ivRight, 5);
        sViewsWithIds.put(R.id.dotTop1, 6);
        sViewsWithIds.put(R.id.dotTop2, 7);
        sViewsWithIds.put(R.id.tvNewAlarm, 8);
        sViewsWithIds.put(R.id.llView, 9);

        sViewsWithIds.put(R.id.circleProgress, 10);
        sViewsWithIds.put(R.id.llAlarmTotal, 11);
        sViewsWithIds.put(R.id.tvAlarm1, 12);

        sViewsWithIds.put(R.id.llProcessed, 13);
        sViewsWithIds.put(R.id.tvAlarm2, 14);

        sViewsWithIds.put(R.id.llUntreated, 15);
        sViewsWithIds.put(R.id.tvAlarm3, 16);

        sViewsWithIds.put(R.id.gvList, 17);

        sViewsWithIds.put(R.id.tvBottomTitle, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
        sViewsWithIds.put(R.id.dotBelow1, 20);
        sViewsWithIds.put(R.id.dotBelow2, 21);
        sViewsWithIds.put(R.id.dotBelow3, 22);
        sViewsWithIds.put(R.id.dotBelow4, 23);
    }

    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    private FmHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments are positional and many share a type, so each slot index must line up with its
        // parameter in FmHomeBinding; swapping two same-typed slots would still cast but bind the
        // wrong view. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
                , (com.manage.view.CircleProgress) bindings[10]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (com.manage.view.CustomGridView) bindings[17]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[8]
                , (androidx.viewpager.widget.ViewPager) bindings[19]
                , (androidx.viewpager.widget.ViewPager) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and rlLoading, the two views not in the id table, have their tags reset once
        // mapping has located them.
        this.mboundView0.setTag(null);
        this.rlLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FmHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one more than the highest index (23) in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; requestRebind then schedules the pass
            // that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout declares no variables, so every id is accepted and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view property depends on data, so running the bindings only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
