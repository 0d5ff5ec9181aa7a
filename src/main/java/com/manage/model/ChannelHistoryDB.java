/*
 * Builds a history request from a mac and a time, sent under the names given by HttpRename to the
 * path returned by getApi. Its Bean carries the reply as string arrays: three vol arrays, three
 * cur arrays and a timeList.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistoryDB implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("time")
    private String time;

    /**
     * Setters return this so calls can be chained; a field never set stays null.
     */
    public ChannelHistoryDB setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistoryDB setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "/chtqdq/queryChtqdqMeterReadingDataHistory.as";
    }

    public final class Bean{
        private String[] volA,volB,volC;
        private String[] curA,curB,curC;
        private String[] timeList;

        public String[] getCurA() {
            return curA;
        }

        public String[] getCurB() {
            return curB;
        }

        public String[] getCurC() {
            return curC;
        }

        public String[] getTimeList() {
            return timeList;
        }

        public String[] getVolA() {
            return volA;
        }

        public String[] getVolB() {
            return volB;
        }

        public String[] getVolC() {
            return volC;
        }
    }
}
