/*
 * Exposes the views of the act_project_details layout as typed final fields. It also offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.act_project_details. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to those calls. ActProjectDetailsBindingImpl finds the
 * views and hands them to the protected constructor, which only stores them. Callers read the
 * fields after a factory returns; nothing in this class changes or rebinds the views.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.manage.activity.R;
import com.manage.view.ConflictScrollView;
import com.manage.view.CustomGridView;

/**
 * Abstract: the factories return a concrete subclass such as ActProjectDetailsBindingImpl, which
 * supplies the views. The 35 view fields are the only state added here, and each is assigned
 * exactly once, in the constructor.
 */
public abstract class ActProjectDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView dotBelow1;

  @NonNull
  public final ImageView dotBelow2;

  @NonNull
  public final ImageView dotBelow3;

  @NonNull
  public final ImageView dotBelow4;

  @NonNull
  public final CustomGridView gvList;

  @NonNull
  public final LinearLayout llAddr;

  @NonNull
  public final LinearLayout llAddrTotal;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final CardView llMap;

  @NonNull
  public final LinearLayout llOfflineAddr;

  @NonNull
  public final LinearLayout llOnlineAddr;

  /**
   * The map view is held as a plain reference; nothing in this class forwards Activity lifecycle
   * calls to it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar pbLine;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rvTag1;

  @NonNull
  public final ConflictScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddrTotal;

  @NonNull
  public final TextView tvAddres;

  @NonNull
  public final TextView tvDeviceNumber1;

  @NonNull
  public final TextView tvDeviceTotal1;

  @NonNull
  public final TextView tvFmTitle;

  @NonNull
  public final TextView tvLines;

  @NonNull
  public final TextView tvOfflineAddr;

  @NonNull
  public final TextView tvOnlineAddr;

  @NonNull
  public final TextView tvOnlineRate1;

  @NonNull
  public final TextView tvSbgk;

  @NonNull
  public final TextView tvTig1;

  @NonNull
  public final TextView tvTig2;

  @NonNull
  public final TextView tvTig3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last of the 35 view fields; the constructor takes its view parameters in this same order.
   */
  @NonNull
  public final ViewPager vpBelow;

  /**
   * View arguments are matched to fields purely by position, so callers must pass them in exactly
   * this order. ActProjectDetailsBindingImpl casts each slot of its bindings array to the
   * parameter type before making this call. _localFieldCount goes to ViewDataBinding and sets how
   * many observable fields the binding can track; the subclass passes 0.
   */
  protected ActProjectDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, ImageView dotBelow1, ImageView dotBelow2, ImageView dotBelow3,
      ImageView dotBelow4, CustomGridView gvList, LinearLayout llAddr, LinearLayout llAddrTotal,
      LinearLayout llAlarm, CardView llMap, LinearLayout llOfflineAddr, LinearLayout llOnlineAddr,
      MapView mapView, ProgressBar pbLine, SwipeRefreshLayout refreshLayout,
      RelativeLayout rlLoading, RelativeLayout rvTag1, ConflictScrollView scrollView,
      TextView title, TextView tvAddrTotal, TextView tvAddres, TextView tvDeviceNumber1,
      TextView tvDeviceTotal1, TextView tvFmTitle, TextView tvLines, TextView tvOfflineAddr,
      TextView tvOnlineAddr, TextView tvOnlineRate1, TextView tvSbgk, TextView tvTig1,
      TextView tvTig2, TextView tvTig3, TextView tvTime, TextView tvTitle, ViewPager vpBelow) {
    // Java requires the superclass call first; ViewDataBinding records the component and the root
    // view before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.dotBelow1 = dotBelow1;
    this.dotBelow2 = dotBelow2;
    this.dotBelow3 = dotBelow3;
    this.dotBelow4 = dotBelow4;
    this.gvList = gvList;
    this.llAddr = llAddr;
    this.llAddrTotal = llAddrTotal;
    this.llAlarm = llAlarm;
    this.llMap = llMap;
    this.llOfflineAddr = llOfflineAddr;
    this.llOnlineAddr = llOnlineAddr;
    this.mapView = mapView;
    this.pbLine = pbLine;
    this.refreshLayout = refreshLayout;
    this.rlLoading = rlLoading;
    this.rvTag1 = rvTag1;
    this.scrollView = scrollView;
    this.title = title;
    this.tvAddrTotal = tvAddrTotal;
    this.tvAddres = tvAddres;
    this.tvDeviceNumber1 = tvDeviceNumber1;
    this.tvDeviceTotal1 = tvDeviceTotal1;
    this.tvFmTitle = tvFmTitle;
    this.tvLines = tvLines;
    this.tvOfflineAddr = tvOfflineAddr;
    this.tvOnlineAddr = tvOnlineAddr;
    this.tvOnlineRate1 = tvOnlineRate1;
    this.tvSbgk = tvSbgk;
    this.tvTig1 = tvTig1;
    this.tvTig2 = tvTig2;
    this.tvTig3 = tvTig3;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vpBelow = vpBelow;
  }

  /**
   * Inflates with the default DataBindingComponent. root supplies layout parameters and becomes
   * the parent of the inflated view only when attachToRoot is true.
   */
  @NonNull
  public static ActProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_project_details and binds the resulting view. Its type
    // argument fixes the return type, so no cast is written here.
    return ViewDataBinding.<ActProjectDetailsBinding>inflateInternal(inflater, R.layout.act_project_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the overload it calls passes root null and attachToRoot false.
   */
  @NonNull
  public static ActProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, layout parameters declared on the layout's root element are not applied
    // until the view is added to a parent.
    return ViewDataBinding.<ActProjectDetailsBinding>inflateInternal(inflater, R.layout.act_project_details, null, false, component);
  }

  /**
   * Binds a view that was already inflated from act_project_details, using the default component.
   */
  public static ActProjectDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActProjectDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through the layout id and returns a
    // ViewDataBinding; the cast narrows it to this type.
    return (ActProjectDetailsBinding)bind(component, view, R.layout.act_project_details);
  }
}
