/*
 * Tests the start screen on a fresh install and on later starts, against AppServer.
 * freshInstallToPicker goes from WelcomeActivity through the first-run guide to the position
 * picker. The other tests build on it, then change AppServer's state or local prefs before
 * starting WelcomeActivity again to reach the splash. Assertions read both the prefs written
 * during startup, such as installUID, userType and the stored login answer, and the server's user
 * record.
 */
package com.syrira.kf.myapplication;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.ColdBootPositionActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.activity.WelcomeActivity;
import com.syrira.kf.myapplication.fragment.FragmentRecommend;
import com.syrira.kf.myapplication.fragment.FragmentWelcomeFirst;
import com.syrira.kf.myapplication.fragment.FragmentWelcomeNoFirst;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import android.os.Looper;

import java.io.FileInputStream;
import java.time.Duration;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends AppTestBase {

    /** Fresh install to the guide, whose end leads to the position picker. */
    private ColdBootPositionActivity freshInstallToPicker() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(visible(welcome, FragmentWelcomeFirst.class));
        click(welcome, R.id.tv_next);
        return (ColdBootPositionActivity) startNext();
    }

    @Test
    public void freshInstallRegistersTheDeviceAndGuidesToThePositionPicker() throws Exception {
        ColdBootPositionActivity picker = freshInstallToPicker();
        assertNotNull(picker);
        // The fresh install registered a device user on the server: the user under the stored
        // userId carries the same installUID, and userType is "0".
        JSONObject user = serverUser(pref("userId"));
        assertEquals(pref("installUID"), user.getString("installUID"));
        assertEquals("0", pref("userType"));
        // The cold-boot flag is still false while the picker is open.
        assertFalse(PreferenceUtils.getLongBoolean(picker, "whether_done_cold_boot_again"));
        // first_login records the version that ran first, here the current versionCode.
        assertEquals(pref("versionCode"), pref("first_login"));
        JSONObject init = JSONObject.parseObject(pref("login"));
        // The stored startup answer reports neither an update nor a phone-bind prompt for a fresh
        // device user.
        assertEquals("false false", init.getBoolean("isUpdate") + " " + init.getBoolean("showPhoneBind"));
    }

    @Test
    public void positionPickerRefusesNothingChosenAndSavesTheChosenPosition() throws Exception {
        ColdBootPositionActivity picker = freshInstallToPicker();
        click(picker, R.id.btn_activity_cold_boot_next);
        assertEquals("请选择岗位", lastToast());
        // Tapping next with nothing chosen only toasts and starts no screen.
        assertNull(shadowOf(picker).getNextStartedActivity());

        GridView gv = (GridView) picker.findViewById(R.id.gv_activity_cold_position);
        // Selects the grid item at position 1; the server then stores "940" as the user's
        // position.
        gv.performItemClick(null, 1, 1);
        click(picker, R.id.btn_activity_cold_boot_next);
        waitUntil(finished(picker));
        assertEquals("940", serverUser(pref("userId")).getString("position"));
        MainActivity main = (MainActivity) startNext();
        waitUntil(visible(main, FragmentRecommend.class));
    }

    @Test
    public void laterStartShowsTheSplashWithTheAdAndGoesOnToMain() throws Exception {
        freshInstallToPicker();
        logIn();
        // The user's phone is cleared and the server's versionCode is raised to 2, so the next
        // startup answer reports both isUpdate and showPhoneBind as true, together with the update
        // note.
        serverUser("10000").put("phone", "");
        AppServer.state().getJSONObject("update").put("versionCode", 2);
        AppServer.state().getJSONObject("ad").put("adImgUrl", "https://h5.app.example:8080/img/ad.jpg");
        // This flag, set once the picker is done, makes the next start show the splash instead of
        // the guide.
        PreferenceUtils.saveLongBoolean(RuntimeEnvironment.getApplication(), "whether_done_cold_boot_again", true);
        serverUser(pref("userId")).put("customize", true);

        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitUntil(visible(welcome, FragmentWelcomeNoFirst.class));
        FragmentWelcomeNoFirst splash = fragment(welcome, FragmentWelcomeNoFirst.class);
        // The ad image address from the server reaches the splash through its arguments under
        // AD_IMAGE.
        assertEquals("https://h5.app.example:8080/img/ad.jpg", splash.getArguments().getString(FragmentWelcomeNoFirst.AD_IMAGE));
        JSONObject init = JSONObject.parseObject(pref("login"));
        assertEquals("true true 修复已知问题", init.getBoolean("isUpdate") + " " + init.getBoolean("showPhoneBind") + " " + init.getString("updateReamrk"));
        // Four seconds of main-looper time let the splash finish on its own and open MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(welcome.isFinishing());
        assertTrue(startNext() instanceof MainActivity);
    }

    @Test
    public void theAdLinkHoldsThePositionPickerUntilTheUserComesBack() throws Exception {
        freshInstallToPicker();
        // The content Uri is given a real PNG stream so the ad image can load without the network.
        shadowOf(app().getContentResolver()).registerInputStream(Uri.parse("content://ad/1"), new FileInputStream("src/main/res/drawable/icon_192.png"));
        AppServer.state().getJSONObject("ad").fluentPut("adImgUrl", "content://ad/1")
                .put("adLink", "https://h5.app.example:8080/active/401");
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        waitUntil(visible(welcome, FragmentWelcomeNoFirst.class));
        // 1.5 seconds of main-looper time are stepped before waiting for the skip button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitUntil(() -> welcome.findViewById(R.id.tv_skip).isShown()); // the ad is up
        // Tapping the ad opens its link as an ACTION_VIEW intent.
        click(welcome, R.id.iv_fragment_welcome_one);
        assertEquals(Intent.ACTION_VIEW, shadowOf(welcome).getNextStartedActivity().getAction());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the countdown ends on the web page
        // While the screen is paused, no screen is started even though the countdown has ended.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        controller.resume();
        // On resume the position picker opens, because this install never finished the cold boot,
        // and it opens only once: nothing else is started after it.
        assertTrue(startNext() instanceof ColdBootPositionActivity);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void withoutServerAFreshInstallGoesOnThroughTheGuideAndAKnownUserToo() throws Exception {
        // With the server stopped, both startup paths still reach their fragments; the finally
        // block starts the server again for later tests.
        AppServer.stop();
        try {
            WelcomeActivity welcome = start(WelcomeActivity.class);
            waitUntil(visible(welcome, FragmentWelcomeFirst.class));
            click(welcome, R.id.tv_next);
            assertTrue(startNext() instanceof ColdBootPositionActivity);

            // A stored userId makes the second start show the splash instead of the guide.
            PreferenceUtils.saveLongString(welcome, "userId", "10000");
            WelcomeActivity again = start(WelcomeActivity.class);
            waitUntil(visible(again, FragmentWelcomeNoFirst.class));
        } finally {
            AppServer.start();
        }
    }
}
