/*
 * Builds a history request from mac and time, sent under their HttpRename names to the fixed path
 * in getApi, and its setters return this for chaining. Bean holds the reply in waterVolumeList and
 * timeList.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistorySB implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("time")
    private String time;

    public ChannelHistorySB setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistorySB setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "/huaxu/queryHuaxuChnlHistory.as";
    }

    /**
     * Unlike most of the reply beans here, this one also has setters, and each replaces an array
     * reference as given.
     */
    public final class Bean{
        private String[] waterVolumeList;
        private String[] timeList;

        public String[] getWaterVolumeList() {
            return waterVolumeList;
        }

        public void setWaterVolumeList(String[] waterVolumeList) {
            this.waterVolumeList = waterVolumeList;
        }

        public String[] getTimeList() {
            return timeList;
        }

        public void setTimeList(String[] timeList) {
            this.timeList = timeList;
        }
    }
}
