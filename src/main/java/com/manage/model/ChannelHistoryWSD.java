/*
 * Builds a history request from mac, time and nodeId, each sent under its HttpRename name to the
 * path in getApi; the setters return this, so they chain in any order. Bean carries the reply as
 * humList, temList and timeList, and it also has setters that replace each array.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistoryWSD implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("time")
    private String time;
    /**
     * nodeId is the one parameter this request adds over the mac-and-time requests beside it.
     */
    @HttpRename("nodeId")
    private String nodeId;

    public ChannelHistoryWSD setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistoryWSD setNodeId(String nodeId) {
        this.nodeId = nodeId;
        return this;
    }

    public ChannelHistoryWSD setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "/renke/queryRenkeChnlHistory.as";
    }

    public final class Bean{
        private String[] humList;
        private String[] temList;
        private String[] timeList;

        public String[] getHumList() {
            return humList;
        }

        public void setHumList(String[] humList) {
            this.humList = humList;
        }

        public String[] getTemList() {
            return temList;
        }

        public void setTemList(String[] temList) {
            this.temList = temList;
        }

        public String[] getTimeList() {
            return timeList;
        }

        public void setTimeList(String[] timeList) {
            this.timeList = timeList;
        }
    }
}
