/*
 * Serializable holder of two lists of AlarmList entries, alarms and warns. Each entry carries info
 * text, a typeNumber and a selection flag that callers can set.
 */
package com.manage.model;

import java.io.Serializable;
import java.util.List;

public class AlarmType implements Serializable {

    private List<AlarmList> alarms;
    private List<AlarmList> warns;

    public List<AlarmList> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<AlarmList> alarms) {
        this.alarms = alarms;
    }

    public List<AlarmList> getWarns() {
        return warns;
    }

    public void setWarns(List<AlarmList> warns) {
        this.warns = warns;
    }

    /**
     * Non-static inner class, so it keeps a hidden reference to its AlarmType. Serializing an
     * entry therefore also writes that enclosing object.
     */
    public class AlarmList implements Serializable {
        private String info;
        private String typeNumber;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTypeNumber() {
            return typeNumber;
        }

        public void setTypeNumber(String typeNumber) {
            this.typeNumber = typeNumber;
        }
    }

}
