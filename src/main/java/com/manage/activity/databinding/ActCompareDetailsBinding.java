/*
 * Holds typed references to the views of the act_compare_details layout and offers static
 * factories that inflate that layout or wrap a view already built from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload in the library's bind, both
 * keyed by the same layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.R;
import com.manage.view.AutoListView;

public abstract class ActCompareDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AutoListView alvList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final LinearLayout tag1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMac1;

  @NonNull
  public final TextView tvMac2;

  /**
   * The views arrive already located and are stored once in final fields; a subclass must pass
   * them in this parameter order.
   */
  protected ActCompareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoListView alvList, SwipeRefreshLayout refreshLayout, RelativeLayout rlLoading,
      LinearLayout tag1, TextView title, TextView tvMac1, TextView tvMac2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alvList = alvList;
    this.refreshLayout = refreshLayout;
    this.rlLoading = rlLoading;
    this.tag1 = tag1;
    this.title = title;
    this.tvMac1 = tvMac1;
    this.tvMac2 = tvMac2;
  }

  @NonNull
  public static ActCompareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCompareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged; component may be null.
    return ViewDataBinding.<ActCompareDetailsBinding>inflateInternal(inflater, R.layout.act_compare_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActCompareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCompareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActCompareDetailsBinding>inflateInternal(inflater, R.layout.act_compare_details, null, false, component);
  }

  public static ActCompareDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCompareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from act_compare_details.
    return (ActCompareDetailsBinding)bind(component, view, R.layout.act_compare_details);
  }
}
