/*
 * Binds the single required view iv of PersonalRecommendSubjectItemItem when constructed and sets
 * it back to null on unbind. target is cleared first, so a second unbind throws
 * IllegalStateException instead of running twice.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalRecommendSubjectItemItem_ViewBinding implements Unbinder {
    private PersonalRecommendSubjectItemItem target;

    @UiThread
    public PersonalRecommendSubjectItemItem_ViewBinding(PersonalRecommendSubjectItemItem target, View source) {
        this.target = target;

        // Throws if source has no view with this id or that view is not a RoundedImageView.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalRecommendSubjectItemItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
    }
}
