package com.ixsara.besthouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The host's part only: starts the app from its manifest's launcher under Robolectric (with the
 * backend stand-in), lets the main looper's clock run, opens each activity the app asks for, prints
 * each screen reached, and at the end the texts on screen, and saves a screenshot.
 * Run: mvn test -Dtest=AppRunner [-Drun.seconds=N] (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        StubServer.start(8089);
        // the user answers the app's permission requests with yes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                        RuntimeEnvironment.getApplication().getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        long end = System.currentTimeMillis() + Long.getLong("run.seconds", 1) * 1000;
        while (System.currentTimeMillis() < end) {
            // time passes on the main looper's clock, in small steps (HTTP answers come in meanwhile)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // the screen (or the application) asked to start an activity: the host opens it
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) continue;
            ComponentName component = next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            if (component == null) {
                System.out.println("started: " + next);
                continue;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(component.getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + activity.getClass().getName());
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("texts of " + activity.getClass().getName() + ":");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
