/*
 * Shows an auto-turning image banner of articles at the top of a list and sends taps either to a
 * web page or to an article screen. handleData rebuilds the banner only when the bean hands over a
 * different list instance, then registers this object as click and page-change listener and starts
 * turning. startTurning and stopTurning let callers pause and resume rotation. The
 * SwipeRefreshLayout given to the constructor is switched off while the banner pager is moving.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.adapterItem.BaseAdapterItem;
import com.syrira.kf.myapplication.mybean.UniversalItemBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import java.util.List;

/**
 * 个人推荐顶部的广告轮播；拖动轮播时禁用下拉刷新
 */
public class PersonalRecommendAdItem extends BaseAdapterItem<UniversalItemBean>
        implements OnItemClickListener, ViewPager.OnPageChangeListener {
    /**
     * Auto-turn interval handed to ConvenientBanner.startTurning.
     */
    private static final long TURNING_TIME = 4000;
    @BindView(R.id.cb)
    ConvenientBanner convenientBanner;
    private SwipeRefreshLayout srl;
    /**
     * The list last given to the banner; onItemClick looks up the tapped entry in it, and
     * handleData compares against it to skip rebinding.
     */
    private List<UniversalItemBean> ads;

    public PersonalRecommendAdItem(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_personal_recommend_ad;
    }

    @Override
    public void handleData(UniversalItemBean bean, int position) {
        // Reference comparison, not equals: rebinding the same list object returns early, so
        // nothing on the banner is reset, while a new list with equal contents still rebuilds the
        // pages. On the first call ads is null, so a null article list also returns here without
        // setting pages.
        if (ads == bean.getArticleList()) {
            return;
        }
        ads = bean.getArticleList();
        // Each page gets a fresh AdHolder, which creates its own ImageView and loads that entry's
        // photo into it.
        convenientBanner.setPages(new CBViewHolderCreator<AdHolder>() {
            @Override
            public AdHolder createHolder() {
                return new AdHolder();
            }
        }, ads);
        convenientBanner.setOnItemClickListener(this);
        convenientBanner.setOnPageChangeListener(this);
        startTurning();
    }

    public void startTurning() {
        convenientBanner.startTurning(TURNING_TIME);
    }

    public void stopTurning() {
        convenientBanner.stopTurning();
    }

    /**
     * 广告链接：网址用浏览器打开，否则是文章id
     */
    @Override
    public void onItemClick(int position) {
        Context context = convenientBanner.getContext();
        String link = ads.get(position).getEssayId();
        // The prefix check also matches https; a null link fails the check and goes to the else
        // branch.
        if (link != null && link.startsWith("http")) {
            ToolUtils.toWidthWeb(context, link);
        } else {
            ActivityUtils.toActivity(context, EssayInfoActivity.class, link);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Refresh is enabled only in the idle state; dragging and settling both disable it, so a
        // horizontal banner swipe is not read as a pull-down.
        srl.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }

    /**
     * Static, so it holds no reference to the outer item; createView must run before UpdateUI,
     * since UpdateUI loads into the ImageView that createView stored.
     */
    private static class AdHolder implements Holder<UniversalItemBean> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            // CENTER_CROP fills the page and trims overflow while keeping the image's aspect
            // ratio.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, UniversalItemBean data) {
            ImageUtils.downLoadNormalPhoto(iv, data.getEssayPhoto());
        }
    }
}
