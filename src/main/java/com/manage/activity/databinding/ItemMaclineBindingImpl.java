/*
 * Shows one MaclineData.Bean in the item_macline row: project name and address, channel title, a
 * formatted on/off time, an action label chosen by the stats flag, and a CheckBox that mirrors the
 * select flag. setItem and invalidateAll set dirty bits under the instance lock and schedule a
 * rebind. executeBindings takes and clears the bits, reads the item and writes every bound view.
 * All eight views are found through binding tags, so no id map is needed.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ItemMaclineBindingImpl extends ItemMaclineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMaclineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: 0 is the root LinearLayout, 1 tvProject, 2 tvAddress, 3 tvLine,
        // 4 tvAction, 5 tvDate, 6 tvTime and 7 cbChoice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMaclineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Each of these views was located by its tag, so each tag is cleared once the view is
        // stored.
        this.cbChoice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAction.setTag(null);
        this.tvAddress.setTag(null);
        this.tvDate.setTag(null);
        this.tvLine.setTag(null);
        this.tvProject.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value so that only the invalidate bit remains
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than 1, so a shared caller can tell that this layout has
        // no such variable.
        if (1 == variableId) {
            setItem((com.manage.model.MaclineData.Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.MaclineData.Bean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setItem during binding raises a new bit that
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProjectAddress = null;
        boolean itemStats = false;
        java.lang.String itemTvActionAndroidStringBlankStatsMacLineYtMacLineYd = null;
        java.lang.String itemProjectName = null;
        com.manage.model.MaclineData.Bean item = mItem;
        boolean itemSelect = false;
        java.lang.String itemOnOffTimeNyr = null;
        java.lang.String itemChnlTitle = null;
        java.lang.String itemOnOffTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null, the CheckBox is unchecked and stats
                // stays false, so the action label falls back to mac_line_yd.
                if (item != null) {
                    // read item.projectAddress
                    itemProjectAddress = item.getProjectAddress();
                    // read item.onOffTime
                    itemOnOffTime = item.getOnOffTime();
                    // read item.projectName
                    itemProjectName = item.getProjectName();
                    // read item.select
                    itemSelect = item.isSelect();
                    // read item.chnlTitle
                    itemChnlTitle = item.getChnlTitle();
                    // read item.stats
                    itemStats = item.isStats();
                }
            // A true stats flag selects the mac_line_yt string for tvAction and false selects
            // mac_line_yd, both read from tvAction's resources. Bits 0x4 and 0x8 mark the chosen
            // branch only in the local flag copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStats) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read item.stats ? @string/mac_line_yt : @string/mac_line_yd
                itemTvActionAndroidStringBlankStatsMacLineYtMacLineYd = ((itemStats) ? (tvAction.getResources().getString(R.string.mac_line_yt)) : (tvAction.getResources().getString(R.string.mac_line_yd)));
            // Only form 0 of the raw on/off time is computed, and that single string feeds both
            // tvDate and tvTime below.
            if((dirtyFlags & 0x3L) != 0) {
                if(item != null) {
                    // read item.getTime(item.onOffTime,0)
                    itemOnOffTimeNyr = item.getTime(itemOnOffTime,0);
                }
            }
        }
        // Any dirty bit rewrites all seven bound views. The strings are passed to
        // TextViewBindingAdapter.setText as they stand, null included.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbChoice, itemSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, itemTvActionAndroidStringBlankStatsMacLineYtMacLineYd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemProjectAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemOnOffTimeNyr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLine, itemChnlTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProject, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemOnOffTimeNyr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.stats ? @string/mac_line_yt : @string/mac_line_yd
        flag 3 (0x8L): item.stats ? @string/mac_line_yt : @string/mac_line_yd
    flag mapping end*/
}
