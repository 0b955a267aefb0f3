/*
 * Runs once when the process starts and writes app facts to preferences: the version name and code
 * on every launch, and a random install identifier only the first time. It then restores the saved
 * essay text size into a static field and gets the share API instance.
 */
package com.syrira.kf.myapplication;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrira.kf.myapplication.dialog.ChangeTextSizeDialogFragment;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.UUID;

/**
 * 应用启动：记录版本号和安装标识，供WelcomeActivity初始化使用；读取保存的文章字号；初始化友盟
 */
public class GGTApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version code is stored as its decimal text because the preference helper saves
            // strings.
            PreferenceUtils.saveLongString(this, "versionName", info.versionName);
            PreferenceUtils.saveLongString(this, "versionCode", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The null check keeps an existing identifier, so the value stays the same across
        // launches; writing it every time would give each launch a new one.
        if (PreferenceUtils.getLongString(this, "installUID") == null) {
            PreferenceUtils.saveLongString(this, "installUID", UUID.randomUUID().toString());
        }
        String size = PreferenceUtils.getLongString(this, Constant.TEXT_SIZE);
        if (size != null)
            ChangeTextSizeDialogFragment.ESSAY_TEXT_SIZE = Float.parseFloat(size);
        UMShareAPI.get(this);
    }
}
