/*
 * Plays audio in the background through one static MediaPlayer that other classes read directly. A
 * start intent carries either one URL or a URL list plus a start index; a new URL is prepared
 * asynchronously, while the same URL again toggles pause and play. onPrepared starts playback,
 * starts a one-second progress poll and posts a MusicBean event; onCompletion moves to the next
 * list entry or posts an end event. MusicBean(-1) follows start, pause and a failed setup, and
 * MusicBean(-2) marks the end of a list.
 */
package com.syrira.kf.myapplication.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.syrira.kf.myapplication.bean.event_bean.MusicBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放服务
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    public static final String URL_ARRAY = "URL_ARRAY";
    public static final String ID_ARRAY = "ID_ARRAY";
    public static final String POSITION = "POSITION";
    public static final String URL = "URL";
    public static final String ID = "ID";

    /**
     * These fields are static and shared; onCreate replaces the player, and onDestroy nulls it.
     */
    public static MediaPlayer mMediaPlayer;
    private static ArrayList<String> urlList;
    private static ArrayList<String> audioIdList;
    public static String newUrl;
    public static String currentUrl;
    public static String id;
    /**
     * -1 means single-URL mode; any other value indexes both urlList and audioIdList.
     */
    public static int position = -1;
    /**
     * False while prepareAsync is pending, so repeat taps on the same URL do nothing until
     * onPrepared or onError sets it back.
     */
    public static boolean flagPrepared = true;
    public static int progress;
    public static int progressTotal;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is static, so a player left by an earlier service instance is released before
        // a new one is made.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            newUrl = intent.getStringExtra(URL);
            id = intent.getStringExtra(ID);
            // An empty URL extra selects list mode; both list extras must be present and the index
            // in range, or get throws.
            if (TextUtils.isEmpty(newUrl)) {
                urlList = intent.getStringArrayListExtra(URL_ARRAY);
                audioIdList = intent.getStringArrayListExtra(ID_ARRAY);
                position = intent.getIntExtra(POSITION, 0);
                newUrl = urlList.get(position);
                id = audioIdList.get(position);
            } else {
                position = -1;
            }
            // Example: a second tap on the URL now playing reaches stop() and pauses; a tap while
            // paused resumes. newUrl must not be null here.
            if (!newUrl.equals(currentUrl)) {
                // 不是点击同一首歌曲
                currentUrl = newUrl;
                playMusic(newUrl);
            } else if (flagPrepared) {
                // 正在播放就暂停，暂停就播放
                if (isPlaying()) {
                    stop();
                } else {
                    start();
                    // Restarts the progress poll, which stopped rescheduling itself when playback
                    // paused.
                    handler.sendEmptyMessage(0);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Copies position and duration into the static progress fields every 1000 ms while playing;
     * once playback stops it does not reschedule, so the loop ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isPlaying()) {
                progress = mMediaPlayer.getCurrentPosition();
                progressTotal = mMediaPlayer.getDuration();
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Posts MusicBean(-1) only when the state really changes; calling it while already playing
     * does nothing.
     */
    public static void start() {
        if (!isPlaying()) {
            mMediaPlayer.start();
            EventBus.getDefault().post(new MusicBean(-1));
        }
    }

    public static void stop() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            EventBus.getDefault().post(new MusicBean(-1));
        }
    }

    /**
     * 播放音乐
     *
     * @param url
     */
    public void playMusic(String url) {
        try {
            // Progress resets to 0/0, and flagPrepared stays false until onPrepared or onError.
            flagPrepared = false;
            progressTotal = 0;
            progress = 0;
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(getApplicationContext(), Uri.parse(url));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Clearing currentUrl makes the next request for the same URL count as new, so it is
            // prepared again instead of toggled.
            flagPrepared = true;
            currentUrl = null;
            EventBus.getDefault().post(new MusicBean(-1));
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example: with 3 URLs at position 1, index 2 plays next; at position 2, position becomes
        // -1 and MusicBean(-2) is posted.
        if (position != -1) {
            if (position < urlList.size() - 1) {
                currentUrl = urlList.get(++position);
                id = audioIdList.get(position);
                playMusic(currentUrl);
            } else {
                position = -1;
                EventBus.getDefault().post(new MusicBean(-2));
            }
        } else {
            position = -1;
            EventBus.getDefault().post(new MusicBean(position));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Marks the player ready, starts it, begins polling, and reports the current list index
        // (or -1).
        flagPrepared = true;
        mp.start();
        handler.sendEmptyMessage(0);
        EventBus.getDefault().post(new MusicBean(position));
    }

    public static boolean isPlaying() {
        // Returns false instead of throwing when the player is null after onDestroy or in a state
        // where isPlaying fails.
        boolean isPlaying = false;
        try {
            isPlaying = mMediaPlayer.isPlaying();
        } catch (Exception e) {
        }
        return isPlaying;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion next, which posts the usual end
        // event.
        flagPrepared = true;
        currentUrl = null;
        return false;
    }
}
