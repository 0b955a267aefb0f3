/*
 * Binds the answer input of AnswerQuestionActivity into its et field and sends clicks on the
 * cancel and commit views to onGGTClick, which tells them apart by view id. Both clickable views
 * are kept so unbind can remove their listeners. unbind clears everything and throws
 * IllegalStateException on a second call.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  private AnswerQuestionActivity target;

  private View view2131296770;

  private View view2131296779;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onGGTClick'");
    view2131296770 = view;
    // Each click goes to onGGTClick, where tv_commit leads to commitComment and tv_cancel to the
    // exit check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onGGTClick'");
    view2131296779 = view;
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
    AnswerQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
