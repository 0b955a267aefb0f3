/*
 * Tests the article search screens: the keyword page with hot tags and history, and the results
 * page with tags, articles and paging. Searches, taps and list clicks are simulated on the
 * activities, and the test checks the intents started, the texts shown and the stored preferences.
 * Server data is changed in place through AppServer.state(), and the server is stopped and
 * restarted to force failures. Stored history is a single comma-terminated string under
 * "seekHistory".
 */
package com.syrira.kf.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.KnowledgeEssayListActivity;
import com.syrira.kf.myapplication.activity.SeekEssayOneActivity;
import com.syrira.kf.myapplication.activity.SeekEssayTwoActivity;
import com.syrira.kf.myapplication.activity.VideoDetailsActivity;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {

    private static Intent next() {
        // Returns null when no activity was started, so assertOpened would then fail with a
        // NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpened(Class<?> cls, String text) {
        Intent next = next();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("text"));
    }

    /** A user's tap on a tag of a TagFlowLayout (the app listens to the touch). */
    private static TextView tapTag(ViewGroup flow, int i) {
        // Each tag of the flow layout is a container whose first child is the text view that
        // receives the touch.
        TextView tv = (TextView) ((ViewGroup) flow.getChildAt(i)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down and up are sent at the same time and point, which the tag's touch listener takes as
        // a tap.
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        return tv;
    }

    private static Callable<Boolean> count(final ViewGroup v, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getChildCount() == n;
            }
        };
    }

    private static Callable<Boolean> rows(final ListView lv, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts result rows only, without the header and footer. While the adapter is
                // still null, the count is not ready yet.
                return lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n;
            }
        };
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SeekEssayTwoActivity results(String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeekEssayTwoActivity.class).putExtra("text", text);
        SeekEssayTwoActivity two = start(SeekEssayTwoActivity.class, intent);
        final ListView lv = (ListView) two.findViewById(R.id.lv_activity_seek);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The results list gains exactly one header. Adapter positions of results
                // therefore start at 1.
                return lv.getHeaderViewsCount() == 1;
            }
        });
        return two;
    }

    @Test
    public void searchPageShowsHotKeywordsAndHistoryAndOpensTheResults() throws Exception {
        // Seeds the history with a single entry; the trailing comma ends every entry.
        PreferenceUtils.saveLongString(RuntimeEnvironment.getApplication(), "seekHistory", "战略,");
        SeekEssayOneActivity one = start(SeekEssayOneActivity.class);
        ViewGroup hot = (ViewGroup) one.findViewById(R.id.tfl_seek_hot);
        waitUntil(count(hot, 5));
        assertEquals("产品", tapTag(hot, 0).getText().toString());
        assertOpened(SeekEssayTwoActivity.class, "产品");

        ((EditText) one.findViewById(R.id.et_fragment_seek_one_info)).setText(" 增长 ");
        click(one, R.id.tv_fragment_seek_one_seek);
        assertOpened(SeekEssayTwoActivity.class, "增长");

        ListView history = (ListView) one.findViewById(R.id.ggtlv_fragment_seek_history);
        // The history adapter reserves position 0, so position 1 is the first stored entry.
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
        assertOpened(SeekEssayTwoActivity.class, "战略");
    }

    @Test
    public void resultsShowTheMatchingTagsAndArticlesAndOpenThem() throws Exception {
        SeekEssayTwoActivity two = results("用户 研究");
        assertEquals("1 个", text(two, R.id.tv_node_number));
        assertEquals("2 篇", text(two, R.id.tv_essay_number));
        // The query is stored as a single history entry, spaces included.
        assertEquals("用户 研究,", PreferenceUtils.getLongString(two, "seekHistory"));

        tapTag((ViewGroup) two.findViewById(R.id.tfl_seek_node), 0);
        Intent tag = next();
        assertEquals(KnowledgeEssayListActivity.class.getName(), tag.getComponent().getClassName());
        // The tag opens its article list with the tag id as an int extra and the layer as a string
        // extra.
        assertEquals(22, tag.getIntExtra("tid", 0));
        assertEquals("3", tag.getStringExtra("layer"));

        ListView lv = (ListView) two.findViewById(R.id.lv_activity_seek);
        // Position 1, the first result, is a video and position 2 is an article. Each opens its
        // own screen with the item id as its text.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertOpened(VideoDetailsActivity.class, "7");
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        assertOpened(EssayInfoActivity.class, "10");

        ((EditText) two.findViewById(R.id.et_activity_seek_info)).setText("");
        click(two, R.id.tv_activity_seek);
        assertEquals("请输入搜索内容", lastToast());
    }

    private static void addPagedArticles() {
        JSONArray articles = AppServer.state().getJSONArray("articles");
        for (int i = 100; i < 112; i++) {
            // Each copy of the first seeded article gets ids 100 to 111 and a title containing
            // "分页". The copy with id 110 lacks sourceStr, to test a row without a source.
            JSONObject a = articles.getJSONObject(0).clone();
            a.put("id", "" + i);
            a.put("title", "分页" + i);
            if (i == 110) a.remove("sourceStr");
            articles.add(a);
        }
    }

    @Test
    public void resultsComePageByPage() throws Exception {
        addPagedArticles();
        SeekEssayTwoActivity two = results("分页");
        assertEquals("12 篇", text(two, R.id.tv_essay_number));
        ListView lv = (ListView) two.findViewById(R.id.lv_activity_seek);
        waitUntil(rows(lv, 10));
        // Building position 2 with the row of position 1 as convertView checks that a recycled
        // row's source text is cleared rather than kept.
        View row = lv.getAdapter().getView(1, null, lv); // 分页111, rebound to 分页110 that has no source
        assertEquals("", ((TextView) lv.getAdapter().getView(2, row, lv).findViewById(R.id.tv_source)).getText().toString());
        AppServer.stop();
        try {
            // With the server down, loading the next page fails and shows a toast. The test only
            // waits for that toast.
            two.canRefreshListener(); // the next page fails
            waitUntil(toasted());
        } finally {
            AppServer.start();
        }
        addPagedArticles(); // the restarted server is back at its seed
        // Selecting near the end of the list makes the list ask for the next page again, this time
        // from the restarted server.
        lv.setSelection(lv.getCount() - 2);
        waitUntil(rows(lv, 12));
        // No tag matches "分页", so the tag area stays hidden.
        assertEquals(View.GONE, two.findViewById(R.id.tfl_seek_node).getVisibility());

        ((EditText) two.findViewById(R.id.et_activity_seek_info)).setText("用户");
        click(two, R.id.tv_activity_seek);
        waitUntil(() -> "2 个".equals(text(two, R.id.tv_node_number)));
        assertEquals(View.VISIBLE, two.findViewById(R.id.tfl_seek_node).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.ll).getVisibility());
    }

    /** Opens the search page while the server holds its answer, so the cached keywords are drawn first. */
    private static ViewGroup openHeldBack() throws Exception {
        SeekEssayOneActivity one;
        // The test holds the monitor of the ggtserver.Api class while the activity starts. The
        // progress bar is forced visible inside that lock, so answered() turns true only once the
        // app has handled the server's answer and hidden the bar.
        synchronized (Class.forName("ggtserver.Api")) {
            one = start(SeekEssayOneActivity.class);
            one.findViewById(R.id.pb_fragment_seek).setVisibility(View.VISIBLE);
        }
        return (ViewGroup) one.findViewById(R.id.tfl_seek_hot);
    }

    private static Callable<Boolean> answered(final ViewGroup hot) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress bar is looked up through the tag layout's parent, because only the
                // layout is returned to the caller.
                return ((View) hot.getParent()).findViewById(R.id.pb_fragment_seek).getVisibility() == View.GONE;
            }
        };
    }

    @Test
    public void hotKeywordsAreCachedAndRedrawnOnlyWhenTheyChange() throws Exception {
        ViewGroup hot = (ViewGroup) start(SeekEssayOneActivity.class).findViewById(R.id.tfl_seek_hot);
        waitUntil(count(hot, 5));
        // The first answer's keywords are cached under "hot_seek_tag".
        String cached = PreferenceUtils.getLongString(RuntimeEnvironment.getApplication(), "hot_seek_tag");
        assertTrue(cached.contains("团队管理"));

        hot = openHeldBack();
        assertEquals(5, hot.getChildCount());
        View first = hot.getChildAt(0);
        waitUntil(answered(hot));
        // The same keywords come back from the server, so the first tag view is the same instance:
        // the cached tags were not redrawn.
        assertSame(first, hot.getChildAt(0));

        // The server now answers a single keyword. The cached five stay on screen until that
        // answer is handled, and then one tag replaces them and the cache is rewritten.
        AppServer.state().put("keywords", JSONArray.parseArray("[\"新词\"]"));
        hot = openHeldBack();
        assertEquals(5, hot.getChildCount());
        waitUntil(answered(hot));
        assertEquals(1, hot.getChildCount());
        assertTrue(PreferenceUtils.getLongString(RuntimeEnvironment.getApplication(), "hot_seek_tag").contains("新词"));
    }

    @Test
    public void aSearchGoesToTheTopOfTheHistoryWhichShowsFiveAndClears() throws Exception {
        PreferenceUtils.saveLongString(RuntimeEnvironment.getApplication(), "seekHistory", "a,bd,c,d,e,");
        results("d");
        // "d" is moved to the front and its old place is dropped. "bd" stays, so whole entries are
        // compared, not substrings.
        assertEquals("d,a,bd,c,e,", PreferenceUtils.getLongString(RuntimeEnvironment.getApplication(), "seekHistory"));

        SeekEssayOneActivity one = start(SeekEssayOneActivity.class);
        ListView history = (ListView) one.findViewById(R.id.ggtlv_fragment_seek_history);
        // Five entries plus the reserved row at position 0 make six.
        assertEquals(6, history.getAdapter().getCount());
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
        assertOpened(SeekEssayTwoActivity.class, "d");

        // The delete control sits on the row at position 0. Tapping it hides the history list and
        // removes the stored history entirely.
        history.getAdapter().getView(0, null, history).findViewById(R.id.tv_activity_seek_history_delete).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertNull(PreferenceUtils.getLongString(one, "seekHistory"));
    }
}
