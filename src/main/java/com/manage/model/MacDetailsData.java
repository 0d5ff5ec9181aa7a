/*
 * Request for the details of one device, keyed by mac, with the path from getApi. Bean holds a
 * device record and Other holds the further fields reached through getOthers. Both nested classes
 * are non-static inner classes with getters only, and setMac returns this so building the request
 * can be chained.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * mac 详情数据
 */
public class MacDetailsData implements IRequestApi {
    /**
     * HttpRename fixes the sent name as "mac", so renaming the Java field does not change the
     * request.
     */
    @HttpRename("mac")
    private String mac;

    /**
     * No validation: null or empty values are stored as given.
     */
    public MacDetailsData setMac(String mac) {
        this.mac = mac;
        return this;
    }


    @Override
    public String getApi() {
        return "/box/queryBoxDetails.as";
    }

    public final class Bean {

        private int equipmentType;
        private String imgUrl;
        private String lastUpdateTime;
        private String mac;
        private String model;
        private String name;
        private String projectCode;
        private String remark;
        /**
         * Bean assigns this nowhere, so it stays null unless it is filled from outside; check
         * getOthers before reading Other's fields.
         */
        private Other others;

        public int getEquipmentType() {
            return equipmentType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getRemark() {
            return remark;
        }

        public Other getOthers() {
            return others;
        }


        public final class Other {

            private String alarmInfo;
            private String address;
            private int deviceCategory;
            private String expireDate;
            private String iccid;
            private String imsi;
            /**
             * A string here, while deviceCategory and Bean's equipmentType are ints, so compare it
             * as text.
             */
            private String online;
            private String simUpdateDate;
            private String version;

            public String getAlarmInfo() {
                return alarmInfo;
            }

            public String getAddress() {
                return address;
            }

            public int getDeviceCategory() {
                return deviceCategory;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String getIccid() {
                return iccid;
            }

            public String getImsi() {
                return imsi;
            }

            public String getOnline() {
                return online;
            }

            public String getSimUpdateDate() {
                return simUpdateDate;
            }

            public String getVersion() {
                return version;
            }

        }
    }

}
