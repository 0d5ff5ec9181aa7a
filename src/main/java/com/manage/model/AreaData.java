/*
 * Plain holder for one area's id and display name; the setters store the values as given, with no
 * checks.
 */
package com.manage.model;

/**
 * A province, city or district.
 */
public class AreaData {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
