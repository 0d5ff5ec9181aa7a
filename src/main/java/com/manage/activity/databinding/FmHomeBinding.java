/*
 * Typed holder for the views of R.layout.fm_home: two ViewPagers with dot indicator images, a
 * CircleProgress, a CustomGridView, alarm count text views and panels, a SwipeRefreshLayout and a
 * loading overlay. It is built either by inflating that layout or by binding a view already
 * inflated from it. The protected constructor sets every final field once. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take one, which call inflateInternal or ViewDataBinding.bind with the fm_home id.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.manage.activity.R;
import com.manage.view.CircleProgress;
import com.manage.view.CustomGridView;

public abstract class FmHomeBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final ImageView dotBelow1;

  @NonNull
  public final ImageView dotBelow2;

  @NonNull
  public final ImageView dotBelow3;

  @NonNull
  public final ImageView dotBelow4;

  @NonNull
  public final ImageView dotTop1;

  @NonNull
  public final ImageView dotTop2;

  @NonNull
  public final CustomGridView gvList;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAlarmTotal;

  @NonNull
  public final LinearLayout llProcessed;

  @NonNull
  public final LinearLayout llUntreated;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAlarm1;

  @NonNull
  public final TextView tvAlarm2;

  @NonNull
  public final TextView tvAlarm3;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvNewAlarm;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewTopPager;

  /**
   * Parameters come in the alphabetical order of the field names, so a subclass must pass its
   * views in this order and not in layout order.
   */
  protected FmHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgress circleProgress, ImageView dotBelow1, ImageView dotBelow2, ImageView dotBelow3,
      ImageView dotBelow4, ImageView dotTop1, ImageView dotTop2, CustomGridView gvList,
      ImageView ivLeft, ImageView ivRight, LinearLayout llAlarmTotal, LinearLayout llProcessed,
      LinearLayout llUntreated, LinearLayout llView, RelativeLayout rlLoading,
      SwipeRefreshLayout swipeRefresh, TextView tvAlarm1, TextView tvAlarm2, TextView tvAlarm3,
      TextView tvBottomTitle, TextView tvNewAlarm, ViewPager viewPager, ViewPager viewTopPager) {
    // The base class receives the component, the root view and the count of observable local
    // fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.dotBelow1 = dotBelow1;
    this.dotBelow2 = dotBelow2;
    this.dotBelow3 = dotBelow3;
    this.dotBelow4 = dotBelow4;
    this.dotTop1 = dotTop1;
    this.dotTop2 = dotTop2;
    this.gvList = gvList;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llAlarmTotal = llAlarmTotal;
    this.llProcessed = llProcessed;
    this.llUntreated = llUntreated;
    this.llView = llView;
    this.rlLoading = rlLoading;
    this.swipeRefresh = swipeRefresh;
    this.tvAlarm1 = tvAlarm1;
    this.tvAlarm2 = tvAlarm2;
    this.tvAlarm3 = tvAlarm3;
    this.tvBottomTitle = tvBottomTitle;
    this.tvNewAlarm = tvNewAlarm;
    this.viewPager = viewPager;
    this.viewTopPager = viewTopPager;
  }

  @NonNull
  public static FmHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent() can be null when no default was set; the value is forwarded unchanged
    // to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fm_home and returns the binding created for it; with
    // attachToRoot true, the layout is also added to root.
    return ViewDataBinding.<FmHomeBinding>inflateInternal(inflater, R.layout.fm_home, root, attachToRoot, component);
  }

  @NonNull
  public static FmHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot return the layout detached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<FmHomeBinding>inflateInternal(inflater, R.layout.fm_home, null, false, component);
  }

  public static FmHomeBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FmHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the fm_home layout id; the cast needs the view to be
    // the root of that layout.
    return (FmHomeBinding)bind(component, view, R.layout.fm_home);
  }
}
