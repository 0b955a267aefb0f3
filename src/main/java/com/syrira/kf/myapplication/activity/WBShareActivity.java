package com.syrira.kf.myapplication.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调界面。
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
