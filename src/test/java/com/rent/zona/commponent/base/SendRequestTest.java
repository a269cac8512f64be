/*
 * Checks BaseActivity.sendRequest using an empty subclass under a plain Application. A response
 * with status y must pass its data to the success consumer and leave the failure consumer
 * untouched. A response with status n must reach only the failure consumer, as a TaskException
 * whose desc is the response's msg. Results are collected in AtomicReferences and waited on by
 * await.
 */
package com.rent.zona.commponent.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.network.httpbean.TaskException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

/** sendRequest hands successes to the success consumer and turns a status "n" into a TaskException. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendRequestTest {

    /**
     * An empty subclass, so BaseActivity can be built and run as a real activity.
     */
    public static class RequestActivity extends BaseActivity {
    }

    @Test
    public void successGoesToOnSuccessAndStatusNBecomesTaskExceptionWithItsDesc() throws Exception {
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        AtomicReference<Object> success = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();

        // Observable.just emits the canned response at once.
        activity.sendRequest(Observable.just(answer("y", "ok", "data")),
                response -> success.set(response.data), failure::set);
        await(success);
        assertEquals("data", success.get());
        assertNull(failure.get());

        // Cleared so that any success from the second call would show.
        success.set(null);
        activity.sendRequest(Observable.just(answer("n", "密码错误", null)),
                response -> success.set(response), failure::set);
        await(failure);
        assertNull(success.get());
        TaskException e = (TaskException) failure.get();
        assertEquals("密码错误", e.getDesc());
        // The exception's message names its type as well as carrying the desc.
        assertTrue(e.getMessage().contains("TaskException"));
    }

    /**
     * Builds a response directly with the given status, msg and data.
     */
    private static TResponse<String> answer(String status, String msg, String data) {
        TResponse<String> response = new TResponse<>();
        response.status = status;
        response.msg = msg;
        response.data = data;
        return response;
    }

    /** The request runs on an io thread and answers on the main looper. */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        // Polls up to 200 times at 10 ms intervals, about two seconds, and idles the main looper
        // each time so the posted answer can run. It returns as soon as the reference is set; on
        // timeout it returns anyway and leaves the assertions to fail.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
