/*
 * Collects channel attribute entries: a list of Bean entries, a list of title strings and two maps
 * from string keys to Bean. The collections start empty and the setters swap in whole new ones, so
 * callers decide how the list and the maps relate; nothing here keeps them in step. Each Bean
 * holds a channel's limit strings, its node number, its gather address and trip and alarm flags.
 */
package com.manage.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChnlAttrMac {
    //通道标题
    private List<Bean> datas=new ArrayList<>();
    //通道阈值类型
    private List<String> titles=new ArrayList<>();
    //通道阈值对应的通道编号
    private HashMap<String, Bean> totalChannel=new HashMap<>();
    //通道阈值类型名次
    private HashMap<String, Bean> titleTotal=new HashMap<>();

    /**
     * Returns the live list, so changes a caller makes to it are seen by this object; it is never
     * null unless setDatas was given null.
     */
    public List<Bean> getDatas() {
        return datas;
    }

    public void setDatas(List<Bean> datas) {
        this.datas = datas;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Declared as HashMap rather than Map, so the setters accept only HashMap instances.
     */
    public HashMap<String, Bean> getTotalChannel() {
        return totalChannel;
    }

    public void setTotalChannel(HashMap<String, Bean> totalChannel) {
        this.totalChannel = totalChannel;
    }

    public HashMap<String, Bean> getTitleTotal() {
        return titleTotal;
    }

    public void setTitleTotal(HashMap<String, Bean> titleTotal) {
        this.titleTotal = titleTotal;
    }

    /**
     * Non-static inner class with getters only; nothing in this class writes its fields.
     */
    public class Bean{
        private String title,volH,curH,tmpH,pwrH,lkiH,volL,enableTrip,enableAlarm;
        private int nodeNo,gatherAddr;
        /**
         * The booleans isEnableTrip and isEnableAlarm sit beside the strings enableTrip and
         * enableAlarm, and isEnableTrip() returns the boolean while getEnableTrip() returns the
         * string, so the two pairs are easy to mix up.
         */
        private boolean isEnableTrip,isEnableAlarm;//是否有效跳闸，预警

        /**
         * Prints only title, nodeNo and gatherAddr.
         */
        @Override
        public String toString() {
            return "ChnlAttrMac.Bean{" +
                    "title=" + title +
                    ",nodeNo=" + nodeNo +
                    ", gatherAddr=" + gatherAddr +
                    '}';
        }

        public String getTitle() {
            return title;
        }

        public String getVolH() {
            return volH;
        }

        public String getCurH() {
            return curH;
        }

        public String getTmpH() {
            return tmpH;
        }

        public String getPwrH() {
            return pwrH;
        }

        public String getLkiH() {
            return lkiH;
        }

        public String getVolL() {
            return volL;
        }

        public String getEnableTrip() {
            return enableTrip;
        }

        public String getEnableAlarm() {
            return enableAlarm;
        }

        public int getNodeNo() {
            return nodeNo;
        }

        public int getGatherAddr() {
            return gatherAddr;
        }

        public boolean isEnableTrip() {
            return isEnableTrip;
        }

        public boolean isEnableAlarm() {
            return isEnableAlarm;
        }
    }
}
