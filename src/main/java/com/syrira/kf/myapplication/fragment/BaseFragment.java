/*
 * Base for the app's fragments. onCreateView inflates the layout given by getLayoutId, binds
 * Butter Knife fields to it, and then calls initAllView, so subclasses can use their bound views
 * there. onResume and onPause report the page name for statistics when the subclass returns one.
 * Two helpers open activities using the fragment's context.
 */
package com.syrira.kf.myapplication.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.StatisticsUtils;

/**
 * 需要Butter Knife。 友盟页面统计
 */
public abstract class BaseFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initAllView, because subclass setup reads the @BindView fields.
        ButterKnife.bind(this, view);
        initAllView(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        if (getFragmentName() != null) {
            // A null name skips page statistics. Resume and pause test the same condition, so
            // their calls stay paired as long as getFragmentName returns the same value each time.
            StatisticsUtils.pagerOnResume(getFragmentName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getFragmentName() != null) {
            StatisticsUtils.pagerOnPause(getFragmentName());
        }
    }

    /**
     * 跳转到目标activity，不带参数
     */
    protected void toActivity(Class<? extends Activity> target) {
        ActivityUtils.toActivity(getContext(), target);
    }

    /**
     * 跳转到目标activity，带参数text
     */
    protected void toActivity(Class<? extends Activity> target, String text) {
        ActivityUtils.toActivity(getContext(), target, text);
    }

    /**
     * 获取到界面的id
     */
    public abstract int getLayoutId();

    /**
     * Page name used for statistics. Returning null opts the fragment out.
     */
    protected abstract String getFragmentName();

    protected abstract void initAllView(Bundle savedInstanceState);
}
