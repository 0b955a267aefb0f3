/*
 * Connects the label and icon fields of a KnowledgeNormalItem to one inflated row and later clears
 * them. The constructor looks up both ids under the source view with a type check. unbind nulls
 * both fields and throws if called a second time.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class KnowledgeNormalItem_ViewBinding implements Unbinder {
  private KnowledgeNormalItem target;

  @UiThread
  public KnowledgeNormalItem_ViewBinding(KnowledgeNormalItem target, View source) {
    this.target = target;

    target.idTreenodeLabel = Utils.findRequiredViewAsType(source, R.id.id_treenode_label, "field 'idTreenodeLabel'", TextView.class);
    target.idTreenodeIcon = Utils.findRequiredViewAsType(source, R.id.id_treenode_icon, "field 'idTreenodeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeNormalItem target = this.target;
    // target is null only after an earlier unbind, so this stops the bindings from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTreenodeLabel = null;
    target.idTreenodeIcon = null;
  }
}
