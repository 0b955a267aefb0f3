/*
 * Shows three push-notification switches (article, praise, comment) and keeps each one in step
 * with a local preference and the server. init loads the stored flags into the switches, with on
 * as the default, and registers this activity as their listener. A toggle updates the switch and
 * the preference at once, then posts the change to "setNoticeStatus". If the post fails, the
 * preference is flipped back and init reloads all three switches from storage.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.view.SwitchView;

import java.util.Locale;
import java.util.Map;

public class SettingInformActivity extends BaseActivity
        implements SwitchView.OnStateChangedListener {

    private static final String URL = "setNoticeStatus";

    @BindView(R.id.sv_activity_setting_inform)
    SwitchView sv;
    @BindView(R.id.sv_activity_setting_inform_praise)
    SwitchView sv_praise;
    @BindView(R.id.sv_activity_setting_inform_comment)
    SwitchView sv_comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getActivityName() {
        return "推送设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_inform;
    }

    /**
     * Listeners are attached after the stored states are applied. updateStatue's failure path also
     * re-runs init to redraw all three switches.
     */
    private void init() {
        boolean flag_switch = PreferenceUtils.getLongBoolean(getContext(), "ARTICLE", true);
        boolean flag_switch_praise = PreferenceUtils.getLongBoolean(getContext(), "PRAISE", true);
        boolean flag_switch_comment = PreferenceUtils.getLongBoolean(getContext(), "COMMENT", true);

        sv.setOpened(flag_switch);
        sv_praise.setOpened(flag_switch_praise);
        sv_comment.setOpened(flag_switch_comment);

        sv.setOnStateChangedListener(this);
        sv_praise.setOnStateChangedListener(this);
        sv_comment.setOnStateChangedListener(this);
    }

    /**
     * Only iv_back is bound to this handler. Any other id falls to the default branch.
     */
    @OnClick({R.id.iv_back})
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void toggleToOn(View view) {
        storeStatue(view, true);
    }

    @Override
    public void toggleToOff(View view) {
        storeStatue(view, false);
    }

    private void storeStatue(View view, boolean state) {

        // Only the three SwitchViews register this listener in init, so the cast holds on every
        // call.
        SwitchView switchView = (SwitchView) view;
        switchView.setOpened(state);

        switch (view.getId()) {
            case R.id.sv_activity_setting_inform://取消/订阅文章推送
                // Each preference key is the upper-case form of the operate value sent to the
                // server ("article" becomes "ARTICLE"). The failure handler in updateStatue relies
                // on this match.
                PreferenceUtils.saveLongBoolean(getContext(), "ARTICLE", state);
                updateStatue("article", state);
                break;
            case R.id.sv_activity_setting_inform_praise://取消/订阅点赞
                PreferenceUtils.saveLongBoolean(getContext(), "PRAISE", state);
                updateStatue("praise", state);
                break;
            case R.id.sv_activity_setting_inform_comment://取消/订阅评论
                PreferenceUtils.saveLongBoolean(getContext(), "COMMENT", state);
                updateStatue("comment", state);
                break;
            default:
                break;
        }
    }

    private void updateStatue(String operate, boolean flag) {
        Map<String, String> params = Http.getParams(getContext());

        params.put("operate", operate);
        // The server receives the new state as "1" for on and "0" for off.
        params.put("status", flag ? "1" : "0");
        //请求
        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String response, String json) {
                LogUtils.showLog(this, json);
            }

            @Override
            public void onFailure() {
                // Rolls back by storing the opposite of the requested state. For example, turning
                // praise off and failing saves "PRAISE" as true, and init then shows the switch on
                // again. Locale.ROOT keeps the upper-casing independent of the device language.
                PreferenceUtils.saveLongBoolean(getContext(), operate.toUpperCase(Locale.ROOT), !flag);
                init();
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
