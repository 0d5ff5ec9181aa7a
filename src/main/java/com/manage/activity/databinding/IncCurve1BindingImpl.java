/*
 * Turns an inflated inc_curve_1 view into its binding. mapBindings walks the tree into a
 * twelve-slot array using the id table, the private constructor casts each slot into the field
 * order IncCurve1Binding expects, and invalidateAll then schedules a first pass. The single dirty
 * flag, read and written under this object's lock, is the only state: executeBindings clears it
 * and hasPendingBindings reads it.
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
 * Binding for inc_curve_1, included four times by act_historycurve. It has no variables, so a
 * binding pass only clears the dirty state.
 */
public class IncCurve1BindingImpl extends IncCurve1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; the others are found by id, in layout
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.rg, 2);
        sViewsWithIds.put(R.id.rbLine, 3);
        sViewsWithIds.put(R.id.rbBar, 4);
        sViewsWithIds.put(R.id.rbLv, 5);
        sViewsWithIds.put(R.id.lineChart, 6);
        sViewsWithIds.put(R.id.barChart, 7);
        sViewsWithIds.put(R.id.llLists, 8);
        sViewsWithIds.put(R.id.llListData, 9);
        sViewsWithIds.put(R.id.lvSlist, 10);
        sViewsWithIds.put(R.id.lvHlist, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncCurve1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncCurve1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, not the slots: barChart (7), lineChart (6),
        // llListData (9), llLists (8), lvHlist (11), lvSlist (10), rbBar (4), rbLine (3), rbLv
        // (5), rg (2), tvType (1). Each cast throws ClassCastException if an id points at a view
        // of another type.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[7]
            , (com.github.mikephil.charting.charts.LineChart) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.manage.view.CustomHorizontalListView) bindings[11]
            , (com.manage.view.CustomListView) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped once it has been found. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed in, since 0x1 is the only flag. During construction
                // this replaces the all-ones start value of mDirtyFlags.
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
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
