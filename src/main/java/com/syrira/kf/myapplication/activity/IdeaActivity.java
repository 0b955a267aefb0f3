/*
 * Collects feedback text and optional contact details and posts them to the "feedback" endpoint.
 * The commit button turns blue while the feedback field holds any characters and gray when it is
 * empty. Submitting needs non-empty trimmed content, and the contact is sent only when one was
 * entered. On success a thank-you toast appears and the screen closes; on failure nothing happens
 * and the form stays open.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

public class IdeaActivity extends BaseActivity implements TextWatcher {
    private static final String URL = "feedback";
    @BindView(R.id.et_activity_idea_info)
    EditText et_info;
    @BindView(R.id.et_activity_idea_contact)
    EditText et_contact;
    @BindView(R.id.btn_commit)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getActivityName() {
        return "意见反馈";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_avtivity;
    }

    private void initView() {
        // Only the content field is watched, so the contact field never changes the button's
        // color.
        et_info.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Trimming makes whitespace-only input count as empty in the checks below.
                String info = et_info.getText().toString().trim();
                String contact = et_contact.getText().toString().trim();
                Map<String, String> params = Http.getParams(getContext());
                //判断四种情况

                if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(contact)) {//内容和联系方式都有时

                    params.put("contactInfo",contact);
                    params.put("content",info);
                    commitIdea(params);

                } else if (!TextUtils.isEmpty(info) && TextUtils.isEmpty(contact)) {//只有内容时

                    params.put("content",info);
                    commitIdea(params);

                } else { //只有联系方式或都没有填写时

                    // Reached whenever the trimmed content is empty, whatever the contact holds;
                    // nothing is posted.
                    ToastUtils.showToast(getContext(), "请输入内容");
                }
                break;
        }
    }

    private void commitIdea(Map<String, String> params) {
        // The response is taken as a plain String. Both onFailure and onFinish are empty, so on an
        // error the user stays on the form with the text intact.
        Http.post(getContext(), URL, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String s, String text) {
                ToastUtils.showToast(getContext(), "感谢您的反馈");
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Color follows the untrimmed length. Example: typing three spaces makes the button blue,
        // yet pressing it still shows "请输入内容", because the click handler trims the text.
        if (s.length()>0){
            btn.setBackgroundResource(R.drawable.rectangle_blue_background);
        }else{
            btn.setBackgroundResource(R.drawable.rectangle_gray_background);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
