/*
 * Shows an essay's audio clip as a play/stop button, a duration label and a progress bar, and
 * starts playback through MusicService. Tapping the row first updates the button and polling, then
 * starts the service with the essay id and audio URL. A Handler polls the service's static state
 * every second. While this item's URL is the current track it copies progress into the bar, and it
 * resets the bar and button once playback stops or the URL differs. handleData starts polling when
 * the service is already playing at bind time.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendMusicItem;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.service.MusicService;

import kale.adapter.item.AdapterItem;

public class EssayInfoMusicItem implements AdapterItem<EssayInfoBean> {
    public static final String TYPE = "EssayInfoMusicItem";
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    /**
     * Compared with MusicService.currentUrl on each poll to decide whether the bar belongs to the
     * playing track.
     */
    private String musicUrl;
    private String id;

    @Override
    public int getLayoutResId() {
        return R.layout.item_essay_info_music;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(EssayInfoBean essayInfoBean, int i) {
        musicUrl = essayInfoBean.getMusicUrl();
        id = essayInfoBean.getEssayId();
        // The icon reflects whether the service plays anything, not only this item's audio; the
        // first poll resets it when the URLs differ.
        if (MusicService.isPlaying()) {
            ivSwitch.setImageResource(R.drawable.x_austopin);
        } else {
            ivSwitch.setImageResource(R.drawable.x_auplayin);
        }
        tvTime.setText(essayInfoBean.getAudioTime());
        if (MusicService.isPlaying()) {
            // Starts the one-second poll so a row bound during playback still shows moving
            // progress.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @OnClick({R.id.ll_ggt})
    void onGGTClick(View view) {
        startMusic(view.getContext());
    }

    private void startMusic(Context context) {
        changeTvUI();
        PersonalRecommendMusicItem.flagCurrentMusic = false;
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("ID", id);
        intent.putExtra("URL", musicUrl);
        context.startService(intent);
    }

    // Polls the music service once a second to update the progress bar while this item's audio plays
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    // Progress is copied only while the bar is attached and this item's URL is the
                    // current track. Otherwise the bar is zeroed, and polling stops because no new
                    // message is queued.
                    if (pb != null && ViewCompat.isAttachedToWindow(pb) && musicUrl.equals(MusicService.currentUrl)) {
                        pb.setMax(MusicService.progressTotal);
                        pb.setProgress(MusicService.progress);
                        // Example: total 200 and progress 50 fill a quarter of the bar. Once
                        // playback ends the bar drops to 0/0 and the play icon returns.
                        if (!MusicService.isPlaying()) {
                            ivSwitch.setImageResource(R.drawable.x_auplayin);
                            pb.setMax(0);
                            pb.setProgress(0);
                        } else {
                            // Reschedules itself for one second later for as long as playback
                            // continues.
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else {
                        ivSwitch.setImageResource(R.drawable.x_auplayin);
                        pb.setMax(0);
                        pb.setProgress(0);
                    }

                    break;
            }
        }
    };


    /**
     * Uses the service state from before the request is sent. If it was playing, the play icon
     * shows and pending polls are removed; if not, the stop icon shows and polling begins after
     * one second.
     */
    private void changeTvUI() {
        if (MusicService.isPlaying()) {
            ivSwitch.setImageResource(R.drawable.x_auplayin);
            handler.removeMessages(0);
        } else {
            ivSwitch.setImageResource(R.drawable.x_austopin);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
