package com.manage.model;

import java.util.List;

/**
 * Reply of an EasyHttp request, read by Gson: "data" holds one object, "datas" a list.
 */
public class HttpData<T> {
    private T data;
    private List<T> datas;

    public T getData() {
        return data;
    }

    public List<T> getDatas() {
        return datas;
    }
}
