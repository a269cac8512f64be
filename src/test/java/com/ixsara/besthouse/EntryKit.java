package com.ixsara.besthouse;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.entity.UserEntity;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.im.IMManager;
import com.ixsara.besthouse.ui.base.FMPresenter;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** What the entry and main tests share: the backend stand-in, waiting on the main looper, users, drawing a pattern. */
public final class EntryKit {
    private static final Random RANDOM = new Random();
    /** Workers taken from RxJava's io scheduler and not yet disposed. */
    private static final AtomicInteger IO_WORKERS = new AtomicInteger();

    static {
        // The io scheduler as it is, counting its workers: subscribeOn gives each request its own
        // worker and disposes it once the request has run (its answer then posted to the main
        // thread) or been dropped.
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                AtomicBoolean open = new AtomicBoolean(true);
                IO_WORKERS.incrementAndGet();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        if (open.getAndSet(false)) IO_WORKERS.decrementAndGet();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    private EntryKit() {
    }

    public static StubServer server() {
        return StubServer.start(8089);
    }

    /**
     * Starts the backend, lets the answers a previous test left on their way arrive (one could
     * otherwise update the next test's user), forgets the user it left in ParamsManager and
     * grants the usual permissions.
     */
    public static void fresh() {
        server();
        waitForAnswers();
        forgetOldScreens();
        ParamsManager.getInstance().updateAndSaveUser(new UserEntity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Screens of earlier tests stay on the app-wide bus (nothing destroys them): drop them. An IM
     * login of an earlier test whose answer the new start dropped would leave the IM manager
     * "logging in" for good: it starts disconnected, as in a new process.
     */
    @SuppressWarnings("unchecked")
    private static void forgetOldScreens() {
        try {
            java.lang.reflect.Field state = IMManager.class.getDeclaredField("mLoginState");
            state.setAccessible(true);
            state.setInt(IMManager.getInstance(), 2);
            java.lang.reflect.Field f = AppBus.class.getDeclaredField("sReceivers");
            f.setAccessible(true);
            Map<Object, ?> receivers = (Map<Object, ?>) f.get(null);
            synchronized (receivers) {
                receivers.keySet().removeIf(r -> r instanceof android.app.Activity || r instanceof androidx.fragment.app.Fragment
                        || r instanceof FMPresenter);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (with short sleeps for the HTTP answers) until cond holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Runs the main looper until every request the app has sent so far is answered and its answer
     * handled, as a person's next step comes after a screen's loads: no Retrofit request on an io
     * worker (it posts its answer before the worker is disposed) and no call open on HttpOK's
     * client (its callback posts the answer before the call ends).
     */
    public static void waitForAnswers() {
        waitFor("the answers on their way", () -> {
            if (requestsOpen()) return false;
            shadowOf(Looper.getMainLooper()).idle();
            return !requestsOpen();
        });
    }

    private static boolean requestsOpen() {
        try {
            java.lang.reflect.Field f = com.example.mylibrary.http.HttpOK.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher calls = ((OkHttpClient) f.get(null)).dispatcher();
            return IO_WORKERS.get() > 0 || calls.runningCallsCount() + calls.queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper's clock run on by ms (timers, countdowns). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static String newPhone() {
        return "137" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** A broker account on the backend. */
    public static JSONObject newUser(String phone, String password) {
        return server().store.newUser(phone, password, 1);
    }

    /** Logs the account in on the device, as a finished login leaves it. */
    public static UserEntity loginAs(JSONObject account) {
        UserEntity user = JSON.parseObject(server().store.userView(account).toJSONString(), UserEntity.class);
        ParamsManager.getInstance().updateAndSaveUser(user);
        return user;
    }

    public static String smsCode(String phone) {
        return server().store.lastCode(phone);
    }

    /** Draws a pattern through the cells (0..8, row by row) of a 3x3 locker view. */
    public static void draw(View locker, int... cells) {
        shadowOf(Looper.getMainLooper()).idle();
        if (locker.getWidth() == 0) {
            View root = locker.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        float cell = Math.min(locker.getWidth(), locker.getHeight()) / 3f;
        float left = (locker.getWidth() - 3 * cell) / 2, top = (locker.getHeight() - 3 * cell) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = left + (cells[i] % 3 + 0.5f) * cell, y = top + (cells[i] / 3 + 0.5f) * cell;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length - 1) {
                locker.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** A finger pull on a refresh layout: up (load more, its list scrolled to the end first) or down (refresh). */
    public static void pull(ViewGroup refreshLayout, boolean up) {
        View content = refreshLayout.getChildAt(0);
        if (content instanceof RecyclerView && ((RecyclerView) content).getAdapter() != null) {
            int count = ((RecyclerView) content).getAdapter().getItemCount();
            ((RecyclerView) content).scrollToPosition(up ? Math.max(0, count - 1) : 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float from = up ? 600 : 100, to = up ? 100 : 600;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** The first view under root (root included) whose text is text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view of the type under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
