/*
 * Shows the personal recommendation feed: it fetches one page from "app/index" and turns it into a
 * flat list of rows shown in a ListView with a pull-to-refresh spinner. A reload goes through
 * showSrlAndDown, which shows the spinner and calls downLoad; onSuccess clears beans, lets
 * dealData sort each module into an item type, and notifies the adapter, and onFinish hides the
 * spinner. EventBus events and the static refresh flag can also start a reload. A floating music
 * entry slides in with a spinning icon while MusicService is playing, and slides out when playback
 * stops.
 */
package com.syrira.kf.myapplication.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.CustomSortActivity;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.PublishFeedBackActivity;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendAdItem;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendArticleItem;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendBookItem;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendMusicItem;
import com.syrira.kf.myapplication.adapterItem.recommendItem.PersonalRecommendSubjectItem;
import com.syrira.kf.myapplication.bean.HttpPersonalCustom;
import com.syrira.kf.myapplication.bean.event_bean.MusicBean;
import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.DataUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人推荐界面
 */
public class FragmentRecommend extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, Http.CallBack<HttpPersonalCustom>, View.OnClickListener {
    /**
     * Relative path passed to Http.get; the result is parsed into HttpPersonalCustom.
     */
    private static final String URL = "app/index";


    /**
     * Spins the music icon one full turn every two seconds, for as long as the entry is visible.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Static so other screens can ask for a reload; it is acted on, then cleared, the next time
     * this fragment is resumed or shown.
     */
    public static boolean flagRecommendRefresh = false;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private View footView;
    private CommonAdapter<UniversalItemBean> adapter;
    /**
     * The adapter is built on this exact list, so it is only cleared and refilled, never replaced
     * after initView.
     */
    private List<UniversalItemBean> beans = new ArrayList<>();
    /**
     * Set only when the adapter builds a music row; stays null until the feed holds a music
     * module.
     */
    private PersonalRecommendMusicItem musicCustomListItem;
    /**
     * The ad banner row; held so its auto-scroll can be stopped and started with visibility.
     */
    private PersonalRecommendAdItem essayListHead;


    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_music_starting)
    ImageView ivMusicStarting;
    @BindView(R.id.fl_enter_music_info)
    FrameLayout flEnterMusicInfo;
    /**
     * False while dealData handles the first module, then true, so every module row except the
     * first draws a divider above it.
     */
    private boolean showHeadDivider = false;


    @Override
    protected void initAllView(Bundle savedInstanceState) {

        // Resets the shared flag because initView already starts a load, so a pending request
        // would only fetch twice.
        flagRecommendRefresh = false;

        // Must run before show/hiddenMusicMark, which start these animations.
        initAnimation();
        if (MusicService.isPlaying()) {

            showMusicMark();
        } else {
            hiddenMusicMark();
        }

        initView();

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as becoming visible: the banner resumes turning and a pending refresh
        // flag is served.
        onHiddenChanged(false);
    }

    public void showMusicMark() {

        // The visibility check keeps repeated play events from restarting the slide-in and the
        // rotation.
        if (flEnterMusicInfo.getVisibility() != View.VISIBLE) {
            flEnterMusicInfo.startAnimation(mShowAction);
            ivMusicStarting.startAnimation(rotateAnimation);
            flEnterMusicInfo.setVisibility(View.VISIBLE);
        }

    }

    private void initAnimation() {

        //音乐入口从右侧滑入的动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setFillAfter(true);
        mShowAction.setDuration(500);

        //音乐入口向右侧滑出的动画
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setDuration(500);

        //创建音乐图片旋转的动画
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2 * 1000);
        // Infinite repeat with a linear interpolator gives a constant spin; hiddenMusicMark must
        // cancel it.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public void hiddenMusicMark() {

        if (flEnterMusicInfo.getVisibility() != View.GONE) {
            flEnterMusicInfo.startAnimation(mHiddenAction);
            flEnterMusicInfo.setVisibility(View.GONE);
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is treated as hidden, so the banner stops turning while off screen.
        onHiddenChanged(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (essayListHead != null) {
            if (hidden) {
                essayListHead.stopTurning();
            } else {
                essayListHead.startTurning();
            }
        }

        // Only reloads on becoming visible; for example, a flag set while another tab was shown
        // triggers one load on return, and is cleared first so it fires once.
        if (!hidden && flagRecommendRefresh) {
            flagRecommendRefresh = false;
            showSrlAndDown();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String type) {
        // Any other string posted on the bus is ignored here.
        if (type.equals("refresh")) {
            showSrlAndDown();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicBean musicBean) {
        // Playing: only the text of the row at the event position changes and the entry is shown.
        // Stopped: the switch is also reset and the entry hidden.
        if (MusicService.isPlaying()) {
            if (musicCustomListItem != null) {
                musicCustomListItem.changeTvUI(musicBean.getPosition());
            }
            showMusicMark();
        } else {
            if (musicCustomListItem != null) {
                musicCustomListItem.changeSwitchUI(musicBean.getPosition());
                musicCustomListItem.changeTvUI(musicBean.getPosition());
            }
            hiddenMusicMark();
        }


    }

    private void downLoad() {
        Map<String, String> params = Http.getParams(getContext());
        // Passes this fragment as the callback, so the result arrives in onSuccess, onFailure and
        // onFinish.
        Http.get(getContext(), URL, params, HttpPersonalCustom.class, this);
    }


    private void initView() {
        MusicService.flagPrepared = true;

        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_feedback, null);
        // The footer's text opens the feedback screen through onClick.
        footView.findViewById(R.id.tv).setOnClickListener(this);

        beans = new ArrayList<>();

        srl.setColorSchemeResources(R.color.globalBlue, R.color.colorAccent);
        srl.setOnRefreshListener(this);
        // The posted load runs after initView returns, so the adapter below exists by the time
        // results arrive.
        showSrlAndDown();

        // createItem can return five kinds of row, matching the 5 passed here.
        adapter = new CommonAdapter<UniversalItemBean>(beans, 5) {
            @NonNull
            @Override
            public AdapterItem createItem(Object o) {
                // The type comes from getItemType below, which is the item type string set in
                // dealData and its helpers.
                String type = (String) o;
                AdapterItem item;
                switch (type) {
                    case "PersonalRecommendBookItem":
                        item = new PersonalRecommendBookItem();
                        break;
                    case "PersonalRecommendSubjectItem":
                        item = new PersonalRecommendSubjectItem();
                        break;
                    case "EssayListHead":
                        // Each time a banner or music row is built, the field is replaced, so it
                        // tracks the latest row of that kind.
                        essayListHead = new PersonalRecommendAdItem(srl);
                        item = essayListHead;
                        break;
                    case "MusicCustomListItem":
                        musicCustomListItem = new PersonalRecommendMusicItem();
                        item = musicCustomListItem;
                        break;
                    default:
                        // Covers "PersonalRecommendationsItem" from dealModuleDataEssay and any
                        // type string not listed above.
                        item = new PersonalRecommendArticleItem();
                        break;
                }
                return item;
            }

            @Override
            public Object getItemType(UniversalItemBean universalEssayListItemBean) {
                return universalEssayListItemBean.getItemType();
            }
        };
        lv.setAdapter(adapter);
    }

    private void showSrlAndDown() {
        // Posting defers the spinner and the request until the view's queue runs, so setRefreshing
        // takes effect on a laid-out layout.
        srl.post(new Runnable() {
            @Override
            public void run() {
                srl.setRefreshing(true);
                downLoad();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommends;
    }

    @Override
    protected String getFragmentName() {
        return "个人定制";
    }

    /**
     * Both views are wired to this method by the view binding; the id picks the action.
     */
    @OnClick({R.id.iv_sort, R.id.fl_enter_music_info})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sort:
                toCustomActivity();
                break;

            case R.id.fl_enter_music_info:
                // Opens the detail screen for whatever MusicService.id holds as the current track.
                ActivityUtils.toActivity(getContext(), EssayInfoActivity.class, MusicService.id);
                break;
        }

    }


    private void toCustomActivity() {
        Intent intent = new Intent(getContext(), CustomSortActivity.class);
        // The sort screen's result comes back in onActivityResult; only RESULT_OK causes a reload.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any OK result returned to this fragment reloads the feed.
        if (resultCode == Activity.RESULT_OK) {
            showSrlAndDown();
        }

    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so only the request is needed.
        downLoad();
    }

    @Override
    public void onSuccess(HttpPersonalCustom httpPersonalCustom, String text) {
        LogUtils.showLog(this, text);
        // Clearing first means each response replaces the whole list rather than appending.
        beans.clear();
        dealData(httpPersonalCustom);
        // The footer is added once, after the first successful load; later loads find it present
        // and skip it.
        if (lv.getFooterViewsCount() == 0) {
            lv.addFooterView(footView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {
        // Hides the spinner that showSrlAndDown or the swipe gesture started.
        srl.setRefreshing(false);
    }

    private void dealData(HttpPersonalCustom httpPersonalDetails) {

        //先添加顶部广告栏
        List<HttpPersonalCustom.AdContentMapListBean> adContentMapList = httpPersonalDetails.getAdContentMapList();
        List<UniversalItemBean> adList = new ArrayList<>();
        // The banner becomes a single row holding every ad in its article list; with no ads no
        // banner row is added.
        if ((adContentMapList != null && adContentMapList.size() > 0)) {
            UniversalItemBean universalEssayListItemBean = new UniversalItemBean();
            universalEssayListItemBean.setItemType("EssayListHead");

            for (HttpPersonalCustom.AdContentMapListBean adContentMapListBean : adContentMapList) {
                UniversalItemBean bean = new UniversalItemBean();
                bean.setType(adContentMapListBean.getType());
                bean.setEssayTitle(adContentMapListBean.getTitle());
                bean.setEssayPhoto(adContentMapListBean.getImage());
                // Each ad's link is stored in the essay id slot for the banner row to use.
                bean.setEssayId(adContentMapListBean.getLink());
                adList.add(bean);
            }
            universalEssayListItemBean.setArticleList(adList);
            beans.add(universalEssayListItemBean);
        }
        showHeadDivider = false;
        List<HttpPersonalCustom.ModuleContentListBean> moduleContentList = httpPersonalDetails.getModuleContentList();
        for (HttpPersonalCustom.ModuleContentListBean moduleContentListBean : moduleContentList) {
            HttpPersonalCustom.ModuleContentListBean.ModuleMapBean moduleMap = moduleContentListBean.getModuleMap();
            List<HttpListArticleItemBean> articleList = moduleContentListBean.getArticleList();

            // Data source 4 forces type 6, so it renders as a book row whatever type the server
            // sent.
            if (moduleMap.getDataSource() == 4) {
                moduleMap.setDataType(6);
            }

            // Source 0 with type 0 becomes type 5, a subject row; for example source 0 and type 4
            // stays a music row.
            if (moduleMap.getDataSource() == 0 && moduleMap.getDataType() == 0) {
                moduleMap.setDataType(5);
            }

            switch (moduleMap.getDataType()) {
                case 4:
                    dealModuleDataMusic(moduleMap, articleList);
                    break;
                case 5:
                    dealModuleDataSpecial(moduleMap, articleList);
                    break;
                case 6:
                    dealModuleDataBook(moduleMap, articleList);
                    break;
                default:
                    dealModuleDataEssay(moduleMap, articleList);
            }

            // Set after the first module so only later rows get a divider.
            showHeadDivider = true;

        }
    }

    private void dealModuleDataSpecial(HttpPersonalCustom.ModuleContentListBean.ModuleMapBean moduleMap,
                                       List<HttpListArticleItemBean> articleList) {

        UniversalItemBean beanFrame = new UniversalItemBean();
        beanFrame.setItemType("PersonalRecommendSubjectItem");
        beanFrame.setModuleId(moduleMap.getId());
        beanFrame.setModuleImage(moduleMap.getImage());
        beanFrame.setModuleName(moduleMap.getName());
        beanFrame.setFlagMore(moduleMap.isIsMore());
        beanFrame.setFlagSetting(moduleMap.isIsSet());

        beanFrame.setType(moduleMap.getSetType());
        beanFrame.setShowHeadDivider(showHeadDivider);

        List<UniversalItemBean> articles = new ArrayList<>();
        // With a null article list the whole subject module is dropped, not shown empty.
        if (articleList != null) {
            for (HttpListArticleItemBean httpListArticleItemBean : articleList) {
                UniversalItemBean article = new UniversalItemBean();
                // A subject entry's id goes in the module id slot, unlike book entries, which use
                // the essay id slot.
                article.setModuleId(httpListArticleItemBean.getId());
                article.setEssayPhoto(httpListArticleItemBean.getImage());
                article.setEssayTitle(httpListArticleItemBean.getName());
                articles.add(article);
            }

            beanFrame.setArticleList(articles);
            beans.add(beanFrame);
        }


    }

    private void dealModuleDataBook(HttpPersonalCustom.ModuleContentListBean.ModuleMapBean moduleMap,
                                    List<HttpListArticleItemBean> articleList) {
        UniversalItemBean beanFrame = new UniversalItemBean();
        beanFrame.setItemType("PersonalRecommendBookItem");
        beanFrame.setModuleId(moduleMap.getId());
        beanFrame.setModuleImage(moduleMap.getImage());
        beanFrame.setModuleName(moduleMap.getName());
        beanFrame.setFlagMore(moduleMap.isIsMore());
        beanFrame.setFlagSetting(moduleMap.isIsSet());
        beanFrame.setShowHeadDivider(showHeadDivider);
        beanFrame.setType(moduleMap.getSetType());

        List<UniversalItemBean> articles = new ArrayList<>();
        for (HttpListArticleItemBean httpListArticleItemBean : articleList) {
            UniversalItemBean article = new UniversalItemBean();
            article.setEssayId(httpListArticleItemBean.getId());
            // Book rows take the cover image, where subject rows take the image field.
            article.setEssayPhoto(httpListArticleItemBean.getCover());
            article.setEssayTitle(httpListArticleItemBean.getName());
            articles.add(article);
        }

        beanFrame.setArticleList(articles);
        beans.add(beanFrame);
    }

    private void dealModuleDataMusic(HttpPersonalCustom.ModuleContentListBean.ModuleMapBean moduleMap,
                                     List<HttpListArticleItemBean> articleList) {
        // Three parallel lists: index i in each holds the same track's URL, title and id.
        ArrayList<String> urlList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<String> idList = new ArrayList<>();
        for (HttpListArticleItemBean httpListArticleItemBean : articleList) {
            urlList.add(httpListArticleItemBean.getAudioUrl());
            titleList.add(httpListArticleItemBean.getTitle());
            idList.add(httpListArticleItemBean.getId());
        }
        UniversalItemBean bean = new UniversalItemBean();
        bean.setItemType("MusicCustomListItem");
        bean.setModuleId(moduleMap.getId());
        bean.setModuleImage(moduleMap.getImage());
        bean.setShowHeadDivider(showHeadDivider);
        bean.setModuleName(moduleMap.getName());
        bean.setFlagMore(moduleMap.isIsMore());
        bean.setFlagSetting(moduleMap.isIsSet());
        bean.setType(moduleMap.getSetType());
        bean.setUrlList(urlList);
        bean.setAudioIdList(idList);
        bean.setMusicNameList(titleList);
        beans.add(bean);
    }

    private void dealModuleDataEssay(HttpPersonalCustom.ModuleContentListBean.ModuleMapBean moduleMap,
                                     List<HttpListArticleItemBean> articleList) {

        UniversalItemBean beanFrame = new UniversalItemBean();
        // This type string matches no case in createItem, so it renders with the default article
        // row.
        beanFrame.setItemType("PersonalRecommendationsItem");
        beanFrame.setModuleId(moduleMap.getId());
        beanFrame.setModuleImage(moduleMap.getImage());
        beanFrame.setModuleName(moduleMap.getName());
        beanFrame.setFlagMore(moduleMap.isIsMore());
        beanFrame.setShowHeadDivider(showHeadDivider);
        beanFrame.setFlagSetting(moduleMap.isIsSet());
        beanFrame.setType(moduleMap.getSetType());

        List<UniversalItemBean> articles = new ArrayList<>();
        // DataUtils converts the server articles into row beans in the articles list.
        DataUtils.dealListArticleItem(articles, articleList, null);
        beanFrame.setArticleList(articles);

        beans.add(beanFrame);

    }

    @Override
    public void onClick(View v) {
        // Only the footer text has this listener, so this click always opens the feedback screen.
        toActivity(PublishFeedBackActivity.class);
    }
}
