/*
 * Decodes image files scaled toward a wanted size and writes bitmaps as JPEG files into
 * Constant.PHOTO_SAVE. getBitmap decodes twice, first only the bounds, then the pixels at the
 * chosen sample size.
 */
package com.syrira.kf.myapplication.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Function：图片处理
 */
public class PhotoUtils {

    public static int dip2px(Context context, int dp) {
        return CommonUtils.dip2px(context, dp);
    }

    /**
     * 按所需尺寸采样读取图片
     */
    public static Bitmap getBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles while one more halving still meets both targets, so the image never falls
            // below the request: 4000x3000 for 1000x700 gives 4 (1000x750), since 4000/8 = 500 <
            // 1000. A zero or negative target keeps full size.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight)
                inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存JPEG到Constant.PHOTO_SAVE（可在子线程调用）
     *
     * @param fileName 文件名；fromViewer为true时是图片url，文件名取其MD5，并通知相册
     */
    public static void savePhotoToSDCard(Context context, Bitmap bitmap, int quality, String fileName, boolean fromViewer) {
        File dir = new File(Constant.PHOTO_SAVE);
        dir.mkdirs();
        // A viewer URL always maps to the same hex name plus .jpg, so saving one URL again
        // overwrites one file; otherwise fileName is used as given, extension included.
        File file = new File(dir, fromViewer ? MD5Utils.GetMD5Code(fileName) + ".jpg" : fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtils.showLog(context, "savePhotoToSDCard " + e);
            return;
        }
        if (fromViewer)
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
