/*
 * Shows the about screen with the title from getActivityName, the app label from the application
 * info, and the installed version name read from the package manager. The back arrow only closes
 * the screen.
 */
package com.syrira.kf.myapplication.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getActivityName());
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If the package lookup fails, the stack trace is printed and the version text keeps
        // whatever the layout set.
        try {
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getActivityName() {
        return "关于我们";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @OnClick(R.id.iv_back)
    void onGGTClick(View view) {
        finish();
    }
}
