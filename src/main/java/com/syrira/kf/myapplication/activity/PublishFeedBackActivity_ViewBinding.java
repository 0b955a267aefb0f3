/*
 * Connects PublishFeedBackActivity's view fields and click handler to its layout. The constructor
 * finds each required view by id, assigns it to the activity, and routes clicks on the commit and
 * back buttons to onGGTClick through debouncing listeners. unbind reverses all of this.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishFeedBackActivity_ViewBinding implements Unbinder {
  private PublishFeedBackActivity target;

  private View btnCommitView;

  private View ivBackView;

  @UiThread
  public PublishFeedBackActivity_ViewBinding(PublishFeedBackActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishFeedBackActivity_ViewBinding(final PublishFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'button' and method 'onGGTClick'");
    target.button = Utils.castView(view, R.id.btn_commit, "field 'button'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    ivBackView = view;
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
    PublishFeedBackActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tfl = null;
    target.button = null;
    target.et = null;

    // The listeners are removed so these views no longer hold references back to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
