/*
 * Holds the seven row views that are exposed by field, plus the item whose address the subclass
 * binds into a text view that is not exposed here.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.manage.model.AlarmOfTime;

/**
 * Row of TemperatureAdapter (Security4View): the device address, bound to item, an AlarmOfTime,
 * then the three readings with their units and the history button, which the adapter fills.
 */
public abstract class TemperatureCellBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton history;
    @NonNull
    public final TextView number1;
    @NonNull
    public final TextView number1Unit;
    @NonNull
    public final TextView number2;
    @NonNull
    public final TextView number2Unit;
    @NonNull
    public final TextView number3;
    @NonNull
    public final TextView number3Unit;

    @Bindable
    protected AlarmOfTime mItem;

    /**
     * Parameters are in alphabetical field order. The subclass casts its id-mapped slots 8 and 2
     * to 7 in this same order.
     */
    protected TemperatureCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton history, TextView number1, TextView number1Unit, TextView number2,
        TextView number2Unit, TextView number3, TextView number3Unit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.history = history;
        this.number1 = number1;
        this.number1Unit = number1Unit;
        this.number2 = number2;
        this.number2Unit = number2Unit;
        this.number3 = number3;
        this.number3Unit = number3Unit;
    }
}
