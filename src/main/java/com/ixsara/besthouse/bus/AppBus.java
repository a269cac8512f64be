/*
 * Delivers AppEvent objects to registered receivers by reflection. register scans a receiver's
 * methods once and stores the matching ones in a shared map keyed by the receiver. post makes
 * dispatch run on the main thread, and dispatch walks a snapshot of that map in registration
 * order. The map keeps each receiver reachable until unregister removes it.
 */
package com.ixsara.besthouse.bus;

import android.os.Handler;
import android.os.Looper;

import com.rent.zona.baselib.utils.lsy.bus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide event bus. register() keeps every public method annotated with @Subscribe that takes
 * one AppEvent, including those declared on superclasses; post() calls them on the main thread
 * (at once when posted from it, else queued to it).
 */
public class AppBus {

    /**
     * LinkedHashMap keeps registration order; keys use the receiver's equals and hashCode, so
     * registering the same receiver again replaces its method list but keeps its first place.
     */
    private static final Map<Object, List<Method>> sReceivers = new LinkedHashMap<>();
    private static Handler sMainHandler;

    public static void register(Object receiver) {
        if (receiver == null) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // getMethods lists only public methods, inherited ones included, so a private or
        // package-private @Subscribe method is never found.
        for (Method m : receiver.getClass().getMethods()) {
            // isAssignableFrom accepts a parameter of type AppEvent or of a supertype such as
            // Object, but not one of a subclass of AppEvent.
            if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0].isAssignableFrom(AppEvent.class)) {
                m.setAccessible(true);
                methods.add(m);
            }
        }
        // A receiver without subscriber methods is not stored, and any earlier entry for it is
        // left untouched.
        if (methods.isEmpty()) {
            return;
        }
        synchronized (sReceivers) {
            sReceivers.put(receiver, methods);
        }
    }

    public static void unregister(Object receiver) {
        synchronized (sReceivers) {
            sReceivers.remove(receiver);
        }
    }

    public static void post(final AppEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
            return;
        }
        synchronized (AppBus.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(event);
            }
        });
    }

    private static void dispatch(AppEvent event) {
        List<Map.Entry<Object, List<Method>>> receivers;
        synchronized (sReceivers) {
            // The copy lets subscribers register or unregister during dispatch without a
            // ConcurrentModificationException; receivers added meanwhile get only later events.
            receivers = new ArrayList<>(sReceivers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : receivers) {
            // A receiver unregistered by an earlier one in this round is skipped.
            synchronized (sReceivers) {
                if (!sReceivers.containsKey(entry.getKey())) {
                    continue;
                }
            }
            for (Method m : entry.getValue()) {
                // An exception from a subscriber leaves dispatch at once, unchecked ones as
                // themselves and checked ones wrapped in IllegalStateException, so receivers after
                // it miss this event.
                try {
                    m.invoke(entry.getKey(), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
