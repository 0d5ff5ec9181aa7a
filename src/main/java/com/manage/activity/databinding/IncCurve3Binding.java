/*
 * Passes the eleven views unchanged to IncCurve1Binding, so code written against IncCurve1Binding
 * can drive inc_curve_3's curve block too.
 */
package com.manage.activity.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.manage.view.CustomHorizontalListView;
import com.manage.view.CustomListView;

/**
 * Binding of inc_curve_3, which includes inc_curve_2 and so has inc_curve_1's views; its fields are
 * IncCurve1Binding's.
 */
public abstract class IncCurve3Binding extends IncCurve1Binding {
    protected IncCurve3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        BarChart barChart, LineChart lineChart, LinearLayout llListData, LinearLayout llLists,
        CustomHorizontalListView lvHlist, CustomListView lvSlist, RadioButton rbBar,
        RadioButton rbLine, RadioButton rbLv, RadioGroup rg, TextView tvType) {
        // The arguments are positional in IncCurve1Binding's order, from barChart to tvType.
        // Swapping views of the same type, such as the three radio buttons or the two layouts,
        // would compile but wire the wrong views.
        super(_bindingComponent, _root, _localFieldCount, barChart, lineChart, llListData, llLists,
            lvHlist, lvSlist, rbBar, rbLine, rbLv, rg, tvType);
    }
}
