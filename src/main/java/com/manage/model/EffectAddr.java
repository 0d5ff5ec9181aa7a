package com.manage.model;

/**
 * A circuit of a device that has data, and whether it is chosen in the list.
 */
public class EffectAddr {
    private String addr;
    private String title;
    private String nodeId;
    private String nodeName;
    private boolean isCheck;

    public String getAddr() {
        return addr;
    }

    public String getTitle() {
        return title;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
