/*
 * Renders one recommended module as a header followed by a vertical list of child rows. handleData
 * sets the title and toggles the divider, customise icon and "more" link from bean flags. It then
 * rebuilds llModuleInfo by inflating one child item per entry of the bean's article list. moduleId
 * and type are kept from the last handleData for the click handler, so handleData must run before
 * any click.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.CustomActivity;
import com.syrira.kf.myapplication.adapterItem.PersonalCustomListItem;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

public class PersonalRecommendArticleItem implements AdapterItem<UniversalItemBean> {
    public static final String TYPE = "PersonalRecommendationsItem";
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.tv_module_name)
    TextView tvModuleName;
    @BindView(R.id.ll_module_info)
    LinearLayout llModuleInfo;
    @BindView(R.id.v_head_divider)
    View v_divider;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * Kept from the last bound bean so onGGTClick can open the module's article list and the
     * customise screen.
     */
    private String moduleId;
    private int type;

    @Override
    public int getLayoutResId() {
        return R.layout.item_personal_recommendations;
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

        tvModuleName.setText(bean.getModuleName());
        moduleId = bean.getModuleId();
        type = bean.getType();

        if (bean.isShowHeadDivider()) {
            v_divider.setVisibility(View.VISIBLE);
        } else {
            v_divider.setVisibility(View.GONE);
        }

        if (bean.isFlagSetting()) {
            ivCustom.setVisibility(View.VISIBLE);
        } else {
            ivCustom.setVisibility(View.GONE);
        }


        if (bean.isFlagMore()) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        List<UniversalItemBean> moduleItem = bean.getArticleList();
        if (moduleItem != null) {
            // Rows are cleared first so that calling handleData again on the same views replaces
            // the rows instead of appending to them; an empty list leaves llModuleInfo empty.
            llModuleInfo.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(llModuleInfo.getContext());
            AdapterItem item;
            for (UniversalItemBean itemBean : moduleItem) {
                // "IndustryInformationItem" entries get the information row; any other item type
                // falls back to PersonalCustomListItem.
                switch (itemBean.getItemType()) {

                    case "IndustryInformationItem":
                        item = new PersonalRecommendInformationItem();
                        break;
                    default:
                        item = new PersonalCustomListItem();
                        break;
                }
                // With a null parent the inflated root's own layout parameters are ignored, and
                // addView then gives it llModuleInfo's defaults.
                View view = inflater.inflate(item.getLayoutResId(), null);
                item.bindViews(view);
                // Each child is bound once with position 0 and is not recycled.
                item.handleData(itemBean, 0);
                llModuleInfo.addView(view);
            }
        }
    }

    @OnClick({R.id.iv_custom, R.id.tv_more})
    void onGGTClick(View view) {
        switch (view.getId()) {
            case R.id.iv_custom://跳转个性化定制
                // type is passed as text, so type 3 is sent as "3".
                ActivityUtils.toActivity(view.getContext(), CustomActivity.class, "" + type);
                break;
            case R.id.tv_more://查看更多
                ActivityUtils.toModuleArticleMoreActivity(view.getContext(), moduleId, 0 + "");
                break;
        }
    }
}
