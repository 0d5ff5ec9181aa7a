/*
 * Builds inc_curve_2's binding in the same way as the other curve blocks. mapBindings collects
 * twelve slots by root tag and id, the private constructor casts them into IncCurve1Binding's
 * parameter order, and the constructor ends with invalidateAll so that a first pass is queued. One
 * dirty flag, guarded by this object's lock, is the only state.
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
 * No variables: setVariable accepts any id and a binding pass only clears the flag. The id table is
 * shared with IncCurve3BindingImpl and IncCurve4BindingImpl, whose layouts include inc_curve_2.
 */
public class IncCurve2BindingImpl extends IncCurve2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Package-private rather than private, so the other two curve bindings reuse this same
     * SparseIntArray. Editing it changes how all three layouts are mapped, and their layouts must
     * keep these ids.
     */
    @Nullable
    static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) is found by its layout tag, the views below by id; mapBindings gets 12,
        // one more than the highest slot.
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

    public IncCurve2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncCurve2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position: 7 and 6 are the bar and line charts, 9 and 8 the
        // list containers, 11 and 10 the horizontal and vertical lists, 4, 3 and 5 the three radio
        // buttons, 2 the group and 1 the title. Swapping two slots of the same type would still
        // compile but bind the wrong views.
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
        // The root's tag is cleared, and setRootTag then records this binding on it.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
