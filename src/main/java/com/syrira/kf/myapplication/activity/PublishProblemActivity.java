/*
 * Lets the user write a question with a required title and optional body, then posts it to the
 * publishTopic endpoint. onCreate calls initView, which attaches two TextWatchers that update the
 * "n/50" and "n/300" counters and keep flagChange in step with whether either field holds text.
 * The back row and the system back key both go through isFinish, which asks for confirmation only
 * when flagChange is set. The commit row calls commit, which checks the title, shows a progress
 * dialog and posts. The Http callback closes the dialog in onFinish and, on success, shows a toast
 * and closes the screen.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.utils.AlertUtils;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ToastUtils;

import java.util.Map;

/**
 * 发布问题
 */
public class PublishProblemActivity extends BaseActivity implements Http.CallBack<String> {

    /**
     * Endpoint name passed to Http.post in commit.
     */
    private static final String URL = "publishTopic";

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_title_number)
    TextView tv_title_number;

    @BindView(R.id.tv_content_number)
    TextView tv_content_number;
    @BindView(R.id.et_content)
    EditText et_content;

    //是否有变化
    private boolean flagChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads et_title and et_content, so those fields must already be bound when it
        // runs.
        initView();
    }

    @Override
    protected String getActivityName() {
        return "发布问题";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_problem;
    }

    private void initView() {
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is only displayed and nothing here enforces the 50: typing 12
                // characters shows "12/50".
                tv_title_number.setText(s.length() + "/50");
                // Both fields are checked, so clearing the title still leaves flagChange true
                // while the body has text. For example, a title of 0 characters and a body of 3
                // characters gives true.
                flagChange = s.length() > 0 || et_content.length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter logic as the title, shown against 300.
                tv_content_number.setText(s.length() + "/300");
                // Mirrors the title watcher, so flagChange is false only when both fields are
                // empty.
                flagChange = s.length() > 0 || et_title.length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.rl_publish_problem_back, R.id.rl_publish_problem_commit})
    void onGGTClick(View view) {
        // Both bound rows share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.rl_publish_problem_back:
                isFinish();
                break;
            case R.id.rl_publish_problem_commit:
                commit();
                break;
        }
    }

    /**
     * The title is required and the body is optional. Both are trimmed first, so input made only
     * of spaces counts as empty.
     */
    private void commit() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();

        // Fields are added to the map returned by Http.getParams rather than to a new one.
        Map<String, String> params = Http.getParams(getContext());
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(getContext(), "请填写题目");
        } else {
            // The progress dialog opens only after the title check passes, and onFinish closes it.
            DialogUtils.showDialog(this);
            params.put("title", title);
            // A blank body is left out of the request entirely instead of being sent as an empty
            // string.
            if (!TextUtils.isEmpty(content)) {
                params.put("content", content);
            }
            Http.post(getContext(), URL, params, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same confirmation as the on-screen back row.
        isFinish();
    }

    public void isFinish() {
        // With unsaved text, the alert dialog handles closing, otherwise the screen closes at
        // once.
        if (flagChange) {
            AlertUtils.showAlertDialogAndFinish(this, "是否退出此次编辑？");
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(String result, String info) {
        // A success toast is shown, then the screen finishes.
        ToastUtils.showToast(getContext(), "发布问题成功");
        finish();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFinish() {
        // Closes the progress dialog that commit opened.
        DialogUtils.cancelDialog();
    }
}
