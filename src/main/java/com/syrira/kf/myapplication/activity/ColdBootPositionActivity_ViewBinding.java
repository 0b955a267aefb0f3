/*
 * Connects ColdBootPositionActivity's gv field and its Next-button click handler to a view tree,
 * and undoes both in unbind. The one-argument constructor uses the window's decor view as the
 * root. The button view is kept in a field so unbind can detach its listener, and a second unbind
 * call throws.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class ColdBootPositionActivity_ViewBinding implements Unbinder {
  private ColdBootPositionActivity target;

  private View view2131296304;

  @UiThread
  public ColdBootPositionActivity_ViewBinding(ColdBootPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColdBootPositionActivity_ViewBinding(final ColdBootPositionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view with this id is missing or is not a GridView.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_activity_cold_position, "field 'gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_cold_boot_next, "method 'onGGTClick'");
    view2131296304 = view;
    // Clicks are forwarded to onGGTClick through ButterKnife's debouncing listener, which drops a
    // repeat click that arrives before the first is handled.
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
    ColdBootPositionActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;

    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
