package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.fragment.FragmentMessageCenter;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;
import com.syrira.kf.myapplication.utils.TypeConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Three pages in fixed order: praise 0, comment 1, system 2. fragmentList, titleList and the
 * positions used in setMessageCount and onPageSelected must stay aligned.
 */
public class MessageCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    @Override
    protected String getActivityName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setMessageCount();
    }

    /**
     * Badges appear only on the comment and system tabs, and only for nonzero stored counts. The
     * praise count is reset to "0" here without a badge.
     */
    private void setMessageCount() {
        int comment_count = Integer.parseInt(PreferenceUtils.getLongString(getContext(), "comment", "0"));
        int system_count = Integer.parseInt(PreferenceUtils.getLongString(getContext(), "system", "0"));
        ToolUtils.saveMessage(getContext(), "praise", "0");
        if (comment_count != 0) {
            stl.showMsg(1, comment_count);
            stl.setMsgMargin(1, 44, 8);
        }

        if (system_count != 0) {
            stl.showMsg(2, system_count);
            stl.setMsgMargin(2, 28, 8);
        }
    }

    private void init() {
        String type = getIntent().getStringExtra("type");
        fragmentList.add(getFragment(TypeConstant.MESSAGE_CENTER_PRAISE));
        fragmentList.add(getFragment(TypeConstant.MESSAGE_CENTER_COMMENT));
        fragmentList.add(getFragment(TypeConstant.MESSAGE_CENTER_SYSTEM));

        titleList.add("赞");
        titleList.add("评论");
        titleList.add("系统消息");


        vp.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Type "3" opens comment, "4" opens praise and "5" opens system. Any other or empty value
        // stays on page 0.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "3": //评论
                    vp.setCurrentItem(1);
                    break;
                case "4": //赞
                    vp.setCurrentItem(0);
                    break;
                case "5": //系统消息
                    vp.setCurrentItem(2);
                    break;
            }
        }

        vp.addOnPageChangeListener(this);
        stl.setViewPager(vp);
        // Called by hand because the listener is added after setCurrentItem. It runs before
        // onStart, so the opened page's count is already "0" when setMessageCount reads it.
        onPageSelected(vp.getCurrentItem());
    }

    private Fragment getFragment(int message) {
        Bundle bundle = new Bundle();
        bundle.putInt("message", message);
        FragmentMessageCenter fragment_message_center = new FragmentMessageCenter();
        fragment_message_center.setArguments(bundle);
        return fragment_message_center;
    }

    @OnClick(R.id.iv_back)
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                stl.hideMsg(0);
                PreferenceUtils.saveLongString(getContext(), "praise", "0");
                break;
            case 1:
                stl.hideMsg(1);
                PreferenceUtils.saveLongString(getContext(), "comment", "0");
                break;
            case 2:
                stl.hideMsg(2);
                PreferenceUtils.saveLongString(getContext(), "system", "0");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class MyAdapter extends FragmentPagerAdapter {


        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
