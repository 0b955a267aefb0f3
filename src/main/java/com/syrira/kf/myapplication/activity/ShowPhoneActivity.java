/*
 * Displays the phone number saved under "phone" and closes when rl_back is tapped. The number is
 * read once in onCreate and not re-read afterwards.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

/**
 * 绑定手机成功后的展示页面
 */
public class ShowPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvPhone.setText(PreferenceUtils.getLongString(getContext(), "phone"));
    }

    @Override
    protected String getActivityName() {
        return "展示绑定手机页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_phone;
    }

    @OnClick(R.id.rl_back)
    void onGGTClick(View view) {
        finish();
    }
}
