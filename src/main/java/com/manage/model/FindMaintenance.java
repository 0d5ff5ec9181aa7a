/*
 * Read-only record of one maintenance entry. All sixteen fields are strings, including the times
 * and imgUrls, and no method parses them; imgUrls is returned as one string without splitting.
 * With no setters or constructor, the class never assigns its own fields.
 */
package com.manage.model;

public class FindMaintenance {

    private String createTime;
    private String handledResult;
    private String handlerId;
    private String handlerName;
    private String id;
    private String imgUrls;
    private String mac;
    private String maintenanceContent;
    private String maintenanceTime;
    private String malfunctionContent;
    private String projectCode;
    private String projectName;
    private String resId;
    private String suggest;
    private String telephone;
    private String updateTime;


    /**
     * Prints only mac, projectCode and projectName. The text starts with a comma straight after
     * the brace, giving FindMaintenance{, mac='…', projectCode='…', projectName='…'}.
     */
    @Override
    public String toString() {
        return "FindMaintenance{" +
                ", mac='" + mac + '\'' +
                ", projectCode='" + projectCode + '\'' +
                ", projectName='" + projectName + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }


    public String getHandledResult() {
        return handledResult;
    }


    public String getHandlerId() {
        return handlerId;
    }


    public String getHandlerName() {
        return handlerName;
    }


    public String getId() {
        return id;
    }


    public String getImgUrls() {
        return imgUrls;
    }


    public String getMac() {
        return mac;
    }


    public String getMaintenanceContent() {
        return maintenanceContent;
    }


    public String getMaintenanceTime() {
        return maintenanceTime;
    }


    public String getMalfunctionContent() {
        return malfunctionContent;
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


    public String getSuggest() {
        return suggest;
    }


    public String getTelephone() {
        return telephone;
    }


    public String getUpdateTime() {
        return updateTime;
    }


}
