/*
 * Request for a page of devices under a project, narrowed by online state, mac, name, equipment
 * types and address. It carries eight named parameters, set through chained setters, plus the path
 * from getApi. Bean holds one device row with the same fields as MacDatas plus model.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
    统计Mac点位进度条数量
 */

public class MactotalData implements IRequestApi {

    /**
     * Each field is sent under its HttpRename name; unset String fields stay null, and pageNo
     * stays 0 because it is an int.
     */
    @HttpRename("projectCode")
    private String projectCode;
    @HttpRename("pageSize")
    private String pageSize;
    @HttpRename("pageNo")
    private int pageNo;
    @HttpRename("onlineStats")
    private String onlineStats;
    @HttpRename("mac")
    private String mac;
    @HttpRename("macName")
    private String macName;
    @HttpRename("equipmentTypes")
    private String equipmentTypes;
    @HttpRename("address")
    private String address;

    /**
     * Each setter returns this, so a request is built in one chain, e.g. new
     * MactotalData().setProjectCode(c).setPageNo(1).
     */
    public MactotalData setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public MactotalData setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    /**
     * pageSize is a String while pageNo is an int, so callers pass the size as text.
     */
    public MactotalData setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Takes one String; any list format inside it is left to the caller, and nothing here splits
     * or checks it.
     */
    public MactotalData setEquipmentTypes(String equipmentTypes) {
        this.equipmentTypes = equipmentTypes;
        return this;
    }

    public MactotalData setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public MactotalData setOnlineStats(String onlineStats) {
        this.onlineStats = onlineStats;
        return this;
    }

    public MactotalData setMacName(String macName) {
        this.macName = macName;
        return this;
    }

    public MactotalData setAddress(String address) {
        this.address = address;
        return this;
    }

    @Override
    public String getApi() {
        return "/project/main/v3/queryProjectMacDetails.as";
    }

    /**
     * A non-static inner class whose fields are read through getters; setModel is its only setter.
     */
    public final class Bean {

        private String projectCode;
        private String projectName;
        private String projectAddress;
        private String name;
        private String model;
        private int equipmentType;
        private String number;
        private String mac;
        /**
         * Numeric state code; statsName holds its text form, and nothing here keeps the two in
         * step.
         */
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

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }


}
