/*
 * Runs a combined query for the devices of one project, filtered by building, unit, status,
 * keyword and equipment types, with paging, and describes one returned device. Chained setters
 * fill the query, and each field is sent under its annotated key to the path from getApi. Bean
 * holds the device identity, its build, unit and room, status alongside statusCnString, and a
 * nested Other with online state, online time, type, version and alarm text.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * @Description: 综合查询
 */

public class QueryBoxes implements IRequestApi {
    @HttpRename("projectCode")
    private String projectCode;
    /**
     * pageNo is an int and holds 0 when unset; every other query field is a String and stays null
     * until set.
     */
    @HttpRename("pageNo")
    private int pageNo;
    @HttpRename("pageSize")
    private String pageSize;
    @HttpRename("build")
    private String build;
    @HttpRename("unit")
    private String unit;
    @HttpRename("status")
    private String status;
    @HttpRename("key")
    private String key;
    /**
     * equipmentTypes is a single String, while each returned Bean reports equipmentType as an int,
     * so the filter is passed as text even though devices report a number.
     */
    @HttpRename("equipmentTypes")
    private String equipmentTypes;

    /**
     * Every setter returns this; e.g. new
     * QueryBoxes().setProjectCode(c).setPageNo(1).setPageSize("20").setStatus(s) builds a full
     * query.
     */
    public QueryBoxes setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public QueryBoxes setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public QueryBoxes setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public QueryBoxes setBuild(String build) {
        this.build = build;
        return this;
    }

    public QueryBoxes setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public QueryBoxes setStatus(String status) {
        this.status = status;
        return this;
    }

    public QueryBoxes setKey(String key) {
        this.key = key;
        return this;
    }

    public QueryBoxes setEquipmentTypes(String equipmentTypes) {
        this.equipmentTypes = equipmentTypes;
        return this;
    }

    @Override
    public String getApi() {
        return "/project/main/query/boxes.as";
    }

    public final class Bean {

        /**
         * equipmentType is a primitive int and reads 0 when absent.
         */
        private int equipmentType;
        private String mac;
        private String name;
        private String projectCode;
        /**
         * status and statusCnString are separate fields filled independently; nothing here keeps
         * them consistent.
         */
        private String status;
        private String startDate;
        private String statusCnString;
        private String build;
        private String unit;
        private String room;
        private Other others;
        private String model;

        public int getEquipmentType() {
            return equipmentType;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getStatus() {
            return status;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStatusCnString() {
            return statusCnString;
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

        public Other getOthers() {
            return others;
        }

        public String getModel() {
            return model;
        }

        /**
         * Reached through getOthers, which returns null unless the response included this nested
         * object.
         */
        public final class Other {

            /**
             * online and countAddr are primitive ints, so callers compare online with numeric
             * codes rather than a boolean, and both read 0 when absent.
             */
            private int online;
            private int countAddr;
            private String onlineTime;
            private String type;
            private String version;
            private String alarmInfo;

            public int getOnline() {
                return online;
            }

            public int getCountAddr() {
                return countAddr;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public String getType() {
                return type;
            }

            public String getVersion() {
                return version;
            }

            public String getAlarmInfo() {
                return alarmInfo;
            }
        }
    }
}
