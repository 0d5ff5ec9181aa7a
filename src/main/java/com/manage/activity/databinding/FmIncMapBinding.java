/*
 * Declares typed view fields for the fm_inc_map layout and static factories that return them, with
 * the concrete subclass supplying the actual views. The inflate overloads create the view tree
 * from R.layout.fm_inc_map, either under a given parent or detached, while bind wraps a view that
 * already holds that layout. Overloads without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated ones that do the work. Each field is final and
 * set once in the constructor, so callers reach views through the binding instead of looking them
 * up by id.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.manage.activity.R;
import com.manage.view.MyDrawerLayout;

public abstract class FmIncMapBinding extends ViewDataBinding {
  @NonNull
  public final MyDrawerLayout dlDrawer;

  @NonNull
  public final LinearLayout llAlarmNumber;

  @NonNull
  public final LinearLayout llChina;

  @NonNull
  public final LinearLayout llChina1;

  @NonNull
  public final LinearLayout llDeviceNumber;

  @NonNull
  public final LinearLayout llDeviceTotal;

  @NonNull
  public final LinearLayout llDrawer;

  @NonNull
  public final LinearLayout llProjectNumber;

  @NonNull
  public final LinearLayout llTodayAlarm;

  @NonNull
  public final ListView lvLeft;

  /**
   * Map view from the Baidu map SDK; FmIncMapBindingImpl fills it from slot 1.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlIndustry;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView tvTig1;

  @NonNull
  public final TextView tvTig2;

  @NonNull
  public final TextView tvTig3;

  @NonNull
  public final TextView tvTig4;

  @NonNull
  public final TextView tvTig5;

  @NonNull
  public final ViewPager viewTopMapPager;

  /**
   * Parameters are positional, and eight LinearLayout and five TextView parameters share types, so
   * reordering them would still compile while the subclass's arguments landed in the wrong fields.
   */
  protected FmIncMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyDrawerLayout dlDrawer, LinearLayout llAlarmNumber, LinearLayout llChina, LinearLayout llChina1,
      LinearLayout llDeviceNumber, LinearLayout llDeviceTotal, LinearLayout llDrawer,
      LinearLayout llProjectNumber, LinearLayout llTodayAlarm, ListView lvLeft, MapView mapView,
      RelativeLayout rlIndustry, RelativeLayout rlLocation, TextView tvTig1, TextView tvTig2,
      TextView tvTig3, TextView tvTig4, TextView tvTig5, ViewPager viewTopMapPager) {
    // FmIncMapBindingImpl passes 0 here, as this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.dlDrawer = dlDrawer;
    this.llAlarmNumber = llAlarmNumber;
    this.llChina = llChina;
    this.llChina1 = llChina1;
    this.llDeviceNumber = llDeviceNumber;
    this.llDeviceTotal = llDeviceTotal;
    this.llDrawer = llDrawer;
    this.llProjectNumber = llProjectNumber;
    this.llTodayAlarm = llTodayAlarm;
    this.lvLeft = lvLeft;
    this.mapView = mapView;
    this.rlIndustry = rlIndustry;
    this.rlLocation = rlLocation;
    this.tvTig1 = tvTig1;
    this.tvTig2 = tvTig2;
    this.tvTig3 = tvTig3;
    this.tvTig4 = tvTig4;
    this.tvTig5 = tvTig5;
    this.viewTopMapPager = viewTopMapPager;
  }

  @NonNull
  public static FmIncMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same call as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FmIncMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fm_inc_map and returns its binding; the tree is added to root only when
    // attachToRoot is true, and root may be null.
    return ViewDataBinding.<FmIncMapBinding>inflateInternal(inflater, R.layout.fm_inc_map, root, attachToRoot, component);
  }

  @NonNull
  public static FmIncMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FmIncMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a tree with no parent, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FmIncMapBinding>inflateInternal(inflater, R.layout.fm_inc_map, null, false, component);
  }

  public static FmIncMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmIncMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is fm_inc_map, whose id is passed so the matching
    // binding is built.
    return (FmIncMapBinding)bind(component, view, R.layout.fm_inc_map);
  }
}
