/*
 * Binds GGTWebActivity's webView, pb and tv_title fields to their layout views. Clicks on the back
 * icon are sent to onGGTClick through a debouncing listener. view2131296447 holds that icon so
 * unbind can remove its listener after nulling the fields. Calling unbind twice throws
 * IllegalStateException.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class GGTWebActivity_ViewBinding implements Unbinder {
  private GGTWebActivity target;

  private View view2131296447;

  @UiThread
  public GGTWebActivity_ViewBinding(GGTWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GGTWebActivity_ViewBinding(final GGTWebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_ggt_web, "field 'webView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_activity_ggt, "field 'pb'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_ggtweb_title, "field 'tv_title'", TextView.class);
    // The back icon has no field on the activity, so only its listener is wired and stored.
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
    GGTWebActivity target = this.target;
    // Guards against a second unbind; target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb = null;
    target.tv_title = null;

    // Removing the listener drops its reference to the activity held through the final target.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
