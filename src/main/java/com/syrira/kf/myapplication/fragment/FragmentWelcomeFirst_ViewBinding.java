/*
 * Looks up the ViewPager in the fragment's root view and stores it in the fragment's vp field;
 * unbind clears that field and the target, and calling unbind twice throws IllegalStateException.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FragmentWelcomeFirst_ViewBinding implements Unbinder {
  private FragmentWelcomeFirst target;

  @UiThread
  public FragmentWelcomeFirst_ViewBinding(FragmentWelcomeFirst target, View source) {
    this.target = target;

    // The layout must contain this id with a ViewPager, because the lookup is a required one.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_activity_login_one, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWelcomeFirst target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
