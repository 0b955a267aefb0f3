/*
 * Shows the settings screen: it mirrors login state and stored preferences into its views, routes
 * taps to other screens or actions, and logs out through a confirmation dialog. onCreate builds
 * the logout dialog once and hooks up the video switch. onResume and onStart re-read preferences
 * and login state every time the screen returns, so changes made in other screens show up here.
 * Logout sends a GET request, and only on success does it clear local login data, reset message
 * counters, post on EventBus and close the screen. The mobile-data video switch is stored under
 * "video_switch" and asks for confirmation only when it is turned on.
 */
package com.syrira.kf.myapplication.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;
import com.syrira.kf.myapplication.view.SwitchView;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements SwitchView.OnStateChangedListener {

    /**
     * Relative endpoint name that exit() passes to Http.get.
     */
    private static final String URL = "logout";

    @BindView(R.id.btn_activity_setting_register)
    Button btn;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.sv)
    SwitchView sv;

    /**
     * Bound phone number, read in initView while logged in. bindToDo uses whether it is empty to
     * choose between the bind screen and the show screen.
     */
    private String phone;

    /**
     * Built once in onCreate and reused for every tap on the logout button.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog has to exist before any click reaches onGGTClick, because the logout case
        // shows it directly.
        initDialog();

        // sv is used right after super.onCreate, so it must already be set by then.
        sv.setOnStateChangedListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so a phone bound in BindPhoneActivity or a changed
        // switch shows when the user comes back.
        initView();
    }

    private void initView() {
        sv.setOpened(PreferenceUtils.getLongBoolean(getContext(), "video_switch"));

        if (LoginUtils.isLogin(getContext())) {
            phone = PreferenceUtils.getLongString(getContext(), "phone");
            // If the stored number is empty, tvBind keeps its layout text while the bind row still
            // shows.
            if (!TextUtils.isEmpty(phone)) {
                tvBind.setText(phone);
            }
            llBind.setVisibility(View.VISIBLE);
        } else {
            // GONE means the bind row takes no space while logged out.
            llBind.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getActivityName() {
        return "设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void initDialog() {
        alertDialog = new AlertDialog.Builder(this)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit();
                    }
                }).setNegativeButton("暂不退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setMessage("是否退出登录？").create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When logged out the button becomes INVISIBLE, which keeps its space in the layout. This
        // differs from the GONE used after a successful logout.
        if (LoginUtils.isLogin(getContext())) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btn_activity_setting_register, R.id.tv_setting_grade, R.id.iv_back,
            R.id.tv_setting_inform, R.id.tv_setting_about_us, R.id.tv_setting_eliminate,
            R.id.tv_setting_change_password, R.id.rl_bind})
    void onGGTClick(View view) {

        switch (view.getId()) {
            case R.id.tv_setting_grade:
                ToolUtils.judge(SettingActivity.this);
                break;
            case R.id.tv_setting_inform:
                toActivity(SettingInformActivity.class);
                break;
            case R.id.tv_setting_about_us:
                toActivity(AboutUsActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_activity_setting_register:
                // Only opens the confirmation. No request goes out until its positive button is
                // pressed.
                alertDialog.show();
                break;
            case R.id.tv_setting_eliminate:
                cleanCache();
                break;
            case R.id.tv_setting_change_password:
                // FindPassWordActivity is reused for changing the password. The two extras carry
                // its title text and the prompt asking for the registered phone number.
                Intent intent = new Intent(this, FindPassWordActivity.class);
                intent.putExtra("text", "修改密码");
                intent.putExtra("data", "请输入您注册的手机号");
                startActivity(intent);
                break;
            case R.id.rl_bind:
                bindToDo();
                break;
            default:
                break;
        }
    }

    private void bindToDo() {
        // Does nothing when logged out. In that state initView normally hides the row.
        if (LoginUtils.isLogin(this.getContext())) {
            if (TextUtils.isEmpty(phone)) {
                toActivity(BindPhoneActivity.class);
            } else {
                toActivity(ShowPhoneActivity.class);
            }
        }
    }

    private void exit() {
        // Starts from the shared request parameters and adds the install id saved in preferences.
        Map<String, String> params = Http.getParams(getContext());
        params.put("installUID",
                PreferenceUtils.getLongString(getContext(), "installUID"));

        Http.get(getContext(), URL, params, new Http.CallBack<String>() {

            @Override
            public void onSuccess(String response, String text) {
                // Local logout happens only after the server accepts the request. The response
                // text is handed to LoginUtils.exit.
                LoginUtils.exit(getContext(), text);

                btn.setVisibility(View.GONE);
                // The praise, comment and system counters go back to "0", and the "message" event
                // lets EventBus subscribers pick up the reset.
                ToolUtils.saveMessage(getContext(), "praise", "0");
                ToolUtils.saveMessage(getContext(), "comment", "0");
                ToolUtils.saveMessage(getContext(), "system", "0");
                EventBus.getDefault().post("message");
                finish();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void cleanCache() {
        PreferenceUtils.cleanTemporary(getContext());
        // Glide's disk cache clear must run off the main thread, so it gets its own thread.
        // clearMemory below must stay on the main thread.
        new Thread() {
            @Override
            public void run() {
                Glide.get(getContext()).clearDiskCache();
            }
        }.start();
        Glide.get(getContext()).clearMemory();
        // The toast shows at once, possibly before the disk-clearing thread has finished.
        ToastUtils.showToast(getContext(), "缓存清除成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result on to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toggleToOn(View view) {
        // The preference and the switch are written only inside the confirm listener. If the alert
        // is not confirmed, neither changes.
        AlertUtils.showAlertDialog(this,
                "使用2G/3G/4G网络观看视频将会产生流量。确定要开启吗?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.saveLongBoolean(getContext(), "video_switch", true);
                        sv.setOpened(true);
                    }
                });

    }

    @Override
    public void toggleToOff(View view) {
        // Turning the switch off needs no confirmation and is saved immediately.
        PreferenceUtils.saveLongBoolean(getContext(), "video_switch", false);
        sv.setOpened(false);
    }
}
