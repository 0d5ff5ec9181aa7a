/*
 * Requests project details with a region filter, a code-or-name search and paging, and describes
 * one project with its location names and statistics. Chained setters fill the query, and each
 * field is sent under its HttpRename key. getApi returns the same path that ProjectListData uses.
 * Bean has getters only. Its others field points to an OtherData with the same ten statistics as
 * ProjectListData's Other, all held as strings.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * @Description: 项目管理总数
 */

public class ProjectTotalData implements IRequestApi {

    @HttpRename("provinceId")
    private String provinceId;
    @HttpRename("cityId")
    private String cityId;
    @HttpRename("countyId")
    private String countyId;
    /**
     * pageNo is an int, so an unset page holds 0; pageSize is a String and stays null until set.
     */
    @HttpRename("pageNo")
    private int pageNo;
    @HttpRename("pageSize")
    private String pageSize;
    /**
     * codeOrName takes the place of ProjectListData's projectName as the search field.
     */
    @HttpRename("codeOrName")
    private String codeOrName;

    public ProjectTotalData setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public ProjectTotalData setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public ProjectTotalData setCountyId(String countyId) {
        this.countyId = countyId;
        return this;
    }

    /**
     * Returns this to allow chaining, e.g. setPageNo(1).setPageSize("10").
     */
    public ProjectTotalData setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public ProjectTotalData setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ProjectTotalData setCodeOrName(String codeOrName) {
        this.codeOrName = codeOrName;
        return this;
    }

    @Override
    public String getApi() {
        return "/project/main/v3/queryProjectDetails.as";
    }


    public final class Bean {

        private String cityName;
        private String countyName;
        /**
         * code and name have no SerializedName annotations, so they bind to the response keys
         * named code and name directly; ProjectListData maps those same keys onto pCode and pName.
         */
        private String code;
        private String name;
        private String createTime;
        /**
         * Coordinates are primitive doubles and read 0.0 when absent.
         */
        private double latitude;
        private double longitude;
        private String provinceName;
        private OtherData others;
        /**
         * street, cityName, countyName and provinceName are separate strings; no full address is
         * assembled here.
         */
        private String street;

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getCode() {
            return code;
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

        public String getName() {
            return name;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getStreet() {
            return street;
        }

        public OtherData getOthers() {
            return others;
        }

        /**
         * OtherData is an inner class of Bean, so each instance belongs to one Bean. Unlike
         * ProjectListData's Other, it does not implement Serializable.
         */
        public final class OtherData {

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
