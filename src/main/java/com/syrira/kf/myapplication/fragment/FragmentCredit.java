package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;

/**
 * 积分商城页面，地址来自参数url
 */
public class FragmentCredit extends BaseFragment {
    @BindView(R.id.wv_credit)
    WebView webView;

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_credit;
    }

    @Override
    protected String getFragmentName() {
        return "积分商城";
    }
}
