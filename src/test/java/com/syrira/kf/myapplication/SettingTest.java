/*
 * Robolectric tests for the settings, logout, profile-editing, feedback and phone-binding screens,
 * run against AppServer and checked both on screen (toasts, texts) and in the server's stored user
 * records. Most tests begin with loginDemo, then open a screen and wait for the server's answers
 * before asserting. Profile screens are built through profile(), which records their controllers
 * in started so that destroy() takes each one down after the test. confirm and pick act on the
 * dialog or picker opened last, so each must come right after the click that opens it.
 */
package com.syrira.kf.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.AboutUsActivity;
import com.syrira.kf.myapplication.activity.BindPhoneActivity;
import com.syrira.kf.myapplication.activity.FinishBindPhoneActivity;
import com.syrira.kf.myapplication.activity.IdeaActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.ModifyPersonalInformationActivity;
import com.syrira.kf.myapplication.activity.SettingActivity;
import com.syrira.kf.myapplication.activity.SettingInformActivity;
import com.syrira.kf.myapplication.activity.ShowPhoneActivity;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ggtserver.AppServer;

import static com.syrira.kf.myapplication.LoginTest.login;
import static com.syrira.kf.myapplication.LoginTest.nextToast;
import static com.syrira.kf.myapplication.LoginTest.sendCode;
import static com.syrira.kf.myapplication.LoginTest.text;
import static com.syrira.kf.myapplication.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestBase {
    /**
     * Controllers built by profile(), in creation order; screens opened through start() or
     * startNext() are not listed here, so destroy() does not take them down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroys the profile screens: they stay subscribed to EventBus until then. */
    @After
    public void destroy() {
        // Each controller goes through pause and stop before destroy, the order in which an
        // activity leaves the screen.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Clicks the positive button of the most recently shown dialog, cast to AlertDialog; it must
     * follow the click that opens the confirmation, and it throws if no dialog has been shown.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Logs in with the seeded account through LoginTest's login flow and waits until that login
     * screen finishes, then calls nextToast so the login's own toast is passed before later toast
     * checks.
     */
    private static void loginDemo() throws Exception {
        waitUntil(finished(login("13800000000", "123456")));
        nextToast();
    }

    /** Sets the wheels of the open picker to the rows and confirms. */
    private static void pick(Activity activity, int... rows) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The picker is the content view's last child, so it has to be the overlay opened by the
        // preceding click.
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup panel = (ViewGroup) overlay.getChildAt(0), wheels = (ViewGroup) panel.getChildAt(1);
        // Wheel i of the panel's second child gets rows[i]; setValue takes a value, so each number
        // lands on that row only if the wheel counts from 0. For example, pick(profile, 1, 1) sets
        // both wheels of the city picker to their second row.
        for (int i = 0; i < rows.length; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(rows[i]);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
    }

    private ModifyPersonalInformationActivity profile() {
        // setup() runs create, start and resume; the controller is kept so that destroy() can end
        // the screen after the test.
        started.add(Robolectric.buildActivity(ModifyPersonalInformationActivity.class).setup());
        return (ModifyPersonalInformationActivity) started.get(started.size() - 1).get();
    }

    /** Picks a new avatar from the gallery. */
    private static void pickPhoto(ModifyPersonalInformationActivity profile) throws Exception {
        // A real 20 by 20 PNG is written to the screen's cache directory, so the Uri handed back
        // below points at a file that can be read and decoded.
        File photo = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.ll_activity_modify_personal_change_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_publish_dialog_photo_album).performClick();
        // Answers the intent the screen started for result with RESULT_OK and the PNG's file Uri,
        // as a gallery would after a pick; if the album tap started nothing,
        // getNextStartedActivityForResult is null and this line throws.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void settingsClearTheCacheShowAboutAndStorePushSwitchesForTheUser() throws Exception {
        loginDemo();
        // A value stored under "seek" gives the cache clear something to remove; the assertNull
        // below shows that it was removed.
        PreferenceUtils.saveTemporaryString(RuntimeEnvironment.getApplication(), "seek", "cached");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.tv_setting_eliminate);
        assertEquals("缓存清除成功", lastToast());
        assertNull(PreferenceUtils.getTemporaryString(setting, "seek"));

        click(setting, R.id.tv_setting_about_us);
        // The About screen's version label starts with "版本 " followed by the version.
        assertTrue(text((AboutUsActivity) startNext(), R.id.tv_version).startsWith("版本 "));

        click(setting, R.id.tv_setting_inform);
        SettingInformActivity inform = (SettingInformActivity) startNext();
        // Turning off the praise notice switch sends the change to the server: user 10000's
        // notice.praise becomes "0", and the local PRAISE flag, read with a default of true,
        // becomes false.
        inform.findViewById(R.id.sv_activity_setting_inform_praise).performClick();
        waitUntil(() -> "0".equals(serverUser("10000").getJSONObject("notice").getString("praise")));
        assertFalse(PreferenceUtils.getLongBoolean(inform, "PRAISE", true));
        // User 10001's notice settings stay empty, so only the logged-in user's record is changed.
        assertTrue(serverUser("10001").getJSONObject("notice").isEmpty());
    }

    @Test
    public void logoutReturnsToTheDeviceUserWithMessageCountsReset() throws Exception {
        loginDemo();
        // The token is read before logout so the test can show that the server's token changed.
        String token = pref("token");
        // A non-zero praise count of "3" is stored so its reset to "0" after logout can be seen.
        PreferenceUtils.saveLongString(RuntimeEnvironment.getApplication(), "praise", "3");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.btn_activity_setting_register);
        // Logout goes through a confirmation dialog, which is confirmed here.
        confirm();
        waitUntil(finished(setting));
        // After logout the app holds a device user again: userType is "0", and the server user now
        // in prefs carries this install's installUID.
        assertEquals("0", pref("userType"));
        assertEquals(pref("installUID"), serverUser(pref("userId")).getString("installUID"));
        assertEquals("0", pref("praise"));
        assertFalse(token.equals(serverUser("10000").getString("token")));
    }

    @Test
    public void profileIsFilledPickedChecksTheNicknameAndSavesANewAvatar() throws Exception {
        loginDemo();
        ModifyPersonalInformationActivity profile = profile();
        // The fields are filled from the server's answer, so the test waits for the nickname
        // before checking the rest.
        waitUntil(() -> "演示用户".equals(text(profile, R.id.et_activity_modify_nickname)));
        assertEquals("互联网", text(profile, R.id.tv_activity_modify_business));
        assertEquals("产品", text(profile, R.id.tv_activity_modify_post));
        assertEquals("1-3年", text(profile, R.id.tv_activity_modify_experience));
        assertEquals("男", text(profile, R.id.tv_activity_modify_sex));
        assertEquals("北京 北京", text(profile, R.id.tv_activity_modify_city));
        // Nickname rules, each checked with a commit: empty, one character and eleven characters
        // are refused, so an accepted nickname has 2 to 10 characters. nextToast follows each
        // check so the next lastToast sees the new toast.
        for (String[] c : new String[][]{{"", "昵称不能为空"}, {"新", "请输入2-10位昵称"}, {"一二三四五六七八九十一", "请输入2-10位昵称"}}) {
            type(profile, R.id.et_activity_modify_nickname, c[0]);
            click(profile, R.id.tv_activity_modify_commit);
            assertEquals(c[1], lastToast());
            nextToast();
        }

        // Each picker is opened through its row and confirmed with one wheel row, or two for the
        // city. The server later stores codes rather than row numbers: industry row 2 is saved as
        // "3" and experience row 3 as "4".
        click(profile, R.id.ll_activity_modify_business);
        pick(profile, 2);
        click(profile, R.id.ll_activity_modify_experience);
        pick(profile, 3);
        click(profile, R.id.ll_sex);
        pick(profile, 1);
        click(profile, R.id.ll_city);
        pick(profile, 1, 1);
        click(profile, R.id.ll_activity_modify_post);
        pick(profile, 0);
        // The picker writes the city with two spaces between province and city, while a screen
        // reloaded from the server shows one space.
        assertEquals("广东  深圳", text(profile, R.id.tv_activity_modify_city));
        type(profile, R.id.et_activity_modify_nickname, "新的昵称");

        pickPhoto(profile);

        click(profile, R.id.tv_activity_modify_commit);
        // The commit shows a confirmation dialog; the profile is saved and the screen finishes
        // only after it is confirmed.
        confirm();
        waitUntil(finished(profile));
        assertEquals("更新成功", lastToast());
        JSONObject user = serverUser("10000");
        assertEquals("新的昵称", user.getString("nickname"));
        assertEquals("3", user.getString("industry"));
        assertEquals("4", user.getString("experience"));
        assertEquals("0", user.getString("gender"));
        assertEquals("深圳", user.getString("city"));
        assertEquals("939", user.getString("position"));
        // The avatar is uploaded before saving: userImage holds an address on the upload server,
        // and the same value is kept locally as head_portrait.
        assertTrue(user.getString("userImage").startsWith("https://upload.example:8082/files/"));
        assertEquals(user.getString("userImage"), pref("head_portrait"));
        // A second screen opened after saving reads the profile back from the server, including
        // the new city.
        ModifyPersonalInformationActivity again = profile();
        waitUntil(() -> "广东 深圳".equals(text(again, R.id.tv_activity_modify_city)));
    }

    @Test
    public void anAvatarTheUploadServerRefusesStillSavesTheProfile() throws Exception {
        loginDemo();
        ModifyPersonalInformationActivity profile = profile();
        waitUntil(() -> "演示用户".equals(text(profile, R.id.et_activity_modify_nickname)));
        type(profile, R.id.et_activity_modify_nickname, "新的昵称");
        pickPhoto(profile);
        // Uploads are refused only after the photo is picked, so only the avatar upload fails
        // during the commit.
        AppServer.refuseUploads();
        click(profile, R.id.tv_activity_modify_commit);
        confirm();
        waitUntil(finished(profile));
        // The nickname still reaches the server, so a failed upload does not stop the profile
        // save.
        assertEquals("新的昵称", serverUser("10000").getString("nickname"));
    }

    @Test
    public void profileLoadErrorShowsTheRetryView() throws Exception {
        loginDemo();
        // With the server down, the profile request fails when the screen opens.
        AppServer.stop();
        ModifyPersonalInformationActivity profile;
        try {
            profile = profile();
            // Both retry views, tv_screen and fl_screen, are shown after the failure.
            waitUntil(() -> profile.findViewById(R.id.tv_screen).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, profile.findViewById(R.id.fl_screen).getVisibility());
        } finally {
            // The server is restarted in finally so later tests have one even if an assertion
            // fails.
            AppServer.start();
        }
        loginDemo(); // the restarted server is back at its seed
        // Tapping the retry view loads the profile again; the view is hidden once the profile
        // arrives and the nickname is filled.
        click(profile, R.id.fl_screen);
        waitUntil(() -> profile.findViewById(R.id.fl_screen).getVisibility() == View.GONE);
        assertEquals("演示用户", text(profile, R.id.et_activity_modify_nickname));
    }

    @Test
    public void feedbackNeedsTextAndIsStored() throws Exception {
        loginDemo();
        IdeaActivity idea = start(IdeaActivity.class);
        type(idea, R.id.et_activity_idea_contact, "qq 12345");
        // Contact info alone is refused with a request to enter content, so the feedback text is
        // required.
        click(idea, R.id.btn_commit);
        assertEquals("请输入内容", lastToast());
        nextToast();
        type(idea, R.id.et_activity_idea_info, "希望增加夜间模式");
        click(idea, R.id.btn_commit);
        waitUntil(finished(idea));
        assertEquals("感谢您的反馈", lastToast());
        // The first entry of the server's feedback list holds the text, the contact and the
        // logged-in user's id 10000.
        JSONObject f = AppServer.state().getJSONArray("feedback").getJSONObject(0);
        assertEquals("希望增加夜间模式", f.getString("content"));
        assertEquals("qq 12345", f.getString("contactInfo"));
        assertEquals("10000", f.getString("userId"));
    }

    @Test
    public void bindPhoneStoresThePhoneOnTheServerAndInPrefsThenShowsIt() throws Exception {
        // The share SDK's login returns a fixed profile with this unionid, so the social login
        // button logs in a user who has no bound phone.
        UMShareAPI.setProfileForTest(Collections.singletonMap("unionid", "wx-bind"));
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_wx_login);
        waitUntil(finished(login));
        // The settings screen is built through a controller so that it can be paused and resumed
        // later to show the new phone.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        assertEquals("未绑定", text(setting, R.id.tv_bind));
        click(setting, R.id.rl_bind);

        BindPhoneActivity bind = (BindPhoneActivity) startNext();
        // sendCode requests a code for the phone number and returns it, and the code is typed into
        // the code field.
        type(bind, R.id.et_code, sendCode(bind, R.id.et_phone, R.id.tv_send_message, "13700000000"));
        click(bind, R.id.btn);
        waitUntil(finished(bind));
        FinishBindPhoneActivity finish = (FinishBindPhoneActivity) startNext();
        type(finish, R.id.et_password, "bindpw1");
        click(finish, R.id.btn);
        waitUntil(finished(finish));
        assertEquals("13700000000", pref("phone"));
        JSONObject user = serverUser(pref("userId"));
        assertEquals("13700000000", user.getString("phone"));
        // The server stores the password as the MD5 hash of what was typed, computed the same way
        // as the app's MD5Utils.
        assertEquals(MD5Utils.GetMD5Code("bindpw1"), user.getString("password"));

        // The settings screen shows the bound phone after a pause and resume, which makes it read
        // the phone again.
        controller.pause().resume();
        assertEquals("13700000000", text(setting, R.id.tv_bind));
        // With a phone bound, the same row opens ShowPhoneActivity instead of the binding screen.
        click(setting, R.id.rl_bind);
        assertEquals("13700000000", text((ShowPhoneActivity) startNext(), R.id.tv_phone));
    }
}
