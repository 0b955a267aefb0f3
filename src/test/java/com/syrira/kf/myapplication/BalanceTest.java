/*
 * Robolectric tests of the payment screens against the in-process server. They cover buying
 * article 5 from the balance, and failed payments through the balance, "alipay" and "wxpay"
 * channels. They also cover recharge packages, the learning-card page's links and the paged list
 * of bought articles. Each test first logs in as user 10000, then checks both what the screens
 * show and the server's record of that user, meaning its "fee" balance and its "orders".
 */
package com.syrira.kf.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.AccountActivity;
import com.syrira.kf.myapplication.activity.AliPayDeposit;
import com.syrira.kf.myapplication.activity.AlreadyBoughtProjectActivity;
import com.syrira.kf.myapplication.activity.DespositHistoryActivity;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.GGTNewWebActivity;
import com.syrira.kf.myapplication.activity.LearningCardBalanceActivity;
import com.syrira.kf.myapplication.activity.MyBalanceActivity;
import com.syrira.kf.myapplication.view.GGTListView;
import com.syrira.kf.myapplication.view.RefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import ggtserver.AppServer;
import pay.PayStandIn;

import static com.syrira.kf.myapplication.MineTest.next;
import static com.syrira.kf.myapplication.MineTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The paywall of the priced article 5 (¥6.00), and the payment page its buy button opens. */
    private static AccountActivity buyArticle(EssayInfoActivity essay) throws Exception {
        // The buy button appears only once the article's price has loaded, and for this article it
        // must read "立即阅读：¥6.00".
        waitUntil(() -> essay.findViewById(R.id.tv_buy).getVisibility() == View.VISIBLE);
        assertEquals("立即阅读：¥6.00", text(essay, R.id.tv_buy));
        click(essay, R.id.tv_buy);
        AccountActivity pay = (AccountActivity) startNext();
        assertEquals("1", pay.getIntent().getStringExtra("type"));
        waitUntil(() -> text(pay, R.id.tv_money).equals("¥6.00"));
        return pay;
    }

    private static EssayInfoActivity article(String id) {
        return start(EssayInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), EssayInfoActivity.class).putExtra("text", id));
    }

    @Test
    public void balancePaymentTakesThePriceAndTheArticleOpensWhole() throws Exception {
        logIn();
        AppServer.giveBalance("10000", "10.00");
        EssayInfoActivity essay = article("5");
        AccountActivity pay = buyArticle(essay);
        click(pay, R.id.tv_pay);
        waitUntil(finished(pay));
        assertEquals("支付成功", lastToast());
        // A balance of 10.00 minus the price of 6.00 leaves "4.00" on the server.
        assertEquals("4.00", serverUser("10000").getString("fee"));
        // Hands the payment page's RESULT_OK back to the article page, after which the article
        // page must hide its buy button.
        shadowOf(essay).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> essay.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
    }

    @Test
    public void withTooLittleBalanceOrByAlipayAndWeChatTheArticleStaysUnpaid() throws Exception {
        logIn();
        AccountActivity pay = buyArticle(article("5"));
        // The new account starts at "0.00", so the balance payment must fail with the server's
        // "余额不足" message.
        assertEquals("0.00", serverUser("10000").getString("fee"));
        click(pay, R.id.tv_pay);
        waitUntil(() -> "余额不足".equals(lastToast()));
        for (int channel : new int[]{R.id.tv_ali_payment, R.id.tv_wx_payment}) {
            // Moves the main looper 3 seconds forward before each channel, so the delayed message
            // behind ToastUtils's throttling has run and this channel's "支付未完成" toast is the
            // latest one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            click(pay, channel);
            click(pay, R.id.tv_pay);
            // AccountActivity.pay builds the order string from type "1" and article id "5". It is
            // cleared afterwards so the next channel has to set it again.
            assertEquals("type=1&id=5", PayStandIn.lastOrder);
            assertEquals("支付未完成", lastToast());
            PayStandIn.lastOrder = null;
        }
        assertFalse(pay.isFinishing());
        // Neither failure may leave an order on the server.
        assertTrue(serverUser("10000").getJSONArray("orders").isEmpty());
    }

    @Test
    public void myBalanceShowsTheBalanceAndPackagesWhosePaymentStaysUnpaid() throws Exception {
        logIn();
        MyBalanceActivity balance = start(MyBalanceActivity.class);
        LinearLayout packages = (LinearLayout) balance.findViewById(R.id.ll_money);
        // Three packages mean the fee list has loaded; the first one, "¥ 30.00", has id 1.
        waitUntil(() -> packages.getChildCount() == 3);
        assertEquals("0.00", text(balance, R.id.tv_balance));
        assertEquals("¥ 30.00", ((TextView) packages.getChildAt(0)).getText().toString());
        packages.getChildAt(0).performClick();
        AccountActivity pay = (AccountActivity) startNext();
        assertEquals("5", pay.getIntent().getStringExtra("type"));
        waitUntil(() -> text(pay, R.id.tv_money).equals("¥30.00"));
        // For a recharge the balance option is hidden, so "alipay" is preselected and the order
        // reads "type=5&id=1".
        assertEquals(View.GONE, pay.findViewById(R.id.tv_balance_payment).getVisibility());
        click(pay, R.id.tv_pay);
        assertEquals("type=5&id=1", PayStandIn.lastOrder);
        assertEquals("支付未完成", lastToast());
        assertFalse(pay.isFinishing());
        assertEquals("0.00", serverUser("10000").getString("fee"));
    }

    /**
     * Walks the view tree depth-first and clicks every TextView whose text equals the label
     * exactly, so "充值" does not match "支付宝充值" or "充值记录".
     */
    private static void tap(ViewGroup root, String label) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) v.performClick();
            else if (v instanceof ViewGroup) tap((ViewGroup) v, label);
        }
    }

    @Test
    public void learningCardShowsTheBalancesAndItsButtonsOpenTheirPages() throws Exception {
        JSONObject me = logIn();
        AppServer.giveBalance("10000", "20.00");
        LearningCardBalanceActivity card = start(LearningCardBalanceActivity.class);
        waitUntil(() -> text(card, R.id.tv_activity_leaningcard_belance_first).equals("20.00"));
        assertEquals("￥0.00", text(card, R.id.tv_activity_leaningcard_belance_ice_first));
        assertEquals("0.00", text(card, R.id.tv_activity_leaningcard_belance_second));
        ViewGroup root = (ViewGroup) card.findViewById(android.R.id.content);
        // The H5 links are expected to carry the logged-in userId and the token from the login
        // answer.
        String query = "?userId=10000&token=" + me.getString("token");
        tap(root, "余额明细");
        Intent h5 = next();
        assertEquals(GGTNewWebActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://h5.app.example:8080/learncard/balance" + query, h5.getStringExtra("url"));
        tap(root, "学习卡交易记录");
        assertEquals("https://h5.app.example:8080/learncard/transaction" + query, next().getStringExtra("url"));
        tap(root, "支付宝充值");
        opens(AliPayDeposit.class);
        tap(root, "充值记录");
        opens(DespositHistoryActivity.class);
        tap(root, "充值");
        opens(MyBalanceActivity.class);
    }

    @Test
    public void boughtItemsComePageByPageAndATapOpensTheArticle() throws Exception {
        logIn();
        // Twelve orders with ids 1 to 12 are added straight to the server's record before the list
        // page opens.
        for (int id = 1; id <= 12; id++)
            serverUser("10000").getJSONArray("orders").add(new JSONObject().fluentPut("id", "" + id).fluentPut("time", "2017-06-20 10:00"));
        AlreadyBoughtProjectActivity bought = start(AlreadyBoughtProjectActivity.class);
        RefreshListView rlv = (RefreshListView) bought.findViewById(R.id.rlv);
        // The first load shows 11 rows, and the top row opens article "12", the order added last.
        waitUntil(() -> rlv.getLv().getCount() == 11);
        rlv.getLv().performItemClick(null, 0, 0);
        assertEquals("12", next().getStringExtra("text"));
        // Calls the list's refresh listener by reflection to make it load the next page, after
        // which the count reaches 12.
        ReflectionHelpers.<GGTListView.CanRefreshListener>getField(rlv.getLv(), "refreshListener").canRefreshListener(); // at its last row
        waitUntil(() -> rlv.getLv().getCount() == 12);
        // A pull-to-refresh reloads from the first page, so the count drops back to 11.
        bought.onRefresh();
        waitUntil(() -> rlv.getLv().getCount() == 11);
    }
}
