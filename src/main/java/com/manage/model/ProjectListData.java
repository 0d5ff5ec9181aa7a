/*
 * Requests a page of project details filtered by region and project name, and describes one
 * returned project with its alarm and device statistics. Request fields are filled by chained
 * setters and sent under their annotated keys to the path from getApi. Bean and its nested Other
 * implement Serializable. Bean also carries an isOpen flag, false by default, that callers change
 * with setOpen.
 */
package com.manage.model;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * @Description: 项目管理
 */

public class ProjectListData implements IRequestApi {
    @HttpRename("provinceId")
    private String provinceId;
    @HttpRename("cityId")
    private String cityId;
    @HttpRename("countyId")
    private String countyId;
    @HttpRename("projectName")
    private String projectName;
    /**
     * pageNo and pageSize are both strings here, so page numbers are sent as text such as "1".
     */
    @HttpRename("pageNo")
    private String pageNo;
    @HttpRename("pageSize")
    private String pageSize;

    public ProjectListData setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public ProjectListData setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public ProjectListData setCountyId(String countyId) {
        this.countyId = countyId;
        return this;
    }

    public ProjectListData setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public ProjectListData setPageNo(String pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public ProjectListData setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * ProjectTotalData returns this same path, so both classes query one endpoint with different
     * parameters: this one sends projectName, the other sends codeOrName and an int pageNo.
     */
    @Override
    public String getApi() {
        return "/project/main/v3/queryProjectDetails.as";
    }


    public final class Bean implements Serializable {

        /**
         * SerializedName maps the response keys code and name onto pCode and pName, so these field
         * names can differ from the JSON keys.
         */
        @SerializedName("code")
        private String pCode;
        @SerializedName("name")
        private String pName;
        private String createTime;
        private double latitude;
        private double longitude;
        private Other others;
        /**
         * isOpen starts false and changes only through setOpen or the parser.
         */
        private boolean isOpen = false;

        public String getpCode() {
            return pCode;
        }

        public String getpName() {
            return pName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public Other getOthers() {
            return others;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * The counts and rates are all strings, so arithmetic needs parsing first; e.g.
         * totalAlarmNum "12" and alarmProcessedNum "9" must be converted before taking the
         * difference of 3.
         */
        public final class Other implements Serializable {

            private String todayTotalAlarmNum;
            private String alarmProcessedRate;
            private String boxOnlineRate;
            private String totalBoxNum;
            private String alarmUnprocessedNum;
            private String address;
            private String maintainNum;
            private String totalBoxOnlineNum;
            private String alarmProcessedNum;
            private String totalAlarmNum;

            public String getAddress() {
                return address;
            }

            public String getAlarmProcessedNum() {
                return alarmProcessedNum;
            }

            public String getAlarmProcessedRate() {
                return alarmProcessedRate;
            }

            public String getAlarmUnprocessedNum() {
                return alarmUnprocessedNum;
            }

            public String getBoxOnlineRate() {
                return boxOnlineRate;
            }

            public String getMaintainNum() {
                return maintainNum;
            }

            public String getTodayTotalAlarmNum() {
                return todayTotalAlarmNum;
            }

            public String getTotalAlarmNum() {
                return totalAlarmNum;
            }

            public String getTotalBoxNum() {
                return totalBoxNum;
            }

            public String getTotalBoxOnlineNum() {
                return totalBoxOnlineNum;
            }
        }
    }
}
