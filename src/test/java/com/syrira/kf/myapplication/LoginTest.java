/*
 * Covers password and WeChat sign-in, the agreement and web pages, registration and password
 * recovery. Each flow is driven through the real screens against the in-process AppServer and
 * checked through toasts, saved preferences and server user records. Registration and recovery
 * share FindPassWordActivity: sendCode asks for an SMS code and reads it back from AppServer,
 * codeStep submits it and returns the next screen, and newPassword completes
 * ChangePasswordActivity. When one test asserts several toasts, it calls nextToast between them.
 */
package com.syrira.kf.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.ChangePasswordActivity;
import com.syrira.kf.myapplication.activity.FindPassWordActivity;
import com.syrira.kf.myapplication.activity.FinishRegisterActivity;
import com.syrira.kf.myapplication.activity.GGTNewWebActivity;
import com.syrira.kf.myapplication.activity.GGTWebActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.SettingActivity;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {
    /**
     * The phone field, send button, code field and next button of the code screen, shared by the
     * registration and recovery steps.
     */
    private static final int PHONE = R.id.et_activity_find_input_phone, SEND = R.id.tv_activity_findpassword_sen_message,
            CODE = R.id.et_findpassword_verification_code, NEXT = R.id.btn_activity_findpassword_next;

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets ToastUtils show the next toast. */
    static void nextToast() {
        // Three seconds of main-looper time pass; the loops that assert one toast per attempt call
        // this between attempts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static LoginActivity login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_activity_login_username, account);
        type(login, R.id.et_activity_login_password, password);
        click(login, R.id.btn_activity_login_login);
        return login;
    }

    @Test
    public void malformedAccountOrPasswordIsRefusedBeforeAskingAndAnEmailAccountLogsIn() throws Exception {
        // The first three accounts are malformed. The last two passwords have 5 and 17 characters,
        // while the 6-character 123456 is accepted later.
        String[][] bad = {{"14800000000", "123456"}, {"1380000000", "123456"}, {"demo@app", "123456"},
                {"13800000000", "12345"}, {"13800000000", "12345678901234567"}};
        for (String[] b : bad) {
            LoginActivity login = login(b[0], b[1]);
            assertEquals("账号或密码错误，请重新输入。", lastToast());
            assertFalse(login.isFinishing());
            nextToast();
        }
        // No token was issued for the user, so none of the five attempts signed in.
        assertNull(serverUser("10000").getString("token"));

        LoginActivity login = login("demo@example.com", "123456");
        waitUntil(finished(login));
        assertEquals("10000", pref("userId"));
    }

    @Test
    public void wrongPasswordIsRefusedByTheServerAndTheRightOneSavesTheUser() throws Exception {
        // 654321 passes the local checks, so this refusal comes after the request, and its text
        // differs from the local one.
        LoginActivity login = login("13800000000", "654321");
        waitUntil(toasted());
        assertEquals("账号或密码错误", lastToast());
        assertFalse(login.isFinishing());
        // A failed sign-in saves nothing.
        assertNull(pref("userType"));

        nextToast();
        type(login, R.id.et_activity_login_password, "123456");
        click(login, R.id.btn_activity_login_login);
        waitUntil(finished(login));
        assertEquals("登录成功", lastToast());
        assertEquals("10000", pref("userId"));
        assertEquals("1", pref("userType"));
        // The saved token is the one the server holds for the user.
        assertEquals(serverUser("10000").getString("token"), pref("token"));
    }

    @Test
    public void weChatSignInLogsInOnlyWithTheProfileItHands() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.ll_wx_login);
        // Without a profile set on UMShareAPI, a WeChat tap neither finishes the screen nor saves
        // a user.
        assertFalse(login.isFinishing());
        assertNull(pref("userId"));

        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "wx-union-1");
        profile.put("nickname", "微信小明");
        profile.put("city", "杭州");
        UMShareAPI.setProfileForTest(profile);
        click(login, R.id.ll_wx_login);
        waitUntil(finished(login));
        // The new server user is found through the id that the app saved.
        JSONObject user = serverUser(pref("userId"));
        assertEquals("wx-union-1", user.getString("wxUid"));
        assertEquals("杭州", user.getString("city"));
        assertEquals("微信小明", pref("nick_name"));

        UMShareAPI.setProfileForTest(profile);
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.ll_wx_login);
        waitUntil(finished(again));
        // The same union id signs in to the existing user, whose id and token match the first
        // sign-in.
        assertEquals(user.getString("userId"), pref("userId"));
        assertEquals(user.getString("token"), pref("token"));
    }

    @Test
    public void agreementAndWebPagesOpenTheUrlAndTitleGiven() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_activity_login_protocol);
        Activity web = (GGTWebActivity) startNext();
        assertEquals("用户协议", text(web, R.id.tv_activity_ggtweb_title));
        // The agreement opens GGTWebActivity on a fixed protocol page.
        assertEquals("http://www.app.example/html/protocol.html", shadowOf((WebView) web.findViewById(R.id.wv_ggt_web)).getLastLoadedUrl());

        String url = "https://h5.app.example:8080/learncard/balance";
        // The newer web screen takes its title and url from extras and loads the url exactly as
        // given.
        web = start(GGTNewWebActivity.class, new Intent(login, GGTNewWebActivity.class).putExtra("title", "我的余额").putExtra("url", url));
        assertEquals("我的余额", text(web, R.id.tv_activity_ggtweb_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_ggt_web)).getLastLoadedUrl());
    }

    /** Asks for a code; answers it once the countdown runs. */
    static String sendCode(Activity screen, int phoneField, int send, String phone) throws Exception {
        type(screen, phoneField, phone);
        click(screen, send);
        // Either 60s or 59s shows that the countdown started, allowing for one tick during the
        // wait.
        waitUntil(() -> text(screen, send).matches("(60|59)s"));
        // The code is read from the server's SMS record, as a user would read it from the message.
        return AppServer.lastSmsCode(phone);
    }

    /** The code step with the right code; answers the next screen. */
    private static Activity codeStep(FindPassWordActivity find, String phone) throws Exception {
        type(find, CODE, sendCode(find, PHONE, SEND, phone));
        click(find, NEXT);
        // The code screen finishes when it moves on, so the next activity is taken only after
        // that.
        waitUntil(finished(find));
        return startNext();
    }

    private static void newPassword(Activity change, String password) throws Exception {
        type(change, R.id.et_password, password);
        type(change, R.id.et_password_again, password);
        click(change, R.id.btn);
        waitUntil(finished(change));
    }

    @Test
    public void registerChecksThePhoneAndTheCodeThenCreatesTheAccountAndClosesLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        FindPassWordActivity find = (FindPassWordActivity) startNext();
        assertEquals("注册用户(1/2)", text(find, R.id.tv_activity_findpassword_title));
        // A ten-digit number is refused with a toast.
        type(find, PHONE, "1391234567");
        click(find, SEND);
        assertEquals("请输入正确的手机号", lastToast());

        String code = sendCode(find, PHONE, SEND, "13912345678");
        // A second tap during the countdown leaves the last code unchanged.
        click(find, SEND);
        assertEquals(code, AppServer.lastSmsCode("13912345678"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After sixty seconds the button returns to its resend label.
        assertEquals("再次发送", text(find, SEND));

        // Chooses a six-digit code that differs from the real one.
        type(find, CODE, code.equals("000000") ? "111111" : "000000");
        click(find, NEXT);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(find.isFinishing());
        type(find, CODE, code);
        click(find, NEXT);
        waitUntil(finished(find));

        FinishRegisterActivity finish = (FinishRegisterActivity) startNext();
        type(finish, R.id.et_activity_register_password, "abc123");
        click(finish, R.id.btn_activity_register_finish);
        waitUntil(finished(finish));
        // Completing registration also closes the login screen beneath it.
        assertTrue(login.isFinishing());
        JSONObject user = AppServer.userByPhone("13912345678");
        // The server holds the MD5Utils hash of the password, not the password itself.
        assertEquals(MD5Utils.GetMD5Code("abc123"), user.getString("password"));
        assertEquals(user.getString("userId"), pref("userId"));
    }

    @Test
    public void theCodeStepComesFirst() throws Exception {
        // Opens the code screen directly, with the registration label as its text.
        ActivityUtils.toActivity(RuntimeEnvironment.getApplication(), FindPassWordActivity.class, "注册用户");
        FindPassWordActivity find = (FindPassWordActivity) startNext();
        type(find, PHONE, "13912345678");
        type(find, CODE, "123456");
        // Next with a typed code, when no code was ever requested, stays on the screen, and no SMS
        // is recorded.
        click(find, NEXT);
        assertFalse(find.isFinishing());
        assertNull(AppServer.lastSmsCode("13912345678"));

        // Goes straight to the password step with a phone that was never verified; it is refused,
        // and no account exists afterwards.
        ActivityUtils.toActivity(find, FinishRegisterActivity.class, "13912345678");
        FinishRegisterActivity finish = (FinishRegisterActivity) startNext();
        type(finish, R.id.et_activity_register_password, "abc123");
        click(finish, R.id.btn_activity_register_finish);
        waitUntil(() -> "请先验证手机号".equals(lastToast()));
        assertFalse(finish.isFinishing());
        assertNull(AppServer.userByPhone("13912345678"));
    }

    @Test
    public void closingTheCodeStepStopsItsCountdown() throws Exception {
        ActivityController<FindPassWordActivity> c = Robolectric.buildActivity(FindPassWordActivity.class,
                new Intent(app(), FindPassWordActivity.class).putExtra("text", "注册用户")).setup();
        sendCode(c.get(), PHONE, SEND, "13912345678");
        // The label is read right after destroy; if the countdown kept running, it would read
        // differently sixty seconds later.
        String left = text(c.pause().stop().destroy().get(), SEND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(left, text(c.get(), SEND));
    }

    @Test
    public void forgottenOrChangedPasswordIsReplacedAndOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_activity_login_forget);
        FindPassWordActivity find = (FindPassWordActivity) startNext();
        assertEquals("找回密码(1/2)", text(find, R.id.tv_activity_findpassword_title));
        ChangePasswordActivity change = (ChangePasswordActivity) codeStep(find, "13800000000");
        assertEquals("找回密码(2/2)", text(change, R.id.tv_title));
        newPassword(change, "newpass1");
        assertEquals("修改成功", lastToast());

        nextToast();
        // The old password no longer signs in once it has been replaced.
        LoginActivity old = login("13800000000", "123456");
        waitUntil(() -> "账号或密码错误".equals(lastToast()));
        assertFalse(old.isFinishing());
        waitUntil(finished(login("13800000000", "newpass1")));

        // The same code and password screens, reached from settings, show the change-password
        // title instead.
        click(start(SettingActivity.class), R.id.tv_setting_change_password);
        change = (ChangePasswordActivity) codeStep((FindPassWordActivity) startNext(), "13800000000");
        assertEquals("修改密码(2/2)", text(change, R.id.tv_title));
        newPassword(change, "newpass2");
        // The change is stored on the server as the hash of the new password.
        assertEquals(MD5Utils.GetMD5Code("newpass2"), serverUser("10000").getString("password"));
    }
}
