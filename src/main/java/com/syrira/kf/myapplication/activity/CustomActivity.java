/*
 * Hosts one of two customisation fragments in the R.id.fl container, chosen by the "text" intent
 * extra. A value of "1" shows FragmentCustomPost, and any other value shows
 * FragmentCustomIndustry. A back press asks for confirmation while the public static flagChange is
 * true. Nothing in this class sets that flag true. Because it is static, onDestroy resets it so
 * the next instance starts from false.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.fragment.FragmentCustomIndustry;
import com.syrira.kf.myapplication.fragment.FragmentCustomPost;
import com.syrira.kf.myapplication.utils.AlertUtils;

/**
 * 定制界面
 */
public class CustomActivity extends BaseActivity {
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Static, so the value is shared across instances and outlives this activity until onDestroy
     * clears it.
     */
    public static boolean flagChange;// 用来判断点击返回后是否有进行过修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("text");
        // A switch on a null String throws NullPointerException, so callers must supply the "text"
        // extra.
        switch (text) {
            case "1":
                addFragment(new FragmentCustomPost());
                break;
            default:
                addFragment(new FragmentCustomIndustry());
                break;
        }
    }

    void addFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl, fragment).commit();
    }

    @Override
    protected String getActivityName() {
        return "定制岗位行业页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_right_login_two;
    }

    @Override
    public void onBackPressed() {
        if (flagChange) {
            // Shows a confirmation dialog instead of leaving at once.
            AlertUtils.showAlertDialogAndFinish(this, "您尚未保存修改，确定退出？");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag so a later CustomActivity does not inherit an unsaved-change
        // prompt.
        flagChange = false;
    }
}
