/*
 * Holds one alarm event for display on a map, filled only by parsing since it has getters and no
 * setters. Other groups the contact person, phone number and address, reached through getOthers,
 * which returns null unless that nested object was populated.
 */
package com.manage.model;

/**
 * @Description: 地图上的报警动态
 */

public class MapAlarmData {

    private String mac;
    /**
     * dateTime and time are separate raw strings; no conversion or check links them here.
     */
    private String dateTime;
    private String typeNumber;
    private String time;
    private String info;
    private String projectCode;
    private String projectName;
    private String node;
    private Other others;

    public String getMac() {
        return mac;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public String getInfo() {
        return info;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getTime() {
        return time;
    }

    public String getNode() {
        return node;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Other getOthers() {
        return others;
    }

    /**
     * Other is a non-static inner class, so every instance is tied to an enclosing MapAlarmData.
     */
    public class Other {

        private String linkman;
        private String linkmanTel;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLinkmanTel() {
            return linkmanTel;
        }
    }
}
