/*
 * Holds a server answer parsed by Gson or fastjson, where the message may arrive under either of
 * two keys. isSuccess compares the status with the success string.
 */
package com.rent.zona.baselib.network.httpbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * Server answer {"status":"y"|"n","msg" (or "info"):"…","data":…}. Only status "y" is a success.
 */
public class TResponse<T> {

    private static final String STATUS_SUCCESS = "y";

    public String status;

    @SerializedName(value = "msg", alternate = {"info"})
    @JSONField(alternateNames = {"info"})
    public String msg;

    public T data;

    public TResponse() {
    }

    public boolean isSuccess() {
        // Calling equals on the constant makes a null status read as failure.
        return STATUS_SUCCESS.equals(status);
    }

    @Override
    public String toString() {
        return "TResponse{status='" + status + "', msg='" + msg + "', data=" + data + "}";
    }
}
