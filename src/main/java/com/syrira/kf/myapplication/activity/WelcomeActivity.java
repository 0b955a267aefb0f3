/*
 * Startup screen that posts device and install details, read from preferences, to "app/init", then
 * picks which welcome fragment to show. On success it saves the raw response through LoginUtils
 * and calls enter, passing the ad image and link only when the server's ad flag is set. On failure
 * it calls enter with no ad, and the custom-page flag is true when a userId is stored. enter saves
 * that flag and shows the first-run fragment when no version has been recorded or the current
 * versionCode is higher than the recorded one, recording the new version as it does so. Otherwise
 * it shows the regular fragment with the ad arguments.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpInitBean;
import com.syrira.kf.myapplication.fragment.FragmentWelcomeFirst;
import com.syrira.kf.myapplication.fragment.FragmentWelcomeNoFirst;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class WelcomeActivity extends BaseActivity {


    private static final String iniUrl = "app/init";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        umengStatistics();
        init();
    }

    @Override
    protected String getActivityName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    private void init() {
        Map<String, String> params = Http.getParams(this);
        //手机唯一标识符
        String imsi = PreferenceUtils.getLongString(
                this, "imsi");
        String imei = PreferenceUtils.getLongString(
                this, "imei");
        // imsi and imei are sent only when a non-empty value is stored; the fields below are sent
        // as read, even when empty.
        if (!TextUtils.isEmpty(imsi)) {
            params.put("imsi", imsi);
        }
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        //系统版本,手机型号,手机厂商,安装版本,版本号,安装标识
        params.put("systemVersion", Constant.OSVERSION);
        params.put("phoneModel", Constant.MODEL);
        params.put("manufacturer", Constant.BRAND);
        params.put("installVersion", PreferenceUtils.getLongString(this, "versionName"));
        params.put("versionCode", PreferenceUtils.getLongString(this, "versionCode"));
        params.put("installUID", PreferenceUtils.getLongString(this, "installUID"));
        params.put("type", "1");
        Http.post(getContext(), iniUrl, params, HttpInitBean.class, new Http.CallBack<HttpInitBean>() {
            @Override
            public void onSuccess(HttpInitBean userInfo, String text) {
                // The response text is saved before the context check below, so it is stored even
                // if the fragment is not shown.
                LoginUtils.saveUserInfo(getContext(), text);
                // The context is checked because this callback runs after an asynchronous request,
                // when the screen may already be gone.
                if (getContext() != null) {
                    if (userInfo.isShowAdfalg()) {
                        enter(userInfo.getAdImgUrl(),
                                userInfo.getAdLink(), userInfo.isCustomize());
                    } else {
                        // Without an ad, null image and link end up in the regular fragment's
                        // arguments.
                        enter(null, null, userInfo.isCustomize());
                    }
                }
            }

            @Override
            public void onFailure() {
                String userId = PreferenceUtils.getLongString(getContext(),
                        "userId");
                // Any non-null stored userId, even an empty one, counts as true for
                // flagShowCustomPage.
                if (userId != null) {
                    enter(null, null, true);
                } else {
                    enter(null, null, false);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void enter(String photoUrl, String adLink, boolean flagShowCustomPage) {
        // Saved before any fragment is chosen, so it is stored on both the first-run and the
        // regular path.
        PreferenceUtils.saveLongBoolean(getContext(), "whether_done_cold_boot_again"
                , flagShowCustomPage);
        //首次进入时记录的版本号，版本更新后重新显示首次进入页面
        int versionCode = 0;
        String first_login = PreferenceUtils.getLongString(getContext(), "first_login");
        if (!TextUtils.isEmpty(first_login)) {
            // "first_login" holds the versionCode recorded when the first-run screen was last
            // shown; e.g. "5" gives 5, and an empty value leaves 0.
            versionCode = Integer.valueOf(first_login);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With 5 recorded, a current versionCode of 5 shows the regular fragment, while 6 shows
        // the first-run fragment again; 0 always means first run.
        if (versionCode != 0
                && Integer.valueOf(PreferenceUtils.getLongString(getContext(), "versionCode")) <= versionCode) {
            FragmentWelcomeNoFirst fragmentWelcomeNoFirst = new FragmentWelcomeNoFirst();
            Bundle bundle = new Bundle();
            bundle.putString("AD_IMAGE", photoUrl);
            bundle.putString("AD_LINK", adLink);
            fragmentWelcomeNoFirst.setArguments(bundle);
            // commitAllowingStateLoss lets the transaction go through even if the activity state
            // has already been saved, which can happen because enter runs from a network callback.
            fragmentManager.beginTransaction().
                    add(R.id.fl_activity_welcome, fragmentWelcomeNoFirst)
                    .commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().
                    add(R.id.fl_activity_welcome, new FragmentWelcomeFirst())
                    .commitAllowingStateLoss();
            // Records the current versionCode so the next launch of the same version takes the
            // regular branch.
            PreferenceUtils.saveLongString(getContext(), "first_login",
                    PreferenceUtils.getLongString(getContext(), "versionCode"));
        }

    }

    private void umengStatistics() {
        //禁止默认的页面统计方式
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
