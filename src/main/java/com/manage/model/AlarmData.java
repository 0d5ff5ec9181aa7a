/*
 * Request object for the com.hjq.http library that fetches one page of alarm records. Eight string
 * parameters are set through chained setters. Each @HttpRename keeps the field's own name as the
 * parameter name, and getApi gives the path. The inner Bean models one returned alarm: device,
 * project and location text, numeric type and status codes, and a nested ValueDescribe holding the
 * measured readings. Bean also carries a selection flag and a processStatus, both of which callers
 * can change.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * 告警数据
 */
public class AlarmData implements IRequestApi {

    /**
     * Each setter stores its value and returns this, so all eight can be chained in one
     * expression.
     */
    public AlarmData setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public AlarmData setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public AlarmData setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public AlarmData setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public AlarmData setTypeNumbers(String typeNumbers) {
        this.typeNumbers = typeNumbers;
        return this;
    }

    public AlarmData setOqp1(String oqp1) {
        this.oqp1 = oqp1;
        return this;
    }

    public AlarmData setLastId(String lastId) {
        this.lastId = lastId;
        return this;
    }

    /**
     * rows is a String, so a numeric count must be passed in text form, e.g. "20".
     */
    public AlarmData setRows(String rows) {
        this.rows = rows;
        return this;
    }

    /************************
     *         参数        *
     **********************/

    @HttpRename("startTime")
    private String startTime;

    /**
     * Here the annotation gives the same name as the field, so the parameter name stays endTime.
     */
    @HttpRename("endTime")
    private String endTime;

    @HttpRename("mac")
    private String mac;

    @HttpRename("projectCode")
    private String projectCode;

    @HttpRename("typeNumbers")
    private String typeNumbers;

    /**
     * Sent under the name oqp1, the same parameter name AlarmClassified uses for its oqp field.
     */
    @HttpRename("oqp1")
    private String oqp1;

    @HttpRename("lastId")
    private String lastId;

    @HttpRename("rows")
    private String rows;

    /************************
     *         参数        *
     **********************/

    @Override
    public String getApi() {
        // Relative endpoint path for the paged alarm query.
        return "/project/main/v3/queryAlarmListOfPage.as";
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing AlarmData object.
     */
    public final class Bean {


        private String typeNumber;
        private int alarmType;
        private int processStatus;
        private String info;
        private String address;
        private String projectName;
        private String projectCode;
        /**
         * Boxed Long, so the id can be null, while the int fields default to 0 when absent.
         */
        private Long id;
        private String addr;     // 箱名称
        private String channel;
        private String time;
        private String name;     // 箱名称
        private String mac;
        private String equipmentType;

        /**
         * Defaults to false and changes only through setSelect. Alongside processStatus, it is one
         * of two Bean fields with a setter.
         */
        private boolean select = false;

        private ValueDescribe valueDescribe;

        /**
         * Prints only mac, address and equipmentType, under the label AlarmList.
         */
        @Override
        public String toString() {
            return "AlarmList{" +
                    "mac='" + mac + '\'' +
                    ", address='" + address + '\'' +
                    ", equipmentType='" + equipmentType + '\'' +
                    '}';
        }

        public String getAddr() {
            return addr;
        }

        public String getAddress() {
            return address;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public String getChannel() {
            return channel;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public Long getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        /**
         * Lets callers update the status of an alarm they already hold.
         */
        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getTime() {
            return time;
        }

        public String getTypeNumber() {
            return typeNumber;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public ValueDescribe getValueDescribe() {
            return valueDescribe;
        }

        /**
         * Splits text on single spaces and returns the piece at index type, without using this
         * object's time field. For example, "ab cd" with type 1 gives "cd", and type 2 gives "". A
         * null value, or text of three characters or fewer, gives "". type must not be negative.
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
         * Every reading is held as a String, including value and threshold, so any arithmetic
         * needs parsing first.
         */
        public final class ValueDescribe {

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
}
