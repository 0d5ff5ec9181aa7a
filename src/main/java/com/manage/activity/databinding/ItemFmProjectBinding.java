/*
 * Gives typed access to the views of the project list row and holds the project record bound to
 * it. The constructor stores one final reference per view. The static inflate and bind overloads
 * create or attach an instance for R.layout.item_fm_project. The record last passed to setItem is
 * kept in mItem, which getItem returns. The subclass supplies setItem.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;
import com.manage.model.ProjectListData;

public abstract class ItemFmProjectBinding extends ViewDataBinding {
  /**
   * Each view field below is non-null and assigned exactly once in the constructor from the
   * subclass's bindings array. They are public so callers can set text, images and listeners
   * directly.
   */
  @NonNull
  public final LinearLayout itemCell;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout llOthers;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPname;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final TextView tvTag5;

  @NonNull
  public final TextView tvTag6;

  @NonNull
  public final TextView tvTag7;

  @NonNull
  public final TextView tvTag8;

  @NonNull
  public final TextView tvTag9;

  @NonNull
  public final TextView tvTig1;

  @NonNull
  public final TextView tvTig2;

  /**
   * The project record bound to this row. It is null until setItem is called.
   */
  @Bindable
  protected ProjectListData.Bean mItem;

  /**
   * The view arguments are assigned by position. The subclass must pass them in exactly this
   * order, or a field receives the wrong view; a type mismatch fails at the cast.
   */
  protected ItemFmProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemCell, ImageView itemIcon, ImageView ivOpen, LinearLayout llOpen,
      LinearLayout llOthers, TextView tvOpen, TextView tvPname, TextView tvTag1, TextView tvTag2,
      TextView tvTag3, TextView tvTag4, TextView tvTag5, TextView tvTag6, TextView tvTag7,
      TextView tvTag8, TextView tvTag9, TextView tvTig1, TextView tvTig2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCell = itemCell;
    this.itemIcon = itemIcon;
    this.ivOpen = ivOpen;
    this.llOpen = llOpen;
    this.llOthers = llOthers;
    this.tvOpen = tvOpen;
    this.tvPname = tvPname;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTag5 = tvTag5;
    this.tvTag6 = tvTag6;
    this.tvTag7 = tvTag7;
    this.tvTag8 = tvTag8;
    this.tvTag9 = tvTag9;
    this.tvTig1 = tvTig1;
    this.tvTig2 = tvTig2;
  }

  /**
   * Implemented by the subclass, which decides whether setting the record also triggers a binding
   * pass.
   */
  public abstract void setItem(@Nullable ProjectListData.Bean item);

  @Nullable
  public ProjectListData.Bean getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated row is added to root.
   */
  @NonNull
  public static ItemFmProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFmProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_fm_project and returns the binding as the requested
    // type.
    return ViewDataBinding.<ItemFmProjectBinding>inflateInternal(inflater, R.layout.item_fm_project, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemFmProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFmProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFmProjectBinding>inflateInternal(inflater, R.layout.item_fm_project, null, false, component);
  }

  /**
   * Attaches to a view already inflated from R.layout.item_fm_project, using the default
   * component.
   */
  public static ItemFmProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFmProjectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFmProjectBinding)bind(component, view, R.layout.item_fm_project);
  }
}
