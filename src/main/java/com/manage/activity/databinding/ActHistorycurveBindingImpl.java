/*
 * Fills ActHistorycurveBinding from a 20-slot array built by mapBindings. Slots 10 to 19 come from
 * the view-id table, the four included curve layouts land in slots 6 to 9, and the root, chart
 * containers and loading container take slots 0 to 5. The binding watches its four nested bindings
 * as local fields 0 to 3, each owning one dirty bit, while bit 0x10 marks a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then on inCat1 to inCat4 in turn.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class ActHistorycurveBindingImpl extends ActHistorycurveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 matches the slot count given to mapBindings, and the constructor reads every slot
        // from 0 to 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The view in slot 1 holds one include of inc_curve_1, whose binding goes to slot 6. The
        // constructor passes bindings[1] as rlChart1 and bindings[6] as inCat1. The next three
        // calls pair slots 2 and 7, 3 and 8, and 4 and 9 in the same way.
        sIncludes.setIncludes(1, 
            new String[] {"inc_curve_1"},
            new int[] {6},
            new int[] { R.layout.inc_curve_1});
        sIncludes.setIncludes(2, 
            new String[] {"inc_curve_1"},
            new int[] {7},
            new int[] { R.layout.inc_curve_1});
        sIncludes.setIncludes(3, 
            new String[] {"inc_curve_1"},
            new int[] {8},
            new int[] { R.layout.inc_curve_1});
        sIncludes.setIncludes(4, 
            new String[] {"inc_curve_1"},
            new int[] {9},
            new int[] { R.layout.inc_curve_1});
        // Ids listed here resolve to slots 10 to 19. Slots 0 to 5 are not in this table and are
        // not found through it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPop, 10);
        sViewsWithIds.put(R.id.rlLine, 11);
        sViewsWithIds.put(R.id.tvLine, 12);
        sViewsWithIds.put(R.id.ivLine, 13);
        sViewsWithIds.put(R.id.tvDate, 14);
        sViewsWithIds.put(R.id.scroll, 15);
        sViewsWithIds.put(R.id.llLoading1, 16);
        sViewsWithIds.put(R.id.llLoading2, 17);
        sViewsWithIds.put(R.id.llLoading3, 18);
        sViewsWithIds.put(R.id.llLoading4, 19);
    }

    public ActHistorycurveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the array before the private constructor runs, because its super call needs the
        // cast views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActHistorycurveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one per nested binding, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.manage.activity.databinding.IncCurve1Binding) bindings[6]
            , (com.manage.activity.databinding.IncCurve1Binding) bindings[7]
            , (com.manage.activity.databinding.IncCurve1Binding) bindings[8]
            , (com.manage.activity.databinding.IncCurve1Binding) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // Registers each nested binding with this one. onFieldChange maps local id 0 to inCat4, up
        // through local id 3 to inCat1.
        setContainedBinding(this.inCat1);
        setContainedBinding(this.inCat2);
        setContainedBinding(this.inCat3);
        setContainedBinding(this.inCat4);
        // Clears the tags on the root and on the views from slots 1 to 5, before setRootTag stores
        // this binding on root.
        this.llAllView.setTag(null);
        this.rlChart1.setTag(null);
        this.rlChart2.setTag(null);
        this.rlChart3.setTag(null);
        this.rlChart4.setTag(null);
        this.rlLoading.setTag(null);
        setRootTag(root);
        // The field starts with every bit set; this call narrows it to 0x10 and invalidates all
        // four nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, the full-invalidation bit. It is assigned, not ORed, so any
                // per-child bits set earlier are dropped.
                mDirtyFlags = 0x10L;
        }
        inCat1.invalidateAll();
        inCat2.invalidateAll();
        inCat3.invalidateAll();
        inCat4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first. Otherwise the result is true as soon as a nested binding has
        // work, checked from inCat1 to inCat4.
        if (inCat1.hasPendingBindings()) {
            return true;
        }
        if (inCat2.hasPendingBindings()) {
            return true;
        }
        if (inCat3.hasPendingBindings()) {
            return true;
        }
        if (inCat4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the base class first and then to each nested binding, so all five
        // share one owner.
        super.setLifecycleOwner(lifecycleOwner);
        inCat1.setLifecycleOwner(lifecycleOwner);
        inCat2.setLifecycleOwner(lifecycleOwner);
        inCat3.setLifecycleOwner(lifecycleOwner);
        inCat4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change from inCat2 arrives with localFieldId 2 and goes to
        // onChangeInCat2, which ORs in 0x4 when fieldId is 0. Any local id other than 0 to 3
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInCat4((com.manage.activity.databinding.IncCurve1Binding) object, fieldId);
            case 1 :
                return onChangeInCat3((com.manage.activity.databinding.IncCurve1Binding) object, fieldId);
            case 2 :
                return onChangeInCat2((com.manage.activity.databinding.IncCurve1Binding) object, fieldId);
            case 3 :
                return onChangeInCat1((com.manage.activity.databinding.IncCurve1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInCat4(com.manage.activity.databinding.IncCurve1Binding InCat4, int fieldId) {
        // Only fieldId 0 marks this binding dirty and returns true; any other field id leaves the
        // flags alone. The three methods below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInCat3(com.manage.activity.databinding.IncCurve1Binding InCat3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInCat2(com.manage.activity.databinding.IncCurve1Binding InCat2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInCat1(com.manage.activity.databinding.IncCurve1Binding InCat1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the nested bindings run. A child change that
        // arrives during their pass therefore sets a bit that survives for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work now, in order from inCat1 to inCat4.
        executeBindingsOn(inCat1);
        executeBindingsOn(inCat2);
        executeBindingsOn(inCat3);
        executeBindingsOn(inCat4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InCat4
        flag 1 (0x2L): InCat3
        flag 2 (0x4L): InCat2
        flag 3 (0x8L): InCat1
        flag 4 (0x10L): null
    flag mapping end*/
}
