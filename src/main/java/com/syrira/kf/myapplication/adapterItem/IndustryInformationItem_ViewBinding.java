/*
 * Connects IndustryInformationItem to an inflated row. It assigns each required view by id to the
 * item's fields and attaches a debounced click listener on the blue node label that calls
 * onGGTClick. unbind clears the fields and the listener, and a second call throws.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class IndustryInformationItem_ViewBinding implements Unbinder {
  private IndustryInformationItem target;

  /**
   * Kept so unbind can detach the listener after the item's field is cleared.
   */
  private View tvNodeBlueView;

  @UiThread
  public IndustryInformationItem_ViewBinding(final IndustryInformationItem target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the layout lacks the id or the view has another
    // type.
    target.ivRecommendListInfo = Utils.findRequiredViewAsType(source, R.id.iv_recommend_list_info, "field 'ivRecommendListInfo'", ImageView.class);
    target.tvRecommendLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_left_title, "field 'tvRecommendLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Node_blue, "field 'tvNodeBlue' and method 'onGGTClick'");
    target.tvNodeBlue = Utils.castView(view, R.id.tv_Node_blue, "field 'tvNodeBlue'", TextView.class);
    tvNodeBlueView = view;
    // Rapid repeat taps are dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.tvNodeYellow = Utils.findRequiredViewAsType(source, R.id.tv_Node_yellow, "field 'tvNodeYellow'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryInformationItem target = this.target;
    // Throws on a second unbind instead of clearing bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommendListInfo = null;
    target.tvRecommendLeftTitle = null;
    target.tvNodeBlue = null;
    target.tvNodeYellow = null;
    target.tvSource = null;
    target.tvReadNumber = null;

    // The kept view is used here because target.tvNodeBlue is already null.
    tvNodeBlueView.setOnClickListener(null);
    tvNodeBlueView = null;
  }
}
