/*
 * Fills a standard essay row with a picture, an HTML-rendered title, a count, a time and a yellow
 * tag label. After ButterKnife binds the fields in bindViews, handleData writes every field on
 * each call. It chooses the label and the count suffix from the bean's type and source type, and
 * each branch sets the label's visibility, so a recycled row never keeps the previous bean's
 * label.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

public class KnowledgeEssayListNormalItem implements AdapterItem<UniversalItemBean> {
    @BindView(R.id.iv_recommend_list_info)
    ImageView ivRecommendListInfo;
    @BindView(R.id.tv_recommend_left_title)
    TextView tvRecommendLeftTitle;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_Node_yellow)
    TextView tvNodeYellow;


    @Override
    public int getLayoutResId() {
        return R.layout.knowledge_essay_listview_info;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalItemBean universalEssayListItemBean, int position) {
        tvRecommendLeftTitle.setText(ToolUtils.toHtml(universalEssayListItemBean.getEssayTitle()));
        // The reading suffix is set first, and the switch below overwrites it for type 2, so this
        // line must stay before the switch.
        tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 阅读");
        // Type 1 shows the label "原创" only when the source type is 1. Type 2 shows "视频" and
        // replaces the suffix with "观看", so a type 2 bean with 35 views shows "35 观看". Any other
        // type hides the label.
        switch (universalEssayListItemBean.getType()) {
            case 1:
                if (universalEssayListItemBean.getSourceType() == 1) {
                    tvNodeYellow.setVisibility(View.VISIBLE);
                    tvNodeYellow.setText("原创");
                } else {
                    tvNodeYellow.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvNodeYellow.setVisibility(View.VISIBLE);
                tvNodeYellow.setText("视频");
                tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 观看");
                break;
            default:
                tvNodeYellow.setVisibility(View.GONE);
                break;
        }
        tvTime.setText(universalEssayListItemBean.getEssayTime());
        ImageUtils.downLoadPhotoList(ivRecommendListInfo, universalEssayListItemBean.getEssayPhoto());
    }
}
