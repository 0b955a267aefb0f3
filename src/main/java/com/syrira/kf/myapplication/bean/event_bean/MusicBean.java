package com.syrira.kf.myapplication.bean.event_bean;

/** EventBus event of MusicService: the playing track's position, -1 = none or play/pause toggled, -2 = list finished. */
public class MusicBean {
    private int position;

    public MusicBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
