/*
 * Base for the app's screens. onCreate reports the push service start, sets the layout given by
 * getLayoutId and binds annotated views, so subclasses can use their bound fields right after
 * super.onCreate. onResume and onPause report getActivityName and the screen's active time to
 * statistics, and onDestroy calls Http.cancelHttp with TAG.
 */
package com.syrira.kf.myapplication.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.StatisticsUtils;
import com.umeng.message.PushAgent;

/**
 * 需要Butter Knife。 友盟页面统计
 */
public abstract class BaseActivity extends AppCompatActivity {

    private String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is the class name relative to the package and is passed to Http.cancelHttp in
        // onDestroy.
        TAG = getLocalClassName();
        PushAgent.getInstance(this).onAppStart();
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // content just set.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        StatisticsUtils.pagerOnResume(getActivityName());
        //统计活动时间
        StatisticsUtils.timeOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        StatisticsUtils.pagerOnPause(getActivityName());
        //统计活动时间
        StatisticsUtils.timeOnPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Http.cancelHttp(TAG);
    }

    /**
     * 跳转到目标activity，不带参数
     */
    protected void toActivity(Class<? extends Activity> target) {
        ActivityUtils.toActivity(this, target);
    }

    /**
     * 跳转到目标activity，带参数text
     */
    protected void toActivity(Class<? extends Activity> target, String text) {
        ActivityUtils.toActivity(this, target, text);
    }

    protected void toActivity(Class<? extends Activity> target, String key, String value) {
        ActivityUtils.toActivity(this, target, key, value);
    }


    protected abstract String getActivityName();

    /**
     * 获取到界面的id
     */
    public abstract int getLayoutId();

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Returns the activity itself, so subclasses can pass it where Http and the dialog helpers
     * expect a Context.
     */
    public Activity getContext() {
        return this;
    }

    @Override
    public Context getApplicationContext() {
        return getApplication();
    }
}
