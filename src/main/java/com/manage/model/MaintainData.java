/*
 * Describes a request for a paged list of maintenance records, and the shape of one returned
 * record. The chained setters fill the query fields, and each field is sent under the key named in
 * its HttpRename annotation. getApi supplies the endpoint path. Bean holds one record as parsed
 * from the response; it has only getters, so its values come solely from deserialization.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * @Description: 操作
 */

public class MaintainData implements IRequestApi {
    /**
     * dateType is a primitive int, so if it is never set it holds 0, not null; the same holds for
     * page.
     */
    @HttpRename("dateType")
    private int dateType;
    @HttpRename("date")
    private String date;
    @HttpRename("mac")
    private String mac;
    @HttpRename("projectCode")
    private String projectCode;
    @HttpRename("page")
    private int page;
    /**
     * rows is a String while page is an int, so a page size is passed as text such as "20".
     */
    @HttpRename("rows")
    private String rows;

    /**
     * Each setter returns this, so a request can be built in one chained expression, e.g. new
     * MaintainData().setMac(m).setPage(1).setRows("20").
     */
    public MaintainData setDateType(int dateType) {
        this.dateType = dateType;
        return this;
    }

    public MaintainData setDate(String date) {
        this.date = date;
        return this;
    }

    public MaintainData setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public MaintainData setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public MaintainData setPage(int page) {
        this.page = page;
        return this;
    }

    public MaintainData setRows(String rows) {
        this.rows = rows;
        return this;
    }

    @Override
    public String getApi() {
        return "/maintenance/listMaintenance.as";
    }


    public final class Bean {

        /**
         * id is a boxed Long, so a record without an id reads back as null rather than 0.
         */
        private Long id;
        private String mac;
        private String projectCode;
        private String projectName;
        private String addres;
        private String maintenanceContent;
        private String handlerName;
        private String handledResult;
        private String telephone;
        private String maintenanceTime;


        /**
         * The output is labelled AlarmList and prints only mac, addres and projectName, so log
         * lines leave out the handler, content, result, phone and time fields.
         */
        @Override
        public String toString() {
            return "AlarmList{" +
                    "mac='" + mac + '\'' +
                    ", addres='" + addres + '\'' +
                    ", projectName='" + projectName + '\'' +
                    '}';
        }

        public String getAddres() {
            return addres;
        }

        public String getHandledResult() {
            return handledResult;
        }

        public String getHandlerName() {
            return handlerName;
        }


        public Long getId() {
            return id;
        }

        public String getMac() {
            return mac;
        }

        public String getMaintenanceContent() {
            return maintenanceContent;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
