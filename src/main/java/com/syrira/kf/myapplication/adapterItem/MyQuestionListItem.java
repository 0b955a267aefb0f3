/*
 * Fills a row of the user's question list with the question title and the number of answers from a
 * UniversalProblemBean. handleData renders the title through Html.fromHtml, so markup in the title
 * shows formatted. It appends the suffix "人回答" to the answer count, so 4 becomes "4 人回答".
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalProblemBean;

import kale.adapter.item.AdapterItem;

public class MyQuestionListItem implements AdapterItem<UniversalProblemBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_respond_number)
    TextView tvRespondNumber;

    @Override
    public int getLayoutResId() {
        return R.layout.my_answer_list_item;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalProblemBean universalProblemBean, int position) {
        tvTitle.setText(Html.fromHtml(universalProblemBean.getProblemTitle()));
        tvRespondNumber.setText(universalProblemBean.getRespondNumber() + " 人回答");
    }
}
