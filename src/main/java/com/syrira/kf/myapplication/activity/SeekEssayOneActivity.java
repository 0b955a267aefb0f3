/*
 * Hosts FragmentSeek in this screen's container and turns the keyboard Enter key into a search
 * signal. On an Enter event that is not a key-down, it hides the soft keyboard, posts this class's
 * TAG string on the default EventBus and consumes the event. Every other key event, including the
 * Enter key-down, goes through normal dispatch.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.fragment.FragmentSeek;

import org.greenrobot.eventbus.EventBus;

public class SeekEssayOneActivity extends BaseActivity {
    //当前Activity的TAG为： 当前类名_Seek
    public static String TAG = "SeekEssayOneActivity_Seek";

    //创建Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commit schedules the transaction, so the fragment is attached after onCreate returns
        // rather than immediately.
        transaction.add(R.id.fl_activity_seek_essay_one, new FragmentSeek()).commit();
    }

    //获得该Activity的名称
    @Override
    protected String getActivityName() {
        return "搜索标签页";
    }

    //设置布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_seek_essay_one;
    }

    //键盘搜索事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle;
        // Skipping ACTION_DOWN means one Enter press acts on its key-up, so a single tap does not
        // post twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // The event posted is the TAG string itself, so subscribers receive a String event
            // equal to TAG.
            EventBus.getDefault().post(TAG);
            handle = true;
        } else {
            handle = super.dispatchKeyEvent(event);
        }
        return handle;
    }

}
