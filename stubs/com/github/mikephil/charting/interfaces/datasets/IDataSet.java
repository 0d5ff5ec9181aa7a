// Stand-in for MPAndroidChart, which no registry here serves: a data set: its entries, label,
// colours and whether its values are written.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    List<T> getValues();

    String getLabel();

    /** The colour of the entry at index; the colours repeat when there are fewer. */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);
}
