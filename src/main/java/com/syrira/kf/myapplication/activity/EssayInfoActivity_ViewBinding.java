/*
 * Connects EssayInfoActivity to its layout. The constructor stores eight views in the activity's
 * fields and sends clicks from six views to the same onGGTClick method, so that method must tell
 * them apart by view id. Two of these, the like and buy views, serve as both a field and a click
 * source. unbind clears the fields, removes every listener and drops the target, and may be called
 * only once.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTListView;

public class EssayInfoActivity_ViewBinding implements Unbinder {
  private EssayInfoActivity target;

  /**
   * Each view* field keeps a click source so unbind can remove its listener, including views not
   * stored on the activity.
   */
  private View viewLike;

  private View viewBuy;

  private View viewTextSize;

  private View viewBack;

  private View viewReply;

  private View viewCompose;

  @UiThread
  public EssayInfoActivity_ViewBinding(EssayInfoActivity target) {
    // Looks views up from the activity window's decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EssayInfoActivity_ViewBinding(final EssayInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_node = Utils.findRequiredViewAsType(source, R.id.tv_activity_essay_node, "field 'tv_node'", TextView.class);
    // Views that are both a field and a click target are found once, then cast to TextView. A view
    // of another type fails here, with the field named in the error.
    view = Utils.findRequiredView(source, R.id.iv_activity_recommend_like, "field 'iv_like' and method 'onGGTClick'");
    target.iv_like = Utils.castView(view, R.id.iv_activity_recommend_like, "field 'iv_like'", TextView.class);
    viewLike = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // which keeps a quick double tap from running onGGTClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_recommend_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mlv = Utils.findRequiredViewAsType(source, R.id.mlv_activity_commend, "field 'mlv'", GGTListView.class);
    target.tv_recommend_info_screen = Utils.findRequiredViewAsType(source, R.id.tv_recommend_info_screen, "field 'tv_recommend_info_screen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onGGTClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // The text-size, back, reply and compose views are click targets only; they get no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_text_size, "method 'onGGTClick'");
    viewTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_recommend_reply, "method 'onGGTClick'");
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_recommend_compose, "method 'onGGTClick'");
    viewCompose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_node = null;
    target.iv_like = null;
    target.pb = null;
    target.llTitle = null;
    target.ll_bottom = null;
    target.mlv = null;
    target.tv_recommend_info_screen = null;
    target.tvBuy = null;

    // Listeners are removed so the views no longer call into the finished activity.
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewTextSize.setOnClickListener(null);
    viewTextSize = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
    viewCompose.setOnClickListener(null);
    viewCompose = null;
  }
}
