/*
 * Request object for the com.hjq.http library that asks for classified alarm statistics. Callers
 * fill three string parameters through chained setters, and getApi supplies the endpoint path.
 * @HttpRename maps each field to the parameter name the server expects, so oqp goes out as oqp1
 * and pCode as projectCode. The nested Bean describes the response: a list of alarm types, a
 * handling summary, a pair of warn and alarm arrays, and a list of industries. Each section is
 * read only through getters.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 告警类型集合请求
 */
public class AlarmClassified implements IRequestApi {

    /**
     * Each setter returns this so calls chain, e.g. new
     * AlarmClassified().setOqp(a).setpCode(b).setDateType(c).
     */
    public AlarmClassified setOqp(String oqp) {
        this.oqp = oqp;
        return this;
    }

    public AlarmClassified setpCode(String pCode) {
        this.pCode = pCode;
        return this;
    }

    public AlarmClassified setDateType(String dateType) {
        this.dateType = dateType;
        return this;
    }

    @HttpRename("oqp1")
    private String oqp;

    /**
     * The rename sends this value as projectCode even though the field is called pCode.
     */
    @HttpRename("projectCode")
    private String pCode;

    @HttpRename("dateType")
    private String dateType;

    /**
     * Relative endpoint path that this request is sent to.
     */
    @Override
    public String getApi() {
        return "/project/main/v3/classifiedAlarmStatistics.as";
    }

    /**
     * Response shape. The four sections have getters only, so callers can read them but cannot
     * replace them.
     */
    public final static class Bean {

        // 告警类型集
        private List<AlarmType> ratioOfAlert;

        private PoliceHandling numberOfHandling;

        private AlarmAnalysis l2dCompare;

        private List<AlarmIndustry> ratioOfIndustry;

        /**
         * The constructor sets only number and info, so typeNumber stays null for instances made
         * this way.
         */
        public static class AlarmType {
            private int number;
            private String typeNumber;
            private String info;

            public AlarmType(int number, String info) {
                this.number = number;
                this.info = info;
            }

            public int getNumber() {
                return number;
            }

            public String getTypeNumber() {
                return typeNumber;
            }

            public String getInfo() {
                return info;
            }

            /**
             * typeNumber is left out of this text.
             */
            @Override
            public String toString() {
                return "AlarmType{" +
                        "number=" + number +
                        ", info='" + info + '\'' +
                        '}';
            }
        }

        /**
         * Non-static inner class, so creating one needs an enclosing Bean instance.
         */
        public final class PoliceHandling {
            private String processRatio;
            private String[] alarmProcess;

            public String getProcessRatio() {
                return processRatio;
            }

            public String[] getAlarmProcess() {
                return alarmProcess;
            }

            /**
             * The label reads numberOfHandling, and alarmProcess is not printed.
             */
            @Override
            public String toString() {
                return "numberOfHandling{" +
                        "processRatio='" + processRatio + '\'' +
                        '}';
            }
        }

        /**
         * Both getters return the arrays themselves, so a caller's edits to an element show up in
         * this object.
         */
        public final class AlarmAnalysis {
            private String[] warn;
            private String[] alarm;

            public String[] getWarn() {
                return warn;
            }

            public String[] getAlarm() {
                return alarm;
            }
        }

        /**
         * Each industry carries a code, a name and a nested others object whose number is kept as
         * a String.
         */
        public final class AlarmIndustry {
            private String code;
            private String name;
            private others others;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public AlarmIndustry.others getOthers() {
                return others;
            }

            /**
             * The lowercase class name matches the field others. It is the only type in this
             * response with a setter.
             */
            public final class others {
                private String number;

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getNumber() {
                    return number;
                }
            }

            /**
             * others defines no toString of its own, so it prints in Object's default
             * class-and-hash form.
             */
            @Override
            public String toString() {
                return "AlarmIndustry{" +
                        "code='" + code + '\'' +
                        ", name='" + name + '\'' +
                        ", other=" + others +
                        '}';
            }
        }

        /**
         * These fields are never initialised here, so each getter returns null unless the object
         * was populated.
         */
        public List<AlarmType> getRatioOfAlert() {
            return ratioOfAlert;
        }

        public PoliceHandling getNumberOfHandling() {
            return numberOfHandling;
        }

        public AlarmAnalysis getL2dCompare() {
            return l2dCompare;
        }

        public List<AlarmIndustry> getRatioOfIndustry() {
            return ratioOfIndustry;
        }
    }

}
