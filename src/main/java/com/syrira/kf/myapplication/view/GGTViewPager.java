/*
 * A ViewPager that, once setActivity is given, closes the activity on a tap. An ACTION_UP at
 * exactly the DOWN coordinates schedules activity.finish 400 ms later on a Timer. The next
 * ACTION_UP within that time cancels the timer, so a double tap leaves the screen open. Swipes
 * move the pointer and schedule nothing. Every event still reaches the ViewPager, so paging works
 * as usual.
 */
package com.syrira.kf.myapplication.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Function：
 */
public class GGTViewPager extends ViewPager {
    private float oldX;
    private float oldY;
    private float newX;
    private float newY;
    private boolean noFinishScheduled = true;
    private Activity activity;
    private Timer timer;

    public GGTViewPager(Context context) {
        super(context);
    }

    public GGTViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (activity == null) {
            // Without an activity the view behaves as a plain ViewPager.
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldX = ev.getX();
                oldY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                newX = ev.getX();
                newY = ev.getY();
                if (noFinishScheduled) {
                    // Exact float equality, so even a one-pixel shift between down and up counts
                    // as a drag.
                    if (newX == oldX && newY == oldY) {
                        noFinishScheduled = false;
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own thread, not the main thread.
                                activity.finish();
                            }
                        };
                        timer = new Timer();
                        timer.schedule(timerTask, 400);
                    }
                } else {
                    // Resets the state so that the tap after this one can schedule a finish again.
                    noFinishScheduled = true;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
