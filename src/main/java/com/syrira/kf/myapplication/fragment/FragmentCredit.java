package com.syrira.kf.myapplication.fragment;

import android.support.v4.app.Fragment;

/**
 * 交易栏的积分页面（MainActivity只持有它的引用）
 */
public class FragmentCredit extends Fragment {
}
