/*
 * Renders one block of essay HTML text at the size held in
 * ChangeTextSizeDialogFragment.ESSAY_TEXT_SIZE. After every bind it posts the string "focus" on
 * the default EventBus.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.dialog.ChangeTextSizeDialogFragment;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class EssayInfoTextItem implements AdapterItem<EssayInfoBean> {

    @BindView(R.id.tv_essay_info)
    TextView tvEssayInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.essay_info_text;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(EssayInfoBean essay_Info_bean, int i) {
        // The size is read in sp on every bind, so rows bound after a size change pick up the new
        // value.
        tvEssayInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, ChangeTextSizeDialogFragment.ESSAY_TEXT_SIZE);
        // Null or empty text clears the view instead of being parsed as HTML.
        if (!TextUtils.isEmpty(essay_Info_bean.getInfo())) {
            tvEssayInfo.setText(Html.fromHtml(essay_Info_bean.getInfo()));
        } else {
            tvEssayInfo.setText("");
        }
        EventBus.getDefault().post("focus");
    }
}
