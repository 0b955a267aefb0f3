/*
 * Connects SettingActivity's annotated fields and click handler to views in its layout, and later
 * disconnects them. The constructor looks up each required view under a root view. It stores each
 * view in the activity field or keeps its own reference, and attaches a debouncing listener that
 * forwards to onGGTClick. unbind undoes this for the same eight clickable views and four fields.
 * An instance can be unbound once; a second unbind throws.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null marks this binding as already released.
   */
  private SettingActivity target;

  /**
   * These view fields hold each clicked view only so unbind can remove its listener. Apart from
   * btn, these views have no activity field of their own.
   */
  private View view2131296308;

  private View view2131296618;

  private View view2131296866;

  private View view2131296867;

  private View view2131296863;

  private View view2131296864;

  private View view2131296447;

  private View view2131296865;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole window. This
    // requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing. A layout
    // without this button therefore crashes at bind time.
    view = Utils.findRequiredView(source, R.id.btn_activity_setting_register, "field 'btn' and method 'onGGTClick'");
    // The same button is both the btn field and a click source, so it is looked up once and cast
    // to Button.
    target.btn = Utils.castView(view, R.id.btn_activity_setting_register, "field 'btn'", Button.class);
    view2131296308 = view;
    // All eight listeners forward to the single onGGTClick, which tells them apart by view id. The
    // debouncing base class drops a repeat tap that arrives before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // These three are fields only, with no click handling, so unbind just nulls them.
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind, "method 'onGGTClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_grade, "method 'onGGTClick'");
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_inform, "method 'onGGTClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_about_us, "method 'onGGTClick'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_change_password, "method 'onGGTClick'");
    view2131296864 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_setting_eliminate, "method 'onGGTClick'");
    view2131296865 = view;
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
    SettingActivity target = this.target;
    // Guards against a second unbind. target is nulled before anything else, so any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields and detaching the listeners removes the references this binding
    // created between the views and the activity.
    target.btn = null;
    target.tvBind = null;
    target.llBind = null;
    target.sv = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
