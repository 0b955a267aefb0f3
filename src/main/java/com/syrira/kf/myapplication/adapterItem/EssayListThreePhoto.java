/*
 * Fills an article list row that shows a title and up to three pictures from a UniversalItemBean.
 * bindViews binds the views through ButterKnife and then collects the three image views in order
 * into ivs. handleData pairs ivs index by index with the bean's photo URLs. handleData also sets
 * the blue node label, the source and time or read-count line, a type-dependent yellow label, the
 * optional push time frame and the custom info text. It keeps the bean for onGGTClick.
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
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public class EssayListThreePhoto implements AdapterItem<UniversalItemBean> {

    /**
     * Image views in display order, filled by bindViews, so photo j goes to the j-th view.
     */
    private List<ImageView> ivs = new ArrayList<>();
    public static final String TYPE = "EssayListThreePhoto";


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_essay_list_three_photo;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_node_blue)
    TextView tvNodeBlue;
    @BindView(R.id.tv_node_yellow)
    TextView tvNodeYellow;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_push_time)
    TextView tvPushTime;
    @BindView(R.id.fl_push)
    FrameLayout flPush;
    @BindView(R.id.tv_push_info)
    TextView tvPushInfo;

    /**
     * Bean from the latest handleData call, read by the node click handler.
     */
    private UniversalItemBean bean;

    @Override
    public void setViews() {

    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);

        // These adds must come after ButterKnife.bind. Before it, the three fields are still null,
        // and null entries would go into the list.
        ivs.add(ivOne);
        ivs.add(ivTwo);
        ivs.add(ivThree);
    }


    @Override
    public void handleData(UniversalItemBean universalEssayListItemBean, int position) {
        bean = universalEssayListItemBean;
        tvTitle.setText(ToolUtils.toHtml(universalEssayListItemBean.getEssayTitle()));
        // The label is hidden first and shown only for a non-empty node, so a reused row never
        // keeps an earlier node label.
        tvNodeBlue.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(universalEssayListItemBean.getEssayNode())) {
            tvNodeBlue.setVisibility(View.VISIBLE);
            tvNodeBlue.setText(universalEssayListItemBean.getEssayNode());
        }
        // Here the essay time, not the source, decides the branch. With a time, both source and
        // time are shown. Without a time, the slot shows the read count, suffixed 观看 for type 2
        // and 阅读 otherwise.
        if (!TextUtils.isEmpty(universalEssayListItemBean.getEssayTime())) {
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

        List<String> photos = universalEssayListItemBean.getPhotos();
        if (photos != null) {
            // The loop bound is the smaller of the photo count and the view count. Extra URLs are
            // ignored, and a short list never indexes past either list. For example, two photos
            // load into ivOne and ivTwo only, and five photos load only the first three.
            for (int j = 0; j < Math.min(photos.size(), ivs.size()); j++) {
                ImageUtils.downLoadPhotoList(ivs.get(j), photos.get(j));
            }
        }
        // Every branch sets the yellow label's visibility. Type 1 shows 原创 only when sourceType is
        // 1, type 2 always shows 视频, and other types hide the label.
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
        if (universalEssayListItemBean.isShowCustomTime()) {
            flPush.setVisibility(View.VISIBLE);
            tvPushTime.setText(universalEssayListItemBean.getCustomTime());
        } else {
            flPush.setVisibility(View.GONE);

        }
        // Custom info is shown with " >>" appended, so "More" becomes "More >>". A null or empty
        // value hides the view.
        if (!TextUtils.isEmpty(universalEssayListItemBean.getCustomInfo())) {
            tvPushInfo.setVisibility(View.VISIBLE);
            tvPushInfo.setText(universalEssayListItemBean.getCustomInfo() + " >>");
        } else {
            tvPushInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the node article list using the stored bean's tag id, name and layer.
     */
    @OnClick(R.id.tv_node_blue)
    void onGGTClick(View view) {
        ActivityUtils.toNodeArticleListActivity(view.getContext(), bean.getTagId(), bean.getTagName(), bean.getTagLayer());

    }
}
