/*
 * Binds the fragment's iv and tvSkip fields from its root view and routes clicks on both views to
 * onGGTClick. It keeps both views so unbind can detach their listeners, and unbind also clears the
 * fields and the target. A second unbind call throws IllegalStateException.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FragmentWelcomeNoFirst_ViewBinding implements Unbinder {
  private FragmentWelcomeNoFirst target;

  private View ivView;

  private View tvSkipView;

  @UiThread
  public FragmentWelcomeNoFirst_ViewBinding(final FragmentWelcomeNoFirst target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fragment_welcome_one, "field 'iv' and method 'onGGTClick'");
    target.iv = Utils.castView(view, R.id.iv_fragment_welcome_one, "field 'iv'", ImageView.class);
    ivView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so one tap does
    // not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this handler, which branches on the view id.
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onGGTClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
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
    FragmentWelcomeNoFirst target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvSkip = null;

    // Removing the listeners stops later taps from reaching a fragment whose fields are now null.
    ivView.setOnClickListener(null);
    ivView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
