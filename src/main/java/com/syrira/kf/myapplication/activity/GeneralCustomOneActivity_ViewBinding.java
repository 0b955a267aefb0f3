/*
 * Connects GeneralCustomOneActivity's annotated fields to views in its layout and routes
 * back-button clicks to onGGTClick. The constructor looks up each view by id under a root view, by
 * default the window's decor view. The lookup fails if a required view is missing or has the wrong
 * type. unbind reverses this once: it nulls the activity's fields and removes the click listener.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class GeneralCustomOneActivity_ViewBinding implements Unbinder {
  private GeneralCustomOneActivity target;

  /**
   * Keeps the back-button view so unbind can detach the listener that was set on it.
   */
  private View view2131296447;

  @UiThread
  public GeneralCustomOneActivity_ViewBinding(GeneralCustomOneActivity target) {
    // Searches from the decor view so any view in the activity's window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralCustomOneActivity_ViewBinding(final GeneralCustomOneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvCustomTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'tvCustomTitle'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GeneralCustomOneActivity target = this.target;
    // target is nulled below, so a second call to unbind throws here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.tvCustomTitle = null;
    target.gv = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
