/*
 * Checks what the signed-in main screen and the screens it opens show and store, against the
 * in-process AppServer. The setup signs user 10000 in by writing the saved login directly, sets
 * the server's module list and grants storage, so every test starts past login and permission.
 * Feed tests read rows through modules, row, line and texts, which flatten adapter items and view
 * trees into strings. opened reads the next started activity from the application shadow. signIn,
 * feedOf, modules and texts are package-private statics that CustomTest also calls.
 */
package com.syrira.kf.myapplication;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.BookInfoActivity;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.activity.ModuleArticleMoreActivity;
import com.syrira.kf.myapplication.activity.PublishFeedBackActivity;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendInformationItem;
import com.syrira.kf.myapplication.bean.event_bean.MusicBean;
import com.syrira.kf.myapplication.fragment.FragmentDeal;
import com.syrira.kf.myapplication.fragment.FragmentKnowledgeMap;
import com.syrira.kf.myapplication.fragment.FragmentMine;
import com.syrira.kf.myapplication.fragment.FragmentProblems;
import com.syrira.kf.myapplication.fragment.FragmentRecommend;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.GuideView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * Set by feed(); tests that call fragment(main, ...) need feed() to have run first.
     */
    private MainActivity main;

    /** Signs the demo account (10000) in as a login answer would. */
    static void signIn() {
        // The same token is written to the server user and to the saved login, so the two match.
        serverUser("10000").put("token", "t10000");
        LoginUtils.saveUserInfo(app(), "{\"userId\":\"10000\",\"token\":\"t10000\",\"userType\":\"1\"}");
    }

    @Before
    public void signedInWithTheBooksModuleChosenAndStorageGranted() {
        signIn();
        // With only 6_1 stored, the feed test below expects 听书 first, followed by the other
        // modules.
        serverUser("10000").put("modules", JSONArray.parseArray("[\"6_1\"]"));
        // the shadow records a permission request as a started activity
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        // Runs every task already queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ListView feed() throws Exception {
        main = start(MainActivity.class);
        return feedOf(main);
    }

    static ListView feedOf(MainActivity main) throws Exception {
        final ListView lv = (ListView) main.findViewById(R.id.lv);
        // A footer appears once the feed has loaded.
        waitUntil(() -> lv.getFooterViewsCount() > 0);
        return lv;
    }

    /** Each row as its item kind and module name. */
    static String modules(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            UniversalItemBean b = (UniversalItemBean) lv.getItemAtPosition(i);
            // Positions whose item is null, such as the footer, are skipped.
            if (b != null) out.add(b.getItemType() + " " + b.getModuleName());
        }
        return out.toString();
    }

    /** The module's row (the footer's for null), scrolled into view. */
    private static View row(ListView lv, String module) {
        int p = 0;
        while (lv.getItemAtPosition(p) != null && !(((UniversalItemBean) lv.getItemAtPosition(p)).getModuleName() + "").equals(module)) p++;
        lv.setSelection(p);
        idle();
        // The selection scrolls the row into view, idling lays it out, and the child index is
        // counted from the first visible position.
        return lv.getChildAt(p - lv.getFirstVisiblePosition());
    }

    private static View line(View row, int container, int index) {
        return ((ViewGroup) row.findViewById(container)).getChildAt(index);
    }

    static String texts(View v) {
        // A TextView adds its text and a bar, and groups recurse in child order, so a group
        // holding A and an empty view gives "A||".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static void tap(View v) {
        assertTrue(v.performClick());
        idle();
    }

    /** The activity started next, with this extra. */
    private static void opened(String activity, String key, Object value) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Compares the short class name with ".activity." removed, for example
        // "ModuleArticleMoreActivity".
        assertEquals(activity, next.getComponent().getShortClassName().replace(".activity.", ""));
        // A null key checks only which activity started.
        if (key != null) assertEquals(value, next.getExtras().get(key));
    }

    private static View guide(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The overlay is a direct child of the decor view; null means that none is showing.
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof GuideView) return decor.getChildAt(i);
        return null;
    }

    /** Taps the tab: its fragment shows and the one before is hidden. */
    private static void tab(MainActivity main, int id, Class<? extends Fragment> shows, Class<? extends Fragment> hides) throws Exception {
        main.findViewById(id).performClick();
        waitUntil(visible(main, shows));
        // The previous tab's fragment must no longer be found.
        assertNull(fragment(main, hides));
    }

    @Test
    public void theTabsSwitchTheirFragments() throws Exception {
        MainActivity main = start(MainActivity.class);
        tab(main, R.id.rb_knowledge_map, FragmentKnowledgeMap.class, FragmentRecommend.class);
        tab(main, R.id.rb_topic, FragmentProblems.class, FragmentKnowledgeMap.class);
        tab(main, R.id.rb_mine, FragmentMine.class, FragmentProblems.class);
        tab(main, R.id.rb_recommend, FragmentRecommend.class, FragmentMine.class);
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals("再次点击退出应用", lastToast());
        assertFalse(main.isFinishing());
        // The second press comes right away, inside the two-second window, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theGuideOverlayShowsOnceAndATapClosesIt() {
        MainActivity first = start(MainActivity.class);
        guide(first).performClick();
        assertNull(guide(first));
        // Once the guide has been closed, a new main activity does not show it again.
        assertNull(guide(start(MainActivity.class)));
    }

    @Test
    public void theBadgeShowsTheSumOfTheMessageCounts() {
        // Three counts of 2 each add up to the badge's 6.
        for (String kind : new String[]{"praise", "comment", "system"}) PreferenceUtils.saveLongString(app(), kind, "2");
        TextView badge = (TextView) start(MainActivity.class).findViewById(R.id.tv_activity_main_rad_message);
        assertEquals("6", badge.getText().toString());
        assertTrue(badge.isShown());
    }

    /** Taps the positive button of the dialog the saved login info brings; answers what it opens. */
    private static Intent confirm(String login, String tag) {
        // The saved login JSON decides which dialog appears and under which fragment tag.
        PreferenceUtils.saveLongString(app(), "login", login);
        MainActivity main = start(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the UPDATE dialog stays open after its positive button is pressed.
        assertEquals("UPDATE".equals(tag), dialog.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theSavedLoginInfoAsksForUpdateLoginOrBind() {
        // The update dialog starts an intent whose data is the downloadUrl.
        assertEquals("https://h5.app.example:8080/app.apk", confirm("{\"isUpdate\":true,\"updateReamrk\":\"修复\",\"forceUpdate\":true,"
                + "\"downloadUrl\":\"https://h5.app.example:8080/app.apk\",\"showLogin\":true}", "UPDATE").getDataString());
        assertTrue(confirm("{\"isUpdate\":false,\"showLogin\":true}", "LOGIN").getComponent().getClassName().endsWith(".LoginActivity"));
        assertTrue(confirm("{\"showPhoneBind\":true}", "BIND").getComponent().getClassName().endsWith(".BindPhoneActivity"));
    }

    @Test
    public void theStoragePermissionIsAskedForUntilGranted() {
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // While the permission is denied, starting main requests it; once granted, no request is
        // made.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(start(MainActivity.class)).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void aLaunchUriWithJiaoyiSelectsTheDealTab() throws Exception {
        // A view intent whose URI carries jiaoyi checks and shows the deal tab.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ggt://main?jiaoyi=1"), app(), MainActivity.class);
        MainActivity main = start(MainActivity.class, intent);
        assertTrue(((CompoundButton) main.findViewById(R.id.rb_deal)).isChecked());
        waitUntil(visible(main, FragmentDeal.class));
    }

    @Test
    public void theFeedShowsTheBannerThenEachModuleByItsDataType() throws Exception {
        ListView lv = feed();
        assertEquals("[EssayListHead null, PersonalRecommendBookItem 听书, PersonalRecommendationsItem 今日推荐, "
                + "PersonalRecommendationsItem 行业资讯, MusicCustomListItem 每日一听, PersonalRecommendationsItem 视频课堂, "
                + "PersonalRecommendSubjectItem 专题]", modules(lv));
        // Row 3, 行业资讯, holds articles typed IndustryInformationItem.
        assertEquals("IndustryInformationItem", ((UniversalItemBean) lv.getItemAtPosition(3)).getArticleList().get(0).getItemType());
        // The banner in the first child pages through 2 entries.
        assertEquals(2, ((ViewPager) line(lv.getChildAt(0), R.id.cb, 0)).getAdapter().getCount());
        assertEquals(2, ((GridView) row(lv, "专题").findViewById(R.id.gv)).getCount());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        ListView lv = feed();
        // The server's modules change after the first load, and a refresh shows the change without
        // restarting main.
        serverUser("10000").put("modules", JSONArray.parseArray("[\"3_0\"]"));
        fragment(main, FragmentRecommend.class).onRefresh();
        waitUntil(() -> !modules(lv).contains("每日一听"));
    }

    @Test
    public void aMusicEventWithoutTheAudioModuleOnlyHidesTheMark() throws Exception {
        serverUser("10000").put("modules", JSONArray.parseArray("[\"3_0\"]"));
        assertFalse(modules(feed()).contains("每日一听"));
        // MusicBean(-1) only hides the playing mark when the audio module is absent.
        fragment(main, FragmentRecommend.class).onEventMainThread(new MusicBean(-1));
        assertEquals(View.GONE, main.findViewById(R.id.fl_enter_music_info).getVisibility());
    }

    @Test
    public void theFeedLinksOpenTheirScreens() throws Exception {
        ListView lv = feed();
        View today = row(lv, "今日推荐");
        tap(today.findViewById(R.id.tv_more));
        // More passes the module id in "ID", the gear passes it in "text", and the article and tag
        // links pass the article id and the tag id.
        opened("ModuleArticleMoreActivity", "ID", "1");
        tap(today.findViewById(R.id.iv_custom));
        opened("CustomActivity", "text", "1");
        tap(line(today, R.id.ll_module_info, 0));
        opened("EssayInfoActivity", "text", "2");
        tap(line(today, R.id.ll_module_info, 0).findViewById(R.id.tv_Node_blue));
        opened("KnowledgeEssayListActivity", "tid", 21);
        tap(line(row(lv, "视频课堂"), R.id.ll_module_info, 0));
        opened("VideoDetailsActivity", "text", "7");
        tap(row(lv, null).findViewById(R.id.tv));
        opened("PublishFeedBackActivity", null, null);
    }

    /** Hands the service the intent the app started it with, as Android would. */
    private static void deliver(MusicService service) {
        // Robolectric records startService without running it, so the recorded intent is handed to
        // the service built in the test.
        service.onStartCommand(shadowOf(app()).getNextStartedService(), 0, 1);
        idle();
    }

    @Test
    public void theAudioModulePlaysPausesAndGoesOnThroughMusicService() throws Exception {
        for (String a : new String[]{"a1", "a2"}) {
            // Each track is 60 s long with no preparation delay, so it can play without network
            // access.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://h5.app.example:8080/media/" + a + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The static url is cleared before and after the test, so earlier state does not carry
        // into this one and this one's does not carry on.
        MusicService.currentUrl = null;
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        try {
            ListView lv = feed();
            View audio = row(lv, "每日一听"), mark = main.findViewById(R.id.fl_enter_music_info);
            int blue = main.getResources().getColor(R.color.globalBlue);
            tap(line(audio, R.id.ll_module_info, 0));
            deliver(service);
            // Tapping the first line plays track 9 and shows the playing mark.
            assertEquals("9", MusicService.id);
            assertEquals(View.VISIBLE, mark.getVisibility());

            tap(audio.findViewById(R.id.iv_music_switch));
            // The switch pauses playback, which hides the mark.
            deliver(service);
            assertFalse(MusicService.isPlaying());
            assertEquals(View.GONE, mark.getVisibility());

            tap(audio.findViewById(R.id.iv_music_switch));
            deliver(service);
            // Playback resumes and 61 s pass, longer than the 60 s track, so track 10 plays and
            // the second line turns blue.
            idleFor(61);
            assertEquals("10", MusicService.id);
            assertEquals(blue, ((TextView) line(audio, R.id.ll_module_info, 1)).getCurrentTextColor());

            // the row rebound with one track fewer than the one lit plays its first track on a tap
            int p = lv.getPositionForView(audio);
            ((UniversalItemBean) lv.getItemAtPosition(p)).getMusicNameList().remove(1);
            // Rebinds the same view to the list that now has one track fewer.
            lv.getAdapter().getView(p, audio, lv);
            tap(line(audio, R.id.ll_module_info, 0));
            assertEquals(blue, ((TextView) line(audio, R.id.ll_module_info, 0)).getCurrentTextColor());
        } finally {
            // Runs even when an assertion fails, so the service does not outlive the test.
            service.onDestroy();
            MusicService.currentUrl = null;
        }
    }

    private static ListView more(String moduleId, final int count) throws Exception {
        Intent intent = new Intent(app(), ModuleArticleMoreActivity.class);
        final ListView lv = (ListView) start(ModuleArticleMoreActivity.class, intent.putExtra("ID", moduleId).putExtra("FLAG", "0"))
                .findViewById(R.id.lv);
        // Waits for the exact count, footer included, once the first page has loaded.
        waitUntil(() -> lv.getCount() == count);
        return lv;
    }

    @Test
    public void moreLoadsTheModulePageByPage() throws Exception {
        JSONArray articles = AppServer.state().getJSONArray("articles");
        // Eleven copies with empty positions, ids 900 to 910, make the module list longer than one
        // page.
        for (int i = 0; i < 11; i++) {
            JSONObject copy = articles.getJSONObject(0).clone();
            copy.put("id", String.valueOf(900 + i));
            copy.put("positions", new JSONArray());
            articles.add(copy);
        }
        final ListView lv = more("1", 11);
        // The first page shows 11 rows with a load-more footer.
        assertEquals(1, lv.getFooterViewsCount());
        lv.setSelection(9);
        // Scrolling to 9 loads the rest: 14 rows in all, and the footer is removed on the last
        // page.
        waitUntil(() -> lv.getCount() == 14 && lv.getFooterViewsCount() == 0);
        lv.performItemClick(null, 0, 0);
        // Position 0 still opens article 2.
        opened("EssayInfoActivity", "text", "2");
    }

    @Test
    public void aReboundNewsRowShowsNoSourceForAnArticleWithoutOne() throws Exception {
        AppServer.state().getJSONArray("articles").getJSONObject(11).remove("sourceStr"); // article 12, listed after 11
        ListView lv = more("2", 2);
        // The row built for item 0 is rebound to item 1, which has no source.
        View row = lv.getAdapter().getView(0, null, lv);
        lv.getAdapter().getView(1, row, lv);
        PersonalRecommendInformationItem item = new PersonalRecommendInformationItem();
        View feedRow = LayoutInflater.from(lv.getContext()).inflate(item.getLayoutResId(), lv, false);
        item.bindViews(feedRow);
        item.handleData((UniversalItemBean) lv.getItemAtPosition(0), 0);
        item.handleData((UniversalItemBean) lv.getItemAtPosition(1), 1);
        // An empty TextView gives "|", so "| |" means that both source fields were cleared instead
        // of keeping the earlier text.
        assertEquals("| |", texts(row.findViewById(R.id.tv_source)) + " " + texts(feedRow.findViewById(R.id.tv_source)));
    }

    @Test
    public void theBookModuleListsTheBooksAndABookShowsItsPageAndChapterPreview() throws Exception {
        ListView books = more("6", 2);
        // Position 1 is the book row that the click below opens.
        assertEquals("PostBookListItem", ((UniversalItemBean) books.getItemAtPosition(1)).getItemType());
        books.performItemClick(null, 1, 1);
        final BookInfoActivity book = (BookInfoActivity) startNext();
        waitUntil(() -> texts(book.findViewById(R.id.tv_book_name)).equals("用户体验要素|"));
        assertEquals("加瑞特|", texts(book.findViewById(R.id.tv_author)));
        click(book, R.id.tv_preview);
        EssayInfoActivity chapter = (EssayInfoActivity) startNext();
        final ListView lv = (ListView) chapter.findViewById(R.id.mlv_activity_commend);
        waitUntil(() -> lv.getCount() > 2);
        assertEquals("章节试读|", texts(chapter.findViewById(R.id.tv_activity_essay_node)));
        // Populates the list's child views so that texts can read the chapter lines.
        shadowOf(lv).populateItems();
        assertTrue(texts(lv).contains("第一章 战略层"));
    }

    @Test
    public void feedbackNeedsTextOrATagAndIsStored() throws Exception {
        PublishFeedBackActivity feedback = start(PublishFeedBackActivity.class);
        final ViewGroup tags = (ViewGroup) feedback.findViewById(R.id.tfl);
        waitUntil(() -> tags.getChildCount() == 4);
        // Submitting with neither text nor a tag is refused, and the screen stays open.
        click(feedback, R.id.btn_commit);
        assertEquals("请填写内容", lastToast());
        assertFalse(feedback.isFinishing());

        // Lets the previous toast expire so that the thanks toast can show.
        idleFor(3);
        // The first child of the second tag selects option "2".
        tap(((ViewGroup) tags.getChildAt(1)).getChildAt(0));
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("想看更多案例");
        click(feedback, R.id.btn_commit);
        waitUntil(finished(feedback));
        assertEquals("感谢您的反馈", lastToast());
        JSONObject stored = AppServer.state().getJSONArray("feedback").getJSONObject(0);
        // The stored feedback holds the user id, the content and the chosen option ids.
        assertEquals("10000 想看更多案例 [\"2\"]", stored.getString("userId") + " " + stored.getString("content") + " " + stored.get("options"));
    }
}
