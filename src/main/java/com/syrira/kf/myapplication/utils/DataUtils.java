/*
 * Converts article items from an HTTP list response into UniversalItemBean rows and appends them
 * to a list the caller already holds, so paging adds new rows after existing ones. Each item is
 * copied field by field; only its type picks the row style, and only the first item of a batch can
 * carry the custom time.
 */
package com.syrira.kf.myapplication.utils;

import android.text.TextUtils;

import com.syrira.kf.myapplication.bean.http_bean.HttpListArticleItemBean;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;

import java.util.List;

public class DataUtils {
    /**
     * 处理http获取的HttpList的ArticleItem的数据
     *
     * @param articles        已存在的数据，新数据追加到这里
     * @param articleList     新添加的数据
     * @param commitBeginTime 第一条上显示的自定义时间
     */
    public static void dealListArticleItem(List<UniversalItemBean> articles,
                                           List<HttpListArticleItemBean> articleList,
                                           String commitBeginTime) {
        // Set on the first pass, so only the first new item can show the custom time. Example:
        // three items with a non-empty time mark only item 0; an empty time marks none but still
        // uses up the first slot.
        boolean flagSetCustomTime = false;
        // A null response list leaves articles unchanged; articles itself must be non-null once
        // any item is present.
        if (articleList != null) {
            for (HttpListArticleItemBean articleListBean : articleList) {
                UniversalItemBean itemBean = new UniversalItemBean();
                //只在第一条上设置自定义时间
                if (!flagSetCustomTime) {
                    flagSetCustomTime = true;
                    if (!TextUtils.isEmpty(commitBeginTime)) {
                        itemBean.setCustomTime(commitBeginTime);
                        itemBean.setShowCustomTime(true);
                    }
                }
                //判断显示的来源
                String sourceStr = articleListBean.getSourceStr();
                if (!TextUtils.isEmpty(sourceStr)) {
                    itemBean.setEssaySource(sourceStr);
                }

                //判断处理的样式的Item类型，现在有EssayListNormalItem，AudioItem，IndustryInformationItem，除了后边2个其他都是普通样式
                switch (articleListBean.getType()) {
                    case 3:
                        itemBean.setItemType("IndustryInformationItem");
                        break;
                    case 4://4：音频
                        itemBean.setItemType("AudioItem");
                        itemBean.setAudioTime(articleListBean.getPlayTime());
                        break;
                    default:
                        itemBean.setItemType("EssayListNormalItem");
                        break;
                }

                // Audio time is copied for every type here, not only for audio items; a null play
                // time stays null.
                itemBean.setAudioTime(articleListBean.getPlayTime()!=null?articleListBean.getPlayTime():null);
                // Collection time wins when present; release time is used only when collection
                // time is null.
                itemBean.setEssayTime(articleListBean.getCollectTime() == null ?
                        articleListBean.getReleaseTime() : articleListBean.getCollectTime());
                itemBean.setShortComment(articleListBean.getShortComment());
                itemBean.setEssayPhoto(articleListBean.getCoverImgStr());
                itemBean.setEssayId(articleListBean.getId());
                itemBean.setEssayTitle(articleListBean.getTitle());
                itemBean.setEssayNode(articleListBean.getTagName());
                itemBean.setSummary(articleListBean.getSummary());
                itemBean.setEssayReadNumber(articleListBean.getReadNum());
                itemBean.setSourceType(articleListBean.getSourceType());
                itemBean.setType(articleListBean.getType());
                itemBean.setTagLayer(articleListBean.getTagLayer());
                itemBean.setTagId(articleListBean.getTagId());
                itemBean.setTagName(articleListBean.getTagName());
                itemBean.setPay(articleListBean.isPay());
                // Rows are appended in response order after any rows already in the list.
                articles.add(itemBean);
            }
        }
    }
}
