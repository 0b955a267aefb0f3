/*
 * Tests Http.post against AppServer's "login" call by recording, in order, which CallBack hooks
 * fire. Each test goes through login(), which takes the base parameters from Http.getParams, adds
 * a login name and a hashed password, posts them and then blocks until "finish" is recorded. The
 * test then compares the whole recorded list. The cases are an accepted password, a rejected one
 * whose message must become the last toast, and a stopped server.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Activity;

import com.syrira.kf.myapplication.AppTestBase;
import com.syrira.kf.myapplication.bean.HttpUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpTest extends AppTestBase {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    private Http.CallBack<HttpUserInfo> record() {
        return new Http.CallBack<HttpUserInfo>() {
            @Override
            public void onSuccess(HttpUserInfo bean, String text) {
                // Records the parsed user id and whether the raw body still holds a "token" key,
                // so one entry checks both the bean and the passed-on text, e.g. "success 10000
                // true".
                calls.add("success " + bean.getUserId() + " " + text.contains("\"token\""));
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    private void login(String password) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = Http.getParams(activity);
        params.put("loginname", "13800000000");
        params.put("password", MD5Utils.GetMD5Code(password));
        Http.post(activity, "login", params, HttpUserInfo.class, record());
        // The wait is keyed on "finish" rather than on success or failure, so it ends on every
        // path these tests take. Comparing the full list afterwards then checks the order of the
        // hooks and that each fired only once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.contains("finish");
            }
        });
    }

    @Test
    public void successParsesTheBeanAndHandsOnTheWholeBody() throws Exception {
        login("123456");
        assertEquals("[success 10000 true, finish]", calls.toString());
    }

    @Test
    public void aFailedResultCodeShowsTheMessageThenFailsAndFinishes() throws Exception {
        login("654321");
        assertEquals("[failure, finish]", calls.toString());
        assertEquals("账号或密码错误", lastToast());
    }

    @Test
    public void noConnectionFailsAndFinishes() throws Exception {
        // The server is restarted in finally, so it is running again for later tests even when
        // login or its wait throws.
        AppServer.stop();
        try {
            login("123456");
        } finally {
            AppServer.start();
        }
        assertEquals("[failure, finish]", calls.toString());
        assertTrue(lastToast().contains("网络"));
    }
}
