/*
 * Looks up six header views in a root view and assigns them to an EssayHeadItem's fields; unbind
 * sets them back to null. ButterKnife.bind in EssayHeadItem.bindViews is what leads to this
 * constructor running. unbind may be called once, after which the target is detached.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class EssayHeadItem_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private EssayHeadItem target;

  @UiThread
  public EssayHeadItem_ViewBinding(EssayHeadItem target, View source) {
    this.target = target;

    // Each view must exist under source with the given type, or the lookup fails and names the
    // quoted field.
    target.tvActivityEssayTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_essay_title, "field 'tvActivityEssayTitle'", TextView.class);
    target.tvActivityEssayAuthor = Utils.findRequiredViewAsType(source, R.id.tv_activity_essay_author, "field 'tvActivityEssayAuthor'", TextView.class);
    target.tvActivityEssayTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_essay_time, "field 'tvActivityEssayTime'", TextView.class);
    target.tvActivityEssayReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_essay_read_number, "field 'tvActivityEssayReadNumber'", TextView.class);
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'ivOriginal'", ImageView.class);
    target.llEssayInfo = Utils.findRequiredViewAsType(source, R.id.ll_essay_info, "field 'llEssayInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayHeadItem target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the item's references to the header views.
    target.tvActivityEssayTitle = null;
    target.tvActivityEssayAuthor = null;
    target.tvActivityEssayTime = null;
    target.tvActivityEssayReadNumber = null;
    target.ivOriginal = null;
    target.llEssayInfo = null;
  }
}
