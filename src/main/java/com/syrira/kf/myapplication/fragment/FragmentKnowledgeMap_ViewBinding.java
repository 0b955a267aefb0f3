/*
 * Binds a FragmentKnowledgeMap's list and refresh layout from an inflated root view, and routes
 * clicks on the search frame to the fragment's onGGTClick. unbind clears those fields and the
 * listener, and a second call throws.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FragmentKnowledgeMap_ViewBinding implements Unbinder {
  private FragmentKnowledgeMap target;

  /**
   * Kept so unbind can remove the search frame's click listener.
   */
  private View flSearchView;

  @UiThread
  public FragmentKnowledgeMap_ViewBinding(final FragmentKnowledgeMap target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_knowledge_tree, "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onGGTClick'");
    flSearchView = view;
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
    FragmentKnowledgeMap target = this.target;
    // Clearing target first means a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.srl = null;

    // Removing the listener drops the last reference the view holds to the fragment.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
  }
}
