/*
 * Tests the article screen, its comment thread, videos and several list screens against AppServer,
 * whose state the tests change directly through AppServer.state() before or between steps. Helpers
 * find rows in the article list by the type of their EssayInfoBean (head, text, img, bottom,
 * comment, and list in the thread), counting from 0, so pos, bean and row agree on the same index.
 * open() starts screens while holding the ggtserver.Api class lock. end() fires a list's load-more
 * listener, read by reflection. rows() turns a list into a "count [items]" string that waits
 * compare against.
 */
package com.syrira.kf.myapplication.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.AppTestBase;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.bean.http_bean.HttpActiveBean.MorePageBean.ArticlePageBean.HttpActiveItemBean;
import com.syrira.kf.myapplication.dialog.ChangeTextSizeDialogFragment;
import com.syrira.kf.myapplication.fragment.FragmentVideoComment;
import com.syrira.kf.myapplication.fragment.FragmentVideoInfo;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.mybean.EssayInfoDealBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.ToolUtils;
import com.syrira.kf.myapplication.view.GGTListView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EssayTest extends AppTestBase {

    /**
     * Returns the live object from the server state, so a put on it changes what the server
     * answers, as the retry test does by renaming article 1; returns null when no entry has that
     * id.
     */
    static JSONObject find(String list, String id) {
        for (Object o : AppServer.state().getJSONArray(list)) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** n comments by 老王 on article oId under root ("0": top-level), older than the seed's. */
    static void addComments(String oId, String root, int n) {
        // Each new comment's id is 895 plus the array size at that moment, so a list of 5 comments
        // gets id 900 next. cId and pId both equal root, which makes each one a direct child of
        // root, written as user 10001.
        JSONArray all = AppServer.state().getJSONArray("comments");
        for (int i = 0; i < n; i++) {
            all.add(JSONObject.parseObject("{'id':'" + (895 + all.size()) + "','oType':'1','oId':'" + oId + "','cId':'" + root
                    + "','pId':'" + root + "','userId':'10001','content':'c','time':'2017-01-01 00:00','praisedBy':[]}"));
        }
    }

    /**
     * New comments are appended, so the last element is the most recent submission.
     */
    static JSONObject lastComment() {
        JSONArray all = AppServer.state().getJSONArray("comments");
        return all.getJSONObject(all.size() - 1);
    }

    private static <T extends Activity> T open(Class<T> cls, String key, Object value) throws Exception {
        // Every extra goes in as a string, so the number 4 becomes "4".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, String.valueOf(value));
        synchronized (Class.forName("ggtserver.Api")) { // the server answers once the screen is up, as on a phone
            return start(cls, i);
        }
    }

    private static EssayInfoActivity essay(String id) throws Exception {
        EssayInfoActivity a = open(EssayInfoActivity.class, "text", id);
        // More than one adapter row means the article's blocks have been added.
        waitUntil(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() > 1);
        return a;
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.mlv_activity_commend);
    }

    /**
     * Returns the index of the n-th row, counting from 0, whose EssayInfoBean has this type, or
     * -1. n-- == 0 compares before decrementing, so n = 1 skips the first match and returns the
     * second. Rows of other classes are passed over.
     */
    static int pos(ListView lv, String type, int n) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof EssayInfoBean && type.equals(((EssayInfoBean) o).getType()) && n-- == 0) return i;
        }
        return -1;
    }

    /**
     * Counts matches by asking pos for n = 0, 1, 2 and so on until it returns -1.
     */
    static int count(ListView lv, String type) {
        int n = 0;
        while (pos(lv, type, n) >= 0) n++;
        return n;
    }

    static EssayInfoBean bean(ListView lv, String type, int n) {
        // The row must exist: for a position of -1, getItem fails.
        return (EssayInfoBean) lv.getAdapter().getItem(pos(lv, type, n));
    }

    static View row(ListView lv, String type, int n) {
        // Builds a new view with no convertView, not the child shown on screen; its listeners
        // still come from the adapter, so clicks on it run the same handlers.
        return lv.getAdapter().getView(pos(lv, type, n), null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String next(Activity a) {
        // Consumes the next started intent; it throws if none was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static void submit(String content) {
        // The comment dialog must be the one shown last and must still be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_commend_info)).setText(content);
        d.findViewById(R.id.tv_activity_commend_submit).performClick();
    }

    /** The list was scrolled to its end: it asks for the next page. */
    static void end(ListView lv) {
        ((GGTListView.CanRefreshListener) ReflectionHelpers.getField(lv, "refreshListener")).canRefreshListener();
    }

    static void idle3s() {
        // Steps 3 seconds of main-looper time, used between two toast checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static VideoDetailsActivity video(String id) throws Exception {
        VideoDetailsActivity v = open(VideoDetailsActivity.class, "text", id);
        waitUntil(visible(v, FragmentVideoComment.class));
        return v;
    }

    private static ListView comments(VideoDetailsActivity v) {
        // Looked up again on each call from the fragment's current view.
        return (ListView) fragment(v, FragmentVideoComment.class).getView().findViewById(R.id.lv);
    }

    /** The rows of a list of articles (ids), campaigns (titles) or comments (names). */
    private static String rows(ListView lv) {
        // Only rows of the three known classes are listed, so the count can be lower than the
        // adapter's. For example, one article row with id 8 gives "1 [8]".
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof UniversalItemBean) out.add(((UniversalItemBean) o).getEssayId());
            if (o instanceof EssayInfoBean) out.add(((EssayInfoBean) o).getCommentName());
            if (o instanceof HttpActiveItemBean) out.add(((HttpActiveItemBean) o).getTitle());
        }
        return out.size() + " " + out;
    }

    @Test
    public void articleShowsItsPartsAndATapRetriesAfterAFailure() throws Exception {
        // Renaming article 1 to "0" makes its request fail, so the screen toasts and shows the
        // retry text; the id is restored before the tap that retries.
        find("articles", "1").put("id", "0");
        EssayInfoActivity a = open(EssayInfoActivity.class, "text", 1);
        waitUntil(toasted());
        assertEquals(a.getString(R.string.click_loding), text(a, R.id.tv_recommend_info_screen));
        find("articles", "0").put("id", "1");
        click(a, R.id.tv_recommend_info_screen);
        // The bottom row shows that the whole article has loaded.
        waitUntil(() -> pos(list(a), "bottom", 0) > 0);
        ListView lv = list(a);
        // The node label and the head row's title are joined with a space.
        assertEquals("战略规划 三步制定年度战略", text(a, R.id.tv_activity_essay_node) + " " + text(row(lv, "head", 0), R.id.tv_activity_essay_title));
        assertEquals("一、定目标\n\n年度目标要可衡量，并拆到季度。", text(row(lv, "text", 0), R.id.tv_essay_info).trim());
        assertEquals("https://h5.app.example:8080/img/a1-1.jpg", bean(lv, "img", 0).getPic());
        View bottom = row(lv, "bottom", 0);
        assertEquals("1条", text(bottom, R.id.tv_activity_recommend_number));
        // The bottom row holds three related-article views.
        assertEquals(3, ((ViewGroup) bottom.findViewById(R.id.ll_activity_recommend_info_related)).getChildCount());
        // a bottom row first bound without related articles shows them once rebound with some
        EssayInfoBean b = bean(lv, "bottom", 0);
        List<HttpEssayInfo.SimilarArticleMapBean> related = b.getRelation();
        b.setRelation(null);
        View recycled = row(lv, "bottom", 0);
        b.setRelation(related);
        lv.getAdapter().getView(pos(lv, "bottom", 0), recycled, lv);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.ll_activity_recommend_info_related).getVisibility());
        assertEquals("老王", text(row(lv, "comment", 0), R.id.tv_activity_comment_user_name));
    }

    @Test
    public void unpaidArticleShowsSummaryAndBuyOpensTheAccount() throws Exception {
        EssayInfoActivity a = essay("5");
        // Unpaid article 5 shows only its summary and no bottom row, with the price on the buy
        // button.
        assertEquals("一位管理者十年带团队的心得。", text(row(list(a), "text", 0), R.id.tv_essay_info));
        assertEquals(-1, pos(list(a), "bottom", 0));
        assertEquals("立即阅读：¥6.00", text(a, R.id.tv_buy));
        click(a, R.id.tv_buy);
        // Buying needs a login first, so the first tap opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(a));
        logIn();
        click(a, R.id.tv_buy);
        Intent buy = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AccountActivity.class.getName(), buy.getComponent().getClassName());
        // Once the user is logged in, the buy tap starts AccountActivity for a result, with id "5"
        // and type "1".
        assertEquals("5 1", buy.getStringExtra("id") + " " + buy.getStringExtra("type"));

        // The order is added on the server before the result arrives, so the reload that the
        // result triggers returns the full text and hides the buy button.
        serverUser("10000").getJSONArray("orders").add(JSONObject.parseObject("{'id':'5','time':'2017-06-20 10:00'}"));
        shadowOf(a).receiveResult(buy, Activity.RESULT_OK, null);
        waitUntil(() -> pos(list(a), "bottom", 0) > 0);
        assertEquals(View.GONE, a.findViewById(R.id.tv_buy).getVisibility());
        assertTrue(text(row(list(a), "text", 0), R.id.tv_essay_info).contains("先建立信任"));
    }

    @Test
    public void likeDislikeAndCollectAreStoredAndShownAgain() throws Exception {
        EssayInfoActivity a = essay("1");
        View bottom = row(list(a), "bottom", 0);
        bottom.findViewById(R.id.ll_activity_essay_info_praise).performClick();
        click(a, R.id.iv_activity_recommend_like);
        // Without a login, both praise and collect open LoginActivity, read here as two started
        // screens; the praise count stays at 12 and the collect label is unchanged.
        assertEquals(LoginActivity.class.getName() + LoginActivity.class.getName(), next(a) + next(a));
        assertEquals("12 收藏", text(bottom, R.id.tv_essay_info_praise) + " " + text(a, R.id.iv_activity_recommend_like));
        logIn();
        bottom.findViewById(R.id.ll_activity_essay_info_praise).performClick();
        // After login the praise shows on screen at once (12 to 13), while the server's count is
        // awaited separately.
        assertEquals("13", text(bottom, R.id.tv_essay_info_praise));
        click(a, R.id.iv_activity_recommend_like);
        assertEquals("已收藏", text(a, R.id.iv_activity_recommend_like));
        waitUntil(() -> find("articles", "1").getIntValue("praiseNum") == 13 && !serverUser("10000").getJSONArray("collects").isEmpty());

        // A new screen reads the state back: collected, 13 praises and praise status 1.
        EssayInfoActivity again = essay("1");
        bottom = row(list(again), "bottom", 0);
        assertEquals("已收藏 13 1", text(again, R.id.iv_activity_recommend_like) + " " + text(bottom, R.id.tv_essay_info_praise)
                + " " + bean(list(again), "bottom", 0).getPraiseStatus());
        // Dispraise takes the praise count back to 12 and puts the article in the user's notSavor
        // list.
        bottom.findViewById(R.id.ll_activity_essay_info_dispraise).performClick();
        assertEquals("12", text(bottom, R.id.tv_essay_info_praise));
        waitUntil(() -> serverUser("10000").getJSONArray("notSavor").contains("1") && find("articles", "1").getIntValue("praiseNum") == 12);
    }

    @Test
    public void commentIsStoredAndShownWithNameAndAvatar() throws Exception {
        // The avatar is set on the server before opening, so the new comment shows it.
        serverUser("10000").put("userImage", "https://upload.example:8082/files/me.png");
        EssayInfoActivity a = essay("3");
        click(a, R.id.iv_activity_recommend_compose);
        assertEquals(LoginActivity.class.getName(), next(a));
        logIn();
        click(a, R.id.iv_activity_recommend_compose);
        // Whitespace alone counts as empty and is refused.
        submit("  ");
        assertEquals("请填写内容", lastToast());
        idle3s();
        submit("c1");
        waitUntil(() -> "评论成功".equals(lastToast()));
        assertEquals("10000 3 c1", lastComment().getString("userId") + " " + lastComment().getString("oId") + " " + lastComment().getString("content"));
        // The user's new comment is the first comment row, with the name and avatar from the
        // server, and the bottom row's count becomes "1条".
        EssayInfoBean mine = bean(list(a), "comment", 0);
        assertEquals("演示用户 https://upload.example:8082/files/me.png", mine.getCommentName() + " " + mine.getCommentPortrait());
        assertEquals("1条", text(row(list(a), "bottom", 0), R.id.tv_activity_recommend_number));
    }

    @Test
    public void commentThreadPagesRepliesAndStoresReplyAndLike() throws Exception {
        logIn();
        // Ten replies under comment 504 on article 1, plus one more top-level comment, give the
        // thread more than one page and the article a second comment row.
        addComments("1", "504", 10);
        addComments("1", "0", 1);
        EssayInfoActivity art = essay("1");
        int body = pos(list(art), "bottom", 0);
        list(art).performItemClick(null, body, body);
        // A tap on the bottom row opens nothing; peek leaves any intent in place.
        assertNull(shadowOf(art).peekNextStartedActivityForResult());
        String other = bean(list(art), "comment", 1).getCommentId();
        row(list(art), "comment", 1).findViewById(R.id.ll_comment_click_praise).performClick();
        // Praising the second comment row adds user 10000 to that comment's praisedBy.
        waitUntil(() -> find("comments", other).getJSONArray("praisedBy").contains("10000"));
        int at = pos(list(art), "comment", 0);
        list(art).performItemClick(null, at, at);
        // peek keeps the intent for startNext, and for sending the result back later.
        Intent thread = shadowOf(art).peekNextStartedActivityForResult().intent;
        EssayCommentInfoActivity t = (EssayCommentInfoActivity) startNext();
        ListView replies = (ListView) t.findViewById(R.id.lv_activity_comment_info);
        // The thread's first page holds 10 replies under the head row for comment 504; one call to
        // end brings the 11th.
        waitUntil(() -> replies.getAdapter() != null && count(replies, "list") == 10);
        assertEquals("504", bean(replies, "head", 0).getCommentId());
        end(replies);
        waitUntil(() -> count(replies, "list") == 11);
        replies.performItemClick(null, 11, 11);
        // The row at position 11 is one of the user's own, so replying to it is refused with a
        // toast.
        assertEquals("无法对自己进行评论哦", lastToast());

        replies.performItemClick(null, 0, 0);
        submit("r1");
        waitUntil(() -> "r1".equals(lastComment().getString("content")));
        // A reply to the head row has the root comment 504 as its parent.
        assertEquals("504", lastComment().getString("pId"));
        // After a reply, the thread reloads to its first page of 10.
        waitUntil(() -> count(replies, "list") == 10);
        replies.performItemClick(null, 1, 1);
        submit("r2");
        waitUntil(() -> "r2".equals(lastComment().getString("content")));
        // A reply to reply row 1 keeps the root in cId and sets pId to that reply, here "900".
        assertEquals("900 504", lastComment().getString("pId") + " " + lastComment().getString("cId"));

        row(replies, "head", 0).findViewById(R.id.ll_comment_click_praise).performClick();
        // Praising the head sets RESULT_OK on the thread screen; its result intent is then handed
        // to the article screen, which shows the new count without a reload.
        waitUntil(() -> shadowOf(t).getResultCode() == Activity.RESULT_OK);
        assertTrue(find("comments", "504").getJSONArray("praisedBy").contains("10000"));
        shadowOf(art).receiveResult(thread, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        assertEquals("1", text(row(list(art), "comment", 0), R.id.tv_comment_praise_number));
        // A freshly opened article confirms the praise was stored: status true and count 1.
        EssayInfoBean root = bean(list(essay("1")), "comment", 0);
        assertEquals("true 1", root.isCommentPraiseStatus() + " " + root.getCommentPraiseNumber());
    }

    @Test
    public void textSizeIsSavedAndUsedAfterARestart() throws Exception {
        EssayInfoActivity a = essay("1");
        click(a, R.id.iv_text_size);
        // Item 2 of the size dialog sets the article text size to 18.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(18f, ((TextView) row(list(a), "text", 0).findViewById(R.id.tv_essay_info)).getTextSize(), 0.01);

        // The static size is reset to 16, and the application's onCreate reads the saved 18 back;
        // it is set to 16 again afterwards so other tests in the same process start from 16.
        ChangeTextSizeDialogFragment.ESSAY_TEXT_SIZE = 16;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(18f, ChangeTextSizeDialogFragment.ESSAY_TEXT_SIZE, 0.01);
        ChangeTextSizeDialogFragment.ESSAY_TEXT_SIZE = 16;
    }

    @Test
    public void copyingFocusesTheArticleOnlyWhileItIsOpen() throws Exception {
        ActivityController<EssayInfoActivity> c = Robolectric.buildActivity(EssayInfoActivity.class,
                new Intent(app(), EssayInfoActivity.class).putExtra("text", "1")).setup();
        ListView lv = list(c.get());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Focus is removed before each clipboard change, so only the screen's clipboard listener
        // can give it back.
        lv.setFocusable(false);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "a"));
        assertTrue(lv.isFocusable());
        // After the screen is destroyed, a clipboard change no longer affects the list.
        c.pause().stop().destroy();
        lv.setFocusable(false);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "b"));
        assertFalse(lv.isFocusable());
    }

    @Test
    public void shareGoesThroughTheShareBoard() throws Exception {
        EssayInfoActivity a = essay("1");
        click(a, R.id.iv_activity_recommend_reply);
        // The share board's result here is a cancel, shown as a toast; lastShared records the
        // article's title and the link built from its id.
        assertEquals("分享已取消", lastToast());
        assertEquals("三步制定年度战略 https://h5.app.example:8080/article?id=1", ShareAction.lastShared.getTitle() + " " + ShareAction.lastShared.toUrl());
    }

    @Test
    public void imageViewerOpensOnTheTappedImageAndSaves() throws Exception {
        // A second image block is appended to article 1 so the viewer has two pages.
        find("articles", "1").getJSONArray("content").add(JSONObject.parseObject(
                "{'type':'img','cnt':'','style':{'src':'https://h5.app.example:8080/img/a1-2.jpg','width':'640','height':'320'}}"));
        EssayInfoActivity a = essay("1");
        row(list(a), "img", 1).findViewById(R.id.iv_essay_photo).performClick();
        ViewpagerActivity v = (ViewpagerActivity) startNext();
        ViewPager pager = (ViewPager) v.findViewById(R.id.vp_main);
        // The viewer opens on the tapped image, page 2 of 2.
        assertEquals("2/2", text(v, R.id.tv_viewpager_now_pager) + "/" + text(v, R.id.tv_viewpager_totle_pager));
        pager.setCurrentItem(0);
        assertEquals("1", text(v, R.id.tv_viewpager_now_pager));
        click(v, R.id.btn_save_photo);
        assertEquals("图片已保存到" + Constant.PHOTO_SAVE, lastToast());
        // The saved file is named by the MD5 hash of the image URL plus ".jpg", inside
        // Constant.PHOTO_SAVE; the first image is saved because the pager was moved to page 0.
        final File saved = new File(Constant.PHOTO_SAVE, MD5Utils.GetMD5Code("https://h5.app.example:8080/img/a1-1.jpg") + ".jpg");
        waitUntil(() -> saved.length() > 0);
    }

    @Test
    public void audioPlaysShowsProgressAndPauses() throws Exception {
        // Media info of 320000 ms sets the duration shown: 320 s is 5 min 20 s, shown as "05:20".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://h5.app.example:8080/media/a1.mp3"), new ShadowMediaPlayer.MediaInfo(320000, 0));
        ListView lv = list(essay("9"));
        // getChildAt counts only attached children, so the adapter position is offset by the first
        // visible position.
        View item = lv.getChildAt(pos(lv, "EssayInfoMusicItem", 0) - lv.getFirstVisiblePosition());
        assertEquals("05:20", text(item, R.id.tv_time));
        item.findViewById(R.id.ll_ggt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap starts MusicService; Robolectric records the intent without running the service,
        // so the service is built here with that intent and start id 1.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        MusicService service = Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1).get();
        // Playback runs for 3 seconds so the progress bar moves past 0; the bar's maximum is the
        // duration.
        idle3s();
        assertTrue(MusicService.isPlaying());
        ProgressBar pb = (ProgressBar) item.findViewById(R.id.pb);
        assertEquals(320000, pb.getMax());
        assertTrue(pb.getProgress() > 0);

        item.findViewById(R.id.ll_ggt).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again
        // The second tap's intent is given to the same service as start id 2, and playback pauses.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        assertFalse(MusicService.isPlaying());
    }

    @Test
    public void aTapWhileTheAudioPreparesIsIgnoredAndOneAfterItFailedPreparesAgain() {
        String url = "https://h5.app.example:8080/media/a1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(320000, 0));
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MusicService.class).putExtra(MusicService.URL, url).putExtra(MusicService.ID, "9");
        // currentUrl is static, so it is cleared before and after the test to make the first tap
        // count as a new URL.
        MusicService.currentUrl = null;
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // mMediaPlayer is static and is set by create().
        ShadowMediaPlayer player = shadowOf(MusicService.mMediaPlayer);
        try {
            service.onStartCommand(tap, 0, 1);
            service.onStartCommand(tap, 0, 2); // tapped again while it prepares
            assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
            player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); // preparing fails
            // After the failed prepare, a further tap prepares again.
            service.onStartCommand(tap, 0, 3);
            assertEquals(ShadowMediaPlayer.State.PREPARING, player.getState());
            // Idling the looper lets the prepare complete and playback start.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MusicService.isPlaying());
        } finally {
            // The service is destroyed in finally so its player does not carry over into other
            // tests.
            service.onDestroy();
            MusicService.currentUrl = null;
        }
    }

    @Test
    public void contentSkipsImagesWithoutSizeOrHttpSource() {
        // Six blocks become three: the bold title joined to the first text with two breaks, the
        // first image, and text B. Image 2 has an empty width and image 3 has no http source, so
        // both are dropped.
        List<EssayInfoDealBean> blocks = ToolUtils.dealEssayInfo("[{'type':'title','cnt':'T'},{'type':'text','cnt':'A'},"
                + "{'type':'img','style':{'src':'http://x/1.jpg','width':'10','height':'5'}},{'type':'img','style':{'src':'http://x/2.jpg','width':'','height':'5'}},"
                + "{'type':'img','style':{'src':'x/3.jpg','width':'10','height':'5'}},{'type':'text','cnt':'B'}]");
        assertEquals(3, blocks.size());
        assertEquals("<b>T</b><br><br>A http://x/1.jpg B", blocks.get(0).getEssayInfo() + " " + blocks.get(1).getPhotoURL() + " " + blocks.get(2).getEssayInfo());
    }

    @Test
    public void commentsPageWhileIndexIsBelowTotalMinusOne() throws Exception {
        // With 15 top-level comments on article 3, the first page shows 10 and one call to end
        // loads the other 5.
        addComments("3", "0", 15);
        EssayInfoActivity a = essay("3");
        assertEquals(10, count(list(a), "comment"));
        end(list(a));
        waitUntil(() -> count(list(a), "comment") == 15);
        // The server now holds 25 comments, but after the second page the index equals the total
        // of 2 pages minus one. The next end therefore asks for nothing and the list stays at 15;
        // the sleep and idle would let a request show if one were made.
        addComments("3", "0", 10);
        end(list(a));
        Thread.sleep(300);
        idle3s();
        assertEquals(15, count(list(a), "comment"));
    }

    @Test
    public void detailsShowInfoAndPagedCommentTab() throws Exception {
        // With 12 comments on video 7, the tab title counts all 12 and the first page shows 10.
        addComments("7", "0", 12);
        VideoDetailsActivity v = video("7");
        View info = fragment(v, FragmentVideoInfo.class).getView();
        assertEquals("用户访谈怎么做（视频）", text(info, R.id.tv_title));
        assertEquals("播放次数：761", text(info, R.id.tv_play_number));
        assertEquals("十分钟学会用户访谈。 李雷", text(info, R.id.tv_intro) + " " + text(info, R.id.tv_author));
        assertEquals("评论(12)", ((ViewPager) v.findViewById(R.id.vp)).getAdapter().getPageTitle(1));
        assertTrue(rows(comments(v)).startsWith("10 "));
        AppServer.stop();
        try {
            end(comments(v)); // page 1 fails, and the next end asks for it again
            waitUntil(toasted());
        } finally {
            AppServer.start();
        }
        addComments("7", "0", 12); // the restarted server is back at its seed
        end(comments(v));
        // After the restart the same page is asked for again, and the list reaches 12.
        waitUntil(() -> rows(comments(v)).startsWith("12 "));
    }

    @Test
    public void commentAndCollectNeedLoginAndAreStored() throws Exception {
        VideoDetailsActivity v = video("7");
        View respond = fragment(v, FragmentVideoComment.class).getView().findViewById(R.id.tv_respond);
        ImageView heart = (ImageView) v.findViewById(R.id.iv_collection);
        respond.performClick();
        // Without a login the reply button only toasts.
        assertEquals("请先登录后再操作", lastToast());
        idle3s();
        logIn();
        respond.performClick();
        // An empty comment is refused.
        submit("");
        assertEquals("请填写内容", lastToast());
        idle3s();
        submit("c1");
        // The new comment by the logged-in user is the only row, and it is stored with the video
        // id 7.
        waitUntil(() -> rows(comments(v)).equals("1 [演示用户]"));
        assertEquals("7 c1", lastComment().getString("oId") + " " + lastComment().getString("content"));

        heart.performClick();
        // Right after the tap the heart still shows the normal drawable; it switches to the
        // selected one only once the server has answered, and a second tap removes the collect.
        assertEquals(R.drawable.x_love_normal, shadowOf(heart.getDrawable()).getCreatedFromResId());
        waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.x_love_selecte);
        assertEquals("7", serverUser("10000").getJSONArray("collects").getJSONObject(0).getString("id"));
        heart.performClick();
        waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.x_love_normal);
        assertTrue(serverUser("10000").getJSONArray("collects").isEmpty());
    }

    @Test
    public void videoListIsForTheRememberedPosition() throws Exception {
        // Opened with ID 4, the list first shows video 8; choosing the product tab lists video 7.
        VideoListActivity a = open(VideoListActivity.class, VideoListActivity.ID, 4);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitUntil(() -> rows(lv).equals("1 [8]"));
        ((RadioButton) a.findViewById(R.id.rb_four_product)).setChecked(true);
        waitUntil(() -> rows(lv).equals("1 [7]"));
        VideoListActivity again = open(VideoListActivity.class, VideoListActivity.ID, 4);
        // The chosen tab is remembered, so a new screen opens on it.
        assertTrue(((RadioButton) again.findViewById(R.id.rb_four_product)).isChecked());
        ListView lv2 = (ListView) again.findViewById(R.id.lv);
        waitUntil(() -> rows(lv2).equals("1 [7]"));
        lv2.performItemClick(null, 1, 1);
        // The row at position 1 opens the video with the extra text "7".
        assertEquals("7", shadowOf(again).getNextStartedActivity().getStringExtra("text"));
    }

    @Test
    public void campaignsArePagedAndOpenTheirUrl() throws Exception {
        JSONArray actives = AppServer.state().getJSONArray("actives");
        // Ten campaigns, e0 to e9, are added after the two seed campaigns, making 12 in all; the
        // first page shows 10.
        for (int n = 0; n < 10; n++) actives.add(JSONObject.parseObject("{'id':'5" + n + "','title':'e" + n + "','url':'https://h5.app.example:8080/active/5" + n + "'}"));
        ActiveActivity a = open(ActiveActivity.class, ActiveActivity.ID, 9);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitUntil(() -> rows(lv).startsWith("10 [产品经理线下沙龙, 设计周末工作坊, e0"));
        // The state object is kept before the stop because the restarted server starts from its
        // seed; putAll copies the added campaigns back.
        JSONObject state = AppServer.state();
        AppServer.stop(); // a page that failed to load is the one asked for next
        try {
            end(lv);
            // The failed page is asked for again on the next end, giving 12 rows.
            waitUntil(toasted());
        } finally {
            AppServer.start();
        }
        AppServer.state().putAll(state);
        end(lv);
        waitUntil(() -> rows(lv).startsWith("12 "));
        lv.performItemClick(null, 1, 1);
        Intent web = shadowOf(a).getNextStartedActivity();
        // Position 1 opens the campaign's url as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://h5.app.example:8080/active/401"), web.getData());
    }

    @Test
    public void tagArticleListIsByHotOrTimeAndPaged() throws Exception {
        // The tag list is opened for type "map", tid 2 and layer "2". Sorted by hot it shows
        // articles 7, 2, 6, 10; sorted by publish time it shows 2, 6, 7, 10.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KnowledgeEssayListActivity.class)
                .putExtra("type", "map").putExtra("tid", 2).putExtra("layer", "2").putExtra("title", "产品");
        KnowledgeEssayListActivity a = start(KnowledgeEssayListActivity.class, i);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitUntil(() -> rows(lv).equals("4 [7, 2, 6, 10]"));
        a.findViewById(R.id.ll_publish_time).performClick();
        waitUntil(() -> rows(lv).equals("4 [2, 6, 7, 10]"));

        JSONArray articles = AppServer.state().getJSONArray("articles");
        // Eight copies of articles[1], with ids 80 to 87, bring the list to 12 articles; cloning
        // leaves the original's id untouched.
        for (int n = 0; n < 8; n++) articles.add(((JSONObject) articles.getJSONObject(1).clone()).fluentPut("id", "8" + n));
        a.findViewById(R.id.ll_publish_hot).performClick();
        // Sorted by hot, the first page shows 10, and one call to end brings the remaining 2.
        waitUntil(() -> rows(lv).startsWith("10 "));
        end(lv);
        waitUntil(() -> rows(lv).startsWith("12 "));
    }
}
