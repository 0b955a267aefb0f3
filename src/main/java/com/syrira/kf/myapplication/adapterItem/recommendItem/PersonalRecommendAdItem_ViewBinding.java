/*
 * Looks up the required ConvenientBanner with id cb in the given root and stores it on
 * PersonalRecommendAdItem, then nulls it again on unbind.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syrira.kf.myapplication.R;

public class PersonalRecommendAdItem_ViewBinding implements Unbinder {
  private PersonalRecommendAdItem target;

  @UiThread
  public PersonalRecommendAdItem_ViewBinding(PersonalRecommendAdItem target, View source) {
    this.target = target;

    // Throws if cb is missing or is not a ConvenientBanner, naming the field in the message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.cb, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRecommendAdItem target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
