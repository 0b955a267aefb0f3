/*
 * Binds SettingInformActivity's three switch fields from its layout and sends back-button taps to
 * onGGTClick. unbind clears those fields and detaches the listener, and throws if it is run twice.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.SwitchView;

public class SettingInformActivity_ViewBinding implements Unbinder {
  private SettingInformActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View view2131296447;

  @UiThread
  public SettingInformActivity_ViewBinding(SettingInformActivity target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInformActivity_ViewBinding(final SettingInformActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view is not a SwitchView.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_activity_setting_inform, "field 'sv'", SwitchView.class);
    target.sv_praise = Utils.findRequiredViewAsType(source, R.id.sv_activity_setting_inform_praise, "field 'sv_praise'", SwitchView.class);
    target.sv_comment = Utils.findRequiredViewAsType(source, R.id.sv_activity_setting_inform_comment, "field 'sv_comment'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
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
    SettingInformActivity target = this.target;
    // target is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.sv_praise = null;
    target.sv_comment = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
