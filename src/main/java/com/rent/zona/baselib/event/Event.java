package com.rent.zona.baselib.event;

/**
 * Marker for the objects posted through {@link EventBus}.
 */
public interface Event {
}
