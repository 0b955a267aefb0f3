/*
 * Plays one video article and shows its details and comments in two tabs under the player.
 * onCreate stops background music, fixes full-screen playback to landscape and requests the
 * article by id. onSuccess then builds the tab titles and fragments, attaches the pager, sets up
 * the player and posts the whole response on EventBus. Back presses go to the player first, and
 * pausing releases every player.
 */
package com.syrira.kf.myapplication.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.fragment.BaseFragment;
import com.syrira.kf.myapplication.fragment.FragmentVideoComment;
import com.syrira.kf.myapplication.fragment.FragmentVideoInfo;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.view.GGTVideoView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity
        implements Http.CallBack<HttpEssayInfo> {

    private static final String URL = "article";

    @BindView(R.id.video)
    GGTVideoView video;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The adapter reads titles and fragments at the same position, so both lists must be filled in
     * matching order and length.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private String aid;
    /**
     * True when the id came in the "aid" extra and false when it came in "text". It is handed to
     * the player in onSuccess.
     */
    private boolean flagIsPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicService.stop();
        // This is a static setting, so it applies to every full-screen JCVideoPlayer opened after
        // this point, not only this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        video.setActivity(this);
        downLoadData();
    }

    private void downLoadData() {
        // An "aid" extra takes precedence and marks the screen as opened from a push. Otherwise
        // the id comes from the "text" extra, and if both are missing aid is null.
        if (getIntent().getStringExtra("aid") != null) {
            aid = getIntent().getStringExtra("aid");
            flagIsPush = true;
        } else {
            aid = getIntent().getStringExtra("text");
            flagIsPush = false;
        }
        Map<String, String> params = Http.getParams(getContext());
        params.put("id", aid);
        // Asks for the first comment page ("0") together with the article.
        params.put("pageNo", "0");

        Http.get(getContext(), URL, params, HttpEssayInfo.class, this);
    }


    @Override
    protected String getActivityName() {
        return "视频详情";
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself, for example to leave full
        // screen. Only otherwise does the activity go back.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void onSuccess(HttpEssayInfo httpEssayInfo, String text) {
        // The response can arrive after the activity has been destroyed. In that case nothing is
        // touched.
        if (!isDestroyed()) {
            HttpEssayInfo.ArticleMapBean articleMap = httpEssayInfo.getArticleMap();
            HttpEssayInfo.CommentPageBean commentPage = httpEssayInfo.getCommentPage();

            titles.add("详情");
            // A positive count goes into the tab title, so 3 gives "评论(3)". Zero or less shows
            // just "评论".
            int count = commentPage.getCount();
            if (count > 0) {
                titles.add("评论(" + count + ")");
            } else {
                titles.add("评论");
            }

            fragments.add(new FragmentVideoInfo());
            fragments.add(new FragmentVideoComment());

            // The adapter is set before stl.setViewPager because the tab strip takes its tabs from
            // the pager's adapter.
            vp.setAdapter(new MyVideoDetailsAdapter(getSupportFragmentManager()));

            stl.setViewPager(vp);

            video.setFlagIsPush(flagIsPush);
            // The article's content is passed as the player's source, together with its title.
            video.setUp(articleMap.getContent(), JCVideoPlayer.SCREEN_LAYOUT_LIST, articleMap.getTitle());
            video.initAidAndStatue(aid, httpEssayInfo.isCollectStatus());
            ImageUtils.downLoadNormalPhoto(video.thumbImageView, articleMap.getCoverImageStr());

            // The fragments are created without arguments, so the article data leaves this
            // activity only through this post.
            EventBus.getDefault().post(httpEssayInfo);
        }

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Serves the activity's fragments and titles lists to the pager by position.
     */
    private class MyVideoDetailsAdapter extends FragmentPagerAdapter {

        MyVideoDetailsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
