/*
 * A generic response envelope whose data type is picked by the type parameter at each use, so the
 * same wrapper can carry a different payload per call site.
 */
package com.ixsara.besthouse.bean;

/**
 * HttpOK 接口的通用应答：{"status":"y"|"n","info":"…","data":…}
 */
public class BaseRes<T> {
    private String status;
    private String info;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
