/*
 * Connects the webView field of DespositHistoryActivity to the R.id.wb_Alipay_deposit view and
 * clears it in unbind. The one-argument constructor uses the window's decor view as the root. The
 * lookup throws if the view is missing or is not a WebView, and a second unbind call throws.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class DespositHistoryActivity_ViewBinding implements Unbinder {
  private DespositHistoryActivity target;

  @UiThread
  public DespositHistoryActivity_ViewBinding(DespositHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DespositHistoryActivity_ViewBinding(DespositHistoryActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_Alipay_deposit, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DespositHistoryActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
