/*
 * Fills one list row for an audio entry of a knowledge essay list from a UniversalItemBean. The
 * kale adapter framework inflates the layout named by getLayoutResId, then calls bindViews so
 * ButterKnife fills the annotated fields. It then calls handleData for each bean the row shows,
 * which overwrites all four texts each time so a reused row shows nothing of its previous bean.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;

import kale.adapter.item.AdapterItem;

public class KnowledgeEssayListAudioItem implements AdapterItem<UniversalItemBean> {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;


    @Override
    public int getLayoutResId() {
        return R.layout.item_knowledge_audio;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        tvTitle.setText(bean.getEssayTitle());
        tvTime.setText(bean.getAudioTime());
        // The count gets the suffix "播放" after two spaces, so a count of 120 is shown as "120
        // 播放".
        tvReadNumber.setText(bean.getEssayReadNumber() + "  播放");
        tvCreateTime.setText(bean.getEssayTime());
    }
}
