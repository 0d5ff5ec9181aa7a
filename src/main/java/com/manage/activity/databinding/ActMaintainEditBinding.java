/*
 * Gives typed access to the twenty views of the act_maintain_edit layout: edit fields, image
 * buttons, image views, relative layouts, text views and a save button. It also provides static
 * inflate and bind methods. No field holds the root view; getRoot() returns it. The factories
 * defer to ViewDataBinding, which builds the concrete subclass that finds each view and passes it
 * to the constructor.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.manage.activity.R;

/**
 * Every field is final and bound in the constructor, so it refers to one view for the life of the
 * binding.
 */
public abstract class ActMaintainEditBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final EditText etCljg;

    @NonNull
    public final EditText etGznr;

    @NonNull
    public final EditText etWbnr;

    @NonNull
    public final EditText etYjjy;

    @NonNull
    public final ImageButton ibMac;

    @NonNull
    public final ImageButton ibProject;

    @NonNull
    public final ImageView ivWbAfter;

    @NonNull
    public final ImageView ivWbFront;

    @NonNull
    public final RelativeLayout rlGdh;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final RelativeLayout rlProject;

    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvAlarmId;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvProjectName;

    @NonNull
    public final TextView tvTime;

    /**
     * Arguments must follow the subclass's order. With four EditTexts and eight TextViews, two
     * swapped entries of the same type compile and bind the wrong views without any error.
     */
    protected ActMaintainEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnSave, EditText etCljg, EditText etGznr, EditText etWbnr, EditText etYjjy,
        ImageButton ibMac, ImageButton ibProject, ImageView ivWbAfter, ImageView ivWbFront,
        RelativeLayout rlGdh, RelativeLayout rlLoading, RelativeLayout rlProject, TextView tv0,
        TextView tv1, TextView tv2, TextView tv3, TextView tvAlarmId, TextView tvMac,
        TextView tvProjectName, TextView tvTime) {
        // Passes the observable-field count through; the subclass gives 0, since the layout has no
        // observed data.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etCljg = etCljg;
        this.etGznr = etGznr;
        this.etWbnr = etWbnr;
        this.etYjjy = etYjjy;
        this.ibMac = ibMac;
        this.ibProject = ibProject;
        this.ivWbAfter = ivWbAfter;
        this.ivWbFront = ivWbFront;
        this.rlGdh = rlGdh;
        this.rlLoading = rlLoading;
        this.rlProject = rlProject;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvAlarmId = tvAlarmId;
        this.tvMac = tvMac;
        this.tvProjectName = tvProjectName;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ActMaintainEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves to the default component, which is null unless DataBindingUtil was given one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static ActMaintainEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the result is always a binding for act_maintain_edit. When
        // root is given, it supplies layout parameters and becomes the parent only if attachToRoot
        // is true.
        return (ActMaintainEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_maintain_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActMaintainEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static ActMaintainEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Builds the tree detached and without a parent; the caller places the returned root.
        return (ActMaintainEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_maintain_edit, null, false, component);
    }

    public static ActMaintainEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ActMaintainEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from act_maintain_edit, since the layout id passed here picks
        // the binding class the cast relies on.
        return (ActMaintainEditBinding)bind(component, view, R.layout.act_maintain_edit);
    }
}
