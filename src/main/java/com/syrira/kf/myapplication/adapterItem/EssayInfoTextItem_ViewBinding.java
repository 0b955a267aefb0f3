/*
 * Assigns the essay text view of an EssayInfoTextItem from a root view and clears it on unbind,
 * which may be called only once.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class EssayInfoTextItem_ViewBinding implements Unbinder {
  private EssayInfoTextItem target;

  @UiThread
  public EssayInfoTextItem_ViewBinding(EssayInfoTextItem target, View source) {
    this.target = target;

    // Fails, naming tvEssayInfo, if the view is missing or is not a TextView.
    target.tvEssayInfo = Utils.findRequiredViewAsType(source, R.id.tv_essay_info, "field 'tvEssayInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayInfoTextItem target = this.target;
    // A repeated unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEssayInfo = null;
  }
}
