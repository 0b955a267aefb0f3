/*
 * Binds the header views and grid of PersonalRecommendSubjectItem to its fields, and routes
 * tv_more clicks through a debouncing listener to onGGTClick. unbind clears the fields and that
 * listener. Grid item clicks are not set here; handleData sets them on gv.
 */
package com.syrira.kf.myapplication.adapterItem.recommendItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTGridView;

public class PersonalRecommendSubjectItem_ViewBinding implements Unbinder {
    private PersonalRecommendSubjectItem target;

    /**
     * Kept only so that unbind can remove the tv_more listener.
     */
    private View view2131296821;

    @UiThread
    public PersonalRecommendSubjectItem_ViewBinding(final PersonalRecommendSubjectItem target, View source) {
        this.target = target;

        View view;
        target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onGGTClick'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        view2131296821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGGTClick(p0);
            }
        });
        target.ivCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GGTGridView.class);
        target.v_divider = Utils.findRequiredView(source, R.id.v_head_divider, "field 'v_divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalRecommendSubjectItem target = this.target;
        // target is set to null before the fields are cleared, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvModuleName = null;
        target.tvMore = null;
        target.ivCustom = null;
        target.gv = null;
        target.v_divider = null;

        view2131296821.setOnClickListener(null);
        view2131296821 = null;
    }
}
