/*
 * Renders one row of a column-sorting list from a CustomModuleBean. ButterKnife binds the name
 * text and check image once in bindViews, and handleData then fills them for each bean, so
 * bindViews must run before handleData.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.CustomModuleBean;
import com.syrira.kf.myapplication.utils.CommonUtils;

import kale.adapter.item.AdapterItem;

/**
 * 栏目排序的条目：iv_drag 为拖动把手，点击切换选中由 CustomSortActivity 处理
 */
public class SortItem implements AdapterItem<CustomModuleBean> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @Override
    public int getLayoutResId() {
        return R.layout.item_sort;
    }

    @Override
    public void bindViews(View view) {
        // Fills tvName and ivCheck from their @BindView annotations; until this runs both fields
        // are null and handleData would throw.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(CustomModuleBean bean, int position) {
        tvName.setText(bean.getText());
        //不允许取消的栏目显示为灰色
        tvName.setTextColor(CommonUtils.getColor(tvName.getContext(),
                bean.isFlagAllowCancel() ? R.color.text_color_3 : R.color.text_color_9));
        // Uses the platform's stock checkbox drawables: checked when the bean is custom, unchecked
        // otherwise.
        ivCheck.setImageResource(bean.isFlagCustom() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }
}
