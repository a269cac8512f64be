package com.rent.zona.baselib.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide bus for {@link Event}s. Delivery is not sticky: only subscribers alive at post time
 * receive an event.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Subject<Event> mSubject = PublishSubject.<Event>create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Event event) {
        mSubject.onNext(event);
    }

    /**
     * Events of the given type, delivered on the posting thread.
     */
    public <T extends Event> Observable<T> toObservable(Class<T> type) {
        return mSubject.ofType(type);
    }
}
