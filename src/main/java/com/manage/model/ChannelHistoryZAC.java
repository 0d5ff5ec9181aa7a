/*
 * Builds a history request from mac and time, sent under their HttpRename names to the path in
 * getApi, with setters that return this. Bean exposes four reply arrays through getters only.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistoryZAC implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("time")
    private String time;

    public ChannelHistoryZAC setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistoryZAC setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "/zac/queryZacChnlHistory.as";
    }

    public final class Bean{
        /**
         * timeList, signalList, voltageList and concentrationList are declared together, and each
         * stays null until a reply fills it.
         */
        private String[] timeList,signalList,voltageList,concentrationList;

        public String[] getSignalList() {
            return signalList;
        }

        public String[] getTimeList() {
            return timeList;
        }

        public String[] getVoltageList() {
            return voltageList;
        }

        public String[] getConcentrationList() {
            return concentrationList;
        }
    }
}
