// Stand-in for Umeng share and WeChat sign-in: no network; a sign-in answers "cancelled"
// unless a test's own call to setProfileForTest gave the profile to return.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> profileForTest;

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        return INSTANCE;
    }

    /** For tests: the next getPlatformInfo completes once with this profile. */
    public static void setProfileForTest(Map<String, String> profile) {
        profileForTest = profile;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = profileForTest;
        profileForTest = null;
        if (profile == null) {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
        }
    }

    /** Nothing to do: the stand-in opens no other app, so no result comes back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
