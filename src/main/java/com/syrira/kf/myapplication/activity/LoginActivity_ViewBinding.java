/*
 * Binds LoginActivity's two input fields, login button and test label by id. It attaches a
 * debounced click listener to six views, each forwarding to onGGTClick. unbind nulls the fields
 * and detaches those six listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these six fields keeps one view that received a click listener, so unbind can remove
   * the listener later.
   */
  private View view2131296740;

  private View view2131296741;

  private View view2131296524;

  private View view2131296856;

  private View view2131296306;

  private View view2131296447;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups. A missing id or a wrong view type fails at bind time with the quoted field
    // name in the message.
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_activity_login_username, "field 'et_userName'", EditText.class);
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_activity_login_password, "field 'et_passWord'", EditText.class);
    // The login button is both a bound field and a click source, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_activity_login_login, "field 'btn_login' and method 'onGGTClick'");
    target.btn_login = Utils.castView(view, R.id.btn_activity_login_login, "field 'btn_login'", Button.class);
    view2131296306 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // tvTest is bound but is not given a click listener here.
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    // The remaining click sources have no field in the activity, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_protocol, "method 'onGGTClick'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_forget, "method 'onGGTClick'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onGGTClick'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "method 'onGGTClick'");
    view2131296524 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userName = null;
    target.et_passWord = null;
    target.btn_login = null;
    target.tvTest = null;

    // Removing each listener stops clicks from reaching the activity after unbinding. The stored
    // view is then dropped.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
