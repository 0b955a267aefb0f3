/*
 * Connects EssayCommentInfoActivity to its layout. The constructor looks up the list and refresh
 * views into the activity's fields and makes the back button call onGGTClick. unbind later clears
 * those fields and the listener.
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

public class EssayCommentInfoActivity_ViewBinding implements Unbinder {
  private EssayCommentInfoActivity target;

  private View viewBack;

  @UiThread
  public EssayCommentInfoActivity_ViewBinding(EssayCommentInfoActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EssayCommentInfoActivity_ViewBinding(final EssayCommentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_activity_comment_info, "field 'lv'", GGTListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // A missing view makes the required lookup throw, naming the field or method it was meant for.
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
    EssayCommentInfoActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.srl = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
