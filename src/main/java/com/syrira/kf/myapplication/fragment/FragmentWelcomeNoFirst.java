/*
 * Runs the returning-user splash, with a Handler driving two steps. Message 0 loads the ad image
 * named by the AD_IMAGE argument and arms a two-second fallback exit; when the bitmap arrives the
 * fallback is cancelled, the image is shown, and a roughly five-second skip countdown starts whose
 * end, or a tap on skip, sends message 1. Tapping the shown ad opens the AD_LINK address and sets
 * flagToLink, which holds off leaving until onResume sees the user come back. Message 1 leaves for
 * the main or cold-boot screen according to a stored flag and finishes the activity.
 */
package com.syrira.kf.myapplication.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.ColdBootPositionActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

public class FragmentWelcomeNoFirst extends BaseFragment {

    @BindView(R.id.iv_fragment_welcome_one)
    ImageView iv;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Set only once the ad bitmap is displayed; taps on the ad before that do nothing.
     */
    private boolean flagImageFinish = false;
    /**
     * True while the ad link is open; startMainActivity then neither navigates nor finishes, and
     * onResume clears it and leaves.
     */
    private boolean flagToLink = false;

    public static final String AD_IMAGE = "AD_IMAGE";
    public static final String AD_LINK = "AD_LINK";

    private CountDownTimer countDownTimer;

    // 0: load the ad image, 1: leave the welcome screen
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    downLoadPhoto();
                    break;
                case 1:
                    startMainActivity();
                    break;
            }
        }
    };
    private String image;
    private String link;


    @Override
    public void onResume() {
        super.onResume();
        if (flagToLink) {
            flagToLink = false;
            startMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending 0 and 1 messages so neither fires after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void downLoadPhoto() {
        // Fallback exit if the image is not ready within 2 s; onResourceReady removes this message
        // when it wins the race.
        handler.sendEmptyMessageDelayed(1, 2000);
        Glide.with(this)
                .load(image)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        flagImageFinish = true;
                        // Cancels the fallback so the ad stays up for the countdown instead.
                        handler.removeMessages(1);
                        iv.setImageBitmap(resource);
                        setSkipView();
                    }
                });
    }

    public void startMainActivity() {
        // The default is false, so an absent key leads to ColdBootPositionActivity.
        boolean done = PreferenceUtils.getLongBoolean(getContext(), "whether_done_cold_boot_again", false);
        if (getContext() != null) {
            if (done) {
                if (!flagToLink) {
                    toActivity(MainActivity.class);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            } else if (!flagToLink) {
                toActivity(ColdBootPositionActivity.class);
            }

            if (getActivity() != null && !flagToLink) {
                getActivity().finish();
            }
        }
    }

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle; a missing key just yields null.
        Bundle arguments = getArguments();
        image = arguments.getString(AD_IMAGE);
        link = arguments.getString(AD_LINK);
        // With an image: wait 1.5 s, then load it. Without one: leave after 2 s.
        if (!TextUtils.isEmpty(image)) {
            handler.sendEmptyMessageDelayed(0, 1500);
        } else {
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome_no_first;
    }

    @Override
    protected String getFragmentName() {
        return "欢迎页";
    }

    @OnClick({R.id.tv_skip, R.id.iv_fragment_welcome_one})
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fragment_welcome_one:
                // Requires a link containing "http" and an ad that is already on screen.
                if (!TextUtils.isEmpty(link) && link.contains("http") && flagImageFinish) {
                    ToolUtils.toWidthWeb(getContext(), link);
                    flagToLink = true;
                }
                break;
            case R.id.tv_skip:
                // Cancelling keeps onFinish from sending a second leave message.
                countDownTimer.cancel();
                handler.sendEmptyMessage(1);
                break;
        }
    }

    private void setSkipView() {
        tvSkip.setVisibility(View.VISIBLE);
        //设置倒计时
        countDownTimer = new CountDownTimer(5010, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field can be cleared on unbind while the timer is still running.
                if (tvSkip != null) {
                    tvSkip.setText("跳过 " + (millisUntilFinished / 1000) + "S");
                }
            }

            @Override
            public void onFinish() {
                if (tvSkip != null) {
                    tvSkip.setText("跳过 0S");
                }
                handler.sendEmptyMessage(1);
            }
        };
        countDownTimer.start();
    }
}
