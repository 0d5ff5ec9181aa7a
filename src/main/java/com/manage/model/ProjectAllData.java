/*
 * Requests every project matching a region filter, and describes one returned project with its map
 * coordinates. Chained setters fill the region ids and statsAlarm, each sent under its annotated
 * key, and a field left unset stays null. Bean is filled from the response and exposes number,
 * code, name, latitude, longitude and industry code through getters only.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * @Description: 所有项目的列表
 */

public class ProjectAllData implements IRequestApi {
    @HttpRename("provinceId")
    private String provinceId;
    @HttpRename("cityId")
    private String cityId;
    @HttpRename("countyId")
    private String countyId;
    @HttpRename("statsAlarm")
    private String statsAlarm;

    /**
     * Returns this, so a call such as new ProjectAllData().setProvinceId(p).setCityId(c) builds
     * the request in one expression.
     */
    public ProjectAllData setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public ProjectAllData setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public ProjectAllData setCountyId(String countyId) {
        this.countyId = countyId;
        return this;
    }

    public ProjectAllData setStatsAlarm(String statsAlarm) {
        this.statsAlarm = statsAlarm;
        return this;
    }

    @Override
    public String getApi() {
        return "/project/main/loadAllHoldingProject.as";
    }


    public final class Bean {

        /**
         * number is a primitive int and reads 0 when absent.
         */
        private int number;
        private String projectCode;
        private String projectName;
        /**
         * latitude and longitude are primitive doubles, so a project without coordinates reads as
         * 0.0, 0.0.
         */
        private double latitude;
        private double longitude;
        private String industryCode;

        /**
         * Prints all six fields.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "number=" + number +
                    ", projectCode='" + projectCode + '\'' +
                    ", projectName='" + projectName + '\'' +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", industryCode='" + industryCode + '\'' +
                    '}';
        }

        public int getNumber() {
            return number;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getIndustryCode() {
            return industryCode;
        }
    }
}
