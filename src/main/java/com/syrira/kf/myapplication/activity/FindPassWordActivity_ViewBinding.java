/*
 * Connects FindPassWordActivity's annotated view fields and its onGGTClick handler to views in the
 * layout, and clears them again. The two-argument constructor looks up each id under the source
 * view and assigns the typed view to its field. It routes clicks on the send-code text, the next
 * button and the back icon through debouncing listeners. The three view fields keep those views so
 * unbind can detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.syrira.kf.myapplication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class FindPassWordActivity_ViewBinding implements Unbinder {
  private FindPassWordActivity target;

  private View view2131296731;

  private View view2131296305;

  private View view2131296447;

  @UiThread
  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_findpassword_title, "field 'tv_title'", TextView.class);
    // The description string names the field and method in the error raised when the id is absent.
    // The same view is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_activity_findpassword_sen_message, "field 'tv_send_message' and method 'onGGTClick'");
    target.tv_send_message = Utils.castView(view, R.id.tv_activity_findpassword_sen_message, "field 'tv_send_message'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131296731 = view;
    // The debouncing listener drops rapid repeat clicks before calling onGGTClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_activity_find_input_phone, "field 'et_phone'", EditText.class);
    target.tv_activity_findpassword_send = Utils.findRequiredViewAsType(source, R.id.tv_activity_findpassword_send, "field 'tv_activity_findpassword_send'", TextView.class);
    target.et_findpassword_verification_code = Utils.findRequiredViewAsType(source, R.id.et_findpassword_verification_code, "field 'et_findpassword_verification_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_findpassword_next, "field 'btn' and method 'onGGTClick'");
    target.btn = Utils.castView(view, R.id.btn_activity_findpassword_next, "field 'btn'", Button.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGGTClick(p0);
      }
    });
    // The back icon has no field on the activity, only a click route, so only the listener
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onGGTClick'");
    view2131296447 = view;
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
    FindPassWordActivity target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_send_message = null;
    target.et_phone = null;
    target.tv_activity_findpassword_send = null;
    target.et_findpassword_verification_code = null;
    target.btn = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
