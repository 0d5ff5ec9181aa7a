/*
 * Shows one AlarmData.Bean in the item_mac_alarm row: project name, address, channel, info text,
 * two forms of the time, and a type label whose text and colour depend on the alarm type. setItem
 * and invalidateAll set dirty bits under the instance lock and request a rebind. executeBindings
 * snapshots and clears the bits, reads every value from the item, derives the label and colour,
 * and then writes all seven TextViews. Views that have only ids are located through sViewsWithIds
 * and passed up to the parent, but nothing here writes to them. The constructor ends with
 * invalidateAll so the first pass runs before any item is set.
 */
package com.manage.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;
import com.manage.model.ImageViewAdapter;

public class ItemMacAlarmBindingImpl extends ItemMacAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has only an id a slot after the tagged ones. Slots 0 to 7 come from
        // binding tags (the root and the seven bound TextViews) and slots 8 to 18 come from these
        // ids, which makes the 19 slots requested below.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.cbSelect, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMacAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemMacAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parent constructor's parameter order. For example, tvType
        // comes from slot 1 but is passed last among the TextViews.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[18]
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
        this.mboundView0.setTag(null);
        // Only views found through tags carry a tag to clear; the views found only by id are left
        // untouched.
        this.tvAddress.setTag(null);
        this.tvAlarmType.setTag(null);
        this.tvDate.setTag(null);
        this.tvLine.setTag(null);
        this.tvProject.setTag(null);
        this.tvTime.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.manage.model.AlarmData.Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.manage.model.AlarmData.Bean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so a change inside the bean is not shown until setItem or
        // invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProjectName = null;
        int itemAlarmType = 0;
        com.manage.model.AlarmData.Bean item = mItem;
        java.lang.String itemChannel = null;
        java.lang.String itemTime = null;
        java.lang.String itemInfo = null;
        java.lang.String itemTimeTime = null;
        boolean itemIsAlarm = false;
        java.lang.String itemAddress = null;
        java.lang.String itemTimeNyr = null;
        java.lang.String alarmTypeJavaLangStringTvTypeAndroidStringSAlarmAlarmTypeJavaLangStringTvTypeAndroidStringSPreAlarm = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and itemAlarmType stays 0.
                if (item != null) {
                    // read item.projectName
                    itemProjectName = item.getProjectName();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.alarmType
                    itemAlarmType = item.getAlarmType();
                    // read item.info
                    itemInfo = item.getInfo();
                    // read item.channel
                    itemChannel = item.getChannel();
                }
            // getTime is called on the bean with the same raw time and selectors 0 and 1. The
            // first result fills tvDate and the second fills tvTime.
            if((dirtyFlags & 0x3L) != 0) {
                if(item != null) {
                    // read item.getTime(item.time,0)
                    itemTimeNyr = item.getTime(itemTime,0);
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(item != null) {
                    // read item.getTime(item.time,1)
                    itemTimeTime = item.getTime(itemTime,1);
                }
            }


                // read item.alarmType == -100
                itemIsAlarm = (itemAlarmType) == (-100);
            // Only an alarm type of exactly -100 selects the alarm branch. Any other value,
            // including the 0 left by a null item, selects the pre-alarm branch.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsAlarm) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Bits 0x4 to 0x20 are set only in the local copy of the flags and record which side
            // of the alarm-type choice was taken. Both label strings are read from tvType's
            // resources.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsAlarm) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read item.alarmType == -100 ? @string/s_alarm : @string/s_pre_alarm
                alarmTypeJavaLangStringTvTypeAndroidStringSAlarmAlarmTypeJavaLangStringTvTypeAndroidStringSPreAlarm = ((itemIsAlarm) ? (tvType.getResources().getString(R.string.s_alarm)) : (tvType.getResources().getString(R.string.s_pre_alarm)));
        }
        // Any dirty bit rewrites all seven TextViews. tvType gets both its text and a colour,
        // which getColorFromResource resolves against tvType and which is handed to
        // ImageViewAdapter.setTextColor. For example, alarmType -100 gives s_alarm with c_alarm,
        // while 3 gives s_pre_alarm with c_pre_alarm.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmType, itemInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemTimeNyr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLine, itemChannel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProject, itemProjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemTimeTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, alarmTypeJavaLangStringTvTypeAndroidStringSAlarmAlarmTypeJavaLangStringTvTypeAndroidStringSPreAlarm);
            ImageViewAdapter.setTextColor(this.tvType, getColorFromResource(tvType, itemIsAlarm ? R.color.c_alarm : R.color.c_pre_alarm));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.alarmType == -100 ? @color/c_alarm : @color/c_pre_alarm
        flag 3 (0x8L): item.alarmType == -100 ? @color/c_alarm : @color/c_pre_alarm
        flag 4 (0x10L): item.alarmType == -100 ? @string/s_alarm : @string/s_pre_alarm
        flag 5 (0x20L): item.alarmType == -100 ? @string/s_alarm : @string/s_pre_alarm
    flag mapping end*/
}
