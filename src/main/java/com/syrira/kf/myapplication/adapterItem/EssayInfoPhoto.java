/*
 * Shows one essay image in a list row, sized to the bean's height at full parent width. Tapping it
 * posts the image URL as a String on the default EventBus.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.utils.ImageUtils;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class EssayInfoPhoto implements AdapterItem<EssayInfoBean>, View.OnClickListener {

    ImageView iv_photo;

    @Override
    public int getLayoutResId() {
        return R.layout.essay_info_imager;
    }

    @Override
    public void bindViews(View view) {
        iv_photo = view.findViewById(R.id.iv_essay_photo);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(EssayInfoBean essay_Info_bean, int i) {
        int photoHeight = essay_Info_bean.getHeight();
        // Height is capped at 4096 pixels: a reported 6000 is drawn 4096 tall, while 800 is kept
        // as is.
        if (photoHeight > 4096) {
            photoHeight = 4096;
        }
        // The view's existing layout params are edited and set back, so the new size takes effect
        // on the next layout.
        ViewGroup.LayoutParams layoutParams = iv_photo.getLayoutParams();
        layoutParams.height = photoHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_photo.setLayoutParams(layoutParams);
        iv_photo.setOnClickListener(this);
        String photoURL = essay_Info_bean.getPic();
        ImageUtils.downLoadNormalPhoto(iv_photo, photoURL);
        // The URL is stored under a tag key so onClick can read it back from whichever view was
        // tapped.
        iv_photo.setTag(R.id.adapter_item_tag_key, photoURL);
    }

    @Override
    public void onClick(View v) {
        // The event is the tag value itself, the URL String set in handleData.
        EventBus.getDefault().post(v.getTag(R.id.adapter_item_tag_key));
    }
}
