/*
 * Final step of registration. It shows the phone passed in "text" and requires a password of 6 to
 * 16 characters, with an inline hint when the length is wrong. It then posts step "2", sType "1",
 * the phone and the password's MD5 to "register", and parses the reply as HttpUserInfo. On success
 * it saves the raw reply through LoginUtils.saveUserInfo, posts the string "LoginActivity_Finish"
 * on the default EventBus, and finishes. A loading dialog covers the request.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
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
import com.syrira.kf.myapplication.bean.HttpUserInfo;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.MD5Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FinishRegisterActivity extends BaseActivity implements TextWatcher {

    /**
     * Holds a TextView that only displays the phone; it is never read back.
     */
    @BindView(R.id.et_activity_register_new_word)
    TextView et_phone;
    @BindView(R.id.et_activity_register_password)
    EditText et_password;
    @BindView(R.id.tv_activity_register_hint)
    TextView tv_hint;
    @BindView(R.id.btn_activity_register_finish)
    Button button;

    private String password;
    private String phone;

    /**
     * Gates register(). The watcher resets it on every change.
     */
    private boolean flag = false;
    private static final String URL = "register";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getActivityName() {
        return "完成注册";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_register;
    }

    private void init() {
        et_password.setSelected(true);
        // The phone comes from the "text" extra, and this value, not the displayed text, is what
        // register sends.
        phone = getIntent().getStringExtra("text");
        et_phone.setText(phone);
        // With no initial text the watcher has not fired yet, so flag stays false until the user
        // types.
        et_password.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reset first so flag is true only while the current text is valid.
        flag = false;
        // An empty field clears the hint instead of complaining. password keeps its old value, but
        // flag is false, so that value is never sent.
        if (TextUtils.isEmpty(s)) {
            tv_hint.setText("");
            button.setBackgroundResource(R.drawable.rectangle_gray_background);
        } else {
            password = s.toString().trim();
            // "abc" shows the 6-16 hint, while "abcdef" clears it and enables the button.
            boolean matches = password.matches(".{6,16}");
            if (matches) {
                tv_hint.setText("");
                flag = true;
                button.setBackgroundResource(R.drawable.button_blue_selecter);
                button.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_hint.setText("请输入6-16位的密码");
                button.setBackgroundResource(R.drawable.rectangle_gray_background);
                button.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.btn_activity_register_finish, R.id.iv_back})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_register_finish:
                if (flag) {
                    register();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void register() {
        // Dismissed in onFinish, so the dialog closes on both success and failure.
        DialogUtils.showDialog(this);
        Map<String, String> params = Http.getParams(getContext());
        params.put("step", "2");
        params.put("sType", "1");
        params.put("phone", phone);
        params.put("password", MD5Utils.GetMD5Code(password));
        Http.post(getContext(), URL, params, HttpUserInfo.class, new Http.CallBack<HttpUserInfo>() {
            @Override
            public void onSuccess(HttpUserInfo userInfo, String result) {
                LogUtils.showLog(this, result);
                // Saves the raw response string rather than the parsed userInfo.
                LoginUtils.saveUserInfo(getContext(), result);
                // A plain String event. Subscribers must match this exact text to react.
                EventBus.getDefault().post("LoginActivity_Finish");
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
