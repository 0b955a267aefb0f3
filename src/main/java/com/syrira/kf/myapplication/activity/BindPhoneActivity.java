/*
 * First step of binding a phone: the user enters a number, requests an SMS code and submits the
 * six-digit code, and then FinishBindPhoneActivity opens with the phone while this page finishes.
 * checkPhone validates the input and stores it in the phone field, which both sendSMS and checkSMS
 * read, so it runs before each request. A successful send clears flagTime and starts a 60-second
 * countdown that relabels the send button every second. Only the end of the countdown sets
 * flagTime again and allows another send.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.Constant;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

/**
 * 绑定手机第一步：短信验证码，之后进入FinishBindPhoneActivity设置密码
 */
public class BindPhoneActivity extends BaseActivity {
    private static final String URL_SEND = "smsVerifyCode";
    private static final String URL = "user/updatePhone";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.et_code)
    EditText etCode;
    private boolean flagTime = true;//倒计时结束才能再次发送
    private String phone;
    /**
     * Counts 60000 ms in 1000 ms ticks; integer division shows whole seconds left, so 42500 ms
     * displays "42s".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendMessage.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            flagTime = true;
            tvSendMessage.setText("再次发送");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getActivityName() + "(1/2)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so the timer no longer writes to the label after the activity is
        // destroyed.
        timer.cancel();
    }

    @Override
    protected String getActivityName() {
        return "绑定手机";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.iv_back, R.id.tv_send_message, R.id.btn})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_message:
                // checkPhone runs first, so a bad number is reported and the phone field refreshed
                // even while the countdown blocks sending.
                if (checkPhone() && flagTime) {
                    sendSMS();
                }
                break;
            case R.id.btn:
                String code = etCode.getText().toString().trim();
                if (!checkPhone()) {
                    break;
                }
                // Requires exactly six digits: "123456" passes, while "12345" or "12a456" is
                // rejected with a toast.
                if (code.matches("\\d{6}")) {
                    checkSMS(code);
                } else {
                    ToastUtils.showToast(getContext(), "请输入6位验证码");
                }
                break;
        }
    }

    private boolean checkPhone() {
        phone = etPhone.getText().toString().trim();
        if (!phone.matches(Constant.IS_PHONE)) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendSMS() {
        Map<String, String> params = Http.getParams(getContext());
        params.put("phone", phone);
        params.put("type", "4");
        Http.post(getContext(), URL_SEND, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                // The resend lock is set only after the server accepts the request, so a failed
                // send leaves the button usable at once.
                flagTime = false;
                timer.start();
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void checkSMS(String code) {
        DialogUtils.showDialog(getContext());
        Map<String, String> params = Http.getParams(getContext());
        // Posts step "1" with the phone and code to user/updatePhone; only a resultCode "0" answer
        // reaches onSuccess and opens the next page with the same phone.
        params.put("step", "1");
        params.put("phone", phone);
        params.put("verifyCode", code);
        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                toActivity(FinishBindPhoneActivity.class, phone);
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
}
