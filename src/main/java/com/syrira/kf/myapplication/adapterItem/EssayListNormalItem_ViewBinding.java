/*
 * Connects EssayListNormalItem to an inflated row. The constructor looks up each annotated view id
 * in the source view and assigns it to the item's matching field. It also attaches a debounced
 * click listener to the blue node label that calls onGGTClick. unbind reverses this by clearing
 * those fields and detaching the listener, and it may run only once per binding.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class EssayListNormalItem_ViewBinding implements Unbinder {
  private EssayListNormalItem target;

  /**
   * Kept so that unbind can remove the listener from the same view after the item's field has been
   * cleared.
   */
  private View tvNodeBlueView;

  @UiThread
  public EssayListNormalItem_ViewBinding(final EssayListNormalItem target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type. The layout and the item's annotations must therefore stay in step.
    target.ivRecommendListInfo = Utils.findRequiredViewAsType(source, R.id.iv_recommend_list_info, "field 'ivRecommendListInfo'", ImageView.class);
    target.tvRecommendLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_left_title, "field 'tvRecommendLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Node_blue, "field 'tvNodeBlue' and method 'onGGTClick'");
    target.tvNodeBlue = Utils.castView(view, R.id.tv_Node_blue, "field 'tvNodeBlue'", TextView.class);
    tvNodeBlueView = view;
    // The debouncing listener drops repeated taps that arrive before the first click has been
    // handled, so a quick double tap opens the node list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.tvNodeYellow = Utils.findRequiredViewAsType(source, R.id.tv_Node_yellow, "field 'tvNodeYellow'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvTopNode = Utils.findRequiredViewAsType(source, R.id.tv_top_node, "field 'tvTopNode'", TextView.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
    target.flPush = Utils.findRequiredViewAsType(source, R.id.fl_push, "field 'flPush'", FrameLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    // The divider is used only as a plain View, so no cast to a subtype is made.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayListNormalItem target = this.target;
    // A second unbind call fails here instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommendListInfo = null;
    target.tvRecommendLeftTitle = null;
    target.tvNodeBlue = null;
    target.tvNodeYellow = null;
    target.tvSource = null;
    target.tvReadNumber = null;
    target.tvTopNode = null;
    target.tvPushTime = null;
    target.flPush = null;
    target.tvPay = null;
    target.tvPlayTime = null;
    target.vLine = null;

    // The stored view is used because target.tvNodeBlue was set to null just above.
    tvNodeBlueView.setOnClickListener(null);
    tvNodeBlueView = null;
  }
}
