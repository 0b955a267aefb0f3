/*
 * Lets the user type an answer to the item whose id arrives in the text extra, posts it to
 * publishComment, and closes with RESULT_OK on success. A TextWatcher keeps flagHaveInfo in step
 * with whether the input holds any text. The cancel button and the back key both check it and ask
 * for confirmation before discarding typed text. A progress dialog opens when the post starts and
 * is dismissed in onFinish.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

/**
 * 回答问题
 */
public class AnswerQuestionActivity extends BaseActivity implements
        Http.CallBack<String>, TextWatcher {

    @BindView(R.id.et_info)
    EditText et;

    /**
     * Id of the item being answered, read once in onCreate and sent as oId.
     */
    private String tid;
    private boolean flagHaveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tid = getIntent().getStringExtra("text");
        et.addTextChangedListener(this);
    }

    @Override
    protected String getActivityName() {
        return "回答问题";
    }

    protected String getHttpUrl() {
        return "publishComment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit})
    void onGGTClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (flagHaveInfo) {
                    AlertUtils.showAlertDialogAndFinish(this, "是否退出此次编辑?");
                } else
                    finish();
                break;
            case R.id.tv_commit:
                commitComment();
                break;
            default:
                break;
        }
    }

    private void commitComment() {
        String text = et.getText().toString();
        // Empty input shows a toast and sends nothing. Whitespace-only text is not empty, so it is
        // still posted.
        if (!TextUtils.isEmpty(text)) {
            DialogUtils.showDialog(this);
            Map<String, String> params = Http.getParams(getContext());
            params.put("oType", "2");
            params.put("oId", tid);
            params.put("pId", "0");
            params.put("content", text);
            Http.post(getContext(), getHttpUrl(), params, this);
        } else
            ToastUtils.showToast(getContext(), "请输入内容");
    }

    @Override
    public void onBackPressed() {
        if (flagHaveInfo) {
            AlertUtils.showAlertDialogAndFinish(this, "是否退出此次编辑?");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Updated on every edit, so once all text is deleted, cancel and back close without
        // asking.
        flagHaveInfo = charSequence.length() > 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onSuccess(String bean, String text) {
        // RESULT_OK tells the calling screen that a comment was posted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
        DialogUtils.cancelDialog();
    }
}
