/*
 * Binds the views of ModifyPersonalInformationActivity's layout to its fields and sends clicks on
 * nine views to its onGGTClick, then undoes all of it in unbind. The constructor looks up each id
 * under one root view and checks it against the widget type the field declares. fl_screen is the
 * only id that both fills a field and gets a click listener. Each clickable view is also kept in a
 * private field here so that unbind can detach its listener later. Bindings can be cleared only
 * once, because a second unbind call throws.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class ModifyPersonalInformationActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled. It stays set until unbind, and null here means the bindings
   * are already cleared.
   */
  private ModifyPersonalInformationActivity target;

  /**
   * Only views that get a click listener are kept here. Views bound just to a target field need no
   * cleanup beyond nulling that field.
   */
  private View flScreenView;
  private View llSexView;

  private View llCityView;

  private View llChangePhotoView;

  private View tvCommitView;

  private View ivBackView;

  private View llBusinessView;

  private View llPostView;

  private View llExperienceView;

  /**
   * Uses the activity's window decor view as the search root, so the layout must already be set on
   * the activity when this runs.
   */
  @UiThread
  public ModifyPersonalInformationActivity_ViewBinding(
      ModifyPersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPersonalInformationActivity_ViewBinding(
      final ModifyPersonalInformationActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent or the view is
    // not an EditText, TextView or other expected type, so layout and field types must stay in
    // step.
    target.et_nickname = Utils
        .findRequiredViewAsType(source, R.id.et_activity_modify_nickname, "field 'et_nickname'",
            EditText.class);
    target.tv_industry = Utils
        .findRequiredViewAsType(source, R.id.tv_activity_modify_business, "field 'tv_industry'",
            TextView.class);
    target.tv_post = Utils
        .findRequiredViewAsType(source, R.id.tv_activity_modify_post, "field 'tv_post'",
            TextView.class);
    target.tv_experience = Utils
        .findRequiredViewAsType(source, R.id.tv_activity_modify_experience, "field 'tv_experience'",
            TextView.class);
    target.iv_activity_modify = Utils
        .findRequiredViewAsType(source, R.id.iv_activity_modify, "field 'iv_activity_modify'",
            ImageView.class);
    target.tv_city = Utils
        .findRequiredViewAsType(source, R.id.tv_activity_modify_city, "field 'tv_city'",
            TextView.class);
    target.tv_sex = Utils
        .findRequiredViewAsType(source, R.id.tv_activity_modify_sex, "field 'tv_sex'",
            TextView.class);
    target.et_company = Utils
        .findRequiredViewAsType(source, R.id.et_activity_modify_company, "field 'et_company'",
            EditText.class);
    target.et_introduce = Utils
        .findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'",
            EditText.class);
    View view;
    // A single lookup serves both the flScreen field and the click listener. castView then checks
    // that the view really is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_screen, "field 'flScreen' and method 'onGGTClick'");
    target.flScreen = Utils.castView(view, R.id.fl_screen, "field 'flScreen'", FrameLayout.class);
    flScreenView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onGGTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.pbScreen = Utils.findRequiredViewAsType(source, R.id.pb_screen, "field 'pbScreen'", ProgressBar.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.tvIntroduceNumber = Utils.findRequiredViewAsType(source, R.id.tv_introduce_number, "field 'tvIntroduceNumber'", TextView.class);
    // This view and the ones after it are bound for clicks only and have no field on the activity.
    // The shared onGGTClick tells them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onGGTClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onGGTClick'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_modify_personal_change_photo, "method 'onGGTClick'");
    llChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_modify_commit, "method 'onGGTClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_modify_business, "method 'onGGTClick'");
    llBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_modify_post, "method 'onGGTClick'");
    llPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_modify_experience, "method 'onGGTClick'");
    llExperienceView = view;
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
    // The target is read into a local and the field is nulled before any cleanup, so a repeated
    // unbind fails at the null check instead of working on views that are already cleared.
    ModifyPersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity stops referring
    // to the old view tree.
    target.et_nickname = null;
    target.tv_industry = null;
    target.tv_post = null;
    target.tv_experience = null;
    target.iv_activity_modify = null;
    target.tv_city = null;
    target.tv_sex = null;
    target.et_company = null;
    target.et_introduce = null;
    target.flScreen = null;
    target.pbScreen = null;
    target.tvScreen = null;
    target.tvIntroduceNumber = null;

    // Each listener captures target, so removing it keeps the views from holding on to the
    // activity after unbind. The view reference is then dropped as well.
    flScreenView.setOnClickListener(null);
    flScreenView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llChangePhotoView.setOnClickListener(null);
    llChangePhotoView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
    llPostView.setOnClickListener(null);
    llPostView = null;
    llExperienceView.setOnClickListener(null);
    llExperienceView = null;
  }
}
