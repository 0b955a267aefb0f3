/*
 * Drives the module-order screen and the customisation screen for the signed-in demo account. It
 * checks both what the lists show and what the in-process AppServer stored for user 10000. Every
 * test starts from signedIn, which reuses MainScreenTest's sign-in. After saving, MainScreenTest's
 * feed helpers read the rebuilt feed to confirm that the choice reached it. The entries, titles,
 * custom and tap helpers turn adapter contents into strings and repeat a user's taps, so each
 * assertion compares a whole list at once.
 */
package com.syrira.kf.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.CustomActivity;
import com.syrira.kf.myapplication.activity.CustomSortActivity;
import com.syrira.kf.myapplication.activity.GeneralCustomOneActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.bean.BeanCustomNode;
import com.syrira.kf.myapplication.mybean.CustomModuleBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.service.MusicService;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ggtserver.AppServer;

import static com.syrira.kf.myapplication.MainScreenTest.feedOf;
import static com.syrira.kf.myapplication.MainScreenTest.modules;
import static com.syrira.kf.myapplication.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomTest extends AppTestBase {

    @Before
    public void signedIn() {
        // MainScreenTest shows that the main screen requests this permission when it is denied, so
        // it is granted before any screen starts.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the login is set here, not MainScreenTest's one-module list, so the server keeps
        // its default modules, which the six-entry defaults below depend on.
        MainScreenTest.signIn();
    }

    /** Each entry as its name and 1 (chosen) or 0. */
    private static String entries(AdapterView<?> list) {
        // Items of any other type, such as the null item behind a footer position, add nothing, so
        // the result can be shorter than getCount; a chosen 专题 becomes "专题1".
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            if (o instanceof CustomModuleBean) out.add(((CustomModuleBean) o).getText() + (((CustomModuleBean) o).isFlagCustom() ? 1 : 0));
            if (o instanceof BeanCustomNode) out.add(((BeanCustomNode) o).getName() + (((BeanCustomNode) o).isCustom() ? 1 : 0));
        }
        return out.toString();
    }

    /** The titles in the feed's row. */
    private static String titles(ListView feed, int row) {
        List<String> out = new ArrayList<>();
        // The row must hold a UniversalItemBean with an article list; the tests read rows 1 and 2,
        // the first two modules after the banner head.
        for (UniversalItemBean a : ((UniversalItemBean) feed.getItemAtPosition(row)).getArticleList()) out.add(a.getEssayTitle());
        return out.toString();
    }

    /** Opens the customisation as a module's gear does, and waits until the list has count entries. */
    private static CustomActivity custom(String setType, int list, final int count) throws Exception {
        // The "text" extra is the module id that a gear tap sends (MainScreenTest sees "1" for
        // 今日推荐); "1" and "2" open the two variants tested here.
        CustomActivity custom = start(CustomActivity.class, new Intent(app(), CustomActivity.class).putExtra("text", setType));
        final AdapterView<?> view = (AdapterView<?>) custom.findViewById(list);
        // The list fills after a server round trip, so this waits for the exact count before
        // anything is read.
        waitUntil(() -> view.getCount() == count);
        return custom;
    }

    private static void tap(Activity activity, int list, int... positions) {
        // Clicks go through the adapter view's item-click path with a null view and the position
        // as the id, in the given order, which matters for toggles.
        for (int p : positions) ((AdapterView<?>) activity.findViewById(list)).performItemClick(null, p, p);
    }

    @Test
    public void moduleOrderReordersSelectsRestoresAndTheFeedFollows() throws Exception {
        MainActivity main = start(MainActivity.class);
        ListView feed = feedOf(main);
        click(main, R.id.iv_sort);
        // The request is peeked before startNext takes it, so it can be handed back to main
        // through receiveResult after the commit.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        CustomSortActivity sort = (CustomSortActivity) startNext();
        final ListView lv = (ListView) sort.findViewById(R.id.lv);
        waitUntil(() -> lv.getFooterViewsCount() == 1);
        String defaults = "[今日推荐1, 行业资讯1, 每日一听1, 视频课堂1, 专题1, 听书0]";
        assertEquals(defaults, entries(lv));
        // drop(4, 0) moves 专题 to the top. Of the taps that follow, the ones at 3 and 5 flip 每日一听
        // and 听书, while the entry at 1 stays chosen, as the expected string shows.
        sort.drop(4, 0);
        tap(sort, R.id.lv, 1, 3, 5);
        assertEquals("[专题1, 今日推荐1, 行业资讯1, 每日一听0, 视频课堂1, 听书1]", entries(lv));
        // Recover restores both the default order and the default choices.
        click(sort, R.id.tv_recover);
        assertEquals(defaults, entries(lv));

        sort.drop(4, 0);
        tap(sort, R.id.lv, 3);
        click(sort, R.id.tv_commit);
        waitUntil(finished(sort));
        // Each module is stored as id_flag in screen order, with ids following the default order.
        // Moving 专题 (5) to the front and unchoosing 每日一听 (3) gives 5_1,1_1,2_1,3_0,4_1,6_0.
        assertEquals("[\"5_1\",\"1_1\",\"2_1\",\"3_0\",\"4_1\",\"6_0\"]", serverUser("10000").get("modules").toString());
        // Robolectric does not deliver the result on its own, so the sort screen's result code is
        // passed to main here.
        shadowOf(main).receiveResult(request, shadowOf(sort).getResultCode(), null);
        // Only chosen modules follow the banner head, in the stored order.
        waitUntil(() -> modules(feed).equals("[EssayListHead null, PersonalRecommendSubjectItem 专题, PersonalRecommendationsItem 今日推荐, "
                + "PersonalRecommendationsItem 行业资讯, PersonalRecommendationsItem 视频课堂]"));
    }

    @Test
    public void aPositionBringsItsQuestionsOfWhichAtMostThreeAreKept() throws Exception {
        ((JSONObject) AppServer.state().getJSONArray("positions").get(0)).getJSONArray("tags").add(41);
        ListView feed = feedOf(start(MainActivity.class));
        // The question grid starts with the three questions of the saved position, 产品.
        CustomActivity custom = custom("1", R.id.gv_node, 3);
        AdapterView<?> positions = (AdapterView<?>) custom.findViewById(R.id.gv_position);
        final AdapterView<?> questions = (AdapterView<?>) custom.findViewById(R.id.gv_node);
        assertEquals("[总经办0, 产品1, 运营0, 设计0]", entries(positions));
        tap(custom, R.id.gv_position, 0);
        waitUntil(() -> questions.getCount() == 4);
        // Positions are single-choice: choosing 总经办 clears 产品.
        assertEquals("[总经办1, 产品0, 运营0, 设计0]", entries(positions));
        // Four taps leave only three questions chosen; the fourth, 交互设计, stays unchosen once three
        // are selected.
        tap(custom, R.id.gv_node, 0, 1, 2, 3);
        assertEquals("[战略规划1, 团队管理1, 财务管理1, 交互设计0]", entries(questions));

        click(custom, R.id.tv_commit);
        waitUntil(finished(custom));
        assertEquals("保存成功", lastToast());
        JSONObject user = serverUser("10000");
        // The tags are compared as a sorted set, so the order in which they were stored does not
        // matter.
        assertEquals("939 [11, 12, 13]", user.getString("position") + " " + new TreeSet<Object>(user.getJSONArray("tags")));
        // Row 1 is the first module after the banner, and it now lists articles for the new tags.
        waitUntil(() -> titles(feed, 1).equals("[带团队的十条心得, 三步制定年度战略]"));
    }

    @Test
    public void withoutAPositionTheQuestionsShowOnceOneIsChosen() throws Exception {
        // With no saved position, the screen waits for the four positions instead of questions.
        serverUser("10000").put("position", "");
        CustomActivity custom = custom("1", R.id.gv_position, 4);
        final AdapterView<?> questions = (AdapterView<?>) custom.findViewById(R.id.gv_node);
        assertEquals(View.GONE, questions.getVisibility());
        // Choosing 运营 loads its two questions and shows the grid together with its label.
        tap(custom, R.id.gv_position, 2);
        waitUntil(() -> questions.getCount() == 2);
        assertTrue(questions.isShown() && custom.findViewById(R.id.tv_node).isShown());
    }

    @Test
    public void industriesAreChosenOneByOneOrAllAndSaved() throws Exception {
        ListView feed = feedOf(start(MainActivity.class));
        // Opening the industry screen must leave MusicService's static position as it was.
        int playing = MusicService.position;
        CustomActivity custom = custom("2", R.id.gv_fragment_custom_industry, 4);
        assertEquals(playing, MusicService.position);
        AdapterView<?> industries = (AdapterView<?>) custom.findViewById(R.id.gv_fragment_custom_industry);
        assertEquals("[互联网0, 金融0, 教育0, 医疗0]", entries(industries));
        click(custom, R.id.tv_choose_all);
        assertEquals("[互联网1, 金融1, 教育1, 医疗1]", entries(industries));
        // Choose-all toggles: the second press clears everything, so the single tap that follows
        // leaves only 金融.
        click(custom, R.id.tv_choose_all);
        tap(custom, R.id.gv_fragment_custom_industry, 1);
        assertEquals("[互联网0, 金融1, 教育0, 医疗0]", entries(industries));

        click(custom, R.id.tv_commit);
        waitUntil(finished(custom));
        // Industries are stored as string ids; 金融, at position 1, is id "2".
        assertEquals("[\"2\"]", serverUser("10000").get("industries").toString());
        waitUntil(() -> titles(feed, 2).equals("[金融科技观察]"));
    }

    @Test
    public void generalCustomOneShowsTheTitlesItIsGivenAndBackClosesIt() {
        GeneralCustomOneActivity one = start(GeneralCustomOneActivity.class, new Intent(app(), GeneralCustomOneActivity.class)
                .putExtra(GeneralCustomOneActivity.TITLE, "工作经验").putExtra(GeneralCustomOneActivity.CUSTOM_TITLE, "选择年限"));
        // texts ends each TextView with a bar, so two one-line titles read "A|B|".
        assertEquals("工作经验|选择年限|", texts(one.findViewById(R.id.tv_title)) + texts(one.findViewById(R.id.tv_custom_title)));
        click(one, R.id.iv_back);
        assertTrue(one.isFinishing());
    }
}
