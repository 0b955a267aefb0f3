package com.syrira.kf.myapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import ggtserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        // The server starts once per class. resetState clears its data before every test.
        AppServer.start();
    }

    @Before
    public void resetState() {
        AppServer.reset();
        // ToastUtils throttles toasts with a delayed message that a new test's looper no longer holds
        ReflectionHelpers.setStaticField(ToastUtils.class, "flagShowToast", true);
        // so do the loading dialog and ButterKnife's tap debounce
        ReflectionHelpers.setStaticField(DialogUtils.class, "loadingDialog", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (network answers arrive from loopj's threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s. Each pass runs the queued main-thread work, which is where the
        // answers from loopj's threads are delivered, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out, last toast: " + lastToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String pref(String key) {
        return PreferenceUtils.getLongString(app(), key);
    }

    /** Logs the demo account (10000) in as the app does: saves the server's answer to login. */
    protected static JSONObject logIn() throws Exception {
        // Logs in by calling the server directly, not through Http. The answer is saved with
        // LoginUtils so that Http.getParams finds the userId and token.
        URL url = new URL("https://app.example:8080/login?loginname=13800000000&password=" + MD5Utils.GetMD5Code("123456"));
        try (InputStream in = url.openStream()) {
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            LoginUtils.saveUserInfo(app(), answer);
            return JSONObject.parseObject(answer);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume, so the requests made in onCreate are already sent
        // on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity the app started last, opened as Android would open it. */
    protected static Activity startNext() {
        // Each call takes the next started intent off the queue, so one intent is never returned
        // twice.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Becomes true once finish() has been called.
                return activity.isFinishing();
            }
        };
    }

    protected static Callable<Boolean> toasted() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once any toast has been shown since the last reset.
                return ShadowToast.getLatestToast() != null;
            }
        };
    }

    /** The fragment of that class is added and not hidden. */
    protected static Callable<Boolean> visible(final FragmentActivity activity, final Class<? extends Fragment> cls) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment(activity, cls) != null;
            }
        };
    }

    /** The added, not hidden fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // A null list counts as no match.
        if (fragments != null)
            for (Fragment f : fragments)
                if (cls.isInstance(f) && f.isAdded() && !f.isHidden()) return (T) f;
        return null;
    }

    /** The server's record of the user. */
    protected static JSONObject serverUser(String userId) {
        // Matches by userId and returns null when no user has it.
        for (Object u : AppServer.state().getJSONArray("users"))
            if (userId.equals(((JSONObject) u).getString("userId"))) return (JSONObject) u;
        return null;
    }

    /** Taps the view, then lets the main thread run (ButterKnife ignores a second tap until then). */
    protected static void click(Activity activity, int id) {
        // performClick returns false when the view has no listener, and this assert fails in that
        // case.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
