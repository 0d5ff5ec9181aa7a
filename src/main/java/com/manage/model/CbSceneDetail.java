/*
 * Holds one linkage rule as a Serializable tree: a Scene, flat lists of Condition and Action, and
 * the same items again in maps keyed by device mac. The class only stores what callers set.
 * Nothing here builds the maps from the lists, so the two views match only if the caller fills
 * both. Condition, Action and Scene carry the full records. ConditionPosts and ConditionPost11
 * hold just the @Expose fields of the two condition shapes, so a Gson that honours @Expose writes
 * nothing else from them.
 */
package com.manage.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A linkage rule (analyticalCbSceneDetail): its conditions and actions, also grouped by device mac.
 */
public class CbSceneDetail implements Serializable {
    /**
     * Fixed at 1, so a serialized copy still reads back after compatible field changes; changing
     * it makes older stored forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All five fields start null, and the getters return null until the matching setter runs;
     * there are no defaults or empty collections.
     */
    private Scene scene;
    /**
     * For Java serialization of the whole object, the List instances passed in must themselves be
     * Serializable, as ArrayList is; the declared List type does not ensure it.
     */
    private List<Condition> conditions;
    private List<Action> actions;
    /**
     * Conditions grouped under their device mac. This map is filled only through setHashConditions
     * and never built from conditions here, so the two views agree only if the caller keeps them
     * so.
     */
    private HashMap<String, List<Condition>> hashConditions;
    /**
     * Same grouping for actions; the getter returns the live map, so a put on it changes this rule
     * directly.
     */
    private HashMap<String, List<Action>> hashActions;

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public HashMap<String, List<Condition>> getHashConditions() {
        return hashConditions;
    }

    public void setHashConditions(HashMap<String, List<Condition>> hashConditions) {
        this.hashConditions = hashConditions;
    }

    public HashMap<String, List<Action>> getHashActions() {
        return hashActions;
    }

    public void setHashActions(HashMap<String, List<Action>> hashActions) {
        this.hashActions = hashActions;
    }

    /**
     * When a rule fires: a value (elecType, calcType) of circuits addrs of device mac compared
     * (compType) with compValue, or an alarm kind (typeNumber). oldMac is the device it had before
     * an edit.
     */
    public static class Condition implements Serializable {
        /**
         * Condition, Action and Scene each carry their own version id, so a field change in one
         * class leaves the stored forms of the others readable.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Primitive fields read 0 when no setter ran or the JSON lacked the key, so an id or type
         * of 0 cannot be told apart from one that was never set.
         */
        private long id;
        private long resId;
        private long sceneId;
        private String mac;
        private String macName;
        private String title;
        private String equipmentType;
        /**
         * Kept as one string exactly as set; this class neither splits nor checks the circuit
         * list.
         */
        private String addrs;
        private int typeNumber;
        private int elecType;
        private int calcType;
        private int compType;
        /**
         * Kept as text with no number check here, so an empty or non-numeric compare value is
         * stored as is.
         */
        private String compValue;
        private int logicType;
        private int status;
        private String createTime;
        private String updateTime;
        private String oldMac;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * resId, sceneId, status and both times have setters but no getters. Gson and Java
         * serialization read the fields directly, so these values still travel even though this
         * class never hands them out.
         */
        public void setResId(long resId) {
            this.resId = resId;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getMacName() {
            return macName;
        }

        public void setMacName(String macName) {
            this.macName = macName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public String getAddrs() {
            return addrs;
        }

        public void setAddrs(String addrs) {
            this.addrs = addrs;
        }

        public int getTypeNumber() {
            return typeNumber;
        }

        public void setTypeNumber(int typeNumber) {
            this.typeNumber = typeNumber;
        }

        public int getElecType() {
            return elecType;
        }

        public void setElecType(int elecType) {
            this.elecType = elecType;
        }

        public int getCalcType() {
            return calcType;
        }

        public void setCalcType(int calcType) {
            this.calcType = calcType;
        }

        public int getCompType() {
            return compType;
        }

        public void setCompType(int compType) {
            this.compType = compType;
        }

        public String getCompValue() {
            return compValue;
        }

        public void setCompValue(String compValue) {
            this.compValue = compValue;
        }

        public int getLogicType() {
            return logicType;
        }

        public void setLogicType(int logicType) {
            this.logicType = logicType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getOldMac() {
            return oldMac;
        }

        public void setOldMac(String oldMac) {
            this.oldMac = oldMac;
        }
    }

    /**
     * What a rule does: switch (actionType) circuits addrs of device mac, or raise alarm kind
     * alarmTypeNo. The @Expose fields are what LinkageDEditActivity sends.
     */
    public static class Action implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        private long resId;
        private long sceneId;
        /**
         * With a Gson built using excludeFieldsWithoutExposeAnnotation, only the six marked fields
         * are written, and only they are read back. After such a parse, id, resId, sceneId,
         * status, the times and oldMac stay at their defaults.
         */
        @Expose
        private String mac;
        @Expose
        private String macName;
        @Expose
        private String title;
        @Expose
        private String addrs;
        /**
         * A String here, while the condition types are ints; it is stored as given, without
         * checking.
         */
        @Expose
        private String actionType;
        /**
         * Gson always writes primitive ints, so this goes out as 0 when it was never set.
         */
        @Expose
        private int alarmTypeNo;
        private int status;
        private String createTime;
        private String updateTime;
        private String oldMac;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * As in Condition, resId, sceneId, status and the times can only be set from outside.
         */
        public void setResId(long resId) {
            this.resId = resId;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getMacName() {
            return macName;
        }

        public void setMacName(String macName) {
            this.macName = macName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddrs() {
            return addrs;
        }

        public void setAddrs(String addrs) {
            this.addrs = addrs;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public int getAlarmTypeNo() {
            return alarmTypeNo;
        }

        public void setAlarmTypeNo(int alarmTypeNo) {
            this.alarmTypeNo = alarmTypeNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getOldMac() {
            return oldMac;
        }

        public void setOldMac(String oldMac) {
            this.oldMac = oldMac;
        }
    }

    /**
     * The rule itself; timeRanges reads "08:00 至 18:00".
     */
    public static class Scene implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        /**
         * staffId, status, exeFrequency, weekday, remark, resCode and the times have setters only;
         * they can be read back only from the serialized or JSON form.
         */
        private long staffId;
        private String name;
        private int status;
        private int exeFrequency;
        /**
         * Plain text; nothing here parses the start and end out of it.
         */
        private String timeRanges;
        private String weekday;
        private String remark;
        private String resCode;
        private String createTime;
        private String updateTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setStaffId(long staffId) {
            this.staffId = staffId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setExeFrequency(int exeFrequency) {
            this.exeFrequency = exeFrequency;
        }

        public String getTimeRanges() {
            return timeRanges;
        }

        public void setTimeRanges(String timeRanges) {
            this.timeRanges = timeRanges;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * A condition on an alarm kind as LinkageDEditActivity sends it.
     */
    public static class ConditionPosts {
        /**
         * Not Serializable, unlike the other nested types, so Gson can write it but
         * ObjectOutputStream cannot.
         */
        @Expose
        private int logicType;
        @Expose
        private String mac;
        @Expose
        private int typeNumber;

        /**
         * Setters only: the object is filled and then handed to Gson, which reads the fields
         * directly.
         */
        public void setLogicType(int logicType) {
            this.logicType = logicType;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setTypeNumber(int typeNumber) {
            this.typeNumber = typeNumber;
        }
    }

    /**
     * A condition on a measured value as LinkageDEditActivity sends it.
     */
    public static class ConditionPost11 {
        /**
         * Shares logicType and mac with ConditionPosts, but carries the measured-value fields in
         * place of typeNumber.
         */
        @Expose
        private int logicType;
        @Expose
        private String mac;
        /**
         * By default Gson leaves null strings out, so an unset addrs or compValue is missing from
         * the JSON, while the three int types go out as 0.
         */
        @Expose
        private String addrs;
        @Expose
        private int elecType;
        @Expose
        private int calcType;
        @Expose
        private int compType;
        @Expose
        private String compValue;

        public void setLogicType(int logicType) {
            this.logicType = logicType;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setAddrs(String addrs) {
            this.addrs = addrs;
        }

        public void setElecType(int elecType) {
            this.elecType = elecType;
        }

        public void setCalcType(int calcType) {
            this.calcType = calcType;
        }

        public void setCompType(int compType) {
            this.compType = compType;
        }

        public void setCompValue(String compValue) {
            this.compValue = compValue;
        }
    }
}
