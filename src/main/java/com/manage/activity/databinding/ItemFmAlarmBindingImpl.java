/*
 * Fills the base class view fields from the mapped layout and writes an alarm record onto seven
 * text views and one text color. setItem stores the record, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the bits.
 * When either bit is set (mask 0x3), it reads the record and pushes the values to the views. The
 * dirty bits are read and changed only inside synchronized(this) in these methods.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public class ItemFmAlarmBindingImpl extends ItemFmAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 7 are missing here because
     * those text views are found through their binding tags. Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llitem, 8);
        sViewsWithIds.put(R.id.ivType, 9);
        sViewsWithIds.put(R.id.v11, 10);
        sViewsWithIds.put(R.id.v1, 11);
        sViewsWithIds.put(R.id.v12, 12);
        sViewsWithIds.put(R.id.v21, 13);
        sViewsWithIds.put(R.id.v2, 14);
        sViewsWithIds.put(R.id.v22, 15);
        sViewsWithIds.put(R.id.v3, 16);
        sViewsWithIds.put(R.id.ivImage, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemFmAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array length: slot 0 is the root, slots 1 to 7 are the tagged text
        // views, and slots 8 to 17 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemFmAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked, and onFieldChange
        // returns false. Each cast index must match its slot, for example tvType at 1 and ivImage
        // at 17.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the bound views.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAlarmType.setTag(null);
        this.tvDate.setTag(null);
        this.tvLine.setTag(null);
        this.tvProject.setTag(null);
        this.tvTime.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Starts at bit 0x2, so the first pass writes every text view even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1. Mask 0x3 treats both bits
                // alike.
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
        // Id 1 is the only variable. Any other id returns false and leaves the binding unchanged.
        // A value of another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.manage.model.RealAlarmData.Bean.AlarmList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.RealAlarmData.Bean.AlarmList Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id accepted by setVariable, so listeners on item see the
        // change.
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
        // The flags are copied and zeroed in one locked step. A setItem arriving during the pass
        // therefore sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.manage.model.RealAlarmData.Bean.AlarmList item = mItem;
        java.lang.String itemProjectName = null;
        java.lang.String itemTime = null;
        java.lang.String itemAddress = null;
        java.lang.String itemChannelTitle = null;
        java.lang.String itemInfo = null;
        int alarmTextColor = 0;
        java.lang.String itemTimeAt0 = null;
        java.lang.String itemTimeAt1 = null;
        java.lang.String alarmTypeTextString= null;
        boolean isAlarm = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record every string stays null, so the text views are cleared, and
                // isAlarm stays false.
                if (item != null) {
                    // read item.projectName
                    itemProjectName = item.getProjectName();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.channelTitle
                    itemChannelTitle = item.getChannelTitle();
                    // read item.info
                    itemInfo = item.getInfo();
                }


                if (item != null) {
                    // read item.getTime(item.time,0)
                    itemTimeAt0 = item.getTime(itemTime, 0);
                    // read item.getTime(item.time,1)
                    itemTimeAt1 = item.getTime(itemTime, 1);
                }
                if (item != null) {
                    // read item.classify
                    int itemClassify = item.getClassify();


                    // classify -100 marks an alarm, anything else a pre-alarm
                    isAlarm = (itemClassify) == (-100);
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Classify -100 gives the s_alarm string and the c_alarm color. Classify 0, or a
                // null record, gives s_pre_alarm and c_pre_alarm. Both resources are looked up
                // through tvType.
                if(isAlarm) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read (item.classify) == -100 ? R.string.s_alarm : R.string.s_pre_alarm
                alarmTypeTextString = ((isAlarm) ? (tvType.getResources().getString(R.string.s_alarm)) : (tvType.getResources().getString(R.string.s_pre_alarm)));
                // read (item.classify) == -100 ? R.color.c_alarm : R.color.c_pre_alarm
                alarmTextColor = ((isAlarm) ? (getColorFromResource(tvType, R.color.c_alarm)) : (getColorFromResource(tvType, R.color.c_pre_alarm)));
        }
        // Uses the same mask, so all eight values are written in one pass. The tvType color goes
        // through ImageViewAdapter.setTextColor.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmType, itemInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemTimeAt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLine, itemChannelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProject, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemTimeAt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, alarmTypeTextString);
            com.manage.model.ImageViewAdapter.setTextColor(this.tvType, alarmTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
