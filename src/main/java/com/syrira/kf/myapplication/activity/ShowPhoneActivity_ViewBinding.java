/*
 * Binds ShowPhoneActivity's tvPhone field and routes rl_back taps to onGGTClick. unbind clears the
 * field and the listener, and throws if it is called a second time.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class ShowPhoneActivity_ViewBinding implements Unbinder {
  private ShowPhoneActivity target;

  /**
   * Kept only so unbind can remove the rl_back listener.
   */
  private View view2131296617;

  @UiThread
  public ShowPhoneActivity_ViewBinding(ShowPhoneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhoneActivity_ViewBinding(final ShowPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks tv_phone or holds a non-TextView under that id.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onGGTClick'");
    view2131296617 = view;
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
    ShowPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
