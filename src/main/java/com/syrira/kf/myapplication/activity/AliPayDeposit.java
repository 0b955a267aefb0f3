/*
 * Opens an H5 learning-card recharge page in a WebView with JavaScript enabled. The address joins
 * the H5 base, the path from getPage, and the logged-in user's id and token as query parameters. A
 * subclass can override getPage to show another page in the same screen.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpUserInfo;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LoginUtils;

/**
 * 学习卡充值页(H5)
 */
public class AliPayDeposit extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.wb_Alipay_deposit)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getActivityName());
        findViewById(R.id.iv_back).setOnClickListener(this);
        HttpUserInfo user = LoginUtils.getUserInfo(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Example: getPage gives learncard/deposit, so the address is the base followed by
        // learncard/deposit?userId=…&token=… for the current user.
        webView.loadUrl(Http.H5_BASE_URL + getPage() + "?userId=" + user.getUserId() + "&token=" + user.getToken());
    }

    @Override
    protected String getActivityName() {
        return "学习卡充值";
    }

    /**
     * H5页面的路径
     */
    protected String getPage() {
        return "learncard/deposit";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
