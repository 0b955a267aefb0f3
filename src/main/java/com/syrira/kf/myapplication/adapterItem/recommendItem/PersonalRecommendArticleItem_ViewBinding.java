/*
 * Wires PersonalRecommendArticleItem to its layout. It finds each required view in the root,
 * stores it in the item's fields, and attaches one click listener each to iv_custom and tv_more
 * that forwards to onGGTClick. unbind clears the fields, detaches both listeners, and may be
 * called only once.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class PersonalRecommendArticleItem_ViewBinding implements Unbinder {
  private PersonalRecommendArticleItem target;

  /**
   * Kept only so unbind can remove the listener set on iv_custom; view2131296821 does the same for
   * tv_more.
   */
  private View view2131296451;

  private View view2131296821;

  @UiThread
  public PersonalRecommendArticleItem_ViewBinding(final PersonalRecommendArticleItem target,
      View source) {
    this.target = target;

    View view;
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_custom, "field 'ivCustom' and method 'onGGTClick'");
    target.ivCustom = Utils.castView(view, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    view2131296451 = view;
    // A click arriving while the shared debounce is still disabled from an earlier click is
    // dropped, so a fast double tap reaches onGGTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.llModuleInfo = Utils.findRequiredViewAsType(source, R.id.ll_module_info, "field 'llModuleInfo'", LinearLayout.class);
    target.v_divider = Utils.findRequiredView(source, R.id.v_head_divider, "field 'v_divider'");
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onGGTClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131296821 = view;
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
    PersonalRecommendArticleItem target = this.target;
    // Throws on a second call, since target is nulled below before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModuleName = null;
    target.ivCustom = null;
    target.llModuleInfo = null;
    target.v_divider = null;
    target.tvMore = null;

    // Detaching the listeners stops these views from calling back into the unbound item.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
