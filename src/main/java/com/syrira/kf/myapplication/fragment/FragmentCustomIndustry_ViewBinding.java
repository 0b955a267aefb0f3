/*
 * Binds the fragment's view fields to views found under the given root and routes clicks on the
 * commit, choose-all and back views to onGGTClick; unbind reverses both. The click views are kept
 * in fields so their listeners can be removed later.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FragmentCustomIndustry_ViewBinding implements Unbinder {
  private FragmentCustomIndustry target;

  private View viewCommit;
  private View viewChooseAll;
  private View viewBack;

  @UiThread
  public FragmentCustomIndustry_ViewBinding(final FragmentCustomIndustry target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has the wrong type, naming the field
    // in the message.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv_fragment_custom_industry, "field 'gv'", GridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onGGTClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onGGTClick'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    viewChooseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // The back view has no field on the fragment, so it is kept only here for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    viewBack = view;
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
    FragmentCustomIndustry target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvChooseAll = null;

    // Removing the listeners stops the views from holding the fragment through them.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewChooseAll.setOnClickListener(null);
    viewChooseAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
