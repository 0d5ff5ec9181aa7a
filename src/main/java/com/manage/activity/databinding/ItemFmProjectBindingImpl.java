/*
 * Fills the base class view fields from the project row layout and keeps the project record passed
 * to setItem. No view is written from the record here. executeBindings only clears the dirty bits,
 * so the row's views show whatever the layout or the code holding this binding puts in them.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ItemFmProjectBindingImpl extends ItemFmProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 18. Slot 0 is the root LinearLayout. Every bound view here is found
     * by id and none by tag, so no tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemCell, 1);
        sViewsWithIds.put(R.id.item_icon, 2);
        sViewsWithIds.put(R.id.tvPname, 3);
        sViewsWithIds.put(R.id.llOpen, 4);
        sViewsWithIds.put(R.id.tvOpen, 5);
        sViewsWithIds.put(R.id.ivOpen, 6);
        sViewsWithIds.put(R.id.llOthers, 7);
        sViewsWithIds.put(R.id.tvTig1, 8);
        sViewsWithIds.put(R.id.tvTig2, 9);
        sViewsWithIds.put(R.id.tvTag1, 10);
        sViewsWithIds.put(R.id.tvTag2, 11);
        sViewsWithIds.put(R.id.tvTag3, 12);
        sViewsWithIds.put(R.id.tvTag4, 13);
        sViewsWithIds.put(R.id.tvTag5, 14);
        sViewsWithIds.put(R.id.tvTag6, 15);
        sViewsWithIds.put(R.id.tvTag7, 16);
        sViewsWithIds.put(R.id.tvTag8, 17);
        sViewsWithIds.put(R.id.tvTag9, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFmProjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus 18 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemFmProjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match its slot above, for example itemCell at 1, tvTig1 at 8 and
        // tvTag9 at 18.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass. That pass only resets the bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first executeBindings clears the bits.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable. Other ids return false. A value of the wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setItem((com.manage.model.ProjectListData.Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.ProjectListData.Bean Item) {
        // Stores the reference only. It sets no dirty bit and requests no rebind, so getItem
        // returns the new record at once but no binding pass follows.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit, including the 0x2 from invalidateAll, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
