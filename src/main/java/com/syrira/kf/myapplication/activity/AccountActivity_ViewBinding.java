/*
 * Wires an AccountActivity to its layout. The constructor finds the title, the amount, three
 * payment-option text views and a divider, and stores them in the activity's fields. Clicks on the
 * three payment options, the pay button and the back arrow all go to the activity's onGGTClick.
 * Each clickable view is kept in its own field so unbind can later detach its listener, and unbind
 * throws if called again after target has been cleared.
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

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private AccountActivity target;

  private View view2131296764;

  private View view2131296760;

  private View view2131296883;

  private View view2131296837;

  private View view2131296447;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The window's decor view is the lookup root, so every id below must exist in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_payment, "field 'tvBalancePayment' and method 'onGGTClick'");
    target.tvBalancePayment = Utils.castView(view, R.id.tv_balance_payment, "field 'tvBalancePayment'", TextView.class);
    view2131296764 = view;
    // All five clickable views share the onGGTClick handler, so the handler must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ali_payment, "field 'tvAliPayment' and method 'onGGTClick'");
    target.tvAliPayment = Utils.castView(view, R.id.tv_ali_payment, "field 'tvAliPayment'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_payment, "field 'tvWxPayment' and method 'onGGTClick'");
    target.tvWxPayment = Utils.castView(view, R.id.tv_wx_payment, "field 'tvWxPayment'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // vLine is bound as a plain View with no click handler, so unbind clears its field but has no
    // listener to detach.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onGGTClick'");
    view2131296837 = view;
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
    AccountActivity target = this.target;
    // Copying target to a local before nulling the field lets the lines below still clear the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvBalancePayment = null;
    target.tvAliPayment = null;
    target.tvWxPayment = null;
    target.vLine = null;

    // Removing each listener drops the anonymous listener, which holds the activity through the
    // captured target.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
