/*
 * Fills an essay row that shows three pictures along with the title, count, time and tag label.
 * bindViews binds the fields through ButterKnife and then puts the three image views into a list
 * in order, so handleData can pair photo j with image view j. handleData sets the label and the
 * count suffix from the type in the same way as the standard essay row, then loads the photos.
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

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public class KnowledgeEssayListThreePhoto implements AdapterItem<UniversalItemBean> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Node_yellow)
    TextView tvNodeYellow;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;

    @Override
    public int getLayoutResId() {
        return R.layout.knowledge_essay_list_three_photo;
    }

    /**
     * Holds ivOne, ivTwo and ivThree in that order; bindViews fills it and handleData reads it by
     * index 0 to 2.
     */
    private List<ImageView> ivs = new ArrayList<>();


    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
        // The views are added only after ButterKnife.bind, so the list holds the bound views
        // rather than null fields.
        ivs.add(ivOne);
        ivs.add(ivTwo);
        ivs.add(ivThree);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalItemBean universalEssayListItemBean, int position) {
        tvTitle.setText(ToolUtils.toHtml(universalEssayListItemBean.getEssayTitle()));
        tvReadNumber.setText(universalEssayListItemBean.getEssayReadNumber() + " 阅读");
        // Type 1 shows "原创" only with source type 1. Type 2 shows "视频" and switches the suffix to
        // "观看". Other types hide the label.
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
        List<String> photos = universalEssayListItemBean.getPhotos();
        // A null photo list leaves the three images untouched. Otherwise the first three photos
        // are loaded, one per image view, so the list is expected to hold at least three entries.
        if (photos != null) {
            for (int j = 0; j < 3; j++) {
                ImageUtils.downLoadPhotoList(ivs.get(j), photos.get(j));
            }
        }
    }
}
