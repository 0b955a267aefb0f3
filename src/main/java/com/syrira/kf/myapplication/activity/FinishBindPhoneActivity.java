/*
 * Completes a phone-number change. It shows the number passed in "text" and requires a password of
 * 6 to 16 characters. It then posts step "2", the phone and the password's MD5 to
 * "user/updatePhone". The watcher keeps password, flag and the button style in step with the
 * field. finishBind does nothing while flag is false. On success the phone is saved in preferences
 * under "phone" and the screen closes.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import java.util.Map;

public class FinishBindPhoneActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn)
    Button btn;
    /**
     * The trimmed field text from the latest change. It is read when the request is built.
     */
    private String password;
    /**
     * True only while the trimmed password has 6 to 16 characters.
     */
    private boolean flag;
    private static final String URL = "user/updatePhone";
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("text");
        tvPhone.setText(phone);
        etPassword.addTextChangedListener(this);
    }

    @Override
    protected String getActivityName() {
        return "完成手机绑定";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finish_bind_phone;
    }


    @OnClick({R.id.iv_back, R.id.btn})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                finishBind();
                break;
        }
    }

    private void finishBind() {
        // Without a valid password the tap is ignored; the grey button is the only feedback.
        if (flag)
        {
            Map<String, String> params = Http.getParams(getContext());
            params.put("step", "2");
            params.put("phone", phone);
            // Sends the MD5 of the trimmed password, never the typed text.
            params.put("password", MD5Utils.GetMD5Code(password));
            Http.post(getContext(), URL, params, new Http.CallBack<String>() {
                @Override
                public void onSuccess(String s, String text) {
                    // Stores the new number only after the server accepts it. On failure nothing
                    // is saved and the screen stays open.
                    PreferenceUtils.saveLongString(getContext(), "phone", phone);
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
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        password = s.toString().trim();
        // Any 6 to 16 characters after trimming. "  abc12 " trims to 5 characters and fails, while
        // "abc123" passes.
        boolean matches = password.matches(".{6,16}");
        if (matches) {
            flag = true;
            btn.setBackgroundResource(R.drawable.button_blue_selecter);
            btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            flag = false;
            btn.setBackgroundResource(R.drawable.rectangle_gray_background);
            btn.setTextColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
