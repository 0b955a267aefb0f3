/*
 * Opens the Umeng share panel for a web page built from the given title, text, link and thumbnail,
 * and answers each share outcome with a toast on the same activity.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Function：友盟分享面板
 */
public class ShareUtils {

    public static void share(final Activity activity, String title, String text, String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(image);
        // Only these five targets, in this order, appear in the panel; the activity is final
        // because the anonymous callback below uses it.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Nothing is shown when sharing starts; only success, error and cancel show a
                    // toast.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        ToastUtils.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showToast(activity, "分享已取消");
                    }
                })
                .open();
    }
}
