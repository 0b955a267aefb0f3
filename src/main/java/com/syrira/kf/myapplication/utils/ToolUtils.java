/*
 * Helper methods for hiding the keyboard, dimming a window, opening the app's store page or a web
 * link, saving a string preference and flattening HTML to text. The largest one turns an essay's
 * JSON array of title, text and img items into a list of display beans. In that conversion,
 * consecutive title and text items merge into one "text" bean whose StringBuffer grows as HTML.
 * Each usable image becomes its own "img" bean, and the next text after it opens a new bean.
 */
package com.syrira.kf.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syrira.kf.myapplication.mybean.EssayInfoDealBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：
 */
public class ToolUtils {
    public static void hideSoftWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view has focus,
        // because the window token is taken from the focused view.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        }
    }

    /**
     * Walks the array once, keeping textBeanPosition as the index of the last bean added so later
     * text can reach its buffer. Example: [text A, title B, img C, text D] gives three beans: text
     * "A<br><br><b>B</b>", img C, and text "D" with no leading breaks, because an image came just
     * before it. Items of any other type are skipped.
     */
    public static List<EssayInfoDealBean> dealEssayInfo(String contentConvert) {
        JSONArray contents = JSONArray.parseArray(contentConvert);
        List<EssayInfoDealBean> essay_infoBeen = new ArrayList<>();
        //设置标记
        boolean isHaveBean = false;//记录是否新生成了新的text，解决了连续多个text只生成一个EssayInfoBean的问题
        boolean isPhotoView = false;//记录前一个类型是否是图片，解决了“文字-图片-文字”连续拼接的问题
        boolean isFirstPhotoNoShow = false;//判断是不是第一个且不显示的图片

        int textBeanPosition = -1;//由于text可能不是第一个，所以要记录是第几个
        EssayInfoDealBean essay_infoBean;
        EssayInfoDealBean essay_info_Bean_title;
        EssayInfoDealBean essay_info_Bean_photo;
        for (int i = 0; i < contents.size(); i++) {
            JSONObject content = contents.getJSONObject(i);
            String type = content.getString("type");
            switch (type) {
                case "title":
                    if (!isHaveBean) {
                        essay_info_Bean_title = new EssayInfoDealBean();
                        essay_infoBeen.add(essay_info_Bean_title);
                        // Titles are stored with the "text" type so they share a bean with body
                        // text; only the <b> wrapping sets them apart.
                        essay_info_Bean_title.setType("text");//这里放进去的type是text,后面处理时候好处理
                        isHaveBean = true;
                        textBeanPosition++;
                        StringBuffer stringBuffer = new StringBuffer();
                        essay_info_Bean_title.setEssayInfo(stringBuffer);
                    } else {
                        essay_info_Bean_title = essay_infoBeen.get(textBeanPosition);
                    }

                    StringBuffer essayInfo_title = essay_info_Bean_title.getEssayInfo();
                    //下面判断是第一个还是不是，是的话就一两个<br>,判断前一个类型也是影响因素
                    if (isPhotoView || i == 0 || isFirstPhotoNoShow) {
                        essayInfo_title
                                .append("<b>")
                                .append(content.getString("cnt"))
                                .append("</b>");
                        // Both flags are cleared so later items in the same bean do get the
                        // separator.
                        isPhotoView = false;
                        isFirstPhotoNoShow = false;
                    } else {
                        essayInfo_title
                                .append("<br><br><b>")
                                .append(content.getString("cnt"))
                                .append("</b>");
                    }
                    break;
                case "text":
                    if (!isHaveBean) {
                        essay_infoBean = new EssayInfoDealBean();
                        essay_infoBeen.add(essay_infoBean);
                        essay_infoBean.setType("text");
                        isHaveBean = true;
                        textBeanPosition++;
                        StringBuffer stringBuffer = new StringBuffer();
                        essay_infoBean.setEssayInfo(stringBuffer);
                    } else {
                        essay_infoBean = essay_infoBeen.get(textBeanPosition);
                    }

                    StringBuffer essayInfo = essay_infoBean.getEssayInfo();
                    //下面判断是第一个还是不是，是的话就一两个<br>,判断前一个类型也是影响因素
                    if (isPhotoView || i == 0 || isFirstPhotoNoShow) {
                        essayInfo
                                .append(content.getString("cnt"));
                        isPhotoView = false;
                        isFirstPhotoNoShow = false;
                    } else {
                        essayInfo
                                .append("<br><br>")
                                .append(content.getString("cnt"));
                    }
                    break;
                case "img":
                    JSONObject style = content.getJSONObject("style");
                    String src = style.getString("src");
                    // An image is kept only if its src contains "http" and its width and height
                    // are non-empty; any other image adds no bean.
                    if (!TextUtils.isEmpty(src) && src.contains("http")
                            && !TextUtils.isEmpty(style.getString("width")) && !TextUtils.isEmpty(style.getString("height"))) {
                        //切换bean，但是要设置标志位配合前面，看情况
                        isHaveBean = false;
                        isPhotoView = true;
                        // Keeps the index in step with the list, since the image bean is added at
                        // the end.
                        textBeanPosition++;
                        //生成新的bean,现在新生成的bean指向了它，为了跟text区分，用一开始生成的type作为标志位
                        essay_info_Bean_photo = new EssayInfoDealBean();
                        essay_info_Bean_photo.setType("img");
                        essay_infoBeen.add(essay_info_Bean_photo);

                        essay_info_Bean_photo.setPhotoURL(src);
                        // Width and height are stored as the strings from the style object,
                        // without parsing.
                        essay_info_Bean_photo.setPhotoWith(style.getString("width"));
                        essay_info_Bean_photo.setPhotoHeight(style.getString("height"));
                    } else {
                        //第一个且不展示的图片
                        if (i == 0) {
                            isFirstPhotoNoShow = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return essay_infoBeen;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is applied to the whole window; setAttributes is what makes the changed alpha
        // take effect.
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Function：获取Intent
     *
     * @return Intent
     */
    public static Intent getIntent(Context context) {
        // 获取包名
        String pkName = context.getPackageName();
        // A market: URI with this app's own package, which store apps open as its details page.
        Uri uri = Uri.parse("market://details?id=" + pkName);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Function：判断是否有应用市场
     */
    public static void judge(Context context) {
        Intent intent = getIntent(context);
        // 获得应用市场集合
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_INTENT_FILTERS);
        // The intent is started only when at least one activity can handle it; otherwise the user
        // gets a throttled toast.
        if (null != resolveInfos && resolveInfos.size() > 0) {
            // 说明有应用市场做出相应的处理
            context.startActivity(intent);
        } else {
            // 说明没有应用市场
            ToastUtils.showToast(context, "不存在应用市场");
        }
    }

    public static void saveMessage(Context context, String field, String value) {
        // Passes straight through to PreferenceUtils.saveLongString under the given key.
        PreferenceUtils.saveLongString(context, field, value);
    }

    /**
     * 跳转到网页
     *
     * @param context
     * @param url
     */
    public static void toWidthWeb(Context context, String url) {
        // Opens the url in whatever app handles ACTION_VIEW. This happens only for a non-null
        // context and a non-empty url containing "http"; otherwise nothing is done.
        if (context != null && !TextUtils.isEmpty(url) && url.contains("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    /**
     * 转换unicode码为html
     */
    public static String toHtml(String unicode) {
        // Returns null for null or empty input.
        if (TextUtils.isEmpty(unicode)) return null;
        // Newlines become <br> first, since HTML parsing treats raw newlines as spaces; "a\nb"
        // comes back as "a\nb" instead of "a b".
        unicode = unicode.replace("\n", "<br>");
        Spanned spanned = Html.fromHtml(unicode);
        return spanned.toString();
    }
}
