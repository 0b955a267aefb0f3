/*
 * Hosts the points mall page given in the url extra and hands login links and the share button to
 * a static CreditsListener set elsewhere. The static showShare flag decides whether the share
 * button is visible, and the page's own title replaces the default title once it arrives. The back
 * arrow and the system back both step through WebView history before closing.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;

/**
 * 积分商城（兑吧）页面，地址来自intent的url
 */
public class CreditActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; it must be set before the page reaches a login link or
     * the user taps share, and while it is null those actions are not diverted.
     */
    public static CreditsListener creditsListener;
    /**
     * Read only in onCreate, so a change takes effect for screens opened afterwards.
     */
    public static boolean showShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.wv_credit)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getActivityName());
        tvShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that contains login anywhere is sent to the listener, and returning true
                // stops the WebView from loading it; with no listener the URL loads normally.
                if (url.contains("login") && creditsListener != null) {
                    creditsListener.onLoginClick(view, url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the fixed title set in onCreate each time the page reports its title.
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected String getActivityName() {
        return "积分商城";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                if (creditsListener != null) {
                    // Shares the current page URL and the displayed title; the thumbnail and
                    // subtitle are passed as empty strings.
                    creditsListener.onShareClick(webView, webView.getUrl(), "", tvTitle.getText().toString(), "");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Callbacks for the mall page; this activity itself calls only onShareClick and onLoginClick.
     */
    public interface CreditsListener {
        void onShareClick(WebView mWebView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView mWebView, String url);

        void onCopyCode(WebView mWebView, String code);

        void onLocalRefresh(WebView mWebView, String credits);
    }
}
