/*
 * Holds typed references to the three named views of the act_compares layout, a loading container,
 * a swipe-to-refresh wrapper and an AutoListView, plus static factories that inflate that layout
 * or wrap an existing view of it. All routes end in a library call keyed by act_compares, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is given.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.R;
import com.manage.view.AutoListView;

public abstract class ActComparesBinding extends ViewDataBinding {
  @NonNull
  public final AutoListView alvList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Stores the located views once; a subclass passes them in this order.
   */
  protected ActComparesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoListView alvList, SwipeRefreshLayout refreshLayout, RelativeLayout rlLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvList = alvList;
    this.refreshLayout = refreshLayout;
    this.rlLoading = rlLoading;
  }

  @NonNull
  public static ActComparesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActComparesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot flag go through unchanged.
    return ViewDataBinding.<ActComparesBinding>inflateInternal(inflater, R.layout.act_compares, root, attachToRoot, component);
  }

  @NonNull
  public static ActComparesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActComparesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must place the returned root.
    return ViewDataBinding.<ActComparesBinding>inflateInternal(inflater, R.layout.act_compares, null, false, component);
  }

  public static ActComparesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActComparesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to an act_compares layout.
    return (ActComparesBinding)bind(component, view, R.layout.act_compares);
  }
}
