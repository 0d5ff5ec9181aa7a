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
 * Binding of inc_curve_2, a curve block with the same views as inc_curve_1 (title, line / bar /
 * list switch, the two charts and the value lists), so its fields are IncCurve1Binding's. It is
 * inflated through DataBindingUtil; the static inflate methods it inherits inflate inc_curve_1.
 */
public abstract class IncCurve2Binding extends IncCurve1Binding {
    protected IncCurve2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        BarChart barChart, LineChart lineChart, LinearLayout llListData, LinearLayout llLists,
        CustomHorizontalListView lvHlist, CustomListView lvSlist, RadioButton rbBar,
        RadioButton rbLine, RadioButton rbLv, RadioGroup rg, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount, barChart, lineChart, llListData, llLists,
            lvHlist, lvSlist, rbBar, rbLine, rbLv, rg, tvType);
    }
}
