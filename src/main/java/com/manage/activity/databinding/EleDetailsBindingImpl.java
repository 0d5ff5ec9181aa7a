/*
 * Concrete binding for ele_details with no layout variables, so it only locates views and tracks a
 * dirty flag. The constructor has mapBindings walk the root into a twenty-slot array keyed by
 * sViewsWithIds. It then casts each slot to the field type the superclass expects, clears the
 * root's tag and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock: the first sets it and requests a rebind, and the last
 * resets it to zero.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class EleDetailsBindingImpl extends EleDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 19; slot 0 has no entry because mapBindings places the root view
        // there itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circle, 1);
        sViewsWithIds.put(R.id.number1, 2);
        sViewsWithIds.put(R.id.tv_tig, 3);
        sViewsWithIds.put(R.id.number2_bg, 4);
        sViewsWithIds.put(R.id.number2, 5);
        sViewsWithIds.put(R.id.ele_tig3, 6);
        sViewsWithIds.put(R.id.number3_bg, 7);
        sViewsWithIds.put(R.id.number3, 8);
        sViewsWithIds.put(R.id.ele_tig4, 9);
        sViewsWithIds.put(R.id.number4, 10);
        sViewsWithIds.put(R.id.loading1bg, 11);
        sViewsWithIds.put(R.id.dragView, 12);
        sViewsWithIds.put(R.id.arrow, 13);
        sViewsWithIds.put(R.id.build, 14);
        sViewsWithIds.put(R.id.time, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.alvList, 17);
        sViewsWithIds.put(R.id.loading2bg, 18);
        sViewsWithIds.put(R.id.progressbar, 19);
    }

    public EleDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot index in sViewsWithIds, so every mapped view has a
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private EleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.manage.view.AutoListView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.manage.view.CircleProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.manage.view.slidinguppanel.SlidingUpPanelLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // mLayout came from slot 0, the root, so its binding tag is cleared once mapping is done.
        this.mLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass is requested only after every field has been assigned.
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
        // This layout has no variables, so nothing is stored for any id, yet the method still
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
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
