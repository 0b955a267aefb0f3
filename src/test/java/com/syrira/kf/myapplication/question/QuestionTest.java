/*
 * Robolectric tests drive the question, answer and reply screens against the in-process AppServer,
 * whose JSON state holds the "topics" and "comments" arrays that the helpers seed and then read
 * back. Each test starts an activity, logging in first where it needs a user. It then waits for a
 * list to reach an expected row count and checks both the rows shown and the records the server
 * stored. Row counts include any leading header row, such as the question above its answers, and
 * the "load more" footer. The expected counts fit pages of ten items: 12 rows is the header, ten
 * items and the footer. nextPage scrolls to the end to fetch the rest, and opened consumes the
 * intents the app started, one per call, in order.
 */
package com.syrira.kf.myapplication.question;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.AppTestBase;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.AnswerQuestionActivity;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.HotRespondActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.activity.MyAnswerActivity;
import com.syrira.kf.myapplication.activity.MyQuestionActivity;
import com.syrira.kf.myapplication.activity.MyReadResponseActivity;
import com.syrira.kf.myapplication.activity.PublishProblemActivity;
import com.syrira.kf.myapplication.activity.RespondCommentInfoActivity;
import com.syrira.kf.myapplication.activity.RespondInfoActivity;
import com.syrira.kf.myapplication.activity.VideoDetailsActivity;
import com.syrira.kf.myapplication.fragment.FragmentProblems;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.GGTListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ggtserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A tab, questions, answers and replies, and the user's own questions, answers and article comments. */
public class QuestionTest extends AppTestBase {
    /**
     * Template for a top-level answer (cId and pId '0') of type '2' to question 602 by user 10001.
     * Callers rewrite substrings to retarget it, for example replacing "602" with "601", or the
     * cId/pId pair to make it a reply to answer 502.
     */
    private static final String ANSWER = "{'oType':'2','oId':'602','cId':'0','pId':'0','userId':'10001','content':'a','time':'2017-01-01 00:00','praisedBy':[]}";
    /**
     * Never reset, so ids keep rising across every test in the run and stay above the fixture ids
     * such as 501–505, 601 and 602. The first seeded item gets "900".
     */
    private static int seq = 900;

    /** Adds n copies of the item (each with a new id) to the server's list. */
    private static void seed(String list, int n, String json) {
        for (int i = 0; i < n; i++) {
            // The JSON is parsed again for each copy, so every item is a separate object with its
            // own id. Adding one object n times would give all copies the last id.
            JSONObject o = JSON.parseObject(json);
            o.put("id", String.valueOf(seq++));
            AppServer.state().getJSONArray(list).add(o);
        }
    }

    private static JSONObject last(String list) {
        JSONArray a = AppServer.state().getJSONArray(list);
        // Reads the most recently appended item, which is what a submit stored. The list must not
        // be empty, since an index of -1 fails.
        return a.getJSONObject(a.size() - 1);
    }

    private static <T extends Activity> T open(Class<T> cls, String text) {
        // The "text" extra carries the id the activity loads, for example question "601".
        return start(cls, new Intent(app(), cls).putExtra("text", text));
    }

    /** Waits until the list holds n rows, its header and "load more" footer included. */
    private static ListView rows(Activity activity, int id, final int n) throws Exception {
        final ListView lv = (ListView) activity.findViewById(id);
        waitUntil(() -> lv.getCount() == n);
        return lv;
    }

    /** Scrolls to the last item, as the user does, and waits for the next page. */
    private static void nextPage(Activity activity, int id, int n) throws Exception {
        ListView lv = (ListView) activity.findViewById(id);
        // The footer is the last row, so count - 2 is the last real item; with 12 rows this
        // selects position 10. Idling the main looper for 100 ms lets the scroll handling run
        // before the new count is awaited.
        lv.setSelection(lv.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows(activity, id, n);
    }

    private static UniversalProblemBean row(ListView lv, int position) {
        // Header rows come back as UniversalProblemBean as well, which is why position 0 can be
        // read on screens that show the question or answer above its list.
        return (UniversalProblemBean) lv.getItemAtPosition(position);
    }

    /** The app started cls with this "text" extra. */
    private static void opened(Class<? extends Activity> cls, String text) {
        // Each call takes one started intent off the queue. If nothing was started, next is null
        // and the assertion line fails instead.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        assertEquals(text, next.getStringExtra("text"));
    }

    private static MainActivity qaTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Switches MainActivity to the Q&A tab, then waits for FragmentProblems to be visible
        // before any rows are awaited.
        main.findViewById(R.id.rb_topic).performClick();
        waitUntil(visible(main, FragmentProblems.class));
        return main;
    }

    @Test
    public void qaTabListsTheNewestQuestionsAndATapOpensOne() throws Exception {
        // Three rows are the header and the two fixture questions, newest first: 602 at position
        // 1, then 601.
        ListView lv = rows(qaTab(), R.id.lv_problem, 3);
        assertEquals("602", row(lv, 1).getId());
        assertEquals("601", row(lv, 2).getId());
        assertEquals("老王", row(lv, 2).getUserName());
        // Tapping position 2 opens the question in that row, so RespondInfoActivity receives
        // "601".
        lv.performItemClick(null, 2, 2);
        opened(RespondInfoActivity.class, "601");
    }

    @Test
    public void qaTabRemembersTheHottestChoice() throws Exception {
        // Gives question 601 a second answer, so sorting by answers moves it above 602.
        seed("comments", 1, ANSWER.replace("602", "601"));
        MainActivity main = qaTab();
        ListView lv = rows(main, R.id.lv_problem, 3);
        assertEquals("602", row(lv, 1).getId());
        main.findViewById(R.id.rb_hot).performClick();
        waitUntil(() -> "601".equals(row(lv, 1).getId()));
        assertEquals("2", row(lv, 1).getRespondNumber());
        // Choosing hot stores "all" under this key. A freshly started MainActivity reads the key
        // back, so it comes up with hot checked and 601 on top.
        assertEquals("all", PreferenceUtils.getLongString(main, "POST_ANSWER_NEW_OR_HOT"));

        MainActivity again = qaTab();
        assertEquals("601", row(rows(again, R.id.lv_problem, 3), 1).getId());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_hot)).isChecked());
    }

    @Test
    public void qaTabPagesThroughTheQuestions() throws Exception {
        seed("topics", 12, "{'userId':'10001','position':'940','title':'t','content':'','createTime':'2017-01-01 00:00'}");
        MainActivity main = qaTab();
        // 14 questions (2 fixture + 12 seeded) give header, ten and footer, which is 12 rows. The
        // next page brings header plus all 14, with no footer, so 15 rows.
        rows(main, R.id.lv_problem, 12);
        nextPage(main, R.id.lv_problem, 15);
        // Row 14 is the last of the 14 questions, one of the seeded "t" ones.
        assertEquals("t", row((ListView) main.findViewById(R.id.lv_problem), 14).getProblemTitle());

        seed("topics", 1, "{'userId':'10001','position':'940','title':'新问题','content':'','createTime':'2018-01-01 00:00'}");
        fragment(main, FragmentProblems.class).onRefresh();
        // A refresh goes back to the first page, so the count returns to 12, with the 2018
        // question on top of the newest list.
        assertEquals("新问题", row(rows(main, R.id.lv_problem, 12), 1).getProblemTitle());
    }

    @Test
    public void publishingAndAnsweringAskForLoginWhenLoggedOut() throws Exception {
        MainActivity main = qaTab();
        click(main, R.id.iv_publish_problem);
        // Logged out, the publish button starts LoginActivity with no "text" extra, and so does
        // joining an answer further down.
        opened(LoginActivity.class, null);
        RespondInfoActivity info = open(RespondInfoActivity.class, "601");
        click(info, R.id.tv_join_respond);
        opened(LoginActivity.class, null);
    }

    @Test
    public void askingAQuestionStoresItForTheUserOnTopOfTheNewestList() throws Exception {
        logIn();
        MainActivity main = qaTab();
        rows(main, R.id.lv_problem, 3);
        click(main, R.id.iv_publish_problem);
        PublishProblemActivity publish = (PublishProblemActivity) startNext();
        click(publish, R.id.rl_publish_problem_commit);
        // An empty title is refused with a toast, and topics still holds only its two fixture
        // entries.
        assertEquals("请填写题目", lastToast());
        assertEquals(2, AppServer.state().getJSONArray("topics").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) publish.findViewById(R.id.et_title)).setText("周报怎么写？");
        click(publish, R.id.rl_publish_problem_commit);
        waitUntil(finished(publish));
        assertEquals("发布问题成功", lastToast());
        // The stored question carries userId 10000, the id the logged-in user's records carry
        // throughout these tests.
        assertEquals("10000", last("topics").getString("userId"));
        assertEquals("周报怎么写？", last("topics").getString("title"));

        fragment(main, FragmentProblems.class).onRefresh();
        ListView lv = rows(main, R.id.lv_problem, 4);
        // After a refresh the new question sits at position 1, right under the header, and the
        // list grows to 4 rows.
        assertEquals("周报怎么写？", row(lv, 1).getProblemTitle());
    }

    @Test
    public void aQuestionShowsItsAnswersAndAnAnswerOpensItsReplies() throws Exception {
        RespondInfoActivity info = open(RespondInfoActivity.class, "601");
        // Two rows: the question itself as a header at 0, with 1 answer counted, and its single
        // answer at 1, with 1 reply counted.
        ListView lv = rows(info, R.id.ggtlv_activity_topic_info, 2);
        assertEquals("如何做好用户调研？", row(lv, 0).getProblemTitle());
        assertEquals("1", row(lv, 0).getRespondNumber());
        assertEquals("先明确调研目标，再选方法。", row(lv, 1).getProblemInfo());
        assertEquals("1", row(lv, 1).getCommentNumber());
        lv.performItemClick(null, 1, 1);
        // Tapping an answer passes the answer id as "text" and the question id as "oId", the same
        // pair replies() builds.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(RespondCommentInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("text"));
        assertEquals("601", next.getStringExtra("oId"));
    }

    @Test
    public void aQuestionPagesThroughItsAnswers() throws Exception {
        // 13 answers on 602 (the fixture 502 plus 12 seeded) give 12 rows on the first page and 14
        // once all are shown.
        seed("comments", 12, ANSWER);
        RespondInfoActivity info = open(RespondInfoActivity.class, "602");
        rows(info, R.id.ggtlv_activity_topic_info, 12);
        nextPage(info, R.id.ggtlv_activity_topic_info, 14);
    }

    @Test
    public void anAnswerIsStoredAndTheQuestionReloadsWithIt() throws Exception {
        logIn();
        RespondInfoActivity info = open(RespondInfoActivity.class, "601");
        rows(info, R.id.ggtlv_activity_topic_info, 2);
        click(info, R.id.tv_join_respond);
        AnswerQuestionActivity answer = (AnswerQuestionActivity) startNext();
        click(answer, R.id.tv_commit);
        // Empty content is refused with a toast and the screen stays open.
        assertEquals("请输入内容", lastToast());
        assertFalse(answer.isFinishing());

        ((EditText) answer.findViewById(R.id.et_info)).setText("先定目标");
        click(answer, R.id.tv_commit);
        waitUntil(finished(answer));
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        JSONObject stored = last("comments");
        // A new answer is stored as type 2 on question 601 with cId 0, marking it top level, under
        // the logged-in user.
        assertEquals("2 601 0 10000 先定目标", stored.getString("oType") + " " + stored.getString("oId") + " "
                + stored.getString("cId") + " " + stored.getString("userId") + " " + stored.getString("content"));

        // The finished AnswerQuestionActivity is not linked back to info, so its RESULT_OK is
        // delivered by hand. That reload brings three rows and an answer count of 2.
        shadowOf(info).receiveResult(new Intent(info, AnswerQuestionActivity.class), Activity.RESULT_OK, null);
        ListView lv = rows(info, R.id.ggtlv_activity_topic_info, 3);
        assertEquals("2", row(lv, 0).getRespondNumber());
        assertEquals("先定目标", row(lv, 1).getProblemInfo());
    }

    /** Taps the row of the replies list and sends the text from the comment box. */
    private static void reply(RespondCommentInfoActivity activity, int position, String text) {
        ((ListView) activity.findViewById(R.id.lv)).performItemClick(null, position, position);
        // The tap opens the comment box dialog, so the newest dialog is the one to fill in.
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.et_commend_info)).setText(text);
        box.findViewById(R.id.tv_activity_commend_submit).performClick();
    }

    private static RespondCommentInfoActivity replies(String answerId, String topicId) {
        // The answer id goes in "text" and its question id in "oId".
        return start(RespondCommentInfoActivity.class, new Intent(app(), RespondCommentInfoActivity.class)
                .putExtra("text", answerId).putExtra("oId", topicId));
    }

    @Test
    public void repliesGoToTheAnswerOrToAReply() throws Exception {
        logIn();
        RespondCommentInfoActivity thread = replies("501", "601");
        // Row 0 is answer 501 itself and row 1 is its one reply.
        ListView lv = rows(thread, R.id.lv, 2);
        assertEquals("谢谢，很有帮助！", row(lv, 1).getProblemInfo());
        reply(thread, 1, "不客气");
        waitUntil(() -> lv.getCount() == 3);
        assertEquals("评论成功", lastToast());
        assertEquals("不客气", row(lv, 2).getProblemInfo());
        // Replying to the reply row stores cId as the answer (501) and pId as the tapped reply
        // (503).
        assertEquals("501 503", last("comments").getString("cId") + " " + last("comments").getString("pId"));

        RespondCommentInfoActivity other = replies("502", "602");
        ListView lv2 = rows(other, R.id.lv, 1);
        reply(other, 0, "同意");
        waitUntil(() -> lv2.getCount() == 2);
        // Replying to row 0, the answer itself, stores 502 as both cId and pId, along with
        // question 602 and type 2.
        assertEquals("502 502 602 2", last("comments").getString("cId") + " " + last("comments").getString("pId") + " "
                + last("comments").getString("oId") + " " + last("comments").getString("oType"));
    }

    @Test
    public void replyingAsksForLoginAndRefusesAnEmptyReply() throws Exception {
        RespondCommentInfoActivity thread = replies("502", "602");
        ListView lv = rows(thread, R.id.lv, 1);
        // Logged out, tapping a row starts LoginActivity instead of showing the comment box.
        lv.performItemClick(null, 0, 0);
        opened(LoginActivity.class, null);

        logIn();
        reply(thread, 0, "");
        assertEquals("请输入评论内容", lastToast());
        // The refused empty reply leaves no loading dialog on top. The newest comment is still
        // 505, so nothing was stored.
        assertFalse("loading left showing", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("505", last("comments").getString("id"));
    }

    @Test
    public void anAnswerPagesThroughItsReplies() throws Exception {
        // 12 replies to answer 502 give the answer row, ten replies and the footer, which is 12
        // rows. Once all are shown there are 13 rows, with no footer.
        seed("comments", 12, ANSWER.replace("'cId':'0','pId':'0'", "'cId':'502','pId':'502'"));
        RespondCommentInfoActivity thread = replies("502", "602");
        rows(thread, R.id.lv, 12);
        nextPage(thread, R.id.lv, 13);
    }

    @Test
    public void hotQuestionsAreTheMostAnsweredOfTheUsersPosition() throws Exception {
        seed("topics", 1, "{'userId':'10001','position':'940','title':'新','content':'','createTime':'2017-07-01 00:00'}");
        // The hot list is for the stored position, 940 here, the same position the seeded question
        // has.
        PreferenceUtils.saveLongString(app(), "position", "940");
        HotRespondActivity hot = start(HotRespondActivity.class);
        // No header here: two rows, with the answered question 601 first and the new unanswered
        // one second.
        ListView lv = rows(hot, R.id.lv, 2);
        assertEquals("601", row(lv, 0).getId());
        assertEquals("新", row(lv, 1).getProblemTitle());
        lv.performItemClick(null, 1, 1);
        opened(RespondInfoActivity.class, row(lv, 1).getId());
    }

    @Test
    public void myQuestionsAnswersAndArticleCommentsListTheUsersOwnAndOpenThem() throws Exception {
        logIn();
        // An article comment by the user with type 1 and oId 7. Its later date puts it at row 1 of
        // the comments list, where a tap opens VideoDetailsActivity with "7".
        seed("comments", 1, "{'oType':'1','oId':'7','cId':'0','pId':'0','userId':'10000','content':'v','time':'2017-07-01 00:00','praisedBy':[]}");
        // The user has one question of their own, 602, shown alone with no header or footer.
        ListView lv = rows(start(MyQuestionActivity.class), R.id.lv, 1);
        assertEquals("团队管理的核心是什么？", row(lv, 0).getProblemTitle());
        lv.performItemClick(null, 0, 0);
        opened(RespondInfoActivity.class, "602");

        lv = rows(start(MyAnswerActivity.class), R.id.lv, 1);
        assertEquals("如何做好用户调研？", row(lv, 0).getProblemTitle());
        lv.performItemClick(null, 0, 0);
        opened(RespondInfoActivity.class, "601");

        MyReadResponseActivity comments = start(MyReadResponseActivity.class);
        // Three rows: one leading row, the seeded comment, and a fixture comment whose tap opens
        // EssayInfoActivity with "1".
        lv = rows(comments, R.id.lv, 3);
        assertEquals("v", row(lv, 1).getProblemInfo());
        lv.performItemClick(null, 1, 1);
        opened(VideoDetailsActivity.class, "7");
        lv.performItemClick(null, 2, 2);
        opened(EssayInfoActivity.class, "1");
    }

    @Test
    public void myListsShowTheEmptyViewWhenThereIsNothing() throws Exception {
        logIn();
        // Both arrays are emptied, so none of the three screens has anything to list.
        AppServer.state().getJSONArray("topics").clear();
        AppServer.state().getJSONArray("comments").clear();
        for (Class<? extends Activity> cls : new Class[]{MyQuestionActivity.class, MyAnswerActivity.class, MyReadResponseActivity.class}) {
            // Each screen is started in turn, and the test waits until its empty view becomes
            // visible.
            final View empty = start(cls).findViewById(R.id.ll_empty);
            waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void myListsPageThroughTheUsersItems() throws Exception {
        logIn();
        // Each list gets 12 seeded items on top of the user's one existing item, so 13 each. The
        // two lists without a header show ten plus footer (11), then 13. The comments list has a
        // leading row and shows 12, then 14.
        seed("topics", 12, "{'userId':'10000','position':'940','title':'t','content':'','createTime':'2017-01-01 00:00'}");
        seed("comments", 12, ANSWER.replace("10001", "10000"));
        seed("comments", 12, "{'oType':'1','oId':'1','cId':'0','pId':'0','userId':'10000','content':'c','time':'2017-01-01 00:00','praisedBy':[]}");
        Activity questions = start(MyQuestionActivity.class);
        rows(questions, R.id.lv, 11);
        nextPage(questions, R.id.lv, 13);
        Activity answers = start(MyAnswerActivity.class);
        rows(answers, R.id.lv, 11);
        nextPage(answers, R.id.lv, 13);
        Activity comments = start(MyReadResponseActivity.class);
        rows(comments, R.id.lv, 12);
        nextPage(comments, R.id.lv, 14);
    }

    /** A page that failed to load (server down) is the one asked for on the next scroll to the end. */
    private static void failedPageLoadsAgain(Class<? extends Activity> cls, int shown, int all) throws Exception {
        logIn();
        seed("topics", 12, "{'userId':'10000','position':'940','title':'t','content':'','createTime':'2017-01-01 00:00'}");
        seed("comments", 12, "{'oType':'1','oId':'1','cId':'0','pId':'0','userId':'10000','content':'c','time':'2017-01-01 00:00','praisedBy':[]}");
        Activity activity = start(cls);
        ListView lv = rows(activity, R.id.lv, shown);
        // The state object is kept before stopping, and its contents are copied into the restarted
        // server's state afterwards, so the seeded items are there again.
        JSONObject state = AppServer.state();
        AppServer.stop();
        // The finally block restarts the server even if no toast appears, so later tests still
        // have one. While it is down, the page request fails and shows a toast.
        try {
            ((GGTListView.CanRefreshListener) activity).canRefreshListener();
            waitUntil(toasted());
        } finally {
            AppServer.start();
        }
        // With the server back, the same refresh call loads the page that failed. Once everything
        // is shown the footer is removed and the count reaches all, for example 11 rising to 13
        // for my questions.
        AppServer.state().putAll(state);
        ((GGTListView.CanRefreshListener) activity).canRefreshListener();
        waitUntil(() -> lv.getFooterViewsCount() == 0);
        assertEquals(all, lv.getCount());
    }

    @Test
    public void myQuestionsLoadAFailedPageAgain() throws Exception {
        failedPageLoadsAgain(MyQuestionActivity.class, 11, 13);
    }

    @Test
    public void myArticleCommentsLoadAFailedPageAgain() throws Exception {
        failedPageLoadsAgain(MyReadResponseActivity.class, 12, 14);
    }
}
