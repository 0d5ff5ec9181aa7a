/*
 * Holds the views of the act_limitedit layout as public final fields: three EditTexts, three
 * LinearLayouts and three TextViews. The protected constructor sets the fields once, from views a
 * subclass has already found and cast. Each static inflate overload leads to inflateInternal with
 * R.layout.act_limitedit, and each bind overload leads to the base bind with that id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The root view
 * itself is not one of these fields.
 */
package com.manage.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.manage.activity.R;

public abstract class ActLimiteditBinding extends ViewDataBinding {
    /**
     * etValue1 to etValue3 pair with tag1 to tag3 by number in the subclass's id table. tvUnit2
     * and tvUnit3 have no counterpart for the first pair.
     */
    @NonNull
    public final EditText etValue1;
    @NonNull
    public final EditText etValue2;
    @NonNull
    public final EditText etValue3;
    @NonNull
    public final LinearLayout tag1;
    @NonNull
    public final LinearLayout tag2;
    @NonNull
    public final LinearLayout tag3;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvUnit2;
    @NonNull
    public final TextView tvUnit3;

    /**
     * Stores the views exactly as given, so the parameter order must match the subclass's super
     * call.
     */
    protected ActLimiteditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etValue1, EditText etValue2, EditText etValue3, LinearLayout tag1,
        LinearLayout tag2, LinearLayout tag3, TextView title, TextView tvUnit2,
        TextView tvUnit3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etValue1 = etValue1;
        this.etValue2 = etValue2;
        this.etValue3 = etValue3;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.title = title;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
    }

    @NonNull
    public static ActLimiteditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the layout to root; false uses root, which may be null, only for
     * layout parameters.
     */
    @NonNull
    public static ActLimiteditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActLimiteditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToParent, @Nullable Object component) {
        // Every inflate path ends here, so this layout id decides what gets built.
        return ViewDataBinding.<ActLimiteditBinding>inflateInternal(inflater, R.layout.act_limitedit, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActLimiteditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActLimiteditBinding>inflateInternal(inflater, R.layout.act_limitedit, null, false, component);
    }

    @NonNull
    public static ActLimiteditBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActLimiteditBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast assumes root came from act_limitedit.
        return (ActLimiteditBinding)bind(component, root, R.layout.act_limitedit);
    }
}
