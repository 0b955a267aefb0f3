/*
 * Builds a tabbed page of three collection lists. A ViewPager's adapter serves prebuilt
 * FragmentCollection instances, and a SlidingTabLayout is tied to the pager to draw the tab strip.
 * initView fills the parallel title and fragment lists before it attaches the adapter, because the
 * adapter reads both lists by position and the tab layout reads its titles from the adapter.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.fragment.FragmentCollection;

import java.util.ArrayList;
import java.util.List;

public class MyKnowledgeMapActivity extends BaseActivity {

    private static final String URL = "user/collect";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Runs parallel to fragmentList: entry i is the title of page i, so both lists must keep the
     * same order and length.
     */
    private List<String> titleList = new ArrayList<>();
    private List<FragmentCollection> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getActivityName() {
        return "我的收藏";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_knowledge;
    }

    private void initView() {
        tvTitle.setText(getActivityName());
        initTitleList();
        initFragmentList();
        // Both lists are filled above before this adapter is attached, because getCount and
        // getPageTitle read them as soon as the pager asks.
        vp.setAdapter(new CollectionAdapter(getSupportFragmentManager()));
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter
        // and page titles.
        stl.setViewPager(vp);
    }

    private void initFragmentList() {
        fragmentList.add(getFragment("1"));
        fragmentList.add(getFragment("4"));
        fragmentList.add(getFragment("2"));
    }

    /**
     * Each page is the same fragment class, told which list to show by a type code in its
     * arguments bundle under the TYPE key.
     */
    private FragmentCollection getFragment(String type) {
        FragmentCollection fragmentCollection = new FragmentCollection();
        Bundle bundle = new Bundle();
        bundle.putString(FragmentCollection.TYPE, type);
        fragmentCollection.setArguments(bundle);
        return fragmentCollection;
    }

    class CollectionAdapter extends FragmentPagerAdapter {

        public CollectionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * The empty body skips FragmentPagerAdapter's own detach step, so pages scrolled out of
         * range keep their fragments attached instead of having them taken down.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    private void initTitleList() {
        titleList.add("文章");
        titleList.add("音频");
        titleList.add("视频");
    }

    @OnClick({R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
