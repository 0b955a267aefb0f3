/*
 * Connects CustomSortActivity's title, list and save fields to a view tree. Both the save text and
 * the back icon are routed to onGGTClick, which tells them apart by view id. Each clickable view
 * is kept in a field so unbind can remove its listener. unbind also nulls the bound fields and
 * throws if called twice. tvRecover is not handled here because it sits in a footer the activity
 * inflates itself.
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
import com.mobeta.android.dslv.DragSortListView;

public class CustomSortActivity_ViewBinding implements Unbinder {
  private CustomSortActivity target;

  private View view2131296779;

  private View view2131296447;

  @UiThread
  public CustomSortActivity_ViewBinding(CustomSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSortActivity_ViewBinding(final CustomSortActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", DragSortListView.class);
    // The same view is both stored as tvCommit and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onGGTClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
    // Back clicks go through the same debounced dispatch as save.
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
    CustomSortActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lv = null;
    target.tvCommit = null;

    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
