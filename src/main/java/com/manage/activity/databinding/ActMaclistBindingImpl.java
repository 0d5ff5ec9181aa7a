/*
 * Finds each view of act_maclist once, hands it to the parent constructor, then drives an empty
 * rebind cycle. A static table maps resource ids to slots of the array that mapBindings fills
 * while walking the tree. Slots 0 and 1, the root and the loading overlay, have no entry and are
 * found through binding tags instead. The layout has no variables or expressions, so
 * invalidateAll, requestRebind and executeBindings only set and clear a dirty flag under the
 * object's lock.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ActMaclistBindingImpl extends ActMaclistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.edSearch goes to slot 15, so bindings[15] is cast to ClearableEditText and
        // becomes the first view argument of the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.rlLimit, 5);
        sViewsWithIds.put(R.id.llBuild, 6);
        sViewsWithIds.put(R.id.tvBuild, 7);
        sViewsWithIds.put(R.id.ivBuild, 8);
        sViewsWithIds.put(R.id.llUnit, 9);
        sViewsWithIds.put(R.id.tvUnit, 10);
        sViewsWithIds.put(R.id.ivUnit, 11);
        sViewsWithIds.put(R.id.llSearch, 12);
        sViewsWithIds.put(R.id.tvState, 13);
        sViewsWithIds.put(R.id.ivState, 14);
        sViewsWithIds.put(R.id.edSearch, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.rvList, 17);
    }

    public ActMaclistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, one past the highest slot (17, for rvList). A new view needs both
        // a map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActMaclistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.manage.view.ClearableEditText) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.manage.view.XSwipeRefreshLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Removes the tags that let mapBindings locate these two views, freeing their tag slot for
        // other use.
        this.llAllView.setTag(null);
        this.rlLoading.setTag(null);
        // Records this binding on the root, so a later bind on the same view returns this instance
        // rather than mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables needing separate flags.
                // requestRebind then schedules executeBindings.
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
        // The layout declares no variables, so the value is ignored and true comes back for any
        // id.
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
            // There is nothing to push into views, so clearing the flag is the whole pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
