/*
 * Gives typed access to the eight views of the act_realloop layout, including a RecyclerView, a
 * SwipeRefreshLayout and a loading RelativeLayout. Static factories either inflate the layout or
 * bind a view that already exists. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.act_realloop. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ActRealloopBindingImpl supplies the views to the
 * protected constructor, which only stores them.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Abstract: callers receive the concrete ActRealloopBindingImpl from the factories. The eight
 * final fields are assigned once, in the constructor.
 */
public abstract class ActRealloopBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibConfigure;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llAllView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlLine;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLine;

  /**
   * Views are matched to fields by position, so argument order must stay exactly as declared.
   * ActRealloopBindingImpl passes llAllView from slot 0 and rlLoading from slot 1 of its bindings
   * array. The local field count is forwarded unchanged to ViewDataBinding.
   */
  protected ActRealloopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibConfigure, ImageView ivLine, LinearLayout llAllView,
      SwipeRefreshLayout refreshLayout, LinearLayout rlLine, RelativeLayout rlLoading,
      RecyclerView rvList, TextView tvLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibConfigure = ibConfigure;
    this.ivLine = ivLine;
    this.llAllView = llAllView;
    this.refreshLayout = refreshLayout;
    this.rlLine = rlLine;
    this.rlLoading = rlLoading;
    this.rvList = rvList;
    this.tvLine = tvLine;
  }

  /**
   * Inflates with the default component. The new view is attached to root only when attachToRoot
   * is true; otherwise root just supplies layout parameters.
   */
  @NonNull
  public static ActRealloopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActRealloopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type of inflateInternal, so no cast is needed here.
    return ViewDataBinding.<ActRealloopBinding>inflateInternal(inflater, R.layout.act_realloop, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the overload it calls passes root null and attachToRoot false.
   */
  @NonNull
  public static ActRealloopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActRealloopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActRealloopBinding>inflateInternal(inflater, R.layout.act_realloop, null, false, component);
  }

  /**
   * Binds a view that was already inflated from act_realloop, using the default component.
   */
  public static ActRealloopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActRealloopBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by layout id; the cast narrows the ViewDataBinding
    // it returns to this type.
    return (ActRealloopBinding)bind(component, view, R.layout.act_realloop);
  }
}
