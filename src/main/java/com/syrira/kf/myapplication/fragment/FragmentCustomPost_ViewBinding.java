/*
 * Wires a FragmentCustomPost's view fields to views looked up in an inflated root view, and sends
 * clicks on the commit text and the back image to the fragment's onGGTClick. The constructor runs
 * the lookups, which throw if a required id is missing or the view is of the wrong type. unbind
 * undoes every assignment and listener so the views no longer point back to the fragment.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTGridView;

public class FragmentCustomPost_ViewBinding implements Unbinder {
  private FragmentCustomPost target;

  /**
   * Kept only so unbind can detach the commit view's click listener.
   */
  private View tvCommitView;

  private View ivBackView;

  @UiThread
  public FragmentCustomPost_ViewBinding(final FragmentCustomPost target, View source) {
    this.target = target;

    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPost'", TextView.class);
    target.gvPost = Utils.findRequiredViewAsType(source, R.id.gv_position, "field 'gvPost'", GGTGridView.class);
    target.tvNode = Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'tvNode'", TextView.class);
    target.gvNode = Utils.findRequiredViewAsType(source, R.id.gv_node, "field 'gvNode'", GGTGridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the tvCommit field and its click handler, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onGGTClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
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
    FragmentCustomPost target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPost = null;
    target.gvPost = null;
    target.tvNode = null;
    target.gvNode = null;
    target.tvTitle = null;
    target.tvCommit = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
