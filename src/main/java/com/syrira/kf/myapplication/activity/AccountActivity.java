/*
 * Payment page opened with an "id" and a "type" extra. Type "1" buys an article and offers the
 * balance channel, preselected. Any other type (the test uses "5") hides the balance row and its
 * divider and preselects "alipay". onCreate loads the amount for tvMoney, either from the article
 * or from the matching package in the user's fee list. The chosen channel is kept in the channel
 * field, which only choose writes and pay reads, so onCreate has to call choose before the pay
 * button is used. A finished payment calls setResult(RESULT_OK) and then finish.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.bean.HttpMyBalanceBean;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

import pay.PayStandIn;

/**
 * 支付页面：type "1" 购买文章，"5" 学习卡充值；id 为文章id或充值套餐id
 */
public class AccountActivity extends BaseActivity {
    private static final String URL_ARTICLE = "article";
    private static final String URL_FEE = "user/myfee";
    private static final String URL_BALANCE = "pay/balance";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_balance_payment)
    TextView tvBalancePayment;
    @BindView(R.id.tv_ali_payment)
    TextView tvAliPayment;
    @BindView(R.id.tv_wx_payment)
    TextView tvWxPayment;
    @BindView(R.id.v_line)
    View vLine;
    private String id;
    private String type;
    //支付方式 balance / alipay / wxpay
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        tvTitle.setText(getActivityName());
        // Only the literal "1" takes this branch; a null or missing type falls through to the
        // package branch.
        if ("1".equals(type)) {
            choose(tvBalancePayment, "balance");
            loadArticlePrice();
        } else {
            tvBalancePayment.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            choose(tvAliPayment, "alipay");
            loadChargePrice();
        }
    }

    @Override
    protected String getActivityName() {
        return "支付";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    private void loadArticlePrice() {
        // Sends the shared userId/token parameters plus the article id; the price comes back
        // inside articleMap.
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", id);
        params.put("pageNo", "0");
        Http.get(getContext(), URL_ARTICLE, params, HttpEssayInfo.class, new Http.CallBack<HttpEssayInfo>() {
            @Override
            public void onSuccess(HttpEssayInfo httpEssayInfo, String text) {
                String price = httpEssayInfo.getArticleMap().getPrice();
                // A null price shows as "¥0.00"; otherwise the server string is shown as it is, so
                // "6.00" becomes "¥6.00".
                tvMoney.setText("¥" + (price == null ? "0.00" : price));
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadChargePrice() {
        Http.get(getContext(), URL_FEE, Http.getParams(getContext()), HttpMyBalanceBean.class, new Http.CallBack<HttpMyBalanceBean>() {
            @Override
            public void onSuccess(HttpMyBalanceBean data, String text) {
                // Checks every package and writes the price of each one whose id equals the intent
                // id: id "1" with price "30.00" gives "¥30.00". If no package matches, tvMoney
                // keeps its layout text.
                for (HttpMyBalanceBean.ChargeCommodityListBean bean : data.getChargeCommodityList()) {
                    if (bean.getId().equals(id)) {
                        tvMoney.setText("¥" + bean.getPrice());
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 选中一种支付方式并高亮
     */
    private void choose(TextView chosen, String channel) {
        // Storing the channel and recoloring all three options in one place keeps the highlighted
        // row and the channel that pay() will use in step.
        this.channel = channel;
        int normal = CommonUtils.getColor(getContext(), R.color.text_color_3);
        tvBalancePayment.setTextColor(normal);
        tvAliPayment.setTextColor(normal);
        tvWxPayment.setTextColor(normal);
        chosen.setTextColor(CommonUtils.getColor(getContext(), R.color.globalBlue));
    }

    @OnClick({R.id.tv_balance_payment, R.id.tv_ali_payment, R.id.tv_wx_payment, R.id.tv_pay, R.id.iv_back})
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.tv_balance_payment:
                choose(tvBalancePayment, "balance");
                break;
            case R.id.tv_ali_payment:
                choose(tvAliPayment, "alipay");
                break;
            case R.id.tv_wx_payment:
                choose(tvWxPayment, "wxpay");
                break;
            case R.id.tv_pay:
                pay();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void pay() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", id);
        params.put("type", type);
        // The server settles the balance channel. Errors such as an insufficient balance reach the
        // user as the server's resultMsg toast shown by Http, and the page stays open.
        if ("balance".equals(channel)) {
            post(URL_BALANCE, params);
        } else if (PayStandIn.pay(this, channel, "type=" + type + "&id=" + id)) {
            //支付平台把支付结果通知服务器
            setResult(RESULT_OK);
            finish();
        } else {
            // Reached when PayStandIn.pay returns false for the "alipay" or "wxpay" channel; the
            // order string it was given has the form "type=1&id=5".
            ToastUtils.showToast(getContext(), "支付未完成");
        }
    }

    private void post(String url, Map<String, String> params) {
        DialogUtils.showDialog(getContext());
        Http.post(getContext(), url, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                ToastUtils.showToast(getContext(), "支付成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                // Runs on both the success and the failure path, so the dialog shown before the
                // post is removed either way.
                DialogUtils.cancelDialog();
            }
        });
    }
}
