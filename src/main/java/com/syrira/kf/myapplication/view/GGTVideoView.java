/*
 * Video player view built on JCVideoPlayerStandard that adds a collect toggle, a back button and a
 * mobile-data prompt. initAidAndStatue sets the static article id and collect flag. A click on the
 * collect icon posts a save or cancel request, and success flips the flag and redraws the icon.
 * setActivity is needed before back can finish the screen or a request is posted, since both use
 * that field.
 */
package com.syrira.kf.myapplication.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.WelcomeActivity;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Map;

/**
 * Function：
 */
public class GGTVideoView extends JCVideoPlayerStandard {
    /**
     * Endpoint name passed to Http.post for the collect request.
     */
    private static final String collectionUrl = "collectRecommend";
    private ImageView ivCollection;
    private boolean flagIsPush = false;
    //收藏的校验值
    private static boolean flagCollection;
    private static String aid;
    /**
     * False while a collect request is in flight; onFinish sets it back, and clicks are ignored
     * until then.
     */
    private static boolean flagDownLoadFinish = true;
    private Activity activity;

    public GGTVideoView(Context context) {
        super(context);
        // Runs after the base constructor, so ivCollection must already have been found by the
        // overridden init(Context).
        init();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        ivCollection = (ImageView) findViewById(R.id.iv_collection);
    }

    public GGTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Shows the back button after the base setup, whatever screen mode is passed.
        backButton.setVisibility(VISIBLE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFlagIsPush(boolean flagIsPush) {
        this.flagIsPush = flagIsPush;
    }

    public void initAidAndStatue(String aid, boolean flagCollection) {
        GGTVideoView.aid = aid;
        GGTVideoView.flagCollection = flagCollection;
        // The icon is updated at once, so it matches the shared flag without waiting for a state
        // change.
        setCollectionStatue(flagCollection);
    }

    private void init() {
        ivCollection.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
    }


    @Override
    public void showWifiDialog() {
        // If the stored "video_switch" preference is true, playback starts without asking.
        // Otherwise a dialog asks whether to play on mobile data, and only the positive button
        // starts the video.
        if (PreferenceUtils.getLongBoolean(getContext(), "video_switch")) {
            startVideo();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("播放提醒");
            builder.setMessage("当前为移动网络，观看视频会产生流量，是否继续播放");
            builder.setPositiveButton("任性播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startVideo();
                }
            });
            builder.setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own controls first; the cases below only add to it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_collection:
                if (LoginUtils.isLogin(getContext())) {
                    // Blocks a second request until the first one's onFinish runs.
                    if (flagDownLoadFinish) {//防止连续点击
                        flagDownLoadFinish = false;
                        submitCollectionStatue();
                    }
                } else {
                    ToastUtils.showToast(getContext(), "请先登录后再操作");
                }
                break;
            case R.id.back:
                //全屏状态下先退出全屏
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    backPress();
                } else if (!flagIsPush) {
                    activity.finish();
                } else {
                    //如果是推送进来，则跳去主页
                    ActivityUtils.toActivity(getContext(), WelcomeActivity.class);
                }
                break;
        }
    }

    //提交收藏状态的网络请求
    public void submitCollectionStatue() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("falg", "1");
        // "cancel" when the item is already collected, "save" otherwise; these keys and values are
        // what the collect endpoint receives.
        params.put("operate", flagCollection ? "cancel" : "save");
        params.put("oType", "1");
        params.put("aId", aid);
        LogUtils.showLog(this, params.toString());
        Http.post(activity, collectionUrl, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String url, String text) {
                //切换收藏状态
                flagCollection = !flagCollection;
                setCollectionStatue(flagCollection);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                // Re-enables the collect button for the next click.
                flagDownLoadFinish = true;
            }
        });
    }

    /**
     * 设置收藏的状态
     */
    public void setCollectionStatue(boolean statue) {
        if (statue) {
            ivCollection.setImageResource(R.drawable.x_love_selecte);
        } else {
            ivCollection.setImageResource(R.drawable.x_love_normal);
        }
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // Re-applies the collect icon after every UI state change of the base player, so it keeps
        // matching the shared flag.
        setCollectionStatue(flagCollection);
    }
}
