/*
 * Builds the first-run welcome pager: for each drawable in a local array it inflates one page that
 * shows the image and a clickable text, and it puts an extra "next" text on the last page. Every
 * clickable text calls next(), which reads a stored flag to choose between the main screen and the
 * cold-boot position screen and then finishes the host activity. The inner adapter hands the
 * ViewPager the page views built here, so the list must be filled before the adapter is set.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.ColdBootPositionActivity;
import com.syrira.kf.myapplication.activity.MainActivity;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentWelcomeFirst extends BaseFragment {
    @BindView(R.id.vp_activity_login_one)
    ViewPager vp;
    /**
     * Pages are built once in initAllView; the adapter adds and removes these same View instances
     * and never inflates per position.
     */
    private List<View> datas;

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        // Each resource id becomes one page; with this single entry there is exactly one page, and
        // it is also the last.
        int[] photo = new int[]{R.drawable.welcome_1};
        //根据图片的多少生成界面
        for (int i = 0; i < photo.length; i++) {
            // Inflated without a parent, so a page is attached only when the adapter adds it to
            // the pager.
            View viewFather = getActivity().getLayoutInflater().inflate(R.layout.activity_welcome_first, null);
            TextView tv = (TextView) viewFather.findViewById(R.id.tv_activity_welcome);
            ImageView iv = (ImageView) viewFather.findViewById(R.id.iv_activity_welcome_first);
            iv.setImageResource(photo[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
            // Only the final page shows tv_next; with one photo, i == 0 equals photo.length - 1,
            // so the only page shows it.
            if (i == photo.length - 1) {
                TextView tvNext = (TextView) viewFather.findViewById(R.id.tv_next);
                tvNext.setVisibility(View.VISIBLE);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        next();
                    }
                });
            }
            datas.add(viewFather);
        }
        // Set after datas is filled, because getCount reads its size.
        vp.setAdapter(new ViewPagerAdapter());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome_first;
    }


    private void next() {
        // The default is false, so when the key has never been stored the user is sent to
        // ColdBootPositionActivity.
        boolean done = PreferenceUtils.getLongBoolean(getContext(), "whether_done_cold_boot_again", false);
        if (done) {
            toActivity(MainActivity.class);
        } else {
            toActivity(ColdBootPositionActivity.class);
        }
        // Finishing the host means Back from the next screen does not return to the welcome pages.
        getActivity().finish();
    }

    @Override
    protected String getFragmentName() {
        return "引导页";
    }

    class ViewPagerAdapter extends PagerAdapter {

        //获取一共几个界面
        @Override
        public int getCount() {
            return datas.size();
        }

        //判断标记
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a reference comparison
            // is enough.
            return (view == object);
        }

        //生成界面被ViewPager容纳，返回一个界面的标识
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(datas.get(position));

            return datas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { //销毁
            // The view stays in datas, so the pager can add the same instance again later.
            container.removeView(datas.get(position));

        }
    }
}
