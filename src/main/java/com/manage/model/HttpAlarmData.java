package com.manage.model;

import java.util.List;

/**
 * Reply of a paged EasyHttp request, read by Gson: "data" holds the page, "lastId" the id the
 * next page starts after.
 */
public class HttpAlarmData<T> {
    private List<T> data;
    private String lastId;

    public List<T> getData() {
        return data;
    }

    public String getLastId() {
        return lastId;
    }
}
