/*
 * Builds the concrete act_project_details binding by resolving the layout's views once, at
 * construction, and passing them to ActProjectDetailsBinding. A static table maps each view id to
 * a slot in an Object array. mapBindings walks the view tree under root and fills that 36-slot
 * array. The private constructor then casts each slot to the type the superclass constructor
 * expects. The layout declares no variables or observable fields, so the dirty-flag methods only
 * set and clear one pending-rebind bit, and executeBindings writes nothing to the views.
 */
package com.manage.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.manage.activity.R;

public class ActProjectDetailsBindingImpl extends ActProjectDetailsBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices into the bindings array. Indices run from
        // 1 to 35; slot 0 holds the root view, which is not looked up by id. A view added here
        // needs a new index, a larger array size in the public constructor and a matching cast in
        // the private one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.llMap, 6);
        sViewsWithIds.put(R.id.tvAddres, 7);
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.tv_sbgk, 9);
        sViewsWithIds.put(R.id.gvList, 10);
        sViewsWithIds.put(R.id.tvTig1, 11);
        sViewsWithIds.put(R.id.tv_device_total1, 12);
        sViewsWithIds.put(R.id.tvTig2, 13);
        sViewsWithIds.put(R.id.tv_device_number1, 14);
        sViewsWithIds.put(R.id.tvTig3, 15);
        sViewsWithIds.put(R.id.tv_online_rate1, 16);
        sViewsWithIds.put(R.id.rvTag1, 17);
        sViewsWithIds.put(R.id.tv_lines, 18);
        sViewsWithIds.put(R.id.pbLine, 19);
        sViewsWithIds.put(R.id.llAddr, 20);
        sViewsWithIds.put(R.id.llAddrTotal, 21);
        sViewsWithIds.put(R.id.tvAddrTotal, 22);
        sViewsWithIds.put(R.id.llOnlineAddr, 23);
        sViewsWithIds.put(R.id.tvOnlineAddr, 24);
        sViewsWithIds.put(R.id.llOfflineAddr, 25);
        sViewsWithIds.put(R.id.tvOfflineAddr, 26);
        sViewsWithIds.put(R.id.llAlarm, 27);
        sViewsWithIds.put(R.id.tvFmTitle, 28);
        sViewsWithIds.put(R.id.vpBelow, 29);
        sViewsWithIds.put(R.id.dotBelow1, 30);
        sViewsWithIds.put(R.id.dotBelow2, 31);
        sViewsWithIds.put(R.id.dotBelow3, 32);
        sViewsWithIds.put(R.id.dotBelow4, 33);
        sViewsWithIds.put(R.id.bottom, 34);
        sViewsWithIds.put(R.id.rlLoading, 35);
    }
    /**
     * The root RelativeLayout from slot 0. The superclass has no public field for it, so it is
     * kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActProjectDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the bindings array length: slot 0 for the root plus slots 1 to 35 from
        // sViewsWithIds. Any index of 36 or more in the table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActProjectDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared in the layout, or construction fails with
        // ClassCastException. For example, bindings[8] must be a MapView because sViewsWithIds
        // maps R.id.mapView to 8. The 0 passed here means no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (com.manage.view.CustomGridView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (com.baidu.mapapi.map.MapView) bindings[8]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.manage.view.ConflictScrollView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[29]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings once the view has been captured.
        // setRootTag then attaches this binding to root, where DataBindingUtil.getBinding can find
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending straight away, so executeBindings runs once on the first
        // scheduled pass or executePendingBindings call.
        invalidateAll();
    }

    /**
     * Overwrites any bits with the single dirty bit, then asks the superclass to schedule a
     * rebind. The lock guards mDirtyFlags against executeBindings, which clears it under the same
     * monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * With no child bindings to check, the flag alone decides the result. It is true from
     * construction or invalidateAll until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, yet every id is reported as accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero local fields were passed to the superclass, so no observable is registered and no
     * change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because there are no expressions to write. Example: the flag is 0x1
     * after invalidateAll, becomes 0 here, and hasPendingBindings then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
