/*
 * Supplies a wheel with the integers minValue to maxValue inclusive, as strings, where index 0
 * holds minValue.
 */
package com.manage.adapter;

import com.manage.interfaces.WheelAdapter;

/**
 * Wheel items for the whole numbers from minValue to maxValue.
 */
public class WheelNumericAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;

    public WheelNumericAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0 to count-1 give null; for min 5 and max 9 there are 5 items, and index
        // 4 gives "9".
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // Width of the longer end, counting a minus sign: min -10 and max 5 give 3.
        return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
    }
}
