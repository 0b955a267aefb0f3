/*
 * Connects IdeaActivity's two text fields and commit button to its layout and routes clicks on the
 * commit and back buttons to onGGTClick. Views are looked up by id under a root view, by default
 * the window's decor view. The lookup fails if a required view is missing or has the wrong type.
 * unbind can run only once: it nulls the fields and removes both click listeners.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class IdeaActivity_ViewBinding implements Unbinder {
  private IdeaActivity target;

  /**
   * Keeps the commit-button view so unbind can detach its click listener.
   */
  private View view2131296310;

  /**
   * Keeps the back-button view for the same reason.
   */
  private View view2131296447;

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaActivity_ViewBinding(final IdeaActivity target, View source) {
    this.target = target;

    View view;
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_activity_idea_info, "field 'et_info'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_activity_idea_contact, "field 'et_contact'", EditText.class);
    // The commit button is both a field and a click target, so it is found once as a View and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn' and method 'onGGTClick'");
    target.btn = Utils.castView(view, R.id.btn_commit, "field 'btn'", Button.class);
    view2131296310 = view;
    // Both listeners call the same onGGTClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    IdeaActivity target = this.target;
    // target is nulled just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_info = null;
    target.et_contact = null;
    target.btn = null;

    // Clearing the listeners drops the anonymous listeners that hold the activity.
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
