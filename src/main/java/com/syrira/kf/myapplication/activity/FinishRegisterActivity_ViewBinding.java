/*
 * Connects FinishRegisterActivity's annotated fields and onGGTClick to its layout. It binds the
 * phone text, password field, hint text and finish button. Clicks on the finish button and the
 * back icon are sent through debouncing listeners. view2131296307 and view2131296447 keep those
 * two views so unbind can detach their listeners after nulling the fields. A second unbind throws
 * IllegalStateException.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FinishRegisterActivity_ViewBinding implements Unbinder {
  private FinishRegisterActivity target;

  private View view2131296307;

  private View view2131296447;

  @UiThread
  public FinishRegisterActivity_ViewBinding(FinishRegisterActivity target) {
    // Searches from the window's decor view, so all ids must be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishRegisterActivity_ViewBinding(final FinishRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Cast to TextView to match the field's declared type, even though the id looks like an input.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_register_new_word, "field 'et_phone'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_activity_register_password, "field 'et_password'", EditText.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_register_hint, "field 'tv_hint'", TextView.class);
    // The finish button is both a field and a click source, so the view is found once, cast for
    // the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_activity_register_finish, "field 'button' and method 'onGGTClick'");
    target.button = Utils.castView(view, R.id.btn_activity_register_finish, "field 'button'", Button.class);
    view2131296307 = view;
    // Repeated taps in quick succession reach onGGTClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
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
    FinishRegisterActivity target = this.target;
    // Clearing target before the fields makes any later call fail here instead of touching a stale
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.tv_hint = null;
    target.button = null;

    // Detaching releases the listeners, which hold the activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
