package com.rent.zona.baselib.network.httpbean;

/**
 * A failed request: a server answer that is not a success, or a transport error. The desc is the
 * text shown to the user; the message always starts with "TaskException" so callers can tell it
 * from other errors.
 */
public class TaskException extends Exception {

    private final String desc;

    public TaskException(String desc, Throwable cause) {
        super("TaskException: " + desc, cause);
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
