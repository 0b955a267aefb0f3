/*
 * Shows one grid cell by loading the bean's essay photo into the rounded image view iv. No other
 * field of the bean is read.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import butterknife.BindView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.BaseAdapterItem;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalRecommendSubjectItemItem extends BaseAdapterItem<UniversalItemBean> {

    @BindView(R.id.iv)
    RoundedImageView iv;

    @Override
    public int getLayoutResId() {
        return R.layout.item_recommend_subject_item;
    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        ImageUtils.downLoadNormalPhoto(iv, bean.getEssayPhoto());
    }


}
