/*
 * Builds inc_curve_4's binding in the same way as IncCurve3BindingImpl. A FrameLayout root sits in
 * slot 0, the curve views of the included inc_curve_2 are found through IncCurve2BindingImpl's
 * table, and the twelve slots are cast in the same order. The constructor ends with invalidateAll,
 * which queues a pass that only clears the dirty flag.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * No variables. The views sit in the included inc_curve_2 and are found by the same ids as in
 * IncCurve2BindingImpl.
 */
public class IncCurve4BindingImpl extends IncCurve4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is the same table object IncCurve2BindingImpl fills, not a copy. Its ids must stay
     * valid for inc_curve_4 as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = IncCurve2BindingImpl.sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public IncCurve4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncCurve4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The root is expected to be a FrameLayout; inflating a layout whose root has another type
        // makes this cast throw.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed in, because 0x1 is the only flag this binding has.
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
        // Nothing is observed, so field changes never reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to push into views, so the pass ends once the flag is
            // cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
