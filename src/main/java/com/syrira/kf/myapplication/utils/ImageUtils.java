/*
 * Loads images into ImageViews with Glide. Round avatars are loaded directly, while normal photos
 * and list thumbnails go through GlideImgManager.
 */
package com.syrira.kf.myapplication.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.image.GlideCircleTransform;
import com.syrira.kf.myapplication.image.GlideImgManager;

/**
 * Function：Glide加载图片，url为空时显示占位图
 */
public class ImageUtils {

    /**
     * 圆形头像
     */
    public static void downLoadCircleImageView(ImageView iv, String url) {
        // Glide loads the image asynchronously. Both the placeholder and the error image are the
        // default avatar, so a failed load ends on the same image shown while loading. dontAnimate
        // skips the fade before GlideCircleTransform's result appears.
        Glide.with(iv.getContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .transform(new GlideCircleTransform(iv.getContext()))
                .into(iv);
    }

    public static void downLoadNormalPhoto(ImageView iv, String url) {
        GlideImgManager.glideLoader(url, iv);
    }

    /**
     * 列表缩略图
     */
    public static void downLoadPhotoList(ImageView iv, String url) {
        GlideImgManager.glideLoader(url, iv, 1);
    }
}
