/*
 * Renders a book module: a titled header with optional divider, customise icon and "more" link,
 * followed by a row of book covers in ll. handleData copies the module title and id and sets the
 * three visibilities from bean flags. It then fills ll with one PersonalRecommendBookItemItem per
 * entry of the bean's article list. Only tv_more reacts to clicks here, opening the module's full
 * list with the moduleId stored by the last handleData.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.BaseAdapterItem;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;

import java.util.List;

public class PersonalRecommendBookItem extends BaseAdapterItem<UniversalItemBean> {
    public static final String TYPE = "PersonalRecommendBookItem";
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.tv_module_name)
    TextView tvModuleName;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.v_head_divider)
    View v_divider;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Set by handleData and read by onGGTClick, so it is null until the first bind.
     */
    private String moduleId;

    @Override
    public int getLayoutResId() {
        return R.layout.item_recommend_book;
    }


    @Override
    public void handleData(UniversalItemBean bean, int position) {
        tvModuleName.setText(bean.getModuleName());
        moduleId = bean.getModuleId();
        if (bean.isFlagSetting()) {
            ivCustom.setVisibility(View.VISIBLE);
        } else {
            ivCustom.setVisibility(View.GONE);
        }

        if (bean.isShowHeadDivider()) {
            v_divider.setVisibility(View.VISIBLE);
        } else {
            v_divider.setVisibility(View.GONE);
        }


        if (bean.isFlagMore()) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        List<UniversalItemBean> articleList = bean.getArticleList();
        if (articleList != null) {
            LayoutInflater inflater = LayoutInflater.from(ll.getContext());
            // Clearing before adding makes a repeated handleData replace the covers instead of
            // appending; a null list skips this block and leaves the previous covers in place.
            ll.removeAllViews();
            for (UniversalItemBean itemBean : articleList) {
                // Each book gets its own child item, bound once with position 0.
                PersonalRecommendBookItemItem item = new PersonalRecommendBookItemItem();
                View view = inflater.inflate(item.getLayoutResId(), null);
                item.bindViews(view);
                item.handleData(itemBean, 0);
                ll.addView(view);
            }
        }
    }

    @OnClick({R.id.tv_more})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more://查看更多
                // The second argument is always "0".
                ActivityUtils.toModuleArticleMoreActivity(view.getContext(), moduleId, 0 + "");
                break;
        }
    }
}
