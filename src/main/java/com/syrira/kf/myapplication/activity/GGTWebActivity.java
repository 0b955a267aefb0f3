/*
 * Shows the web page from the url extra with the title extra in the header. It also provides a
 * static load helper so another screen can set up a WebView the same way. Back navigation walks
 * the WebView history first and closes the activity only when there is nothing left to go back to.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;

/**
 * 应用内浏览器，标题和地址来自intent的title、url
 */
public class GGTWebActivity extends BaseActivity {
    @BindView(R.id.wv_ggt_web)
    WebView webView;
    @BindView(R.id.pb_activity_ggt)
    ProgressBar pb;
    @BindView(R.id.tv_activity_ggtweb_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(getIntent().getStringExtra("title"));
        load(webView, pb, getIntent().getStringExtra("url"));
    }

    /**
     * 打开网页，进度条跟随加载进度
     */
    static void load(WebView webView, final ProgressBar pb, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar is hidden at 100 and shown for any lower value, so a new navigation
                // makes it appear again.
                pb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected String getActivityName() {
        return "网页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ggt_web;
    }

    @OnClick(R.id.iv_back)
    void onGGTClick(View view) {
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
