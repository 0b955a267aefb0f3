/*
 * Renders one article or video row: a thumbnail, an HTML-formatted title, an optional blue tag, a
 * yellow label chosen from the type, and either a source-and-time line or a read-count line.
 * handleData stores the bean so clicks can use it. The blue tag opens the tag's article list, and
 * the row opens a video or essay detail screen depending on type, so handleData must run before a
 * click.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.VideoDetailsActivity;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import kale.adapter.item.AdapterItem;

public class PersonalRecommendInformationItem implements AdapterItem<UniversalItemBean> {

    public static final String TYPE = "PersonalRecommendInformationItem";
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
    @BindView(R.id.ll_padding)
    LinearLayout llPadding;

    /**
     * Holds the last bound bean; onGGTClick reads its tag and essay fields.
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
    public void handleData(UniversalItemBean bean, int position) {
        // Sets equal top and bottom padding from dip2px of 15, with no side padding, on every
        // bind.
        int padding = CommonUtils.dip2px(llPadding.getContext(), 15);
        llPadding.setPadding(0, padding, 0, padding);

        ImageUtils.downLoadPhotoList(ivRecommendListInfo, bean.getEssayPhoto());
        this.bean = bean;
        tvRecommendLeftTitle.setText(ToolUtils.toHtml(bean.getEssayTitle()));
        // TextUtils.isEmpty treats both null and "" as empty, so the blue tag is hidden for
        // either.
        if (!TextUtils.isEmpty(bean.getEssayNode())) {
            tvNodeBlue.setVisibility(View.VISIBLE);
            tvNodeBlue.setText(bean.getEssayNode());
        } else {
            tvNodeBlue.setVisibility(View.GONE);
        }

        // With a source, the second line shows source and time. Without one, the source is blanked
        // and the count is suffixed by type, so a count of 120 reads "120 观看" for type 2 and "120
        // 阅读" for any other type.
        if (!TextUtils.isEmpty(bean.getEssaySource())) {
            tvSource.setText(bean.getEssaySource());
            tvReadNumber.setText(bean.getEssayTime());
        } else {
            tvSource.setText("");
            switch (bean.getType()) {
                case 2:
                    tvReadNumber.setText(bean.getEssayReadNumber() + " 观看");
                    break;
                default:
                    tvReadNumber.setText(bean.getEssayReadNumber() + " 阅读");
                    break;
            }
        }

        // Type 1 shows "原创" only when sourceType is 1, type 2 always shows "视频", and any other
        // type hides the label.
        switch (bean.getType()) {
            case 1://文章
                if (bean.getSourceType() == 1) //原创文章
                {
                    tvNodeYellow.setVisibility(View.VISIBLE);
                    tvNodeYellow.setText("原创");
                } else {
                    tvNodeYellow.setVisibility(View.GONE);
                }
                break;
            case 2://视频
                tvNodeYellow.setVisibility(View.VISIBLE);
                tvNodeYellow.setText("视频");
                break;
            default:
                tvNodeYellow.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.tv_Node_blue, R.id.ll_click})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Node_blue:
                ActivityUtils.toNodeArticleListActivity(view.getContext(), bean.getTagId(), bean.getTagName(), bean.getTagLayer());
                break;
            case R.id.ll_click:
                // Type 2 opens VideoDetailsActivity and every other type opens EssayInfoActivity,
                // both with the essay id.
                if (bean.getType() == 2) //视频
                {
                    ActivityUtils.toActivity(view.getContext(), VideoDetailsActivity.class, bean.getEssayId());
                } else {
                    ActivityUtils.toActivity(view.getContext(), EssayInfoActivity.class, bean.getEssayId());
                }
                break;
        }
    }
}
