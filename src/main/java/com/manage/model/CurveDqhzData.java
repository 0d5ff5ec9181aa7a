/*
 * Holds a type string, a list of CurveData and an array of time strings. The constructor stores
 * the given list and array, and the getters return those same objects.
 */
package com.manage.model;

import java.util.ArrayList;
import java.util.List;

public class CurveDqhzData {
    private String type;
    private List<CurveData> curves = new ArrayList<>();
    private String[] times;

    public CurveDqhzData(String type,List<CurveData> curves,String[] times) {
        this.type = type;
        this.curves = curves;
        this.times = times;
    }

    public String getType() {
        return type;
    }

    public List<CurveData> getCurves() {
        return curves;
    }

    public String[] getTimes(){
        return times;
    }
}
