/*
 * Fills the title, play count, summary and author views from each HttpEssayInfo event posted on
 * EventBus. Registration in initAllView is paired with the unregister in onDestroy.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentVideoInfo extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_number)
    TextView tvPlayNumber;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_author)
    TextView tvAuthor;

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEssayInfo httpEssayInfo) {
        HttpEssayInfo.ArticleMapBean articleMap = httpEssayInfo.getArticleMap();
        tvTitle.setText(articleMap.getTitle());
        // The read count from the article map is shown as the play count, after a fixed Chinese
        // label.
        tvPlayNumber.setText("播放次数：" + articleMap.getReadNum());
        tvIntro.setText(articleMap.getSummary());
        tvAuthor.setText(articleMap.getAuthor());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this fragment's views once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_info;
    }

    @Override
    protected String getFragmentName() {
        return "视频信息";
    }


}
