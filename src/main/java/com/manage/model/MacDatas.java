/*
 * Read-only device entry: a type code, mac, name, number, project code, name and address, and a
 * numeric stats value with its text statsName. MactotalData.Bean declares the same fields plus
 * model.
 */
package com.manage.model;

public class MacDatas {
    private int equipmentType;
    private String mac;
    private String name;
    private String number;
    private String projectAddress;
    private String projectCode;
    private String projectName;
    private int stats;
    private String statsName;

    public int getEquipmentType() {
        return equipmentType;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getStats() {
        return stats;
    }

    public String getStatsName() {
        return statsName;
    }
}
