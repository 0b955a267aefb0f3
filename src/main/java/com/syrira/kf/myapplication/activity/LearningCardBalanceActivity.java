/*
 * Shows the learning-card balance screen. On creation it requests the user's fee data from
 * "user/myfee" and fills four text views: the fee, the present balance, and the freezing balance
 * twice, with a "￥" prefix. The other public methods each take a View, in the form of click
 * handlers. They open other screens: the plain balance screen, two web pages built from the H5
 * base URL plus the stored user id and token, a deposit history screen, and the AliPayDeposit
 * screen.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpMyBalanceBean;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LoginUtils;

import java.util.Map;

/**
 * 我的余额
 */
public class LearningCardBalanceActivity extends BaseActivity{
    /**
     * Relative endpoint path handed to Http.get in downLoad.
     */
    public static final String URL = "user/myfee";
    /**
     * These four views are assigned by the generated binding class, so they must stay non-private.
     */
    @BindView(R.id.tv_activity_leaningcard_belance_first)
    TextView tvBalance;
    @BindView(R.id.tv_activity_leaningcard_belance_ice_first)
    TextView tvFreezeTheBalance;
    @BindView(R.id.tv_activity_leaningcard_belance_second)
    TextView tvSecondBalance;
    @BindView(R.id.tv_activity_leaningcard_belance_ice_second)
    TextView tvSecondFreezeTheBalance;

    @Override
    protected String getActivityName() {
        return "学习卡余额";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leaning_card_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent on every creation. A recreated activity fetches again rather than
        // restoring the earlier values.
        downLoad();
    }

    public void toMyBalance(View view) {
        toActivity(MyBalanceActivity.class);
    }

    public void onBack(View view) {
        finish();
    }

    private void downLoad() {
        Map<String, String> params = Http.getParams(getContext());
        // Only onSuccess touches the views. onFinish and onFailure do nothing, so on failure the
        // views keep whatever the layout shows.
        Http.get(getContext(), URL, params, HttpMyBalanceBean.class, new Http.CallBack<HttpMyBalanceBean>() {
            @Override
            public void onSuccess(HttpMyBalanceBean httpMyBalanceBean, String text) {
                tvBalance.setText(httpMyBalanceBean.getFee());
                // Both freeze fields show the same freezing-balance value with a "￥" prefix. The
                // fee and present balance are set as returned, without a prefix.
                tvFreezeTheBalance.setText("￥"+httpMyBalanceBean.getFreezingBalance());
                tvSecondBalance.setText(httpMyBalanceBean.getPresentBalance());
                tvSecondFreezeTheBalance.setText("￥"+httpMyBalanceBean.getFreezingBalance());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void onBalanceHistory(View view) {
        Intent intent = new Intent(LearningCardBalanceActivity.this,GGTNewWebActivity.class);
        intent.putExtra("title","我的余额");
        // The page URL is the H5 base plus a path and a query. For example, user id 42 and token
        // abc give ...learncard/balance?userId=42&token=abc.
        intent.putExtra("url", Http.H5_BASE_URL + "learncard/balance" + "?userId=" + LoginUtils.getUserInfo(LearningCardBalanceActivity.this).getUserId() + "&token=" + LoginUtils.getUserInfo(LearningCardBalanceActivity.this).getToken());
        startActivity(intent);
    }

    public void onStudyCardTransaction(View view) {
        Intent intent = new Intent(LearningCardBalanceActivity.this,GGTNewWebActivity.class);
        intent.putExtra("title","我的余额");
        // Same pattern as onBalanceHistory with the transaction path, and it keeps the same page
        // title.
        intent.putExtra("url", Http.H5_BASE_URL + "learncard/transaction" + "?userId=" + LoginUtils.getUserInfo(LearningCardBalanceActivity.this).getUserId() + "&token=" + LoginUtils.getUserInfo(LearningCardBalanceActivity.this).getToken());
        startActivity(intent);
    }

    public void onDespositHistory(View view) {
        // Opens the screen with no extras, so the target screen must get anything it needs by
        // itself.
        Intent intent = new Intent(LearningCardBalanceActivity.this,DespositHistoryActivity.class);
        startActivity(intent);
    }

    public void onAlipayDesposit(View view) {
        // Plain launch of AliPayDeposit with no extras.
        Intent intent = new Intent(LearningCardBalanceActivity.this,AliPayDeposit.class);
        startActivity(intent);
    }
}
