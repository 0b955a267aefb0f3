// Stand-in for Umeng share (UMImage): a share thumbnail, from a URL or a Bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public final String imageUrl;
    public final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.bitmap = bitmap;
    }
}
