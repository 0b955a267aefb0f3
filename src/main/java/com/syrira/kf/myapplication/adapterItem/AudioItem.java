/*
 * Binds one audio essay row. The title colour marks play or read state, then the title, duration,
 * play count and creation time are copied from the bean. bindViews injects the views through
 * ButterKnife and keeps the context used for colour lookups, so it must run before handleData.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.service.MusicService;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.PreferenceUtils;

import kale.adapter.item.AdapterItem;

public class AudioItem implements AdapterItem<UniversalItemBean> {
    public static final String TYPE = "AudioItem";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    private Context context;

    @Override
    public int getLayoutResId() {
        return R.layout.item_audio;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(UniversalItemBean universalItemBean, int position) {
        // Colour priority: the essay MusicService is playing now is blue, otherwise an essay
        // marked read in preferences uses text_color_9, otherwise text_color_3. The colour is set
        // on every bind, so a recycled row never keeps the previous item's colour. getEssayId must
        // be non-null here, since equals is called on it.
        if (MusicService.isPlaying() && universalItemBean.getEssayId().equals(MusicService.id)) {
            tvTitle.setTextColor(CommonUtils.getColor(context, R.color.globalBlue));
        } else if (PreferenceUtils.isRead(tvTitle.getContext(), universalItemBean.getEssayId())) {
            tvTitle.setTextColor(CommonUtils.getColor(context, R.color.text_color_9));
        } else {
            tvTitle.setTextColor(CommonUtils.getColor(context, R.color.text_color_3));
        }
        tvTitle.setText(universalItemBean.getEssayTitle());
        tvTime.setText(universalItemBean.getAudioTime());
        // The suffix "  播放" labels the number as a play count.
        tvReadNumber.setText(universalItemBean.getEssayReadNumber() + "  播放");
        tvCreateTime.setText(universalItemBean.getEssayTime());
    }
}
