/*
 * Typed holder for the views of R.layout.ele_details, created either by inflating that layout or
 * by binding a view already inflated from it. The protected constructor sets every public field
 * exactly once, and subclasses such as EleDetailsBindingImpl call it with views taken from the
 * tree. The inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward it to the deprecated overloads that take one.
 * Those overloads call inflateInternal or ViewDataBinding.bind with the ele_details layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.R;
import com.manage.view.AutoListView;
import com.manage.view.CircleProgressBar;
import com.manage.view.slidinguppanel.SlidingUpPanelLayout;

public abstract class EleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AutoListView alvList;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView build;

  @NonNull
  public final CircleProgressBar circle;

  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final TextView eleTig3;

  @NonNull
  public final TextView eleTig4;

  @NonNull
  public final RelativeLayout loading1bg;

  @NonNull
  public final RelativeLayout loading2bg;

  /**
   * Root of the layout; EleDetailsBindingImpl fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final SlidingUpPanelLayout mLayout;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final LinearLayout number2Bg;

  @NonNull
  public final TextView number3;

  @NonNull
  public final LinearLayout number3Bg;

  @NonNull
  public final TextView number4;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvTig;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * EleDetailsBindingImpl passes 0. Parameters follow the alphabetical order of the field names,
   * so callers must pass views in this order, not in layout order.
   */
  protected EleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoListView alvList, ImageView arrow, TextView build, CircleProgressBar circle,
      LinearLayout dragView, TextView eleTig3, TextView eleTig4, RelativeLayout loading1bg,
      RelativeLayout loading2bg, SlidingUpPanelLayout mLayout, TextView number1, TextView number2,
      LinearLayout number2Bg, TextView number3, LinearLayout number3Bg, TextView number4,
      ProgressBar progressbar, SwipeRefreshLayout refreshLayout, TextView time, TextView tvTig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvList = alvList;
    this.arrow = arrow;
    this.build = build;
    this.circle = circle;
    this.dragView = dragView;
    this.eleTig3 = eleTig3;
    this.eleTig4 = eleTig4;
    this.loading1bg = loading1bg;
    this.loading2bg = loading2bg;
    this.mLayout = mLayout;
    this.number1 = number1;
    this.number2 = number2;
    this.number2Bg = number2Bg;
    this.number3 = number3;
    this.number3Bg = number3Bg;
    this.number4 = number4;
    this.progressbar = progressbar;
    this.refreshLayout = refreshLayout;
    this.time = time;
    this.tvTig = tvTig;
  }

  @NonNull
  public static EleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() can return null when no default was set. With a null root,
    // attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EleDetailsBinding>inflateInternal(inflater, R.layout.ele_details, root, attachToRoot, component);
  }

  @NonNull
  public static EleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot mean the layout comes back detached, with no layout
    // params derived from a parent.
    return ViewDataBinding.<EleDetailsBinding>inflateInternal(inflater, R.layout.ele_details, null, false, component);
  }

  public static EleDetailsBinding bind(@NonNull View view) {
    // Same fallback to the default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to EleDetailsBinding, so the view must be the root of an ele_details
    // layout.
    return (EleDetailsBinding)bind(component, view, R.layout.ele_details);
  }
}
