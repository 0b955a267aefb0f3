/*
 * Exercises the knowledge-map tab and the collection screens against the in-process AppServer.
 * openMap opens the main screen, switches to the map tab and stores its tree ListView in the field
 * that rows and toggle read, so those two helpers work only after openMap has run in the same
 * test. The collection test seeds extra collected articles on the server and writes the matching
 * login to preferences. It then pages through MyKnowledgeMapActivity's tabs and a saved list using
 * the tab, shows and assertOpened helpers.
 */
package com.syrira.kf.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.KnowledgeEssayListActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.activity.MyKnowledgeMapActivity;
import com.syrira.kf.myapplication.activity.SeekEssayOneActivity;
import com.syrira.kf.myapplication.activity.VideoDetailsActivity;
import com.syrira.kf.myapplication.adapter.KnowledgeMapAdapter;
import com.syrira.kf.myapplication.bean.Node;
import com.syrira.kf.myapplication.fragment.FragmentKnowledgeMap;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KnowledgeMapTest extends AppTestBase {

    /**
     * Set by openMap and null until it runs.
     */
    private ListView tree;

    private MainActivity openMap() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_knowledge_map).performClick();
        waitUntil(visible(main, FragmentKnowledgeMap.class));
        tree = (ListView) fragment(main, FragmentKnowledgeMap.class).getView().findViewById(R.id.lv_knowledge_tree);
        // The tree's adapter is attached only once its data has loaded; rows() would fail before
        // that.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tree.getAdapter() != null;
            }
        });
        return main;
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's list of shown nodes, so expanded children appear in display order
        // without any view being laid out.
        for (Node n : ((KnowledgeMapAdapter) tree.getAdapter()).getmNode()) names.add(n.getName());
        return names;
    }

    /** Taps the arrow of the row, as a user does. */
    private void toggle(int position) {
        // A fresh row view is built so that the arrow's own click listener runs instead of the
        // list's item click; performClick returns false, and the assertion fails, if the arrow has
        // no listener.
        View row = tree.getAdapter().getView(position, null, tree);
        assertTrue(row.findViewById(R.id.id_treenode_icon).performClick());
    }

    @Test
    public void mapShowsTheTreeAndATagOpensItsArticles() throws Exception {
        MainActivity main = openMap();
        click(main, R.id.fl_search);
        assertTrue(startNext() instanceof SeekEssayOneActivity);
        assertEquals("[管理, 产品, 运营, 设计]", rows().toString());
        // Expanding 产品 at position 1 inserts its three children directly after it.
        toggle(1);
        assertEquals("[管理, 产品, 需求分析, 用户研究, 产品设计, 运营, 设计]", rows().toString());

        View row = tree.getAdapter().getView(2, null, tree);
        // A tag row opens the article list with the tag id in "tid" and its layer as a string.
        tree.performItemClick(row, 2, 2);
        final KnowledgeEssayListActivity list = (KnowledgeEssayListActivity) startNext();
        Intent intent = list.getIntent();
        assertEquals(21, intent.getIntExtra("tid", 0));
        assertEquals("3", intent.getStringExtra("layer"));
        assertEquals("需求分析", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == 2; // the sort header and the tag's one article
            }
        });
    }

    @Test
    public void aParentExpandsAndCollapsesOnItsOwn() throws Exception {
        openMap();
        toggle(0);
        // Indices refer to the list after each step: expanding 管理, which has three children, moves
        // 产品 from position 1 to position 4.
        toggle(4);
        assertEquals("[管理, 战略规划, 团队管理, 财务管理, 产品, 需求分析, 用户研究, 产品设计, 运营, 设计]", rows().toString());
        // Collapsing 管理 removes only its own children, and 产品 stays expanded.
        toggle(0);
        assertEquals("[管理, 产品, 需求分析, 用户研究, 产品设计, 运营, 设计]", rows().toString());
    }

    @Test
    public void myCollectionsListEachTypePageByPageAndOpenTheItem() throws Exception {
        JSONObject me = serverUser("10000");
        // The token is the same one saved to preferences below, so the app's requests use this
        // user.
        me.put("token", "t6");
        JSONArray articles = AppServer.state().getJSONArray("articles"), collects = me.getJSONArray("collects");
        // Adds twelve copies of the first article, with ids 110 to 121, each collected with a
        // later time than the one before, which makes the article tab span two pages.
        for (int i = 10; i < 22; i++) {
            JSONObject a = articles.getJSONObject(0).clone();
            a.put("id", "1" + i);
            articles.add(a);
            collects.add(new JSONObject().fluentPut("id", "1" + i).fluentPut("time", "2017-07-" + i));
        }
        // Ids 7 and 9 are collected as well, and the other two tabs each show one item.
        for (String id : new String[]{"7", "9"}) collects.add(new JSONObject().fluentPut("id", id).fluentPut("time", "2017-08-01"));
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtils.saveLongString(c, "userId", "10000");
        PreferenceUtils.saveLongString(c, "token", "t6");
        PreferenceUtils.saveLongString(c, "userType", "1");

        MyKnowledgeMapActivity my = start(MyKnowledgeMapActivity.class);
        ViewPager vp = (ViewPager) my.findViewById(R.id.vp);
        final ListView articlesLv = tab(vp, 0);
        waitUntil(shows(articlesLv, 10));
        articlesLv.setSelection(articlesLv.getCount() - 2);
        // The first page shows 10 items; selecting near the end loads the remaining 2, for 12 in
        // all.
        waitUntil(shows(articlesLv, 12));
        articlesLv.performItemClick(articlesLv.getAdapter().getView(0, null, articlesLv), 0, 0);
        // Position 0 opens 121, the article with the latest collect time.
        assertOpened(EssayInfoActivity.class, "121");
        waitUntil(shows(tab(vp, 1), 1));

        vp.setCurrentItem(2);
        final ListView videos = tab(vp, 2);
        waitUntil(shows(videos, 1));
        videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
        assertOpened(VideoDetailsActivity.class, "7");

        // The "usermap" type turns the essay list into the user's saved list, paged 10 at a time.
        KnowledgeEssayListActivity saved = start(KnowledgeEssayListActivity.class, new Intent(c, KnowledgeEssayListActivity.class).putExtra("type", "usermap"));
        ListView lv = (ListView) saved.findViewById(R.id.lv);
        waitUntil(shows(lv, 10));
        lv.performItemClick(null, 10, 10); // the load-more footer
        lv.performItemClick(null, 9, 9);
        // The tenth item of this list opens article 114.
        assertOpened(EssayInfoActivity.class, "114");
    }

    private static void assertOpened(Class<?> cls, String text) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("text"));
    }

    private static ListView tab(ViewPager vp, int i) {
        // Idling the main looper lets pending fragment work attach the page's view before getView
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.lv);
    }

    private static Callable<Boolean> shows(final ListView lv, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Footers are subtracted so that only data rows count; a load-more footer would
                // otherwise add one.
                return lv.getAdapter().getCount() - lv.getFooterViewsCount() == n;
            }
        };
    }
}
