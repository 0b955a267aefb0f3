/*
 * Runs with the plain Robolectric runner instead of AppTestBase, so it starts and stops AppServer
 * itself. It follows the app by stepping simulated time in slices and opening each activity that
 * the previous screen started, then prints the visible texts of the last screen.
 */
package com.syrira.kf.myapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ggtserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the replacement server, launches the
 * launcher intent as a user does, follows the screens the app opens by itself for ten seconds, and
 * prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // 100 slices of 100 ms make up the ten seconds of main-looper time; the short real
            // sleep leaves time for work off the main looper, such as server calls, to finish.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // opened once; only one is taken per slice.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) activity = open(next);
            }
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + activity.getClass().getSimpleName() + "\nTexts:" + texts);
        } finally {
            AppServer.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Opens " + intent.getComponent().getShortClassName());
        // The component's class is loaded by name and built with the same intent, so the screen
        // sees the extras it was started with; asSubclass throws if that class is not an Activity.
        return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false for a hidden view or one under a hidden parent, so whole hidden
        // subtrees are skipped; empty texts are skipped too.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
