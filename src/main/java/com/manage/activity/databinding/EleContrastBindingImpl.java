/*
 * Concrete binding for a layout that holds three charts, two horizontal scroll views, text views
 * and a loading overlay. It declares no layout variables, so a binding pass only clears a dirty
 * flag. The constructor has mapBindings walk the root into a ten-slot array, casts each slot to
 * the type the superclass expects, and then marks the binding dirty. invalidateAll sets
 * mDirtyFlags and requests a rebind, executeBindings resets it, and hasPendingBindings reports
 * whether it is nonzero, each while holding the instance lock.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class EleContrastBindingImpl extends EleContrastBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 have no entry, so
        // mapBindings fills them from the root view and from a view carrying a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll1, 2);
        sViewsWithIds.put(R.id.chart1, 3);
        sViewsWithIds.put(R.id.legend1, 4);
        sViewsWithIds.put(R.id.legend2, 5);
        sViewsWithIds.put(R.id.scroll2, 6);
        sViewsWithIds.put(R.id.chart2, 7);
        sViewsWithIds.put(R.id.contrast, 8);
        sViewsWithIds.put(R.id.chart3, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public EleContrastBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EleContrastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[3]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slots 0 and 1 were found by tag rather than id, so their tags are cleared once mapping
        // is done.
        this.mboundView0.setTag(null);
        this.rlLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag this binding uses; hasPendingBindings treats any nonzero
                // value as pending.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
