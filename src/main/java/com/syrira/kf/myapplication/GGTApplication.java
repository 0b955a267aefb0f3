package com.syrira.kf.myapplication;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.UUID;

/**
 * 应用启动：记录版本号和安装标识，供WelcomeActivity初始化使用；初始化友盟
 */
public class GGTApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            PreferenceUtils.saveLongString(this, "versionName", info.versionName);
            PreferenceUtils.saveLongString(this, "versionCode", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (PreferenceUtils.getLongString(this, "installUID") == null) {
            PreferenceUtils.saveLongString(this, "installUID", UUID.randomUUID().toString());
        }
        UMShareAPI.get(this);
    }
}
