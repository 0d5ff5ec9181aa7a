/*
 * Gives typed access to the seven views of the act_realloop_valve layout and to static factories
 * that inflate the layout or bind an existing view. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.act_realloop_valve. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 * ActRealloopValveBindingImpl finds the views and passes them to the protected constructor, which
 * just stores them for callers to read.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.R;

/**
 * Abstract: the factories return ActRealloopValveBindingImpl. The seven final fields are assigned
 * once, in the constructor.
 */
public abstract class ActRealloopValveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgValve;

  @NonNull
  public final LinearLayout llAllView;

  @NonNull
  public final LinearLayout llValve;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvValve;

  /**
   * Arguments map to fields by position, so the order must stay exactly as declared.
   * ActRealloopValveBindingImpl passes llAllView from slot 0 and rlLoading from slot 1.
   */
  protected ActRealloopValveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgValve, LinearLayout llAllView, LinearLayout llValve,
      SwipeRefreshLayout refreshLayout, RelativeLayout rlLoading, RecyclerView rvList,
      TextView tvValve) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgValve = imgValve;
    this.llAllView = llAllView;
    this.llValve = llValve;
    this.refreshLayout = refreshLayout;
    this.rlLoading = rlLoading;
    this.rvList = rvList;
    this.tvValve = tvValve;
  }

  /**
   * Inflates with the default component. root gives layout parameters and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ActRealloopValveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActRealloopValveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_realloop_valve and binds it; the type argument removes
    // the need for a cast.
    return ViewDataBinding.<ActRealloopValveBinding>inflateInternal(inflater, R.layout.act_realloop_valve, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the next overload passes root null and attachToRoot false.
   */
  @NonNull
  public static ActRealloopValveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActRealloopValveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActRealloopValveBinding>inflateInternal(inflater, R.layout.act_realloop_valve, null, false, component);
  }

  /**
   * Binds a view already inflated from act_realloop_valve, using the default component.
   */
  public static ActRealloopValveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActRealloopValveBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through the layout id; the cast narrows it to this
    // type.
    return (ActRealloopValveBinding)bind(component, view, R.layout.act_realloop_valve);
  }
}
