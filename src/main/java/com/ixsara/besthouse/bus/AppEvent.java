package com.ixsara.besthouse.bus;

import com.ixsara.besthouse.config.AppEventType;

/**
 * One event on the app bus: a type and optional data.
 */
public class AppEvent {
    private final AppEventType type;
    private final Object data;

    public AppEvent(AppEventType type) {
        this(type, null);
    }

    public AppEvent(AppEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public AppEventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    /** The data as text; null when there is none. */
    public String getDataStr() {
        return data == null ? null : data.toString();
    }
}
