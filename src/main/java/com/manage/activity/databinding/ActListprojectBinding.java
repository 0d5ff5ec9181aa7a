/*
 * Exposes the search box, refresh layout, loading and search containers, list and title of the
 * act_listproject layout as final fields, which the constructor fills from the subclass's view
 * slots. The inflate overloads build the tree from R.layout.act_listproject, and the bind
 * overloads wrap an existing root. The deprecated variants take an explicit binding component,
 * while the others fall back to the default one.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.R;
import com.manage.view.ClearableEditText;
import com.manage.view.XSwipeRefreshLayout;

/**
 * edSearch and refreshLayout use view classes from com.manage.view, and the subclass casts their
 * slots to exactly those classes.
 */
public abstract class ActListprojectBinding extends ViewDataBinding {
  @NonNull
  public final ClearableEditText edSearch;

  @NonNull
  public final XSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order and are supplied by position; for example,
   * rlLoading comes third and is filled from slot 1.
   */
  protected ActListprojectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText edSearch, XSwipeRefreshLayout refreshLayout, RelativeLayout rlLoading,
      RelativeLayout rlSearch, RecyclerView rvList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.refreshLayout = refreshLayout;
    this.rlLoading = rlLoading;
    this.rlSearch = rlSearch;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActListprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActListprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.act_listproject against root; with attachToRoot false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActListprojectBinding>inflateInternal(inflater, R.layout.act_listproject, root, attachToRoot, component);
  }

  @NonNull
  public static ActListprojectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless the app set one through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActListprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the tree comes back detached, and its root's layout_ attributes
    // are not resolved against a parent.
    return ViewDataBinding.<ActListprojectBinding>inflateInternal(inflater, R.layout.act_listproject, null, false, component);
  }

  public static ActListprojectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActListprojectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type; the view must be the root of act_listproject.
    return (ActListprojectBinding)bind(component, view, R.layout.act_listproject);
  }
}
