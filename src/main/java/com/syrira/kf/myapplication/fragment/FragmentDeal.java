/*
 * Trade page. It sets its title from getFragmentName and places a FragmentTransferClass into the
 * fl_deal container through the child fragment manager.
 */
package com.syrira.kf.myapplication.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;

/**
 * 交易页面，内容为转让课程列表
 */
public class FragmentDeal extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initAllView(Bundle savedInstanceState) {
        tvTitle.setText(getFragmentName());
        // replace swaps out whatever sits in fl_deal, so each new view holds exactly one transfer
        // list.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_deal, new FragmentTransferClass()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected String getFragmentName() {
        return "交易";
    }
}
