/*
 * Fills the detail screen from one MacDetailsData.Bean. The constructor maps 17 slots, keeps the
 * root privately as mboundView0, clears the lookup tags and queues a full pass. setItem stores the
 * bean, marks it dirty and queues another pass. executeBindings takes and clears the flags under a
 * lock, reads every field of the bean and its others block into locals that default to null, and
 * then writes all of them to the text views at once, so any change rewrites the whole screen. The
 * image is loaded only for a non-null item.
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
 * Binds item (variable 1): name, model, MAC, equipment type, image, the others block (address,
 * online state, alarm, SIM iccid / imsi / expiry, firmware version) and the last update time. Dirty
 * bit 0x1 means item changed, 0x2 a full rebind.
 */
public class ActMacdetailsBindingImpl extends ActMacdetailsBinding {

    /**
     * Null because act_macdetails includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) and the bound views (slots 1 to 13) are found by their tags, the views
        // below by id; mapBindings gets 17, one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnRealtime, 14);
        sViewsWithIds.put(R.id.btnHistory, 15);
        sViewsWithIds.put(R.id.rlLoading, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root once: slots 1 to 13 come from view tags, and slots 14
     * to 16 from the ids listed above.
     */
    public ActMacdetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActMacdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: btnHistory comes from slot 15,
        // btnRealtime from 14, ivImage from 5 and rlLoading from 16, then the texts, where tvName
        // is slot 1 and tvUpdateTime is slot 13.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // ActMacdetailsBinding has no field for the root, so it is held here to clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These tags served only to let mapBindings find each slot; once cleared, getTag on these
        // views returns null after construction.
        this.tvName.setTag(null);
        this.tvModel.setTag(null);
        this.tvMac.setTag(null);
        this.tvEquipmentType.setTag(null);
        this.ivImage.setTag(null);
        this.tvAddress.setTag(null);
        this.tvOnline.setTag(null);
        this.tvAlarm.setTag(null);
        this.tvIccid.setTag(null);
        this.tvImsi.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvVersion.setTag(null);
        this.tvUpdateTime.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can find it for that view.
        setRootTag(root);
        // Flags are 0x2 now. If setItem runs before the scheduled pass, they become 0x3, and a
        // single pass covers both bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The pass tests 0x3, so this bit alone also rebinds
                // everything from mItem, even when mItem is null.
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
        // Id 1 is item, the only variable of this layout; a value of another type throws
        // ClassCastException in the cast below.
        if (1 == variableId) {
            setItem((com.manage.model.MacDetailsData.Bean) variable);
        }
        else {
            // Unknown ids return false, which tells the caller the variable does not exist in this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.manage.model.MacDetailsData.Bean Item) {
        // Stored before the flag is raised, so the pass that follows reads the new bean.
        this.mItem = Item;
        synchronized(this) {
            // OR rather than assignment, so a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 on this binding; the views themselves change only in
        // the pass.
        notifyPropertyChanged(1);
        // Several setItem calls before the scheduled pass runs end in one pass, which uses the
        // last bean.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is not registered as an observable (the field count is 0), so edits inside it
        // after setItem show only on the next setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared inside the lock. A setItem that lands during the writes
            // below raises 0x1 again and schedules another pass, so its bean is not missed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass works from this one reference to the bean.
        com.manage.model.MacDetailsData.Bean item = mItem;
        com.manage.model.MacDetailsData.Bean.Other itemOthers = null;
        java.lang.String itemName = null;
        java.lang.String itemModel = null;
        java.lang.String itemMac = null;
        java.lang.String itemEquipmentType = null;
        java.lang.String itemImgUrl = null;
        java.lang.String itemLastUpdateTime = null;
        java.lang.String othersAddress = null;
        java.lang.String othersOnline = null;
        java.lang.String othersAlarmInfo = null;
        java.lang.String othersIccid = null;
        java.lang.String othersImsi = null;
        java.lang.String othersExpireDate = null;
        java.lang.String othersVersion = null;

        // Both bits lead to the same work: with 0x1 (new item), 0x2 (full rebind) or 0x3, every
        // field is read again and every view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, every local stays null and every text is set to null.
            if (item != null) {
                itemName = item.getName();
                itemModel = item.getModel();
                itemMac = item.getMac();
                // The int type is handed to Tooles.getType as its decimal string, so 12 becomes
                // "12"; the view shows whatever that method returns.
                itemEquipmentType = com.manage.toole.Tooles.getType(getRoot().getContext(), java.lang.String.valueOf(item.getEquipmentType()));
                itemImgUrl = item.getImgUrl();
                itemLastUpdateTime = item.getLastUpdateTime();
                // itemOthers stays null when item is null, which also skips the block below.
                itemOthers = item.getOthers();
            }
            // others can be absent from the answer; its rows then stay empty.
            if (itemOthers != null) {
                // Each value is used as given, so a null field of others leaves its row empty. A
                // null online value falls to the offline text, because the equals call is made on
                // the literal.
                othersAddress = itemOthers.getAddress();
                // 1 online, -1 disconnected, anything else offline, as the device lists show it.
                othersOnline = getRoot().getContext().getString("1".equals(itemOthers.getOnline()) ? com.manage.activity.R.string.mac_online
                        : "-1".equals(itemOthers.getOnline()) ? com.manage.activity.R.string.mac_tuoline : com.manage.activity.R.string.mac_offline);
                othersAlarmInfo = itemOthers.getAlarmInfo();
                othersIccid = itemOthers.getIccid();
                othersImsi = itemOthers.getImsi();
                othersExpireDate = itemOthers.getExpireDate();
                othersVersion = itemOthers.getVersion();
            }
            // All twelve texts are written on every pass, including those whose values did not
            // change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, itemModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMac, itemMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEquipmentType, itemEquipmentType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, othersAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnline, othersOnline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarm, othersAlarmInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIccid, othersIccid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvImsi, othersImsi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpireDate, othersExpireDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, othersVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpdateTime, itemLastUpdateTime);
            // The image (android:url) is only requested once the screen has set an item.
            if (item != null) {
                // With a null item this call is skipped, so ivImage keeps the last image while the
                // texts are cleared.
                com.manage.model.ImageViewAdapter.loadImage(this.ivImage, itemImgUrl, null, null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
