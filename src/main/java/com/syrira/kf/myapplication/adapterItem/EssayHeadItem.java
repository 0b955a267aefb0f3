/*
 * Fills the header row of an essay page from an EssayInfoBean: title, time, an optional author,
 * read count, an original marker and an info strip. bindViews must run before handleData, because
 * ButterKnife.bind is what assigns the annotated view fields.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

public class EssayHeadItem implements AdapterItem<EssayInfoBean> {
    /**
     * Fields are package-visible so the binding class can assign them directly.
     */
    @BindView(R.id.tv_activity_essay_title)
    TextView tvActivityEssayTitle;
    @BindView(R.id.tv_activity_essay_author)
    TextView tvActivityEssayAuthor;
    @BindView(R.id.tv_activity_essay_time)
    TextView tvActivityEssayTime;
    @BindView(R.id.tv_activity_essay_read_number)
    TextView tvActivityEssayReadNumber;
    @BindView(R.id.iv_original)
    ImageView ivOriginal;
    @BindView(R.id.ll_essay_info)
    LinearLayout llEssayInfo;

    public EssayHeadItem() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_essay_info_head;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(EssayInfoBean essayInfoBean, int i) {
        // Books hide the whole info strip; every other essay shows it.
        llEssayInfo.setVisibility(essayInfoBean.isBook() ? View.GONE : View.VISIBLE);
        // Only sourceType 1 shows the marker image; any other value hides it.
        ivOriginal.setVisibility(essayInfoBean.getSourceType() == 1 ? View.VISIBLE : View.GONE);
        tvActivityEssayTitle.setText(ToolUtils.toHtml(essayInfoBean.getTitle()));
        tvActivityEssayTime.setText(essayInfoBean.getTime());
        // A null or empty author hides the view. Visibility is set in both branches, so the result
        // never depends on the view's earlier state.
        if (TextUtils.isEmpty(essayInfoBean.getAuthor())) {
            tvActivityEssayAuthor.setVisibility(View.GONE);
        } else {
            tvActivityEssayAuthor.setVisibility(View.VISIBLE);
            tvActivityEssayAuthor.setText(essayInfoBean.getAuthor());

        }
        tvActivityEssayReadNumber.setText(essayInfoBean.getReadNumber());
    }
}
