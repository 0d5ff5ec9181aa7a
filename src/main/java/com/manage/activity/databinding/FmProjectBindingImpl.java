/*
 * Fills FmProjectBinding by mapping the fm_project tree into 13 slots and nests the included
 * fm_inc_map binding as vMap, keeping the two in step. The include table tells mapBindings to
 * build the layout included inside slot 1 into a child binding at slot 3, and the constructor
 * registers that child. From then on invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each handle this binding and then forward to vMap. vMap is also observed as
 * local field 0, so a change it reports marks this binding dirty.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class FmProjectBindingImpl extends FmProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the 13 slots; slot 1 (llMap) is the view holding the one include, fm_inc_map,
        // whose binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
                , new String[]{"fm_inc_map"}
                , new int[]{3}
                , new int[]{R.layout.fm_inc_map});
        // Ids cover slots 4 to 12; slots 0 to 3 are the root rlAllView, llMap, rlLoading and the
        // included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTop, 4);
        sViewsWithIds.put(R.id.rlCity, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.ngRight, 8);
        sViewsWithIds.put(R.id.llProject, 9);
        sViewsWithIds.put(R.id.edSearch, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.rvList, 12);
    }

    /**
     * Two flag bits are used, 0x1 for a change reported by vMap and 0x2 for a full invalidation;
     * the initial -1 sets both.
     */
    private long mDirtyFlags = -1L;

    private FmProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the number of observed local fields, with vMap as field 0.
        super(bindingComponent, root, 1
                , (com.manage.view.ClearableEditText) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[8]
                , (com.manage.view.XSwipeRefreshLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (com.manage.activity.databinding.FmIncMapBinding) bindings[3]
                );
        this.llMap.setTag(null);
        this.rlAllView.setTag(null);
        this.rlLoading.setTag(null);
        // Registers vMap as the child of this binding; invalidateAll below already dereferences
        // vMap, so slot 3 must hold the included binding for construction to succeed.
        setContainedBinding(this.vMap);
        setRootTag(root);
        invalidateAll();
    }

    public FmProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count for indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes its views rebind on the next pass.
        vMap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here.
        if (vMap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner.
        vMap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included map layout
        switch (localFieldId) {
        case 0 :
            return onChangeVMap((com.manage.activity.databinding.FmIncMapBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVMap(com.manage.activity.databinding.FmIncMapBinding VMap, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags unchanged
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs vMap's pending bindings in the same pass, after this binding's flags are cleared.
        executeBindingsOn(vMap);
    }
}
