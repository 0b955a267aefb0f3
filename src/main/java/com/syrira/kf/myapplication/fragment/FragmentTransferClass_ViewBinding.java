/*
 * Butter Knife binding for FragmentTransferClass: it looks up the required list view by id and
 * assigns it to the fragment, and unbind clears that field.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FragmentTransferClass_ViewBinding implements Unbinder {
  private FragmentTransferClass target;

  @UiThread
  public FragmentTransferClass_ViewBinding(FragmentTransferClass target, View source) {
    this.target = target;

    target.lvTransferClass = Utils.findRequiredViewAsType(source, R.id.lv_deal_transferorbuyclass, "field 'lvTransferClass'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTransferClass target = this.target;
    // A second unbind throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTransferClass = null;
  }
}
