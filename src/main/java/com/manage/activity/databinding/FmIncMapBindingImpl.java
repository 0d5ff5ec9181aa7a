/*
 * Supplies FmIncMapBinding's views by mapping the fm_inc_map view tree into a 20-slot array and
 * casting each slot to the field it fills. The id table fixes slots 1 to 19, and slot 0 is the
 * root RelativeLayout. The layout has no variables or observed fields, so the only state is a
 * dirty-flag word, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings
 * under the instance lock.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class FmIncMapBindingImpl extends FmIncMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Example: R.id.lvLeft maps to slot 17, which the constructor casts to ListView and passes as
     * lvLeft; R.id.dlDrawer maps to slot 15 and becomes the first view argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.llChina1, 2);
        sViewsWithIds.put(R.id.viewTopMapPager, 3);
        sViewsWithIds.put(R.id.llChina, 4);
        sViewsWithIds.put(R.id.llProjectNumber, 5);
        sViewsWithIds.put(R.id.tvTig1, 6);
        sViewsWithIds.put(R.id.llDeviceTotal, 7);
        sViewsWithIds.put(R.id.tvTig2, 8);
        sViewsWithIds.put(R.id.llDeviceNumber, 9);
        sViewsWithIds.put(R.id.tvTig3, 10);
        sViewsWithIds.put(R.id.llAlarmNumber, 11);
        sViewsWithIds.put(R.id.tvTig4, 12);
        sViewsWithIds.put(R.id.llTodayAlarm, 13);
        sViewsWithIds.put(R.id.tvTig5, 14);
        sViewsWithIds.put(R.id.dlDrawer, 15);
        sViewsWithIds.put(R.id.llDrawer, 16);
        sViewsWithIds.put(R.id.lvLeft, 17);
        sViewsWithIds.put(R.id.rlIndustry, 18);
        sViewsWithIds.put(R.id.rlLocation, 19);
    }

    private final RelativeLayout mboundView0;
    /**
     * All bits set until the first executeBindings, so a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    private FmIncMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observed fields; every other argument is a cast slot, ordered to match
        // FmIncMapBinding's constructor parameters rather than by slot number.
        super(bindingComponent, root, 0
                , (com.manage.view.MyDrawerLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ListView) bindings[17]
                , (com.baidu.mapapi.map.MapView) bindings[1]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (androidx.viewpager.widget.ViewPager) bindings[3]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root is not in the id table; its tag is reset once mapping has located it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FmIncMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover indexes 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses; requestRebind then schedules the pass
            // that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for every variable id without storing anything, as the layout declares no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view property depends on data, so this only marks the pending work as done.
            mDirtyFlags = 0;
        }
    }
}
