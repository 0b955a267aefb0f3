/*
 * Provides static helpers that load an image URL into an ImageView with Glide, using the view's
 * context. The plain loader caches the downloaded source. The round variant treats 0 as a circular
 * avatar with a default-avatar placeholder and any other value as a plain image with a loading
 * placeholder. The book-list loader uses a book placeholder.
 */
package com.syrira.kf.myapplication.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrira.kf.myapplication.R;
import com.umeng.socialize.utils.DeviceConfig;

public class GlideImgManager {

    public static void glideLoader(String url, ImageView img) {
        Glide.with(img.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
    }

    public static void glideLoader(String url, ImageView img, int round) {
        // Only zero is checked; any non-zero value, whatever its size, takes the plain branch.
        if (round == 0) {
            Glide.with(img.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .transform(new GlideCircleTransform(DeviceConfig.context))
                    .into(img);
        } else {
            Glide.with(img.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .into(img);
        }
    }

    public static void glideLoaderBookList(String url, ImageView img) {
        Glide.with(img.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .placeholder(R.drawable.loading_book)
                .error(R.drawable.loading_book)
                .into(img);
    }

}
