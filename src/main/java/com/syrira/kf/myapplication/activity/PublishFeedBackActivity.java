/*
 * A feedback form where the user picks option tags loaded from the server, types text, or both,
 * then submits. The tag list starts empty and downLoadOptions fills it. The selection listener
 * keeps tagResult as the ids of the chosen tags, and together with the text watcher it sets the
 * two flags that decide the button colour. commit sends the text and the joined tag ids when at
 * least one is present, shows a progress dialog until the request finishes, and closes the screen
 * on success.
 */
package com.syrira.kf.myapplication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.bean.HttpFeedbackOption;
import com.syrira.kf.myapplication.utils.DialogUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PublishFeedBackActivity extends BaseActivity {

    private static final String URL_OPTION = "feedbackOptions";
    private static final String URL_COMMIT = "recommendFeedback";
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.btn_commit)
    Button button;
    @BindView(R.id.et_feedback)
    EditText et;
    private List<HttpFeedbackOption.OptionsMapListBean> optionsMapList = new ArrayList<>();
    private TagAdapter adapter;
    /**
     * True while at least one tag is selected; with falgHaveText it only picks the button
     * background, and commit checks the real values itself.
     */
    private boolean falgHaveTag;
    private boolean falgHaveText;
    /**
     * Holds the ids of the selected options and is rebuilt on every selection change.
     */
    private Set<String> tagResult = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        adapter = new TagAdapter<HttpFeedbackOption.OptionsMapListBean>(optionsMapList) {
            @Override
            public View getView(FlowLayout parent, int position, HttpFeedbackOption.OptionsMapListBean s) {
                TextView tv = (TextView) LayoutInflater.from(PublishFeedBackActivity.this).inflate(R.layout.activity_feedback_tag_info, null);
                tv.setText(s.getTagName());
                return tv;
            }
        };
        tfl.setAdapter(adapter);
        tfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // selectPosSet holds adapter positions, which are mapped back to option ids
                // through optionsMapList.
                falgHaveTag = selectPosSet.size() > 0;
                setButtonBackground();
                tagResult.clear();
                for (Integer integer : selectPosSet) {
                    HttpFeedbackOption.OptionsMapListBean optionsMapListBean = optionsMapList.get(integer);
                    tagResult.add(optionsMapListBean.getId());
                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or zero-length text clears the flag.
                falgHaveText = !TextUtils.isEmpty(s);
                setButtonBackground();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        downLoadOptions();
    }

    private void downLoadOptions() {
        Map<String, String> params = Http.getParams(getContext());
        Http.get(getContext(), URL_OPTION, params, HttpFeedbackOption.class, new Http.CallBack<HttpFeedbackOption>() {
            @Override
            public void onSuccess(HttpFeedbackOption httpFeedbackOption, String text) {
                // Options are appended, not replaced; the flow layout redraws its tags after
                // notifyDataChanged.
                optionsMapList.addAll(httpFeedbackOption.getOptionsMapList());
                adapter.notifyDataChanged();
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
    protected String getActivityName() {
        return "推送反馈";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_feed_back;
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        // The dialog goes up before validation, so the empty branch must cancel it itself; on the
        // request path, onFinish cancels it.
        DialogUtils.showDialog(getContext());
        String text = et.getText().toString();
        // Rejected only when both the text and the tags are missing; either one alone is enough.
        if (TextUtils.isEmpty(text) && tagResult.size() == 0) {
            DialogUtils.cancelDialog();
            ToastUtils.showToast(getContext(), "请填写内容");
        } else {
            Map<String, String> params = Http.getParams(getContext());
            params.put("dateTime", "今日");
            // Content is sent only when there is text, but options is always sent, empty when no
            // tag is chosen.
            if (!TextUtils.isEmpty(text)) {
                params.put("content", text);
            }
            String result = tagResult.toString();
            // Set.toString gives "[3, 7]" for ids 3 and 7; dropping the brackets and spaces yields
            // "3,7", and an empty set yields "". The order follows HashSet iteration.
            params.put("options", result.substring(1, result.length() - 1).replace(" ", ""));
            Http.post(getContext(), URL_COMMIT, params, new Http.CallBack<String>() {
                @Override
                public void onSuccess(String s, String text) {
                    ToastUtils.showToast(getContext(), "感谢您的反馈");
                    // The screen closes only on success; on failure the form keeps its input.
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

    private void setButtonBackground() {
        // Gray when there is neither a tag nor text, blue otherwise.
        if (!falgHaveTag && !falgHaveText) {
            button.setBackgroundResource(R.drawable.publish_feedback_activity_button_gray_background);
        } else {
            button.setBackgroundResource(R.drawable.shape_select_blue);
        }
    }
}
