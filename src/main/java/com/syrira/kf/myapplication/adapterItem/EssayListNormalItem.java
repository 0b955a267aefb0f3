/*
 * Fills one article list row that has a single thumbnail. The adapter framework asks
 * getLayoutResId for the layout, bindViews attaches the views through ButterKnife, and handleData
 * then writes one UniversalItemBean into them for each row shown. handleData keeps that bean in a
 * field so the click handler on the blue node label can open the node's article list with the
 * bean's tag id, name and layer. Row views are reused for other beans, so handleData sets each
 * view's visibility on every call instead of relying on the layout's defaults.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
 * 概述:文章标准列表的 ADAPTER
 */

public class EssayListNormalItem implements AdapterItem<UniversalItemBean> {


    public final static String TYPE = "EssayListNormalItem";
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
    @BindView(R.id.tv_top_node)
    TextView tvTopNode;
    @BindView(R.id.tv_push_time)
    TextView tvPushTime;
    @BindView(R.id.fl_push)
    FrameLayout flPush;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Bean from the latest handleData call. onGGTClick reads it, so a click uses whatever row data
     * the views show at that moment.
     */
    private UniversalItemBean bean;

    @Override
    public int getLayoutResId() {
        return R.layout.recommend_listview_info;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(final UniversalItemBean universalEssayListItemBean, int position) {
        ImageUtils.downLoadPhotoList(ivRecommendListInfo, universalEssayListItemBean.getEssayPhoto());
        bean = universalEssayListItemBean;
        // 付费文章的显示
        if(universalEssayListItemBean.isPay()){
            tvPay.setVisibility(View.VISIBLE);
        }else{
            tvPay.setVisibility(View.GONE);
        }

        // The title color comes from the saved read state for the essay id: text_color_9 once it
        // has been read, text_color_3 otherwise. Both branches set a color, so a reused row does
        // not keep the previous row's color.
        if (PreferenceUtils.isRead(tvRecommendLeftTitle.getContext(), universalEssayListItemBean.getEssayId())){
            tvRecommendLeftTitle.setTextColor(CommonUtils.getColor(tvRecommendLeftTitle.getContext(), R.color.text_color_9));
        }else{
            tvRecommendLeftTitle.setTextColor(CommonUtils.getColor(tvRecommendLeftTitle.getContext(), R.color.text_color_3));
        }
        // 有置顶节点时, 标题前加空格给置顶标识留位置
        if (universalEssayListItemBean.isShowTopNode()) {
            tvRecommendLeftTitle.setText(ToolUtils.toHtml("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp;" + universalEssayListItemBean.getEssayTitle()));
            tvTopNode.setVisibility(View.VISIBLE);
        } else {
            tvRecommendLeftTitle.setText(ToolUtils.toHtml(universalEssayListItemBean.getEssayTitle()));
            tvTopNode.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(universalEssayListItemBean.getEssayNode())) {
            tvNodeBlue.setVisibility(View.VISIBLE);
            tvNodeBlue.setText(universalEssayListItemBean.getEssayNode());
        } else {
            tvNodeBlue.setVisibility(View.GONE);
        }
        // With a source, the second slot shows the essay time. Without a source, the source is
        // blanked and the slot shows a read count whose suffix depends on type. For example, a
        // count of 120 gives "120 观看" for type 2 and "120 阅读" for any other type.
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
        // These type-specific views are reset first, so the switch below only turns on what
        // applies. Otherwise a row reused from a type 2 item would keep its play time and line,
        // and a type 1 item whose sourceType is not 1 would keep an old 原创 label.
        tvNodeYellow.setVisibility(View.GONE);
        tvPlayTime.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);

        switch (universalEssayListItemBean.getType()) {

            case 1:
                if (universalEssayListItemBean.getSourceType() == 1) {
                    tvNodeYellow.setVisibility(View.VISIBLE);
                    tvNodeYellow.setText("原创");
                }
                break;
            case 2:
                // 播放时间与分隔线一起显示
                tvPlayTime.setText(bean.getAudioTime() + "");
                tvPlayTime.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The push time frame is shown only when the bean asks for a custom time. It is hidden
        // otherwise so a recycled row does not keep it.
        if (universalEssayListItemBean.isShowCustomTime()) {
            flPush.setVisibility(View.VISIBLE);
            tvPushTime.setText(universalEssayListItemBean.getCustomTime());
        } else {
            flPush.setVisibility(View.GONE);

        }
    }

    /**
     * ButterKnife binds this to the blue node label. It opens the node article list for the tag of
     * the bean last bound to this row.
     */
    @OnClick(R.id.tv_Node_blue)
    void onGGTClick(View view) {
        ActivityUtils.toNodeArticleListActivity(view.getContext(), bean.getTagId(), bean.getTagName(), bean.getTagLayer());

    }
}
