/*
 * Holds the views of the act_limit layout as public final fields: a Button, an EditText, two
 * TextViews, three ListViews and the root LinearLayout. The protected constructor sets the fields
 * once, from views a subclass has already found and cast. Each static inflate overload leads to
 * inflateInternal with R.layout.act_limit, and each bind overload leads to the base bind with that
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public abstract class ActLimitBinding extends ViewDataBinding {
    @NonNull
    public final Button buildAllCheck;
    @NonNull
    public final TextView limitChannel;
    /**
     * The name limitMaxOower must stay as it is, because the subclass's id table and casts refer
     * to it.
     */
    @NonNull
    public final TextView limitMaxOower;
    @NonNull
    public final EditText limitName;
    @NonNull
    public final ListView list1;
    @NonNull
    public final ListView list2;
    @NonNull
    public final ListView list3;
    @NonNull
    public final LinearLayout llAllView;

    /**
     * Stores the views exactly as given, so the parameter order must match the subclass's super
     * call, which passes them cast from mapped slots.
     */
    protected ActLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buildAllCheck, TextView limitChannel, TextView limitMaxOower,
        EditText limitName, ListView list1, ListView list2, ListView list3,
        LinearLayout llAllView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buildAllCheck = buildAllCheck;
        this.limitChannel = limitChannel;
        this.limitMaxOower = limitMaxOower;
        this.limitName = limitName;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.llAllView = llAllView;
    }

    @NonNull
    public static ActLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent, @Nullable Object component) {
        // attachToParent true adds the layout to root; false uses root, which may be null, only
        // for layout parameters.
        return ViewDataBinding.<ActLimitBinding>inflateInternal(inflater, R.layout.act_limit, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActLimitBinding>inflateInternal(inflater, R.layout.act_limit, null, false, component);
    }

    @NonNull
    public static ActLimitBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActLimitBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast assumes root was inflated from act_limit.
        return (ActLimitBinding)bind(component, root, R.layout.act_limit);
    }
}
