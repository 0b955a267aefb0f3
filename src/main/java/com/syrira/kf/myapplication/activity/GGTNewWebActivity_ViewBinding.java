/*
 * Binds GGTNewWebActivity's webView and pb fields to the views with ids wv_ggt_web and
 * pb_activity_ggt, and nulls them in unbind. No click listeners are attached. The one-argument
 * constructor uses the window's decor view as the lookup root.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class GGTNewWebActivity_ViewBinding implements Unbinder {
  private GGTNewWebActivity target;

  @UiThread
  public GGTNewWebActivity_ViewBinding(GGTNewWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GGTNewWebActivity_ViewBinding(GGTNewWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_ggt_web, "field 'webView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_activity_ggt, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GGTNewWebActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb = null;
  }
}
