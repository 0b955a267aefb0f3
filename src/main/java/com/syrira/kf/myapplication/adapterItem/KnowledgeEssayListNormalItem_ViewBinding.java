/*
 * Connects the view fields of a KnowledgeEssayListNormalItem to the views of one inflated row and
 * disconnects them again. The constructor looks up each of the five ids under the source view and
 * assigns the result to the matching field. unbind nulls those fields and works once per binding.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class KnowledgeEssayListNormalItem_ViewBinding implements Unbinder {
  private KnowledgeEssayListNormalItem target;

  @UiThread
  public KnowledgeEssayListNormalItem_ViewBinding(KnowledgeEssayListNormalItem target,
      View source) {
    // Kept so unbind can reach the item later; it being non-null also marks the binding as live.
    this.target = target;

    // Each id is looked up under the source view and cast to the field's type; the quoted string
    // names the field when the lookup fails.
    target.ivRecommendListInfo = Utils.findRequiredViewAsType(source, R.id.iv_recommend_list_info, "field 'ivRecommendListInfo'", ImageView.class);
    target.tvRecommendLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_left_title, "field 'tvRecommendLeftTitle'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNodeYellow = Utils.findRequiredViewAsType(source, R.id.tv_Node_yellow, "field 'tvNodeYellow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeEssayListNormalItem target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the item
    // afterwards.
    this.target = null;

    target.ivRecommendListInfo = null;
    target.tvRecommendLeftTitle = null;
    target.tvReadNumber = null;
    target.tvTime = null;
    target.tvNodeYellow = null;
  }
}
