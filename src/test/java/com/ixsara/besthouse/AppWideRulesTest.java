/*
 * Tests the app-wide classes one by one under a plain Application, so App itself is never created
 * here. The classes covered are the welcome skip button's countdown, the event bus, the activity
 * manager's finish-all, the gesture-password cipher and the permission helper's cancel path. Time
 * is driven by hand through the main looper's shadow, so each test advances or idles the looper
 * before it checks what was delivered.
 */
package com.ixsara.besthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixsara.besthouse.bus.AppBus;
import com.ixsara.besthouse.bus.AppEvent;
import com.ixsara.besthouse.config.AppEventType;
import com.ixsara.besthouse.ui.base.MyActivityManager;
import com.ixsara.besthouse.utils.SecurityUtil;
import com.ixsara.besthouse.utils.permission.PermissionCallback;
import com.ixsara.besthouse.utils.permission.PermissionUtil;
import com.ixsara.besthouse.widget.WelcomeSkipButton;
import com.rent.zona.baselib.utils.lsy.bus.annotation.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules of the app-wide classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppWideRulesTest {

    @Test
    public void skipButtonCountsDownFromThreeThenFinishes() {
        final List<String> seen = new ArrayList<>();
        // The activity is only built and taken through no lifecycle step; the button needs it just
        // as a context.
        WelcomeSkipButton button = new WelcomeSkipButton(Robolectric.buildActivity(Activity.class).get());
        button.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
            @Override
            public void changeTime(int time) {
                seen.add("" + time);
            }

            @Override
            public void onFinish() {
                seen.add("finish");
            }
        });
        button.startTimerTask();
        // At 2.5 s on the looper clock the ticks 3, 2 and 1 have come but not the finish; 0.6 s
        // more, 3.1 s in all, brings the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(List.of("3", "2", "1"), seen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of("3", "2", "1", "finish"), seen);
    }

    /**
     * Records each event it gets as "type:data", for example "LOCATION_CHANGE:132".
     */
    public static class Receiver {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onAppEvent(AppEvent event) {
            got.add(event.getType() + ":" + event.getDataStr());
        }
    }

    public static class SubReceiver extends Receiver {
    }

    @Test
    public void busDeliversOnTheMainThreadUntilUnregistered() throws Exception {
        SubReceiver receiver = new SubReceiver();
        AppBus.register(receiver);
        // The post comes from another thread, and join ensures that it has been made before the
        // check below.
        Thread poster = new Thread(() -> AppBus.post(new AppEvent(AppEventType.LOCATION_CHANGE, "132")));
        poster.start();
        poster.join();
        // Nothing has arrived yet, because delivery is queued on the main looper rather than run
        // on the posting thread.
        assertTrue(receiver.got.isEmpty());
        // Running the main looper delivers the one queued event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("LOCATION_CHANGE:132"), receiver.got);
        AppBus.unregister(receiver);
        AppBus.post(new AppEvent(AppEventType.TO_MAIN_CUSTOM));
        // After unregistering, the later post leaves the list at its single entry.
        assertEquals(1, receiver.got.size());
    }

    /**
     * A class of its own, so finishAllActivity can tell the activity to keep apart from a plain
     * Activity.
     */
    public static class KeptActivity extends Activity {
    }

    @Test
    public void finishAllActivityKeepsOnlyTheNamedClass() {
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        Activity kept = Robolectric.buildActivity(KeptActivity.class).create().get();
        MyActivityManager.getInstance().addActivity(other);
        MyActivityManager.getInstance().addActivity(kept);
        // Both activities are registered first; only those whose class is not KeptActivity are
        // finished.
        MyActivityManager.getInstance().finishAllActivity(KeptActivity.class);
        assertTrue(other.isFinishing());
        assertFalse(kept.isFinishing());
    }

    @Test
    public void gesturePasswordCipherIsStableAndReversible() {
        // Encrypting the same text twice must give the same cipher, the cipher must differ from
        // the text, and decrypting must give the text back.
        String cipher = SecurityUtil.encrypt("[0, 1, 2, 5]");
        assertEquals(cipher, SecurityUtil.encrypt("[0, 1, 2, 5]"));
        assertNotEquals("[0, 1, 2, 5]", cipher);
        assertEquals("[0, 1, 2, 5]", SecurityUtil.decrypt(cipher));
    }

    @Test
    public void aRefusedPermissionEndsInCancelWhenTheTipsAreDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PermissionUtil util = new PermissionUtil(activity);
        final List<String> calls = new ArrayList<>();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        util.requestPermissions(storage, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                calls.add("granted");
            }

            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Answering true here makes the callback show the tips dialog itself instead of
                // leaving the result to the helper.
                util.showTipsDialog(activity);
                return true;
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        // Robolectric records the request, and its request code is reused below so the helper
        // takes the result as its own.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial is fed in by hand, as if the user had refused the storage permission.
        util.onRequestPermissionsResult(request.requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the dialog's button posted; only "cancel" may be recorded, never
        // "granted".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), calls);
    }
}
