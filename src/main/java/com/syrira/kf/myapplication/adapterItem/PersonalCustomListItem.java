/*
 * Fills a row of a personal custom list from a UniversalItemBean and opens the matching screen on
 * click. handleData stores the bean in a field and sets the picture, title, paid marker, blue tag,
 * count, yellow label and play time. The click handler reads that stored bean, so it acts on the
 * item the row was last bound to. Clicking the blue tag opens the tag's article list, and clicking
 * the row opens a video or essay detail screen chosen by type.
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
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.VideoDetailsActivity;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

public class PersonalCustomListItem implements AdapterItem<UniversalItemBean> {
    @BindView(R.id.tv_recommend_left_title)
    TextView tvRecommendLeftTitle;
    @BindView(R.id.tv_Node_blue)
    TextView tvNodeBlue;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.iv_recommend_list_info)
    ImageView ivRecommendListInfo;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_Node_yellow)
    TextView tvNodeYellow;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * The last bean passed to handleData. onGGTClick reads its ids and type, so handleData must
     * run before any click.
     */
    private UniversalItemBean bean;


    @Override
    public int getLayoutResId() {
        return R.layout.personal_custom_list_item;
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
        ImageUtils.downLoadPhotoList(ivRecommendListInfo, universalEssayListItemBean.getEssayPhoto());
        bean = universalEssayListItemBean;
        tvRecommendLeftTitle.setText(ToolUtils.toHtml(universalEssayListItemBean.getEssayTitle()));
        // tvPay is shown for paid items and hidden otherwise, so a recycled row never keeps the
        // previous bean's marker.
        if (universalEssayListItemBean.isPay()) {
            tvPay.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
        }
        // The blue tag shows only when the node text is non-empty; TextUtils.isEmpty treats null
        // as empty too.
        if (!TextUtils.isEmpty(universalEssayListItemBean.getEssayNode())) {
            tvNodeBlue.setVisibility(View.VISIBLE);
            tvNodeBlue.setText(universalEssayListItemBean.getEssayNode());
        } else {
            tvNodeBlue.setVisibility(View.GONE);
        }
        // Type 2 counts views with "观看"; every other type, including 1, counts reads with "阅读".
        switch (universalEssayListItemBean.getType()) {
            case 2:
                tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 观看");
                break;
            default:
                tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 阅读");
                break;
        }
        // The label, play time and line are hidden first so the second switch only turns on what a
        // type needs. Without this, a recycled row would keep them visible.
        tvNodeYellow.setVisibility(View.GONE);
        tvPlayTime.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        // Type 1 shows "原创" only when the source type is 1. Type 2 shows the audio time and the
        // line. Other types leave all three hidden.
        switch (universalEssayListItemBean.getType()) {
            case 1:
                if (universalEssayListItemBean.getSourceType() == 1) {
                    tvNodeYellow.setVisibility(View.VISIBLE);
                    tvNodeYellow.setText("原创");
                }
                break;
            case 2:
                // Appending "" makes the argument a String whatever the getter's type, so setText
                // always receives text.
                tvPlayTime.setText(bean.getAudioTime()+"");
                tvPlayTime.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_Node_blue, R.id.ll_click})
    void onGGTClick(View view) {
        // Both ids share this handler, so the clicked view's id decides where to go.
        switch (view.getId()) {
            case R.id.tv_Node_blue:
                // Passes the tag id, name and layer of the stored bean.
                ActivityUtils.toNodeArticleListActivity(view.getContext(), bean.getTagId(), bean.getTagName(), bean.getTagLayer());
                break;
            case R.id.ll_click:
                // Type 2 opens VideoDetailsActivity and any other type opens EssayInfoActivity,
                // both with the essay id.
                if (bean.getType() == 2) {
                    ActivityUtils.toActivity(view.getContext(), VideoDetailsActivity.class, bean.getEssayId());
                } else {
                    ActivityUtils.toActivity(view.getContext(), EssayInfoActivity.class, bean.getEssayId());
                }
                break;
            default:
                break;
        }
    }
}
