/*
 * Fills an alarm row with seven texts taken from one AlarmsToProject. Five of them are plain
 * getters, and two are derived from the same time value. The constructor maps the root and the
 * seven text views by tag and the two icons by id, hands the icons to the base class, and requests
 * a full pass. setItem and setVariable replace the item and request another pass. executeBindings
 * then reads the bean once and writes all seven texts together. The two icons are never written
 * here, so their images are left to the holder of the binding.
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
 * Binds item (variable 1): project, device, line, address, alarm and the date and time parts of
 * time. Dirty bit 0x1 means item changed, 0x2 a full rebind.
 */
public class ItemSecurityAlarmBindingImpl extends ItemSecurityAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) and the bound views (slots 1 to 7) are found by their tags, the views
        // below by id; mapBindings gets 10, one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the constructor's reads: bindings[9] becomes ivImage and
        // bindings[8] ivType, in the order the base constructor takes them.
        sViewsWithIds.put(R.id.ivType, 8);
        sViewsWithIds.put(R.id.ivImage, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemSecurityAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, texts 1 to 7 and icons 8 and 9; a smaller count would leave the
        // higher indexes out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSecurityAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, so onFieldChange is never asked
        // to react.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped, and setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // The binding starts with a full pass pending, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping any pending item bit; the 0x3 mask below
                // still fires on 0x2.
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
        // Only id 1 is known; other ids return false, and a value of another type fails the cast.
        if (1 == variableId) {
            setItem((com.manage.model.AlarmsToProject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.AlarmsToProject Item) {
        // The alarm is stored before the bit is set, so the pass it triggers reads the new alarm;
        // notifyPropertyChanged(1) then tells listeners of variable 1.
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
        synchronized(this) {
            // Taking and zeroing the bits in one locked step lets a setItem made during this pass
            // set new bits and schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.AlarmsToProject item = mItem;
        java.lang.String itemProjectName = null;
        java.lang.String itemBoxName = null;
        java.lang.String itemChannel = null;
        java.lang.String itemAddress = null;
        java.lang.String itemInfo = null;
        java.lang.String itemTimeAt0 = null;
        java.lang.String itemTimeAt1 = null;

        // After setItem the bits are 0x1, after invalidateAll 0x2; 0x1 & 0x3 and 0x2 & 0x3 are
        // both nonzero, so any change rewrites all seven texts.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the texts empty.
            if (item != null) {
                itemProjectName = item.getProjectName();
                itemBoxName = item.getBoxName();
                itemChannel = item.getChannel();
                itemAddress = item.getAddress();
                itemInfo = item.getInfo();
                // The same getTime() value is passed twice, with 0 and with 1: the result for 0
                // goes to mboundView6 and the result for 1 to mboundView7.
                itemTimeAt0 = item.getTime(item.getTime(), 0);
                itemTimeAt1 = item.getTime(item.getTime(), 1);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemBoxName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemChannel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemTimeAt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemTimeAt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
