/*
 * Looks up LearningCardBalanceActivity's four balance TextViews by id, assigns them to its fields,
 * and nulls them again on unbind.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class LearningCardBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated unbind.
   */
  private LearningCardBalanceActivity target;

  @UiThread
  public LearningCardBalanceActivity_ViewBinding(LearningCardBalanceActivity target) {
    // Without a given root view, lookups run against the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningCardBalanceActivity_ViewBinding(LearningCardBalanceActivity target, View source) {
    this.target = target;

    // A required lookup. A missing id or a view of the wrong type fails here, with the quoted
    // field name in the error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_activity_leaningcard_belance_first, "field 'tvBalance'", TextView.class);
    target.tvFreezeTheBalance = Utils.findRequiredViewAsType(source, R.id.tv_activity_leaningcard_belance_ice_first, "field 'tvFreezeTheBalance'", TextView.class);
    target.tvSecondBalance = Utils.findRequiredViewAsType(source, R.id.tv_activity_leaningcard_belance_second, "field 'tvSecondBalance'", TextView.class);
    target.tvSecondFreezeTheBalance = Utils.findRequiredViewAsType(source, R.id.tv_activity_leaningcard_belance_ice_second, "field 'tvSecondFreezeTheBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningCardBalanceActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.tvBalance = null;
    target.tvFreezeTheBalance = null;
    target.tvSecondBalance = null;
    target.tvSecondFreezeTheBalance = null;
  }
}
