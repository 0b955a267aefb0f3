// Stand-in for Umeng push: the calls the app makes, recording nothing and sending nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.socialize.utils.DeviceConfig;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    /** Like the Umeng SDKs, keeps the application context in DeviceConfig.context. */
    public static PushAgent getInstance(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
