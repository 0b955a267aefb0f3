/*
 * Connects FragmentRecommend to its layout: views are looked up by id in the source view, cast and
 * stored in the fragment's fields, and the sort icon and music entry both call onGGTClick. unbind
 * undoes all of this and may be called only once.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FragmentRecommend_ViewBinding implements Unbinder {
  private FragmentRecommend target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View ivSortView;
  private View flEnterMusicInfoView;

  @UiThread
  public FragmentRecommend_ViewBinding(final FragmentRecommend target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onGGTClick'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    ivSortView = view;
    // The debouncing listener drops a second click that comes right after the first, so one tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.ivMusicStarting = Utils.findRequiredViewAsType(source, R.id.iv_music_starting, "field 'ivMusicStarting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_enter_music_info, "field 'flEnterMusicInfo' and method 'onGGTClick'");
    target.flEnterMusicInfo = Utils.castView(view, R.id.fl_enter_music_info, "field 'flEnterMusicInfo'", FrameLayout.class);
    flEnterMusicInfoView = view;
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
    FragmentRecommend target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.lv = null;
    target.ivSort = null;
    target.ivMusicStarting = null;
    target.flEnterMusicInfo = null;

    // Removing the listeners drops their reference to the fragment.
    ivSortView.setOnClickListener(null);
    ivSortView = null;
    flEnterMusicInfoView.setOnClickListener(null);
    flEnterMusicInfoView = null;
  }
}
