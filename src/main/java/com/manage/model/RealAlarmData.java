/*
 * Describes one realtime alarm query and the data types for its result. The outer class holds five
 * String filters, each sent by the com.hjq.http library under the name in its @HttpRename
 * annotation to the path from getApi. Every filter is set through a setter that returns this, so
 * calls can be chained. The nested Bean carries lastTime and lastId values whose names match two
 * of the request parameters, plus a list of AlarmList records that each hold a ValueDescribe of
 * reading details.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

public class RealAlarmData implements IRequestApi, Serializable {

    /**
     * Each filter stays null until its setter is called.
     */
    @HttpRename("stage")
    private String stage;
    @HttpRename("lastId")
    private String lastId;

    /**
     * Returns this rather than void so filters chain, e.g. new
     * RealAlarmData().setStage(s).setLastId(id).setLastTime(t).
     */
    public RealAlarmData setLastTime(String lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    @HttpRename("lastTime")
    private String lastTime;

    public RealAlarmData setStage(String stage) {
        this.stage = stage;
        return this;
    }

    @HttpRename("typeNumbers")
    private String typeNumbers;

    public RealAlarmData setTypeNumbers(String typeNumbers) {
        this.typeNumbers = typeNumbers;
        return this;
    }

    public RealAlarmData setLastId(String lastId) {
        this.lastId = lastId;
        return this;
    }

    @HttpRename("processStatus")
    private String processStatus;

    public RealAlarmData setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
        return this;
    }

    @Override
    public String getApi() {
        // Returns only a path beginning with a slash, so no host is part of this class.
        return "/project/main/v3/queryRealtimeAlarm.as";
    }

    /**
     * Bean is a non-static inner class, so every instance refers to an enclosing RealAlarmData.
     * Serializing a Bean also serializes that outer object, which works only because RealAlarmData
     * is Serializable too. The same holds for AlarmList inside Bean and ValueDescribe inside
     * AlarmList.
     */
    public final class Bean implements Serializable {

        private String lastTime;

        public String getLastId() {
            return lastId;
        }

        private String lastId;

        /**
         * Prints only the two values paired with the request's lastTime and lastId, leaving out
         * the datalist.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "lastTime='" + lastTime + '\'' +
                    ", lastId='" + lastId + '\'' +
                    '}';
        }

        public String getLastTime() {
            return lastTime;
        }

        public List<AlarmList> getDatalist() {
            return datalist;
        }

        /**
         * Has no initializer, so getDatalist returns null rather than an empty list until the
         * field is filled.
         */
        private List<AlarmList> datalist;

        public final class AlarmList implements Serializable {

            private String time;
            private int classify;
            private String macName;
            private String mac;
            private String address;

            /**
             * Prints only mac, address, classify and equipmentType. classify is an int but is
             * quoted like the strings, e.g. classify='2'.
             */
            @Override
            public String toString() {
                return "AlarmList{" +
                        "mac='" + mac + '\'' +
                        ", address='" + address + '\'' +
                        ", classify='" + classify + '\'' +
                        ", equipmentType='" + equipmentType + '\'' +
                        '}';
            }

            public ValueDescribe getValueDescribe() {
                return valueDescribe;
            }

            /**
             * Every field here is a String with a getter and no setter, so readings such as value
             * and threshold are text and need parsing before any numeric comparison.
             */
            public final class ValueDescribe implements Serializable {

                private String value;

                private String spd;

                public String getElecType() {
                    return elecType;
                }

                public String getThreshold() {
                    return threshold;
                }

                public String getUnit() {
                    return unit;
                }

                public String getValue() {
                    return value;
                }

                public String getGroundWire() {
                    return groundWire;
                }

                public String getOccurTime() {
                    return occurTime;
                }

                public String getSpd() {
                    return spd;
                }

                private String groundWire;

                private String occurTime;

                private String threshold;
                private String unit;
                private String elecType;


            }

            private ValueDescribe valueDescribe;

            public String getAddress() {
                return address;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            public String getChnlAddr() {
                return chnlAddr;
            }

            public int getClassify() {
                return classify;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEquipmentType() {
                return equipmentType;
            }

            /**
             * The id is a boxed Long, so it is null when never set, and assigning it to a long
             * then throws NullPointerException.
             */
            public Long getId() {
                return id;
            }

            private String chnlAddr;

            public String getInfo() {
                return info;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getLinkmanTel() {
                return linkmanTel;
            }

            public String getMacName() {
                return macName;
            }

            public String getMac() {
                return mac;
            }

            public String getPassTime() {
                return passTime;
            }

            public String getProgress() {
                return progress;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getResId() {
                return resId;
            }

            /**
             * This int stage is separate from the outer String stage filter.
             */
            public int getStage() {
                return stage;
            }

            /**
             * This is the only setter in AlarmList, so stage is the one field that code here can
             * change after the record exists.
             */
            public void setStage(int stage) {
                this.stage = stage;
            }

            public String getTime() {
                return time;
            }

            public String getTypeNumber() {
                return typeNumber;
            }

            /**
             * select starts false and has no setter in this class.
             */
            public boolean isSelect() {
                return select;
            }

            /**
             * This ignores the time field and splits the argument on single spaces, returning the
             * piece at index mark. For "abcd efg", mark 0 gives "abcd" and mark 1 gives "efg".
             * Null or text of 3 characters or fewer returns "", and so does a mark past the last
             * piece, for example 1 on text with no space.
             */
            public String getTime(String time, int mark) {
                if (time == null || time.length() <= 3) return "";
                // Splitting on a single space keeps the empty piece between doubled spaces, so "12
                // 34" gives "12", "", "34" and mark 1 returns "". Trailing empty pieces are
                // dropped.
                String[] times = time.split(" ");
                // Only the upper bound is checked, so a negative mark reaches the array index and
                // throws ArrayIndexOutOfBoundsException.
                return mark < times.length ? times[mark] : "";
            }

            private String equipmentType;
            private Long id;
            private String projectName;
            private String projectCode;
            private String createTime;
            private String typeNumber;
            private String info;
            private String channelTitle;
            private int stage;
            private String linkman;
            private String linkmanTel;
            private String progress;
            private String passTime;
            private String resId;
            private boolean select = false;
        }
    }
}
