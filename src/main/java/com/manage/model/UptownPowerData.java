package com.manage.model;

import java.util.List;

/**
 * One page of the consumption list of an estate; total is the number of rows in all pages.
 */
public class UptownPowerData {
    private List<ElectricityData> datas;
    private int total;

    public List<ElectricityData> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }
}
