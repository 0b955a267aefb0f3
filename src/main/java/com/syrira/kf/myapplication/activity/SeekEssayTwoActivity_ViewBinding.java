/*
 * ButterKnife view binding for SeekEssayTwoActivity: the constructor finds each required view by
 * id under the given root and assigns it to the activity's fields, and wires both the search
 * button and the back icon to onGGTClick through debouncing click listeners. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTListView;

public class SeekEssayTwoActivity_ViewBinding implements Unbinder {
  private SeekEssayTwoActivity target;

  private View tvActivitySeekView;
  private View ivBackView;

  @UiThread
  public SeekEssayTwoActivity_ViewBinding(SeekEssayTwoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekEssayTwoActivity_ViewBinding(final SeekEssayTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.et_seek_info = Utils.findRequiredViewAsType(source, R.id.et_activity_seek_info, "field 'et_seek_info'", EditText.class);
    target.lv_seek = Utils.findRequiredViewAsType(source, R.id.lv_activity_seek, "field 'lv_seek'", GGTListView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_activity_seek_head, "field 'll_head'", LinearLayout.class);
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_activity_history_seek, "field 'lv_history'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_seek, "method 'onGGTClick'");
    // The view is kept so that unbind can detach its listener.
    tvActivitySeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGGTClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGGTClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekEssayTwoActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_seek_info = null;
    target.lv_seek = null;
    target.ll_head = null;
    target.lv_history = null;
    target.srl = null;

    tvActivitySeekView.setOnClickListener(null);
    tvActivitySeekView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
