package com.manage.model;

/**
 * One linkage rule in the list; status 1 means started.
 */
public class CbSceneList {
    private String id;
    private String name;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
