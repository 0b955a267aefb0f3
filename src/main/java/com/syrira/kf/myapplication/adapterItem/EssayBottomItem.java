/*
 * Draws the footer below an essay: praise and "not interested" buttons, a praise count,
 * related-essay links and a response count. handleData stores the bean and essay id, paints the
 * buttons from the saved praise status and rebuilds the related list. When the user is logged in,
 * a praise or dispraise tap sends one request to the "praise" endpoint. It then repaints the
 * buttons and updates the bean's status and count locally, without waiting for the reply. Status
 * values used are 0 for none, 1 for praised and 2 for dispraised.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.activity.EssayInfoActivity;
import com.syrira.kf.myapplication.activity.LoginActivity;
import com.syrira.kf.myapplication.bean.HttpEssayInfo;
import com.syrira.kf.myapplication.mybean.EssayInfoBean;
import com.syrira.kf.myapplication.utils.ActivityUtils;
import com.syrira.kf.myapplication.utils.CommonUtils;
import com.syrira.kf.myapplication.utils.Http;
import com.syrira.kf.myapplication.utils.ImageUtils;
import com.syrira.kf.myapplication.utils.LogUtils;
import com.syrira.kf.myapplication.utils.LoginUtils;
import com.syrira.kf.myapplication.utils.ToolUtils;

import java.util.List;
import java.util.Map;

import kale.adapter.item.AdapterItem;

public class EssayBottomItem implements AdapterItem<EssayInfoBean>, View.OnClickListener {
    /**
     * Relative endpoint name passed to Http.post.
     */
    private static final String praiseUrl = "praise";
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_dispraise)
    ImageView ivDispraise;
    @BindView(R.id.ll_activity_essay_info_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_activity_essay_info_dispraise)
    LinearLayout llDispraise;
    @BindView(R.id.tv_good_essay)
    TextView tvGoodEssay;
    @BindView(R.id.tv_essay_info_praise)
    TextView tvPraise;
    @BindView(R.id.tv_no_interested)
    TextView tvNoInterested;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.ll_activity_recommend_info_related)
    LinearLayout llRelated;
    @BindView(R.id.tv_activity_recommend_look_original_essay)
    TextView tvOriginalEssay;
    @BindView(R.id.tv_activity_recommend_number)
    TextView tvRecommendNumber;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Bean from the last bind. Praise status and count are read from it and written back to it, so
     * a tap's change is still there when the row is bound again.
     */
    private EssayInfoBean essayBean;
    private String essayId;
    /**
     * Set by a cast in bindViews, so the row must be inflated with an Activity context.
     */
    private Activity context;
    /**
     * Status before the last tap, starting at 0. setImagePraiseOrDispraise uses it to decide
     * whether the praise button is turned off and the count lowered.
     */
    private int oldPraiseStatus;

    /**
     * Tap kinds for setPraiseOrDispraise. They are separate from the 0, 1 and 2 status codes.
     */
    private final int PRAISE_TYPE = 0;
    private final int DISPRAISE_TYPE = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_essay_info_bottom;
    }

    @Override
    public void bindViews(View view) {
        ButterKnife.bind(this, view);
        context = (Activity) view.getContext();
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(EssayInfoBean model, int position) {
        // The whole section under ll is hidden for book items.
        ll.setVisibility(model.isBook() ? View.GONE : View.VISIBLE);
        essayBean = model;
        essayId = model.getEssayId();

        // flag false repaints from the stored status without changing the count.
        setImagePraiseOrDispraise(model.getPraiseStatus(), false);
        llPraise.setOnClickListener(this);
        llDispraise.setOnClickListener(this);
        tvPraise.setText("" + model.getPraiseNumber());
        setRelationEssay(model.getRelation());
        tvRecommendNumber.setText(model.getBottomReadResponseNumber() + "条");
    }

    /**
     * 相关推荐
     */
    private void setRelationEssay(List<HttpEssayInfo.SimilarArticleMapBean> relation) {
        // Old related rows are removed first, since this item is rebound on recycled views.
        llRelated.removeAllViews();
        llRelation.setVisibility(View.VISIBLE);
        llRelated.setVisibility(View.VISIBLE);
        if (relation != null && relation.size() > 0) {
            for (HttpEssayInfo.SimilarArticleMapBean similarArticleMapBean : relation) {
                // Inflated with a null parent, so addView gives the row default LinearLayout
                // params.
                LinearLayout ll = (LinearLayout) LayoutInflater.from(llRelated.getContext()).inflate(R.layout.essay_relation_text, null);
                ImageView iv = ll.findViewById(R.id.iv_relation);
                ImageUtils.downLoadNormalPhoto(iv, similarArticleMapBean.getCoverImgStr());
                TextView tv = ll.findViewById(R.id.tv_relation);
                tv.setText(similarArticleMapBean.getTitle());
                // The tag carries the related essay's id, which the default branch of onClick
                // passes to EssayInfoActivity.
                ll.setTag(similarArticleMapBean.getId());
                ll.setOnClickListener(this);
                llRelated.addView(ll);
            }
        } else {
            // A null or empty list hides both the related container and its section.
            llRelated.setVisibility(View.GONE);
            llRelation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. Praise and dispraise need a login, and otherwise LoginActivity
        // opens. tv_activity_recommend_look_original_essay opens its String tag as a web page. Any
        // other view opens EssayInfoActivity with its tag as the essay id.
        switch (v.getId()) {
            case R.id.ll_activity_essay_info_praise:
                if (LoginUtils.isLogin(context)) {
                    setPraiseOrDispraise(PRAISE_TYPE);
                } else {
                    ActivityUtils.toActivity(context, LoginActivity.class);
                }
                break;
            case R.id.ll_activity_essay_info_dispraise:
                if (LoginUtils.isLogin(context)) {
                    setPraiseOrDispraise(DISPRAISE_TYPE);
                } else {
                    ActivityUtils.toActivity(context, LoginActivity.class);
                }
                break;
            case R.id.tv_activity_recommend_look_original_essay:
                ToolUtils.toWidthWeb(llRelated.getContext(), (String) v.getTag());
                break;
            default:
                ActivityUtils.toActivity(context, EssayInfoActivity.class, (String) v.getTag());
                break;
        }
    }

    /**
     * Paints both buttons for a new status, and flag true also moves the count by one. Status 0
     * after 1 turns praise off and lowers the count. Status 1 turns praise on and raises it.
     * Status 2 after 1 lights dispraise, turns praise off and lowers the count. Any other case
     * only lights dispraise.
     */
    public void setImagePraiseOrDispraise(int praiseState, boolean flag) {
        if (praiseState == 0) {
            setDispraiseNoLight();
            if (oldPraiseStatus == 1) {
                setPraiseNoLight(flag);
            }
        } else if (praiseState == 1) {
            setPraiseLight(flag);
            setDispraiseNoLight();
        } else if (praiseState == 2 && oldPraiseStatus == 1) {
            setDispraiseLight();
            setPraiseNoLight(flag);
        } else {
            setDispraiseLight();
        }
    }

    private void setPraiseOrDispraise(int type) {
        int praiseStatus = essayBean.getPraiseStatus();
        // The status is remembered before it changes so the repaint can tell a praise was undone.
        oldPraiseStatus = praiseStatus;
        // A praise tap sends "2" and sets status 0 if already praised, otherwise it sends "1" and
        // sets 1. A dispraise tap sends "4" and sets 0 if already dispraised, otherwise it sends
        // "3" and sets 2. For example, status 2 plus a praise tap sends "1" and sets 1, which
        // lights praise and adds one to the count.
        switch (type) {
            case PRAISE_TYPE:
                // 赞
                if (praiseStatus == 1) {
                    commitEssayPraiseOrDispraise("2");
                    praiseStatus = 0;
                } else {
                    commitEssayPraiseOrDispraise("1");
                    praiseStatus = 1;
                }
                break;
            case DISPRAISE_TYPE:
                if (praiseStatus == 2) {
                    commitEssayPraiseOrDispraise("4");
                    praiseStatus = 0;
                } else {
                    commitEssayPraiseOrDispraise("3");
                    praiseStatus = 2;
                }
                break;
        }
        setImagePraiseOrDispraise(praiseStatus, true);
        // Written after the repaint, which already stored the new count in the same bean.
        essayBean.setPraiseStatus(praiseStatus);
    }

    private void setPraiseLight(boolean flag) {
        llPraise.setBackgroundResource(R.drawable.essay_praise_checked_selecter);
        ivPraise.setImageResource(R.drawable.good_text_recommended_change);
        tvGoodEssay.setTextColor(CommonUtils.getColor(context, R.color.white));
        tvPraise.setTextColor(CommonUtils.getColor(context, R.color.white));
        if (flag) {
            essayBean.setPraiseNumber(essayBean.getPraiseNumber() + 1);
        } else {
            // With flag false the same count is written back, so it stays unchanged.
            essayBean.setPraiseNumber(essayBean.getPraiseNumber());
        }
        tvPraise.setText("" + essayBean.getPraiseNumber());
    }

    private void setPraiseNoLight(boolean flag) {
        llPraise.setBackgroundResource(R.drawable.essay_praise_normal_selecter);
        ivPraise.setImageResource(R.drawable.good_text_recommended);
        tvGoodEssay.setTextColor(CommonUtils.getColor(context, R.color.essay_praise_checked));
        tvPraise.setTextColor(CommonUtils.getColor(context, R.color.essay_praise_checked));
        if (flag) {
            essayBean.setPraiseNumber(essayBean.getPraiseNumber() - 1);
        } else {
            essayBean.setPraiseNumber(essayBean.getPraiseNumber());
        }
        tvPraise.setText("" + essayBean.getPraiseNumber());
    }

    private void setDispraiseNoLight() {
        llDispraise.setBackgroundResource(R.drawable.essay_no_praise_normal_selecter);
        ivDispraise.setImageResource(R.drawable.not_interested);
        tvNoInterested.setTextColor(CommonUtils.getColor(context, R.color.globalBlue));
    }

    private void setDispraiseLight() {
        llDispraise.setBackgroundResource(R.drawable.essay_no_praise_checked_selecter);
        ivDispraise.setImageResource(R.drawable.not_interested_change);
        tvNoInterested.setTextColor(CommonUtils.getColor(context, R.color.white));
    }

    private void commitEssayPraiseOrDispraise(String flag) {
        // Request body: the shared params from Http.getParams, plus the action code under "falg",
        // object type "1" and the essay id.
        Map<String, String> params = Http.getParams(context);
        params.put("falg", flag);
        params.put("oType", "1");
        params.put("oId", essayId);
        // The reply is only logged. The caller has already updated the screen, and neither
        // callback changes it.
        Http.post(context, praiseUrl, params, new Http.CallBack<String>() {
            @Override
            public void onSuccess(String t, String resultMapJsonStr) {
                LogUtils.showLog(this, resultMapJsonStr);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
