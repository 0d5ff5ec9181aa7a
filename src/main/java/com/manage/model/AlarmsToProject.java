/*
 * Serializable record of one alarm. It holds int codes for alarm type, process status, equipment
 * type and type number, strings for location, device, id and time, and a nested ValueDescribe of
 * readings. Only projectName and processStatus have setters, and the rest are read through
 * getters. getTime(text, type) is a standalone helper that splits a space-separated string.
 */
package com.manage.model;

import java.io.Serializable;

/**
 * 根据项目展示告警信息到地图上,数据解析
 */
public class AlarmsToProject implements Serializable {

    /**
     * Fixed at 1 so that serialized copies stay readable as long as field changes remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int alarmType;
    private int processStatus;
    private int equipmentType;
    private String info;
    private String address;
    private String boxName;
    private String id;
    private String channel;
    private String time;
    private String mac;
    private String projectName;
    /**
     * Held as an int here, while AlarmData.Bean keeps typeNumber as a String.
     */
    private int typeNumber;

    private ValueDescribe valueDescribe;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAddress() {
        return address;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public String getChannel() {
        return channel;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getMac() {
        return mac;
    }

    public int getEquipmentType() {
        return equipmentType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }

    public ValueDescribe getValueDescribe() {
        return valueDescribe;
    }

    /**
     * Ignores the time field. It splits text on single spaces and returns the piece at index type.
     * For example, "ab cd" with type 0 gives "ab", and type 5 gives "". A null value, or text of
     * three characters or fewer, returns "". type must not be negative.
     */
    public String getTime(String text, int type) {
        if (text != null && text.length() > 3) {
            String[] dateList = text.split(" ");
            return type < dateList.length ? dateList[type] : "";
        } else {
            return "";
        }
    }

    /**
     * Non-static and Serializable, so writing it also writes the enclosing AlarmsToProject. That
     * works because the outer class is Serializable too.
     */
    public final class ValueDescribe implements Serializable {

        private String groundWire;
        private String threshold;
        private String elecType;
        private String unit;
        private String value;
        private String occurTime;
        private String spd;

        public String getElecType() {
            return elecType;
        }

        public String getThreshold() {
            return threshold;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public String getGroundWire() {
            return groundWire;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public String getSpd() {
            return spd;
        }
    }
}
