/*
 * Binds the title text view and the RefreshListView of AlreadyBoughtProjectActivity into its
 * fields and sends clicks on the back arrow to onGGTClick. The back-arrow view is kept so unbind
 * can remove its listener. unbind clears the fields and throws IllegalStateException on a second
 * call.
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
import com.syrira.kf.myapplication.view.RefreshListView;

public class AlreadyBoughtProjectActivity_ViewBinding implements Unbinder {
  private AlreadyBoughtProjectActivity target;

  private View view2131296447;

  @UiThread
  public AlreadyBoughtProjectActivity_ViewBinding(AlreadyBoughtProjectActivity target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set, as BaseActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyBoughtProjectActivity_ViewBinding(AlreadyBoughtProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RefreshListView.class);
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
    AlreadyBoughtProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlv = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
