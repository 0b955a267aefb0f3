/*
 * Works like GGTWebActivity and reuses its static load helper for JavaScript, progress and
 * loading, but looks up the title and back arrow by id. The back arrow and the system back both go
 * through onBackPressed, which steps back in WebView history before closing.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;

/**
 * H5页面（学习卡余额、交易记录），标题和地址来自intent的title、url
 */
public class GGTNewWebActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.wv_ggt_web)
    WebView webView;
    @BindView(R.id.pb_activity_ggt)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_activity_ggtweb_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(this);
        GGTWebActivity.load(webView, pb, getIntent().getStringExtra("url"));
    }

    @Override
    protected String getActivityName() {
        return "H5页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ggt_web;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
