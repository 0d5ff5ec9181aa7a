/*
 * Holds one device record: id, mac, name, equipment type, building, unit, room, project code and a
 * contact name and phone. The record is exposed through getters only. With no setters or
 * constructor, each field keeps its default, null or 0 for id, unless it is written without going
 * through a method of this class.
 */
package com.manage.model;

public class ScanData {
    private int id;
    private String mac;
    private String name;
    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    private String equipmentType;
    private String build;
    private String unit;
    private String room;
    private String projectCode;
    private String linkman;
    private String linkmanTel;

    public int getId() {
        return id;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getBuild() {
        return build;
    }

    public String getUnit() {
        return unit;
    }

    public String getRoom() {
        return room;
    }
}
