// Stand-in for Umeng share (DeviceConfig): the application context, set by UMShareAPI.get and PushAgent.getInstance.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
