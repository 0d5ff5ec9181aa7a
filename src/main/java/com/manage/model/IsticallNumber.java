/*
 * Describes a request defined only by the path from getApi, together with Bean, a holder for ten
 * counters that are all kept as strings. Bean is a non-static inner class, so each instance
 * belongs to an enclosing IsticallNumber instance.
 */
package com.manage.model;

import com.hjq.http.config.IRequestApi;

/**
    统计数量
 */

public class IsticallNumber implements IRequestApi {

    /**
     * The class declares no fields, so nothing besides this path is defined for the request.
     */
    @Override
    public String getApi() {
        return "/project/main/v3/statisticalNumber.as";
    }

    /**
     * The counters are strings, so callers must parse them before doing arithmetic, and any value
     * never filled in stays null.
     */
    public final class Bean {
        private String totalProject;
        private String totalOnline;
        private String totalAlarm;
        private String totalMac;
        private String allTotalAlarm;
        private String totalWarn;
        private String totalOffline;
        private String totalOnlineAddr;
        private String totalOfflineAddr;
        private String totalAddr;

        /**
         * Shows five of the ten counters; totalWarn, totalOffline and the three address counts are
         * left out.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "totalProject='" + totalProject + '\'' +
                    ", totalOnline='" + totalOnline + '\'' +
                    ", totalAlarm='" + totalAlarm + '\'' +
                    ", allTotalAlarm='" + allTotalAlarm + '\'' +
                    ", totalMac='" + totalMac + '\'' +
                    '}';
        }

        public String getTotalProject() {
            return totalProject;
        }

        public String getAllTotalAlarm() {
            return allTotalAlarm;
        }

        public String getTotalWarn() {
            return totalWarn;
        }

        /**
         * Only totalOffline, totalOnlineAddr, totalOfflineAddr and totalAddr have setters, so they
         * are the only counters a caller can overwrite after the bean is filled.
         */
        public void setTotalOffline(String totalOffline) {
            this.totalOffline = totalOffline;
        }

        public String getTotalAlarm() {
            return totalAlarm;
        }

        public String getTotalOnline() {
            return totalOnline;
        }

        public String getTotalOffline() {
            return totalOffline;
        }

        public String getTotalOnlineAddr() {
            return totalOnlineAddr;
        }

        public String getTotalOfflineAddr() {
            return totalOfflineAddr;
        }

        public void setTotalOfflineAddr(String totalOfflineAddr) {
            this.totalOfflineAddr = totalOfflineAddr;
        }

        public String getTotalAddr() {
            return totalAddr;
        }

        public String getTotalMac() {
            return totalMac;
        }


        public void setTotalOnlineAddr(String totalOnlineAddr) {
            this.totalOnlineAddr = totalOnlineAddr;
        }

        public void setTotalAddr(String totalAddr) {
            this.totalAddr = totalAddr;
        }
    }
}
