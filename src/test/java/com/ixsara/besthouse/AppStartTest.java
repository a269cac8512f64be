/*
 * Checks that the app starts under Robolectric with App as its application and that the welcome
 * screen shows its skip button.
 */
package com.ixsara.besthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.enter.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndShowsTheWelcomeScreen() {
        // Uses port 8089, the same port EntryKit.server() starts on.
        StubServer.start(8089);
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getInstance());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.welcome_skip_btn);
        assertTrue(skip.isShown());
        // The main looper's clock has not moved, so the countdown still reads its first value, 3.
        assertEquals("跳过(3)", skip.getText().toString());
    }
}
