/*
 * Second step of changing or recovering a password. It reads the phone and the submit address from
 * the intent, checks the two entries, and then posts the MD5 hash of the new password. The type
 * extra is used directly as the request path and also picks the title: recovery when it equals
 * forgetpwd, change otherwise. A progress dialog is shown before the request and closed in
 * onFinish; on success a toast is shown and the screen closes.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.MD5Utils;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

/**
 * 修改密码/找回密码第二步：输入新密码，type 为提交的地址
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    private String phone;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        url = getIntent().getStringExtra("type");
        tvTitle.setText(("forgetpwd".equals(url) ? "找回密码" : "修改密码") + "(2/2)");
    }

    @Override
    protected String getActivityName() {
        return "设置新密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.iv_back, R.id.btn})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                String password = etPassword.getText().toString().trim();
                // The regex must match the whole trimmed string, so it needs 6 to 16 characters of
                // any kind except line breaks; for example 12345 fails and 123456 passes.
                if (!password.matches(".{6,16}")) {
                    ToastUtils.showToast(getContext(), "请输入6-16位密码");
                } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
                    ToastUtils.showToast(getContext(), "两次输入的密码不一致");
                } else {
                    commit(password);
                }
                break;
        }
    }

    private void commit(String password) {
        DialogUtils.showDialog(getContext());
        Map<String, String> params = Http.getParams(getContext());
        params.put("step", "2");
        params.put("sType", "1");
        params.put("phone", phone);
        // Only the digest from MD5Utils goes into the params; the plain password is not added to
        // the request.
        params.put("password", MD5Utils.GetMD5Code(password));
        Http.post(getContext(), url, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                ToastUtils.showToast(getContext(), "修改成功");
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
