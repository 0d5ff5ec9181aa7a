/*
 * Holds one breaker channel's state and readings as a plain serializable bean; Gson fills it from
 * server JSON and the app reads it back through getters and setters. Gson matches each JSON key to
 * the field of the same name, except lockEnable, which it reads from remoteLockAndUnlockEnable.
 * Field initializers give the defaults for keys the JSON leaves out: visibility and lockFlag start
 * true, localLock false and lineType "220", while the other booleans start false, ints 0 and
 * strings null. Readings are kept as strings, so any parsing into numbers is up to the caller. No
 * method depends on another, so calls may come in any order.
 */
package com.manage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole channel be passed as one object where Java serialization
 * is used; every field is a String, boolean or int, so each of them can be serialized.
 */
public class ChannelData implements Serializable {
    
    private String power;      // 安全用电
    private String specification;//保护规格
    /**
     * These strings are stored as received and none is parsed or checked here; each stays null
     * until it is set.
     */
    private String build,phone,unit,room,user,name,fault,updateTime,model,title,version,elecProtect,sparkFactor;
    /**
     * Exposed through isOc and setOc, and one of the four fields that toString prints.
     */
    private boolean oc;        //通道是否开关
    /**
     * Starts true, so an object created without this key reads as visible until
     * setVisibility(false) is called.
     */
    private boolean visibility=true;  //是否可见
    /**
     * The field name keeps the is prefix, so its accessors are isSelect and setSelect, and Gson
     * looks for the JSON key isSelect.
     */
    private boolean isSelect;  //是否为选中状态
    private boolean validity;  //网管是否线上
    /**
     * Printed by toString next to mac; as an int it reads 0 when never set.
     */
    private int addr;       //通道ID
    private boolean control;   //手控开关与自控开关
    private boolean remoteLock;   //远端锁 false 为没锁 true为锁了
    private boolean enablenetctrl;//远程控制开关
    private boolean localLock=false;  //本地锁
    /**
     * Stored as given; nothing here limits it to the three listed values.
     */
    private int alarmState;   //报警开关(0-普通断路器 1-带预选报警跳闸断路器 2-带预选报警不跳闸断路器)
    /**
     * Starts true, unlike Java's default of false.
     */
    private boolean lockFlag =true;//手动(fasle)或自动(true)切换功能
    /**
     * Kept separately from addr; both are ints, and nothing checks one against the other.
     */
    private int totalChannelId;   //通道ID
    private String infoId;  //识别码
    /**
     * Stored as an int with no range check, so values beyond those listed are kept as they come.
     */
    private int leakageFlag;//是否为漏电断路器 0 1 ； 2为接地测温 3为电弧
    /**
     * The annotation makes Gson read and write this field under the key remoteLockAndUnlockEnable
     * instead of lockEnable, so renaming the field does not change the JSON key.
     */
    @SerializedName("remoteLockAndUnlockEnable")
    private boolean lockEnable;//远程锁开关 false 为没锁 true为锁了
    /**
     * Defaults to the string "220" rather than null, so getLineType returns it when the JSON has
     * no lineType key.
     */
    private String lineType="220"; //线路类型
    private String ocTime;   //漏电断开时
    private String mainLine; //主线电流
    /**
     * Printed by toString; stays null until set.
     */
    private String mac;
    private String alarm;    //控制卡线上
    /**
     * Three alarm strings, one per letter, each with its own getter and setter.
     */
    private String alarmA,alarmB,alarmC;
    private String aA,aV,aLd,gA,gLd,aT,aW,aPF;//A相电流
    private String bA,bV,gV,nA,nT,bT,bW,bPF;//B相电流
    private String cA,cV,gT,gW,gPF,cT,cW,cPF;//C相电流
    /**
     * Ten more reading strings; like the fields above, each is stored and returned exactly as
     * given.
     */
    private String tmpE,mxgy,mxqy,mxgw,mxdw,mxgl,mxld,mxgg,pwrS,pwrQ;

    /**
     * Prints only oc, addr, title and mac, so a logged channel omits its readings; title and mac
     * appear in single quotes and a null prints as null, giving for example ChannelData{oc=true,
     * addr=3, title='x', mac='null'}.
     */
    @Override
    public String toString() {
        return "ChannelData{" +
                "oc=" + oc +
                ", addr=" + addr +
                ", title='" + title + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boolean accessors use the is prefix, so bean tools see properties named oc, control,
     * validity and the like.
     */
    public boolean isOc() {
        return oc;
    }

    public void setOc(boolean oc) {
        this.oc = oc;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public boolean isValidity() {
        return validity;
    }

    public void setValidity(boolean validity) {
        this.validity = validity;
    }

    /**
     * Returns true for an object whose visibility was never set, because of the field initializer.
     */
    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Starts false, and setLocalLock is the only method here that changes it.
     */
    public boolean isLocalLock() {
        return localLock;
    }

    public void setLocalLock(boolean localLock) {
        this.localLock = localLock;
    }

    public boolean isRemoteLock() {
        return remoteLock;
    }

    public void setRemoteLock(boolean remoteLock) {
        this.remoteLock = remoteLock;
    }

    public boolean isEnablenetctrl() {
        return enablenetctrl;
    }

    public void setEnablenetctrl(boolean enablenetctrl) {
        this.enablenetctrl = enablenetctrl;
    }

    /**
     * Returns true until setLockFlag(false) is called.
     */
    public boolean isLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(boolean lockFlag) {
        this.lockFlag = lockFlag;
    }

    /**
     * Reads the field that Gson maps to the key remoteLockAndUnlockEnable.
     */
    public boolean isLockEnable()
    {
        return lockEnable;
    }

    public void setLockEnable(boolean lockEnable)
    {
        this.lockEnable = lockEnable;
    }

    /**
     * Returns "220" unless setLineType has stored something else, null included.
     */
    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public int getLeakageFlag() {
        return leakageFlag;
    }

    /**
     * Accepts any int.
     */
    public void setLeakageFlag(int leakageFlag) {
        this.leakageFlag = leakageFlag;
    }

    public int getTotalChannelId() {
        return totalChannelId;
    }

    public void setTotalChannelId(int totalChannelId) {
        this.totalChannelId = totalChannelId;
    }

    /**
     * Returns 0 for a channel whose addr was never set.
     */
    public int getAddr() {
        return addr;
    }

    public void setAddr(int addr) {
        this.addr = addr;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getElecProtect() {
        return elecProtect;
    }

    public void setElecProtect(String elecProtect) {
        this.elecProtect = elecProtect;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMainLine() {
        return mainLine;
    }

    public void setMainLine(String mainLine) {
        this.mainLine = mainLine;
    }

    public String getOcTime() {
        return ocTime;
    }

    public void setOcTime(String ocTime) {
        this.ocTime = ocTime;
    }

    public String getSparkFactor() {
        return sparkFactor;
    }

    public void setSparkFactor(String sparkFactor) {
        this.sparkFactor = sparkFactor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFault() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getAlarmB() {
        return alarmB;
    }

    public void setAlarmB(String alarmB) {
        this.alarmB = alarmB;
    }

    public String getAlarmA() {
        return alarmA;
    }

    public void setAlarmA(String alarmA) {
        this.alarmA = alarmA;
    }

    public String getAlarmC() {
        return alarmC;
    }

    public void setAlarmC(String alarmC) {
        this.alarmC = alarmC;
    }

    public String getMxgy() {
        return mxgy;
    }

    public void setMxgy(String mxgy) {
        this.mxgy = mxgy;
    }

    public String getMxqy() {
        return mxqy;
    }

    public void setMxqy(String mxqy) {
        this.mxqy = mxqy;
    }

    public String getMxgw() {
        return mxgw;
    }

    public void setMxgw(String mxgw) {
        this.mxgw = mxgw;
    }

    public String getMxdw() {
        return mxdw;
    }

    public void setMxdw(String mxdw) {
        this.mxdw = mxdw;
    }

    public String getMxld() {
        return mxld;
    }

    public void setMxld(String mxld) {
        this.mxld = mxld;
    }

    public String getMxgl() {
        return mxgl;
    }

    public void setMxgl(String mxgl) {
        this.mxgl = mxgl;
    }

    public String getMxgg() {
        return mxgg;
    }

    public void setMxgg(String mxgg) {
        this.mxgg = mxgg;
    }

    public String getPwrQ() {
        return pwrQ;
    }

    public void setPwrQ(String pwrQ) {
        this.pwrQ = pwrQ;
    }

    public String getPwrS() {
        return pwrS;
    }

    public void setPwrS(String pwrS) {
        this.pwrS = pwrS;
    }

    public String getTmpE() {
        return tmpE;
    }

    public void setTmpE(String tmpE) {
        this.tmpE = tmpE;
    }

    /**
     * Accessor names keep the field's lower-case first letter, as getnA does for nA, so the text
     * after get or set is the field name unchanged.
     */
    public String getnA() {
        return nA;
    }

    public void setnA(String nA) {
        this.nA = nA;
    }

    public String getnT() {
        return nT;
    }

    public void setnT(String nT) {
        this.nT = nT;
    }

    public String getaLd() {
        return aLd;
    }

    public void setaLd(String aLd) {
        this.aLd = aLd;
    }

    public String getaV() {
        return aV;
    }

    public void setaV(String aV) {
        this.aV = aV;
    }

    public String getaA() {
        return aA;
    }

    public void setaA(String aA) {
        this.aA = aA;
    }

    public String getaT() {
        return aT;
    }

    public void setaT(String aT) {
        this.aT = aT;
    }

    public String getaW() {
        return aW;
    }

    public void setaW(String aW) {
        this.aW = aW;
    }

    public String getaPF() {
        return aPF;
    }

    public void setaPF(String aPF) {
        this.aPF = aPF;
    }

    public String getbV() {
        return bV;
    }

    public void setbV(String bV) {
        this.bV = bV;
    }

    public String getbA() {
        return bA;
    }

    /**
     * Stores bA as given, like every other setter in this class.
     */
    public void setbA(String bA) {

        this.bA = bA;
    }

    public String getbT() {
        return bT;
    }

    public void setbT(String bT) {
        this.bT = bT;
    }

    public String getbW() {
        return bW;
    }

    public void setbW(String bW) {
        this.bW = bW;
    }

    public String getbPF() {
        return bPF;
    }

    public void setbPF(String bPF) {
        this.bPF = bPF;
    }

    public String getcV() {
        return cV;
    }

    public void setcV(String cV) {
        this.cV = cV;
    }

    public String getcA() {
        return cA;
    }

    public void setcA(String cA) {
        this.cA = cA;
    }

    public String getcT() {
        return cT;
    }

    public void setcT(String cT) {
        this.cT = cT;
    }

    public String getcW() {
        return cW;
    }

    public void setcW(String cW) {
        this.cW = cW;
    }

    public String getcPF() {
        return cPF;
    }

    public void setcPF(String cPF) {
        this.cPF = cPF;
    }

    public String getgA() {
        return gA;
    }

    public void setgA(String gA) {
        this.gA = gA;
    }

    public String getgLd() {
        return gLd;
    }

    public void setgLd(String gLd) {
        this.gLd = gLd;
    }

    public String getgT() {
        return gT;
    }

    public void setgT(String gT) {
        this.gT = gT;
    }

    public String getgV() {
        return gV;
    }

    public void setgV(String gV) {
        this.gV = gV;
    }

    public String getgW() {
        return gW;
    }

    public void setgW(String gW) {
        this.gW = gW;
    }

    public String getgPF() {
        return gPF;
    }

    public void setgPF(String gPF) {
        this.gPF = gPF;
    }

    /**
     * Reads the field isSelect, which setSelect writes; the pair follows the naming used for
     * boolean properties whose field starts with is.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getAlarmState() {
        return alarmState;
    }

    /**
     * Stored as given; getAlarmState returns 0 until it is set.
     */
    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }
}
