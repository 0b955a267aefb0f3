/*
 * Looks up twelve views of an essay's bottom section inside a given root view and stores them in
 * the matching fields of an EssayBottomItem. unbind clears those fields again. The constructor
 * fills every field at once, so the item's fields can be used only between construction and
 * unbind. unbind may run once; a second call throws.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class EssayBottomItem_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private EssayBottomItem target;

  @UiThread
  public EssayBottomItem_ViewBinding(EssayBottomItem target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated type. The quoted string
    // names the field in the error raised when the view is missing or of another type.
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    target.tvOriginalEssay = Utils.findRequiredViewAsType(source, R.id.tv_activity_recommend_look_original_essay, "field 'tvOriginalEssay'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvGoodEssay = Utils.findRequiredViewAsType(source, R.id.tv_good_essay, "field 'tvGoodEssay'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_essay_info_praise, "field 'tvPraise'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_activity_essay_info_praise, "field 'llPraise'", LinearLayout.class);
    target.ivDispraise = Utils.findRequiredViewAsType(source, R.id.iv_dispraise, "field 'ivDispraise'", ImageView.class);
    target.tvNoInterested = Utils.findRequiredViewAsType(source, R.id.tv_no_interested, "field 'tvNoInterested'", TextView.class);
    target.llDispraise = Utils.findRequiredViewAsType(source, R.id.ll_activity_essay_info_dispraise, "field 'llDispraise'", LinearLayout.class);
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.ll_activity_recommend_info_related, "field 'llRelated'", LinearLayout.class);
    target.tvRecommendNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_recommend_number, "field 'tvRecommendNumber'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayBottomItem target = this.target;
    // A repeated unbind throws instead of doing nothing, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are nulled, so the check above sees the cleared
    // state on any later call.
    this.target = null;

    // Nulling the fields releases the item's references to these views after unbinding.
    target.llRelation = null;
    target.tvOriginalEssay = null;
    target.ivPraise = null;
    target.tvGoodEssay = null;
    target.tvPraise = null;
    target.llPraise = null;
    target.ivDispraise = null;
    target.tvNoInterested = null;
    target.llDispraise = null;
    target.llRelated = null;
    target.tvRecommendNumber = null;
    target.ll = null;
  }
}
