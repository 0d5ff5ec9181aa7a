/*
 * Requests the channels of one device, identified by mac, and describes one returned channel. The
 * only query field is mac, sent under that key, and getApi names the endpoint. Bean holds a
 * channel's readings, limits and status codes as ints. Most of them have setters, so a caller can
 * edit a channel object locally; id, mac, loopAddr and others have getters only. Other carries a
 * single unit string.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class NorChannel implements IRequestApi {
    @HttpRename("mac")
    private String mac;

    /**
     * Returns this, so the request can be built and passed on in one expression.
     */
    public NorChannel setMac(String mac) {
        this.mac = mac;
        return this;
    }

    @Override
    public String getApi() {
        return "/norChannel/queryNorChannelByMac.as";
    }


    public final class Bean {

        /**
         * id is a String here, unlike the Long ids of the maintenance and alarm-center records.
         */
        private String id;
        private String mac;
        /**
         * The numeric fields are primitive ints, so a value missing from the data reads as 0 and
         * can't be told apart from a real zero.
         */
        private int loopAddr;
        private int tripStatus;
        private int tripUpperLimit;
        private int detectValue;
        private int alarmValue;
        private int dataCategory;
        private int loopStatus;
        private int loopType;
        private int alarmUpperLimt;
        private int alarmLowerLimit;
        private Other others;

        public String getId() {
            return id;
        }

        public String getMac() {
            return mac;
        }

        public int getAlarmLowerLimit() {
            return alarmLowerLimit;
        }

        /**
         * These setters return void and only change this object; nothing in them sends the new
         * value anywhere.
         */
        public void setAlarmLowerLimit(int alarmLowerLimit) {
            this.alarmLowerLimit = alarmLowerLimit;
        }

        public int getAlarmUpperLimt() {
            return alarmUpperLimt;
        }

        public void setAlarmUpperLimt(int alarmUpperLimt) {
            this.alarmUpperLimt = alarmUpperLimt;
        }

        public int getAlarmValue() {
            return alarmValue;
        }

        public void setAlarmValue(int alarmValue) {
            this.alarmValue = alarmValue;
        }

        public int getTripStatus() {
            return tripStatus;
        }

        public void setTripStatus(int tripStatus) {
            this.tripStatus = tripStatus;
        }

        public int getTripUpperLimit() {
            return tripUpperLimit;
        }

        public void setTripUpperLimit(int tripUpperLimit) {
            this.tripUpperLimit = tripUpperLimit;
        }

        public int getDataCategory() {
            return dataCategory;
        }

        public void setDataCategory(int dataCategory) {
            this.dataCategory = dataCategory;
        }

        public int getDetectValue() {
            return detectValue;
        }

        public void setDetectValue(int detectValue) {
            this.detectValue = detectValue;
        }

        public int getLoopAddr() {
            return loopAddr;
        }

        public int getLoopStatus() {
            return loopStatus;
        }

        public void setLoopStatus(int loopStatus) {
            this.loopStatus = loopStatus;
        }

        public int getLoopType() {
            return loopType;
        }

        public void setLoopType(int loopType) {
            this.loopType = loopType;
        }

        public Other getOthers() {
            return others;
        }

        /**
         * Other is nested two levels deep, so an instance needs an enclosing Bean, which in turn
         * needs a NorChannel.
         */
        public class Other {

            private String unit;

            public String getUnit() {
                return unit;
            }
        }
    }
}
