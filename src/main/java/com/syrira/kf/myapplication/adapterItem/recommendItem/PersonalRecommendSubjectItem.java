/*
 * Shows a recommendation module header with a grid of subject images, one cell per article in the
 * bean. handleData sets the header's visibility flags and copies the bean's article list into
 * beanList. On the first bind it creates a CommonAdapter over that same list and attaches it to
 * gv; later binds only notify the adapter. Tapping a cell opens the article list for that
 * article's module id.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.adapterItem.BaseAdapterItem;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.view.GGTGridView;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class PersonalRecommendSubjectItem extends BaseAdapterItem<UniversalItemBean> implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_module_name)
    TextView tvModuleName;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.gv)
    GGTGridView gv;
    @BindView(R.id.v_head_divider)
    View v_divider;

    /**
     * The adapter is built over this list object, so handleData clears and refills it instead of
     * assigning a new list.
     */
    private List<UniversalItemBean> beanList = new ArrayList<>();
    private CommonAdapter<UniversalItemBean> adapter;
    public static final String TYPE = "PersonalRecommendSubjectItem";

    @Override
    public int getLayoutResId() {
        return R.layout.item_recommend_subject;
    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        tvModuleName.setText(bean.getModuleName());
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
        if (bean.isShowHeadDivider()) {
            v_divider.setVisibility(View.VISIBLE);
        } else {
            v_divider.setVisibility(View.GONE);
        }

        List<UniversalItemBean> articleList = bean.getArticleList();
        // A null article list leaves beanList, and so the grid, empty.
        beanList.clear();
        if (articleList != null) {
            beanList.addAll(articleList);
        }

        if (adapter == null) {
            // Every cell is a PersonalRecommendSubjectItemItem, so createItem ignores its
            // argument.
            adapter = new CommonAdapter<UniversalItemBean>(beanList, 1) {
                @Override
                @NonNull
                public AdapterItem createItem(Object o) {
                    return new PersonalRecommendSubjectItemItem();
                }
            };
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_more)
    void onGGTClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes beanList, the list the adapter shows, so the tapped cell's own article
        // supplies the module id.
        UniversalItemBean universalItemBean = beanList.get(position);
        ActivityUtils.toModuleArticleMoreActivity(view.getContext(), universalItemBean.getModuleId(), "0");
    }
}
