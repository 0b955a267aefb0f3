/*
 * Shows the account screen: a header with the user's avatar, nickname and points total, an
 * unread-message badge, and a set of entries that each open another screen. onStart and
 * onHiddenChanged both refresh the badge and the header from values stored in preferences, and a
 * logged-in header also fetches the points total over HTTP. Clicks on thirteen views all reach
 * onGGTClick, which sends a logged-out user to the login screen unless the entry is one of four
 * open ones. The points store takes two steps: getDuiBaURL asks the server for a store address,
 * then toIntegralStore opens CreditActivity and sets CreditActivity's static listener.
 * onDestroyView clears that listener again.
 */
package com.syrira.kf.myapplication.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.AlreadyBoughtProjectActivity;
import com.syrira.kf.myapplication.activity.CreditActivity;
import com.syrira.kf.myapplication.activity.IdeaActivity;
import com.syrira.kf.myapplication.activity.LearningCardBalanceActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.activity.MessageCenterActivity;
import com.syrira.kf.myapplication.activity.ModifyPersonalInformationActivity;
import com.syrira.kf.myapplication.activity.MyAnswerActivity;
import com.syrira.kf.myapplication.activity.MyKnowledgeMapActivity;
import com.syrira.kf.myapplication.activity.MyQuestionActivity;
import com.syrira.kf.myapplication.activity.MyReadResponseActivity;
import com.syrira.kf.myapplication.activity.SettingActivity;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ShareUtils;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class FragmentMine extends BaseFragment {

    private static final String HTTP = "http://manager.app.example:8080/";
    /**
     * Relative path passed to Http.get by getDuiBaURL; the reply is expected to carry the store
     * address under "loginUrl".
     */
    private static final String URL_INTEGRAL_STORE = "integral/duibalogin";
    /**
     * Filled by String.format with the stored userId in place of %s, so userId "42" yields the
     * page address ending in "?userId=42".
     */
    private static final String URL_INDEX = "http://manager.app.example:8080/learnIndex.jsp?userId=%s";
    /**
     * Relative path used by updateIndex; its reply carries the points total under "totalIntegral".
     */
    private static final String URL_MYINDEX = "myIndex";

    public static final String URL_INTEGRAL = "http://manager.app.example:8080/integral.jsp?userId=%s";

    @BindView(R.id.civ_fragment_mine)
    ImageView civ_fragment_mine;
    @BindView(R.id.tv_activity_mine_name)
    TextView tv_name;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.mv)
    MsgView mv;

    /**
     * Fetches the points total with the common request params and writes it into tvIntegral when
     * the reply arrives. It is called only from showLoginState when a user is logged in. On
     * failure the text keeps whatever it showed before.
     */
    private void updateIndex() {
        Map<String, String> params = Http.getParams(getContext());
        Http.get(getContext(), URL_MYINDEX, params, new Http.CallBack<String>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String result, String Data) {
                // Data is the reply payload as a JSON string; its "totalIntegral" value is shown
                // as text without any number formatting.
                String totalIntegral = JSONObject.parseObject(Data).getString("totalIntegral");
                tvIntegral.setText(totalIntegral);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initAllView(Bundle savedInstanceState) {

    }

    /**
     * Registration here is paired with unregister in onDestroyView, because EventBus throws when
     * the same subscriber registers twice while it is still registered.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The listener set in toIntegralStore is an anonymous class that holds this fragment, so
        // clearing the static field stops CreditActivity from keeping a destroyed fragment
        // reachable.
        CreditActivity.creditsListener = null;
    }

    /**
     * Receives every String posted on the default bus; only "message" triggers a badge recount.
     * ThreadMode.MAIN lets the handler touch the badge view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String info) {
        if (info.equals("message")) {
            setMessageCount();
        }
    }

    /**
     * A single handler serves all thirteen clickable views, and the clicked view's id picks the
     * action.
     */
    @OnClick({R.id.tv_already_bought_project, R.id.tv_my_balance, R.id.tv_my_collection, R.id.rl_my_head,
            R.id.tv_my_question, R.id.tv_my_study_index, R.id.tv_my_comment, R.id.tv_my_answer,
            R.id.tv_setting, R.id.tv_feedback, R.id.rl_message_center, R.id.tv_recommend, R.id.fl_my_integral})
    void onGGTClick(View view) {
        // Only message center, recommend, feedback and setting work while logged out. For example,
        // tapping tv_my_balance while logged out opens LoginActivity rather than
        // LearningCardBalanceActivity.
        if (!LoginUtils.isLogin(getContext()) && view.getId() != R.id.rl_message_center && view.getId() != R.id.tv_recommend
                && view.getId() != R.id.tv_feedback && view.getId() != R.id.tv_setting) {
            toActivity(LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.fl_my_integral:
                    // The store cannot open at once; its address comes back asynchronously from
                    // getDuiBaURL.
                    getDuiBaURL();
                    break;
                case R.id.rl_message_center:
                    toActivity(MessageCenterActivity.class);
                    break;
                case R.id.rl_my_head:
                    toActivity(ModifyPersonalInformationActivity.class);
                    break;
                case R.id.tv_recommend:
                    setShare();
                    break;
                case R.id.tv_my_study_index:
                    // The study index page is opened in a web screen with the current userId
                    // placed into URL_INDEX.
                    ActivityUtils.toWebActivity(getContext(), "我的学习指数",
                            String.format(URL_INDEX, PreferenceUtils.getLongString(getContext(), "userId")));
                    break;
                case R.id.tv_setting:
                    toActivity(SettingActivity.class);
                    break;
                case R.id.tv_my_collection:
                    toActivity(MyKnowledgeMapActivity.class);
                    break;
                case R.id.tv_my_answer:
                    toActivity(MyAnswerActivity.class);
                    break;
                case R.id.tv_my_question:
                    toActivity(MyQuestionActivity.class);
                    break;
                case R.id.tv_my_comment:
                    toActivity(MyReadResponseActivity.class);
                    break;
                case R.id.tv_already_bought_project:
                    toActivity(AlreadyBoughtProjectActivity.class);
                    break;
                case R.id.tv_my_balance:
                    toActivity(LearningCardBalanceActivity.class);
                    break;
                case R.id.tv_feedback:
                    toActivity(IdeaActivity.class);
                    break;
            }
        }
    }

    /**
     * Opens CreditActivity on the given address, then installs the static callbacks it calls from
     * its web page. Each call replaces the previous listener, and the listener stays set until
     * onDestroyView clears it.
     */
    private void toIntegralStore(String url) {
        Intent intent = new Intent();
        intent.setClass(getContext(), CreditActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView mWebView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle) {
                // The share callback only shows the four share values in a dialog; it does not
                // pass them to a share service.
                new AlertDialog.Builder(mWebView.getContext()).setTitle("分享信息").setItems(
                        new String[]{"标题：" + shareTitle, "副标题：" + shareSubtitle, "缩略图地址：" + shareThumbnail, "链接：" + shareUrl},
                        null).setNegativeButton("确定", null).show();
            }

            @Override
            public void onLocalRefresh(WebView mWebView, String credits) {

            }

            @Override
            public void onLoginClick(WebView mWebView, String url) {
                new AlertDialog.Builder(mWebView.getContext()).setTitle("跳转登录").setMessage("跳转到登录页面？")
                        .setPositiveButton("是", null).setNegativeButton("否", null).show();
            }

            @Override
            public void onCopyCode(WebView mWebView, String code) {
                new AlertDialog.Builder(mWebView.getContext()).setTitle("复制券码").setMessage("已复制，券码为：" + code)
                        .setPositiveButton("是", null).setNegativeButton("否", null).show();
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_one;
    }

    /**
     * Shares a fixed title, description, download link and the app's launcher icon through
     * ShareUtils, using the hosting activity as context.
     */
    private void setShare() {
        String info = "互联网岗位知识助手，汇集海量的、结构化的互联网岗位知识信息。";
        String title = "我在用【示例应用】APP,邀请上进的你和我一起进步吧";
        ShareUtils.share(getActivity(), title, info, "http://www.app.example/download", new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.drawable.icon_192)));
    }

    /**
     * Runs each time the fragment becomes visible as part of its activity. It re-enables sharing
     * in CreditActivity and refreshes the badge and header, so changes made on other screens show
     * when the user returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        CreditActivity.showShare = true;
        setMessageCount();
        showLoginState();
    }

    /**
     * 设置消息数
     */
    private void setMessageCount() {

        // Each counter defaults to "0", so a missing key adds nothing to the sum. The values must
        // be decimal integer strings, because Integer.valueOf throws NumberFormatException on
        // anything else.
        String message_praise = PreferenceUtils.getLongString(getContext(), "praise", "0");
        String message_comment = PreferenceUtils.getLongString(getContext(), "comment", "0");
        String message_system = PreferenceUtils.getLongString(getContext(), "system", "0");
        // The badge shows the sum of the three counters. For example, praise "2", comment "0" and
        // system "3" give 5.
        int message_count = Integer.valueOf(message_praise) + Integer.valueOf(message_comment) + Integer.valueOf(message_system);
        // A total of zero hides the badge. Any other total is drawn by UnreadMsgUtils.
        if (message_count == 0) {
            mv.setVisibility(View.GONE);
        } else {
            UnreadMsgUtils.show(mv, message_count);
        }
    }


    @Override
    protected String getFragmentName() {
        return "我的";
    }

    /**
     * Showing or hiding the fragment through a fragment transaction, such as a tab switch, does
     * not call onStart, so the same refresh is repeated here whenever the fragment becomes
     * visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setMessageCount();
            showLoginState();
        }
    }

    /**
     * 判断是否登录，显示登录状态
     */
    private void showLoginState() {
        // When logged in, the name and avatar come from preferences and the points total is
        // refetched. When logged out, all three header views are reset, so the previous user's
        // data does not stay on screen.
        if (LoginUtils.isLogin(getContext())) {
            tv_name.setText(PreferenceUtils.getLongString(getContext(), "nick_name"));
            ImageUtils.downLoadCircleImageView(civ_fragment_mine,
                    PreferenceUtils.getLongString(getContext(), "head_portrait"));
            updateIndex();
        } else {
            civ_fragment_mine.setImageResource(R.drawable.default_avatar);
            tv_name.setText("请登录后进行操作");
            tvIntegral.setText("");
        }
    }

    /**
     * Adds the stored userId as "uid" to the common params, asks the server for the store address,
     * and opens the store with the "loginUrl" value from the reply. Nothing happens on failure.
     */
    public void getDuiBaURL() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("uid", PreferenceUtils.getLongString(getContext(), "userId"));
        Http.get(getContext(), URL_INTEGRAL_STORE, params, new Http.CallBack<String>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String result, String Data) {
                String url = JSONObject.parseObject(Data).getString("loginUrl");
                toIntegralStore(url);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
