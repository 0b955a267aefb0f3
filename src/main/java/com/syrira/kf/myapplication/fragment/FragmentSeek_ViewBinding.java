/*
 * Butter Knife binding for FragmentSeek: the constructor looks up each required view in the
 * inflated source by id, stores it in the fragment's fields and routes clicks on the back and
 * search views to onGGTClick. unbind undoes all of this and may be called only once.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FragmentSeek_ViewBinding implements Unbinder {
  private FragmentSeek target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View ivBackView;
  private View tvSeekView;

  @UiThread
  public FragmentSeek_ViewBinding(final FragmentSeek target, View source) {
    this.target = target;

    View view;
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl_seek_hot, "field 'tfl'", TagFlowLayout.class);
    target.pb_seek = Utils.findRequiredViewAsType(source, R.id.pb_fragment_seek, "field 'pb_seek'", ProgressBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.ggtlv_fragment_seek_history, "field 'lv'", GGTListView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_fragment_seek_one_info, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    ivBackView = view;
    // A debouncing listener, so a second tap arriving right after the first is dropped instead of
    // calling onGGTClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_seek_one_seek, "method 'onGGTClick'");
    tvSeekView = view;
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
    FragmentSeek target = this.target;
    // A null target means unbind already ran; a second call fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tfl = null;
    target.pb_seek = null;
    target.lv = null;
    target.et = null;

    // Removing the listeners lets the views stop holding references back to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSeekView.setOnClickListener(null);
    tvSeekView = null;
  }
}
