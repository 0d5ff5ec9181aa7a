/*
 * Pairs a title with a string array; the constructor keeps the given array, and getLsts returns
 * that same array.
 */
package com.manage.model;

public class CurveData{
    private String title;
    private String[] lsts;

    public CurveData(String title, String[] lsts) {
        this.title = title;
        this.lsts = lsts;
    }

    public String getTitle() {
        return title;
    }

    public String[] getLsts() {
        return lsts;
    }
}
