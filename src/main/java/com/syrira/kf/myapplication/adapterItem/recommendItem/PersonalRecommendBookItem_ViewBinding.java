/*
 * Binds PersonalRecommendBookItem's five views from a root view and attaches a click listener only
 * to tv_more, which forwards to onGGTClick. ivCustom is found but gets no listener. unbind nulls
 * every field, detaches that listener, and throws if called a second time.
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

public class PersonalRecommendBookItem_ViewBinding implements Unbinder {
  private PersonalRecommendBookItem target;

  /**
   * Held only so unbind can remove the tv_more listener.
   */
  private View view2131296821;

  @UiThread
  public PersonalRecommendBookItem_ViewBinding(final PersonalRecommendBookItem target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message.
    target.ivCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
    target.v_divider = Utils.findRequiredView(source, R.id.v_head_divider, "field 'v_divider'");
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onGGTClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131296821 = view;
    // The debouncing listener drops a click that follows another before its shared re-enable runs.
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
    PersonalRecommendBookItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a later unbind hits the check above.
    this.target = null;

    target.ivCustom = null;
    target.ll = null;
    target.tvModuleName = null;
    target.v_divider = null;
    target.tvMore = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
  }
}
