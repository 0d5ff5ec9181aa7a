/*
 * Holds the login state as a plain serializable bean. Each private field has both a getter and a
 * setter, except datas, which has only a getter, and isCanceling, which is a public field with no
 * accessors. Nothing here checks or derives values, and every field starts at its Java default
 * (null or false) until set, except datas.
 */
package com.manage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account, its permissions and the chosen project. Tooles.saveLoginData stores it
 * Java-serialized, and Appstart reads it back for the automatic login.
 */
public class AccountLoginData implements Serializable {
    /**
     * Fixing the ID lets stored instances still deserialize after compatible changes to the class.
     * Without it, the JVM computes the ID from the class shape, so adding or removing a field
     * would make earlier saved data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String password;
    private String realName;
    private String mobile;
    private String projectCode;
    private String projectName;
    private boolean halfLogin;
    private String halfLoginFlag;
    private boolean pwdWeak;
    private boolean pwdExpire;
    private boolean enableCtl;
    private boolean parameter;
    private boolean addrcount;
    private boolean addronlinecount;
    /**
     * This field is public and not transient, so it is written into the serialized form and
     * restored along with the private fields.
     */
    public boolean isCanceling;
    /**
     * It starts as an empty list, not null, so a new instance never hands out null. ArrayList is
     * serializable, so its entries are saved with the rest.
     */
    private List<String> datas = new ArrayList<>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isHalfLogin() {
        return halfLogin;
    }

    public void setHalfLogin(boolean halfLogin) {
        this.halfLogin = halfLogin;
    }

    public String getHalfLoginFlag() {
        return halfLoginFlag;
    }

    public void setHalfLoginFlag(String halfLoginFlag) {
        this.halfLoginFlag = halfLoginFlag;
    }

    public boolean isPwdWeak() {
        return pwdWeak;
    }

    public void setPwdWeak(boolean pwdWeak) {
        this.pwdWeak = pwdWeak;
    }

    public boolean isPwdExpire() {
        return pwdExpire;
    }

    public void setPwdExpire(boolean pwdExpire) {
        this.pwdExpire = pwdExpire;
    }

    public boolean isEnableCtl() {
        return enableCtl;
    }

    public void setEnableCtl(boolean enableCtl) {
        this.enableCtl = enableCtl;
    }

    public boolean isParameter() {
        return parameter;
    }

    public void setParameter(boolean parameter) {
        this.parameter = parameter;
    }

    public boolean isAddrcount() {
        return addrcount;
    }

    public void setAddrcount(boolean addrcount) {
        this.addrcount = addrcount;
    }

    public boolean isAddronlinecount() {
        return addronlinecount;
    }

    public void setAddronlinecount(boolean addronlinecount) {
        this.addronlinecount = addronlinecount;
    }

    /**
     * This returns the live list, not a copy. Since there is no setter, callers change the entries
     * through this reference.
     */
    public List<String> getDatas() {
        return datas;
    }
}
