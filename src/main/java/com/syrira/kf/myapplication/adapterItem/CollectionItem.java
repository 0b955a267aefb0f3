/*
 * Binds one saved-item row from a UniversalItemBean: title, an optional blue tag label, a time
 * string and a yellow badge chosen by item type. The bean is kept in a field so a tap on the blue
 * tag can open the article list for that tag. CollectionItem_ViewBinding fills the view fields and
 * routes that tap to onGGTClick.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;

public class CollectionItem extends BaseAdapterItem<UniversalItemBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Node_blue)
    TextView tvNodeBlue;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_Node_yellow)
    TextView tvNodeYellow;
    /**
     * Bean from the last handleData call. onGGTClick reads it, so a bind must happen before any
     * tap.
     */
    private UniversalItemBean bean;

    @Override
    public int getLayoutResId() {
        return R.layout.item_collection;
    }


    @Override
    public void handleData(UniversalItemBean universalItemBean, int position) {
        bean = universalItemBean;
        tvTitle.setText(bean.getEssayTitle());
        // Both branches set visibility, so a recycled row never keeps the previous item's tag
        // label.
        if (!TextUtils.isEmpty(universalItemBean.getEssayNode())) {
            tvNodeBlue.setVisibility(View.VISIBLE);
            tvNodeBlue.setText(universalItemBean.getEssayNode());
        } else {
            tvNodeBlue.setVisibility(View.GONE);
        }
        // This view receives the essay time string.
        tvReadNumber.setText(universalItemBean.getEssayTime());

        // Badge rules: type 1 shows "原创" only when the source type is 1, type 2 always shows "视频",
        // and any other type hides the badge. For example, type 1 with source type 0 hides it.
        // Every branch sets visibility explicitly, so no stale badge survives recycling.
        switch (universalItemBean.getType()) {
            case 1:
                if (universalItemBean.getSourceType() == 1) {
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
     * Opens the article list for the bound bean's tag, passing its id, name and layer.
     */
    @OnClick(R.id.tv_Node_blue)
    void onGGTClick(View view) {
        ActivityUtils.toNodeArticleListActivity(view.getContext(),
                bean.getTagId(),
                bean.getTagName(),
                bean.getTagLayer());
    }
}
