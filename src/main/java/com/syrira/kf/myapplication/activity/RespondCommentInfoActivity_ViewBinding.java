/*
 * Connects RespondCommentInfoActivity to its layout. It assigns the refresh layout and the list
 * view to the activity's fields. It also forwards debounced taps on the back icon to onGGTClick.
 * unbind clears those fields, removes the listener and throws if it is called twice.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTListView;

public class RespondCommentInfoActivity_ViewBinding implements Unbinder {
  private RespondCommentInfoActivity target;

  /**
   * The back icon is kept so unbind can remove its listener.
   */
  private View view2131296447;

  @UiThread
  public RespondCommentInfoActivity_ViewBinding(RespondCommentInfoActivity target) {
    // Lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RespondCommentInfoActivity_ViewBinding(final RespondCommentInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type raises an exception naming the field.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", GGTListView.class);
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
    RespondCommentInfoActivity target = this.target;
    // Clearing target makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.lv = null;

    // The listener is removed before the reference is dropped, so a late tap cannot reach the
    // released activity.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
