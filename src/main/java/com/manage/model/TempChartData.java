/*
 * Holds an int min and max, both starting at 0, and three arrays of 31 String slots each, filled
 * one index at a time. The getters return the arrays themselves, so a caller's writes change this
 * object directly.
 */
package com.manage.model;

public class TempChartData {
    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    private int min = 0;
    private int max = 0;

    public String[] getDatas1() {
        return datas1;
    }

    public void setData1(int idx, String data) {
        // Silently drops writes at idx 31 or above, but a negative idx still reaches the array and
        // throws ArrayIndexOutOfBoundsException. Unset slots stay null. setData2 and setData3
        // follow the same rule.
        if (idx < datas1.length)
            datas1[idx] = data;
    }

    private String[] datas1 = new String[31];

    public String[] getDatas2() {
        return datas2;
    }

    public void setData2(int idx, String data) {
        if (idx < datas2.length)
            datas2[idx] = data;
    }

    private String[] datas2 = new String[31];

    public String[] getDatas3() {
        return datas3;
    }

    public void setData3(int idx, String data) {
        if (idx < datas3.length)
            datas3[idx] = data;
    }

    private String[] datas3 = new String[31];

}
