/*
 * Connects PublishProblemActivity to its layout. It finds the four text views by id and assigns
 * them to the activity's fields. It also attaches click listeners on the back and commit rows that
 * forward to onGGTClick. unbind undoes all of this and throws if it is called twice.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class PublishProblemActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that null is what makes a second unbind throw.
   */
  private PublishProblemActivity target;

  /**
   * The back row is kept so unbind can remove its listener.
   */
  private View view2131296622;

  /**
   * The commit row is kept for the same reason.
   */
  private View view2131296623;

  @UiThread
  public PublishProblemActivity_ViewBinding(PublishProblemActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProblemActivity_ViewBinding(final PublishProblemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_title_number = Utils.findRequiredViewAsType(source, R.id.tv_title_number, "field 'tv_title_number'", TextView.class);
    target.tv_content_number = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tv_content_number'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_problem_back, "method 'onGGTClick'");
    view2131296622 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a row runs onGGTClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_publish_problem_commit, "method 'onGGTClick'");
    view2131296623 = view;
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
    PublishProblemActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.tv_title_number = null;
    target.tv_content_number = null;
    target.et_content = null;

    // Each listener is detached before the reference is dropped, so the listener can no longer
    // call into the released activity.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
