/*
 * Drives the app's "mine" tab, message center and deal tab the way a user would, and checks which
 * screens, texts and toasts result. Server state is set up through call(), which sends the same
 * GET requests a client sends. Each test first logs in (or deliberately does not) and then starts
 * MainActivity or MessageCenterActivity. Activities started by the app are read one by one from
 * the application's started-activity queue by next() and opens(). Asynchronous server answers are
 * awaited with waitUntil before anything is asserted.
 */
package com.syrira.kf.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.AlreadyBoughtProjectActivity;
import com.syrira.kf.myapplication.activity.CreditActivity;
import com.syrira.kf.myapplication.activity.GGTWebActivity;
import com.syrira.kf.myapplication.activity.IdeaActivity;
import com.syrira.kf.myapplication.activity.LearningCardBalanceActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.activity.MessageCenterActivity;
import com.syrira.kf.myapplication.activity.ModifyPersonalInformationActivity;
import com.syrira.kf.myapplication.activity.MyKnowledgeMapActivity;
import com.syrira.kf.myapplication.activity.RespondInfoActivity;
import com.syrira.kf.myapplication.activity.SettingActivity;
import com.syrira.kf.myapplication.fragment.FragmentDeal;
import com.syrira.kf.myapplication.fragment.FragmentMine;
import com.syrira.kf.myapplication.fragment.FragmentRecommend;
import com.syrira.kf.myapplication.fragment.FragmentTransferClass;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.GGTListView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /** Calls the server as a client does (GET), as the user who (may be null). */
    static JSONObject call(JSONObject who, String path, String... kv) throws Exception {
        // The query is built as: userId and token first, only when a user is given, then each
        // key/value pair after an '&'. Only values are URL-encoded. With who null and one pair,
        // the query reads "?&loginname=…". kv must hold an even number of strings, otherwise kv[i
        // + 1] throws.
        StringBuilder q = new StringBuilder("?");
        if (who != null) q.append("userId=").append(who.getString("userId")).append("&token=").append(who.getString("token"));
        for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (InputStream in = new URL("https://app.example:8080/" + path + q).openStream()) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body makes next() throw NoSuchElementException. The body
            // must be one JSON object.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    static JSONObject login(String phone) throws Exception {
        // The password is sent as its MD5 hash, just as the app sends it, so the server sees an
        // ordinary client login.
        return call(null, "login", "loginname", phone, "password", MD5Utils.GetMD5Code("123456"));
    }

    static Intent next() {
        // getNextStartedActivity removes the intent from the queue. Each call therefore checks one
        // later start, and repeated calls walk through the starts in order.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        return next;
    }

    static void opens(Class<? extends Activity> cls) {
        // Only the component's class name is compared; extras are not checked here.
        assertEquals(cls.getName(), next().getComponent().getClassName());
    }

    /** Taps a tab of MainActivity (a RadioButton: no click listener, so click() does not fit). */
    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as the fragment transaction
        // that shows the tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity, past its permission request. */
    static MainActivity main() {
        MainActivity main = start(MainActivity.class);
        // Clears whatever MainActivity started during its own start-up, so that next() in a test
        // sees only the starts the test causes.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static MainActivity mine() throws Exception {
        MainActivity main = main();
        tab(main, R.id.rb_mine);
        // waitUntil blocks until the tab's fragment is visible, so callers can look up its views
        // at once.
        waitUntil(visible(main, FragmentMine.class));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheEntriesAskForLogin() throws Exception {
        MainActivity main = mine();
        FragmentMine fragment = fragment(main, FragmentMine.class); // its view is rebuilt, the fragment kept
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals("请登录后进行操作", text(main, R.id.tv_activity_mine_name));
        // Logged out, each of these four entries must open LoginActivity. Each click consumes
        // exactly one started intent.
        for (int id : new int[]{R.id.tv_my_balance, R.id.tv_already_bought_project, R.id.fl_my_integral, R.id.rl_my_head}) {
            click(main, id);
            opens(LoginActivity.class);
        }
        // Feedback is the one entry that opens its own screen even while logged out.
        click(main, R.id.tv_feedback);
        opens(IdeaActivity.class);
    }

    @Test
    public void loggedInShowsPointsAndNameAndEachEntryOpensItsScreen() throws Exception {
        logIn();
        MainActivity main = mine();
        // The points arrive from the server after the tab is shown, so the test waits for the text
        // rather than asserting it straight away.
        waitUntil(() -> text(main, R.id.tv_integral).equals("120"));
        assertEquals("演示用户", text(main, R.id.tv_activity_mine_name));
        // Each row pairs a view id with the activity its click must start; the loop checks them in
        // this order.
        Object[][] entries = {{R.id.tv_my_collection, MyKnowledgeMapActivity.class},
                {R.id.tv_already_bought_project, AlreadyBoughtProjectActivity.class},
                {R.id.tv_my_balance, LearningCardBalanceActivity.class}, {R.id.tv_feedback, IdeaActivity.class},
                {R.id.tv_setting, SettingActivity.class}, {R.id.rl_my_head, ModifyPersonalInformationActivity.class},
                {R.id.rl_message_center, MessageCenterActivity.class}};
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            opens((Class<? extends Activity>) e[1]);
        }
        click(main, R.id.tv_my_study_index);
        Intent web = next();
        assertEquals(GGTWebActivity.class.getName(), web.getComponent().getClassName());
        // The study-index page URL carries the logged-in user's id, which is 10000 here.
        assertEquals("http://manager.app.example:8080/learnIndex.jsp?userId=10000", web.getStringExtra("url"));

        click(main, R.id.tv_recommend);
        // The recommend entry shares the download link. The share then ends with the toast checked
        // next.
        assertEquals("http://www.app.example/download", ShareAction.lastShared.toUrl());
        assertEquals("分享已取消", lastToast());
    }

    @Test
    public void pointsMallOpensCreditActivityWithTheUrlAndTheCallersHooks() throws Exception {
        logIn();
        MainActivity main = mine();
        click(main, R.id.fl_my_integral);
        // The mall is opened only after a server answer, so the test peeks without consuming until
        // the intent appears, and only then lets startNext take it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        CreditActivity credit = (CreditActivity) startNext();
        WebView wv = (WebView) credit.findViewById(R.id.wv_credit);
        assertEquals("https://h5.app.example:8080/mall?uid=10000", shadowOf(wv).getLastLoadedUrl());
        assertEquals(View.VISIBLE, credit.findViewById(R.id.tv_share).getVisibility());
        click(credit, R.id.tv_share);
        assertEquals("分享信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Returning true means the WebView does not load the mall's login page itself. The app
        // shows its own dialog for it instead.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://h5.app.example:8080/mall/login"));
        assertEquals("跳转登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static ListView notices(MessageCenterActivity mc, int type) {
        // Returns the list of the fragment whose "message" argument equals type and whose view
        // already exists. It returns null while that page has no view yet, which the row checks
        // treat as not ready.
        for (Fragment f : mc.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("message") == type && f.getView() != null)
                return (ListView) f.getView().findViewById(R.id.lv_fragment_message_center);
        return null;
    }

    private static Callable<Boolean> rows(MessageCenterActivity mc, int type, int n) {
        // Counts data rows only: a footer view shown below the list is subtracted.
        return () -> notices(mc, type) != null && notices(mc, type).getCount() - notices(mc, type).getFooterViewsCount() == n;
    }

    private static String title(ListView lv, int position) {
        // Passing null as convertView makes the adapter build a fresh row for the given position.
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void othersPraiseAndAnswersBecomeNoticesThatOpenTheQuestionAndSystemNoticesTheirPage() throws Exception {
        JSONObject me = logIn(), wang = login("13800000001");
        // My answer is published on question 601. wang then praises it (flag "1") and answers
        // question 602 himself, so the server holds one praise notice and one answer notice for
        // me.
        String answer = call(me, "publishComment", "oType", "2", "oId", "601", "pId", "0", "content", "先访谈").getString("commentId");
        call(wang, "praise", "cId", answer, "falg", "1");
        call(wang, "publishComment", "oType", "2", "oId", "602", "pId", "0", "content", "抓目标");
        MessageCenterActivity mc = start(MessageCenterActivity.class);
        ((ViewPager) mc.findViewById(R.id.vp)).setCurrentItem(2);
        waitUntil(rows(mc, 3, 1));
        // Types 3, 2 and 1 are the praise, answer and system notice lists. The system list is
        // expected to hold two rows.
        waitUntil(rows(mc, 2, 1));
        waitUntil(rows(mc, 1, 2));
        assertEquals("老王 赞了你的回答", title(notices(mc, 3), 0));
        notices(mc, 3).performItemClick(null, 0, 0);
        // The praise notice opens the question the praised answer belongs to, which is 601.
        assertEquals("601", next().getStringExtra("text"));
        assertEquals("老王 回答了你的问题", title(notices(mc, 2), 0));
        notices(mc, 2).performItemClick(null, 0, 0);
        Intent question = next();
        assertEquals(RespondInfoActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("602", question.getStringExtra("text"));

        ListView system = notices(mc, 1);
        // populateItems lays out the list's rows, so getChildAt(0) returns a real row view.
        shadowOf(system).populateItems();
        system.getChildAt(0).findViewById(R.id.tv_check_the_details).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again
        // The details link of the first system notice is started as an intent whose data is the
        // event page.
        assertEquals("https://h5.app.example:8080/active/401", next().getDataString());
    }

    @Test
    public void openedOnTheCommentTabItsCountIsRead() {
        // Seeds a count of "2" for comments, which opening the comment tab must reset.
        PreferenceUtils.saveLongString(app(), "comment", "2");
        MessageCenterActivity mc = start(MessageCenterActivity.class, new Intent(app(), MessageCenterActivity.class).putExtra("type", "3"));
        // Extra type "3" selects the pager's second page, index 1, and the stored comment count
        // becomes "0".
        assertEquals(1, ((ViewPager) mc.findViewById(R.id.vp)).getCurrentItem());
        assertEquals("0", pref("comment"));
    }

    @Test
    public void noticesComePageByPage() throws Exception {
        logIn();
        JSONObject wang = login("13800000001");
        // Eleven answers from wang are one more than the first page, which holds ten rows.
        for (int i = 0; i < 11; i++) call(wang, "publishComment", "oType", "2", "oId", "602", "pId", "0", "content", "回答" + i);
        MessageCenterActivity mc = start(MessageCenterActivity.class);
        waitUntil(rows(mc, 2, 10));
        ListView lv = notices(mc, 2);
        // While more pages remain, the list shows one footer.
        assertEquals(1, lv.getFooterViewsCount());
        // Calls the list's refresh hook directly, as scrolling to the last row would, which loads
        // the next page.
        ReflectionHelpers.<GGTListView.CanRefreshListener>getField(lv, "refreshListener").canRefreshListener(); // at its last row
        waitUntil(rows(mc, 2, 11));
        // After the eleventh row nothing is left to load, so the footer is removed.
        assertEquals(0, lv.getFooterViewsCount());
    }

    @Test
    public void dealTabShowsTheTradePageWhenTheServerAnswersTwo() throws Exception {
        logIn();
        MainActivity main = main();
        tab(main, R.id.rb_deal);
        waitUntil(visible(main, FragmentDeal.class));
        FragmentDeal deal = fragment(main, FragmentDeal.class);
        assertEquals("交易", text(main, R.id.tv_title));
        // The server's default trade answer, 2 here, makes the deal fragment put
        // FragmentTransferClass into its container.
        assertTrue(deal.getChildFragmentManager().findFragmentById(R.id.fl_deal) instanceof FragmentTransferClass);
        assertTrue(main.findViewById(R.id.lv_deal_transferorbuyclass) instanceof ListView);
    }

    @Test
    public void aTradeAnswerAfterTheUserLeftTheDealTabKeepsTheNewTab() throws Exception {
        logIn();
        MainActivity main = main();
        // A crash on this thread would otherwise go unnoticed. Rethrowing it as an AssertionError
        // fails the test, as the app would crash on a device.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError(e); }); // crashes, as on a device
        try {
            // No looper idle follows this click, so the trade request is still pending when the
            // mine tab is chosen.
            main.findViewById(R.id.rb_deal).performClick();
            tab(main, R.id.rb_mine); // before the trade answer is handled
            long end = System.currentTimeMillis() + 2000;
            // Waits two seconds of wall time so the late trade answer has time to arrive and be
            // handled.
            waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(fragment(main, FragmentMine.class) != null);
        // The late answer must not bring the deal fragment back over the mine tab.
        assertTrue(fragment(main, FragmentDeal.class) == null);
    }

    @Test
    public void dealTabOpensThePointsMallWhenTheServerAnswersOne() throws Exception {
        logIn();
        // With trade "1", the deal tab opens the points mall instead of a page of its own.
        AppServer.setTrade("1");
        MainActivity main = main();
        tab(main, R.id.rb_deal);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://h5.app.example:8080/mall?uid=10000", next().getStringExtra("url"));
        // After opening the mall, the bottom bar falls back to the recommend tab.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_recommend)).isChecked());
        assertTrue(fragment(main, FragmentRecommend.class) != null);
    }

    @Test
    public void dealTabWithoutAnswerToastsAndGoesBackToRecommend() throws Exception {
        logIn();
        MainActivity main = main();
        // Stopping the server makes the trade request fail. The finally block restarts it so later
        // tests find it running.
        AppServer.stop();
        try {
            tab(main, R.id.rb_deal);
            // The toast text is compared exactly, including its leading comma.
            waitUntil(() -> ",交易页面无法访问,请检查网络连接".equals(lastToast()));
        } finally {
            AppServer.start();
        }
        assertTrue(((RadioButton) main.findViewById(R.id.rb_recommend)).isChecked());
        assertTrue(fragment(main, FragmentRecommend.class) != null);
        assertTrue(fragment(main, FragmentDeal.class) == null);
    }

    @Test
    public void dealTabLoggedOutAsksForLogin() throws Exception {
        // Stores the user info returned by app/init for an install id, so the app holds user data
        // but no login.
        LoginUtils.saveUserInfo(RuntimeEnvironment.getApplication(), call(null, "app/init", "installUID", "device-1").toJSONString());
        MainActivity main = main();
        tab(main, R.id.rb_deal);
        assertEquals("请登录", lastToast());
        opens(LoginActivity.class);
        // The deal tab stays unchecked after the login prompt.
        assertFalse(((RadioButton) main.findViewById(R.id.rb_deal)).isChecked());
    }
}
