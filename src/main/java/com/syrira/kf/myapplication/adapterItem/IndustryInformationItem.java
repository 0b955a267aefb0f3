/*
 * Fills an industry news row with one thumbnail, a title colored by read state, a blue node label,
 * a source line and a yellow label chosen by type. The adapter framework inflates
 * item_industry_information, bindViews attaches the views through ButterKnife, and handleData
 * writes each bean into them. The bean is kept so that a tap on the node label opens that node's
 * article list.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

/**
 * 概述:行业资讯
 */

public class IndustryInformationItem implements AdapterItem<UniversalItemBean> {


    public final static String TYPE = "IndustryInformationItem";
    @BindView(R.id.iv_recommend_list_info)
    ImageView ivRecommendListInfo;
    @BindView(R.id.tv_recommend_left_title)
    TextView tvRecommendLeftTitle;
    @BindView(R.id.tv_Node_blue)
    TextView tvNodeBlue;
    @BindView(R.id.tv_Node_yellow)
    TextView tvNodeYellow;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    /**
     * Bean from the latest handleData call, used by onGGTClick for the tag id, name and layer.
     */
    private UniversalItemBean bean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_industry_information;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(UniversalItemBean universalEssayListItemBean, int position) {
        // A read essay id gets text_color_9 and an unread one gets text_color_3. Both branches set
        // a color so a reused row is always repainted.
        if (PreferenceUtils.isRead(tvRecommendLeftTitle.getContext(), universalEssayListItemBean.getEssayId())){
            tvRecommendLeftTitle.setTextColor(CommonUtils.getColor(tvRecommendLeftTitle.getContext(), R.color.text_color_9));
        }else{
            tvRecommendLeftTitle.setTextColor(CommonUtils.getColor(tvRecommendLeftTitle.getContext(), R.color.text_color_3));
        }

        ImageUtils.downLoadPhotoList(ivRecommendListInfo, universalEssayListItemBean.getEssayPhoto());
        bean = universalEssayListItemBean;
        tvRecommendLeftTitle.setText(ToolUtils.toHtml(universalEssayListItemBean.getEssayTitle()));
        // Shown only for a non-empty node, and hidden in the other case so recycled rows lose any
        // old label.
        if (!TextUtils.isEmpty(universalEssayListItemBean.getEssayNode())) {
            tvNodeBlue.setVisibility(View.VISIBLE);
            tvNodeBlue.setText(universalEssayListItemBean.getEssayNode());
        } else {
            tvNodeBlue.setVisibility(View.GONE);
        }
        // With a source, the time fills the second slot. Without a source, the source is blanked
        // and the read count is shown, for example "35 观看" for type 2 or "35 阅读" otherwise.
        if (!TextUtils.isEmpty(universalEssayListItemBean.getEssaySource())) {
            tvSource.setText(universalEssayListItemBean.getEssaySource());
            tvReadNumber.setText(universalEssayListItemBean.getEssayTime());
        } else {
            tvSource.setText("");
            switch (universalEssayListItemBean.getType()) {
                case 2:
                    tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 观看");
                    break;
                default:
                    tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 阅读");
                    break;
            }
        }

        // Every branch sets the yellow label's visibility: 原创 for type 1 with sourceType 1, 视频 for
        // type 2, and hidden in all other cases.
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
                break;
            default:
                tvNodeYellow.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Bound to the blue node label, which opens the node article list for the current bean.
     */
    @OnClick(R.id.tv_Node_blue)
    void onGGTClick(View view) {
        ActivityUtils.toNodeArticleListActivity(view.getContext(), bean.getTagId(), bean.getTagName(), bean.getTagLayer());

    }
}
