/*
 * Connects EssayListThreePhoto to an inflated row. The constructor assigns each required view by
 * id to the item's fields and hooks a debounced click on the blue node label to onGGTClick. unbind
 * clears those fields and the listener, and it may run only once. The image fields must be set
 * here before the item's bindViews copies them into its list.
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

public class EssayListThreePhoto_ViewBinding implements Unbinder {
  private EssayListThreePhoto target;

  /**
   * Held separately so the listener can still be removed after the item's field is nulled.
   */
  private View tvNodeBlueView;

  @UiThread
  public EssayListThreePhoto_ViewBinding(final EssayListThreePhoto target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_node_blue, "field 'tvNodeBlue' and method 'onGGTClick'");
    target.tvNodeBlue = Utils.castView(view, R.id.tv_node_blue, "field 'tvNodeBlue'", TextView.class);
    tvNodeBlueView = view;
    // Taps that arrive before a pending click is handled are dropped, so rapid taps call
    // onGGTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.tvNodeYellow = Utils.findRequiredViewAsType(source, R.id.tv_node_yellow, "field 'tvNodeYellow'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tvPushTime'", TextView.class);
    target.flPush = Utils.findRequiredViewAsType(source, R.id.fl_push, "field 'flPush'", FrameLayout.class);
    target.tvPushInfo = Utils.findRequiredViewAsType(source, R.id.tv_push_info, "field 'tvPushInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayListThreePhoto target = this.target;
    // A repeated unbind is rejected because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvNodeBlue = null;
    target.tvNodeYellow = null;
    target.tvSource = null;
    target.tvReadNumber = null;
    target.tvPushTime = null;
    target.flPush = null;
    target.tvPushInfo = null;

    // Listener removal uses the kept view, since target.tvNodeBlue is already null at this point.
    tvNodeBlueView.setOnClickListener(null);
    tvNodeBlueView = null;
  }
}
