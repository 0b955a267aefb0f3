/*
 * Binds RespondInfoActivity's views for ButterKnife. The constructor fills the list and
 * refresh-layout fields and routes clicks on the back icon and the join button to onGGTClick
 * through debouncing listeners. unbind reverses this, and both click views are kept in fields so
 * their listeners can be detached there.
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

public class RespondInfoActivity_ViewBinding implements Unbinder {
  private RespondInfoActivity target;

  private View view2131296447;

  private View view2131296816;

  @UiThread
  public RespondInfoActivity_ViewBinding(RespondInfoActivity target) {
    // Binds against the activity's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RespondInfoActivity_ViewBinding(final RespondInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws here with a message naming the field.
    target.lv = Utils.findRequiredViewAsType(source, R.id.ggtlv_activity_topic_info, "field 'lv'", GGTListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_activity_topic_info, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_respond, "method 'onGGTClick'");
    view2131296816 = view;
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
    RespondInfoActivity target = this.target;
    // Calling unbind a second time fails with this exception, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.srl = null;

    // Removing the listeners drops their references to the activity.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
