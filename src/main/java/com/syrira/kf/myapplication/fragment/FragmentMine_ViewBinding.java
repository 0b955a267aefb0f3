/*
 * Connects FragmentMine to its layout. The constructor looks up four views by id and assigns them
 * to the fragment's fields. It then looks up the thirteen clickable views and gives each a
 * debouncing listener that forwards the click to onGGTClick. The clickable views are kept in
 * fields so that unbind can later detach their listeners and drop every reference to the fragment.
 * A view missing from the layout, or of the wrong type, makes the lookup fail with an exception
 * that carries the quoted field or method description.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.syrira.kf.myapplication.R;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to reject a second call.
   */
  private FragmentMine target;

  /**
   * These thirteen fields hold one clickable view each, only so that unbind can remove the
   * listeners it set.
   */
  private View view2131296761;

  private View view2131296823;

  private View view2131296862;

  private View view2131296804;

  private View view2131296851;

  private View view2131296404;

  private View view2131296822;

  private View view2131296826;

  private View view2131296827;

  private View view2131296620;

  private View view2131296621;

  private View view2131296825;

  private View view2131296824;

  /**
   * source is the root of the fragment's inflated layout, and every id is looked up inside it.
   * This must run on the main thread, as the annotation states.
   */
  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails instead of returning null, so the fragment never receives a null
    // field for an id its layout lacks.
    target.civ_fragment_mine = Utils.findRequiredViewAsType(source, R.id.civ_fragment_mine, "field 'civ_fragment_mine'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_mine_name, "field 'tv_name'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", MsgView.class);
    // The local view is reused for each click target; the matching field keeps the reference.
    view = Utils.findRequiredView(source, R.id.tv_already_bought_project, "method 'onGGTClick'");
    view2131296761 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable is posted to the main
    // thread, so a quick double tap reaches onGGTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_balance, "method 'onGGTClick'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onGGTClick'");
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onGGTClick'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onGGTClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // All thirteen listeners call the same onGGTClick with the clicked view, so that method relies
    // on the view's id to choose the action.
    view = Utils.findRequiredView(source, R.id.fl_my_integral, "method 'onGGTClick'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_answer, "method 'onGGTClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_question, "method 'onGGTClick'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_study_index, "method 'onGGTClick'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onGGTClick'");
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_head, "method 'onGGTClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_comment, "method 'onGGTClick'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'onGGTClick'");
    view2131296824 = view;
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
    FragmentMine target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after its view is destroyed.
    target.civ_fragment_mine = null;
    target.tv_name = null;
    target.tvIntegral = null;
    target.mv = null;

    // Each listener captures the final target, so removing them keeps the views from reaching the
    // fragment. Each view field is then cleared.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
