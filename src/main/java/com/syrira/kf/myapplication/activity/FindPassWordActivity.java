/*
 * Runs the first of two steps for registering, recovering a password or changing one. The "text"
 * extra picks the screen title, the server path and the SMS type. The user enters a phone number
 * and taps send. A valid number is posted to "smsVerifyCode", and on success a 60-second countdown
 * starts, the phone is recorded and the next button unlocks. The next button acts only when the
 * code field holds six digits and a send has succeeded. It then posts the code to the chosen path
 * and, on success, opens the register-finishing screen or the change-password screen and closes
 * itself.
 */
package com.syrira.kf.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

/**
 * Implements TextWatcher for the verification-code field. sendSMS also calls onTextChanged
 * directly so the next button refreshes as soon as a code has been sent.
 */
public class FindPassWordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_activity_findpassword_title)
    TextView tv_title;
    @BindView(R.id.tv_activity_findpassword_sen_message)
    TextView tv_send_message;
    @BindView(R.id.tv_activity_findpassword_send)
    TextView tv_activity_findpassword_send;
    @BindView(R.id.et_findpassword_verification_code)
    EditText et_findpassword_verification_code;
    @BindView(R.id.et_activity_find_input_phone)
    EditText et_phone;
    @BindView(R.id.btn_activity_findpassword_next)
    Button btn;

    private boolean flag_time = true;//判断倒计时60s;
    private boolean matches_canNext = false;//判断输入的是否是六位验证码
    private boolean flag_canNext = false;//验证码发送成功后才可以点击下一步
    private String title;
    /**
     * Replaced in init from the title, so the "register" starting value only matters before init
     * runs.
     */
    private String URL = "register";
    /**
     * Created in init, started after each successful send, and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * The number the last successful send went to. checkSMS and toChangePasswordActivity use it
     * rather than the box's current text, so editing the box after sending does not change the
     * number checked.
     */
    private String phone;

    private static final String URL_SEND = "smsVerifyCode";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getActivityName() {
        return "注册兼找回密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }


    private void init() {
        // The caller must supply a "text" extra, because switching on a null String throws
        // NullPointerException.
        title = getIntent().getStringExtra("text");
        // "修改密码" maps to "user/updatepwd" and "找回密码" to "forgetpwd". Any other title, such as
        // "注册用户", uses "register".
        switch (title) {
            case "修改密码":
                URL = "user/updatepwd";
                break;
            case "找回密码":
                URL = "forgetpwd";
                break;
            default:
                URL = "register";
                break;
        }
        // Marks this as step one of two, for example "找回密码(1/2)".
        tv_title.setText(title + "(1/2)");

        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            // The optional "data" extra is only a hint, not text, so the user still has to type
            // the number.
            et_phone.setHint(data);
        }

        et_findpassword_verification_code.addTextChangedListener(this);
        // 60000 ms in total with 1000 ms ticks. onTick shows the remaining whole seconds, so 59999
        // ms shows "59s". onFinish sets flag_time back to true, which allows another send.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send_message.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                flag_time = true;
                tv_send_message.setText("再次发送");
            }
        };
    }

    /**
     * One handler serves the next button, the send-code text and the back icon.
     */
    @OnClick({R.id.btn_activity_findpassword_next, R.id.tv_activity_findpassword_sen_message, R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_activity_findpassword_next:
                // Taps do nothing until both hold: the code is six digits and a send has
                // succeeded. The button's grey style signals this.
                if (matches_canNext && flag_canNext) {
                    String code = et_findpassword_verification_code.getText().toString().trim();
                    checkSMS(phone, code);
                }
                break;
            case R.id.tv_activity_findpassword_sen_message:
                String number = et_phone.getText().toString().trim();
                // Accepts 11 digits that start with 13, 15 (third digit not 4), 17 or 18, followed
                // by 8 more digits. "13812345678" passes and "15412345678" fails.
                boolean matches = number.matches("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                if (TextUtils.isEmpty(number) || !matches) {
                    ToastUtils.showToast(getContext(), "请输入正确的手机号");
                    break;
                }
                // While the countdown runs, flag_time is false, so further taps are silently
                // ignored.
                if (flag_time) {
                    sendSMS(number);
                }
                break;
        }
    }

    /**
     * Posts step "1", sType "1", the phone and the code to the path chosen in init. The loading
     * dialog shown first is dismissed in onFinish on every outcome. On failure the screen stays as
     * it is.
     */
    private void checkSMS(final String phone, String sms) {
        DialogUtils.showDialog(getContext());
        Map<String, String> params = Http.getParams(getContext());
        params.put("step", "1");
        params.put("sType", "1");
        params.put("phone", phone);
        params.put("verifyCode", sms);
        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                LogUtils.showLog(this, text);
                // Only the "注册用户" title goes to FinishRegisterActivity. Both password flows go to
                // ChangePasswordActivity.
                if (title.equals("注册用户")) {
                    toActivity(FinishRegisterActivity.class, phone);
                } else {
                    // Passes the server path as the "type" extra, which tells the next screen
                    // which flow it is in.
                    toChangePasswordActivity(URL);
                }
                finish();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                DialogUtils.cancelDialog();
            }
        });
    }

    /**
     * Reads the phone field, not an argument, so it must run after a successful send has set that
     * field.
     */
    private void toChangePasswordActivity(String type) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * The parameter shadows the phone field, which is why the success callback writes the field
     * through FindPassWordActivity.this.
     */
    private void sendSMS(String phone) {
        Map<String, String> params = Http.getParams(getContext());
        params.put("phone", phone);
        // SMS type is "1" for "注册用户", "2" for "找回密码", and "3" for anything else, such as "修改密码".
        switch (title) {
            case "注册用户":
                params.put("type", "1");
                break;
            case "找回密码":
                params.put("type", "2");
                break;
            default:
                params.put("type", "3");
                break;
        }
        Http.post(getContext(), URL_SEND, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                // The countdown and flag_time = false block repeat sends for 60 seconds.
                // flag_canNext stays true from here on.
                timer.start();
                flag_time = false;
                tv_activity_findpassword_send.setVisibility(View.VISIBLE);
                flag_canNext = true;
                FindPassWordActivity.this.phone = phone;
                // Re-runs the code check, so a six-digit code typed before the send succeeded
                // turns the button blue at once.
                onTextChanged(et_findpassword_verification_code.getText(), 0, 0, 0);
            }

            @Override
            public void onFailure() {
                // Hides the sent notice when the request fails.
                tv_activity_findpassword_send.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update views after the activity is destroyed.
        timer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Needs exactly six digits. "123456" matches, while "12345" and "12345a" do not. The text
        // colour stays white in both branches; only the background changes.
        matches_canNext = s.toString().matches("\\d{6}");
        if (matches_canNext && flag_canNext) {
            btn.setBackgroundResource(R.drawable.button_blue_selecter);
            btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn.setBackgroundResource(R.drawable.rectangle_gray_background);
            btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
