/*
 * Connects FragmentProblems to its inflated layout. The constructor looks up the required list and
 * swipe-refresh views, storing them in the fragment's fields, and sends publish-button clicks to
 * onGGTClick through a debouncing listener. unbind reverses this and may run only once.
 */
package com.syrira.kf.myapplication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;
import com.syrira.kf.myapplication.view.GGTListView;

public class FragmentProblems_ViewBinding implements Unbinder {
    private FragmentProblems target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View ivPublishProblemView;

    @UiThread
    public FragmentProblems_ViewBinding(final FragmentProblems target, View source) {
        this.target = target;

        // Required lookups fail with the quoted field name if the id is missing or has the wrong
        // type.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv_problem, "field 'lv'", GGTListView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_publish_problem, "method 'onGGTClick'");
        ivPublishProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGGTClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentProblems target = this.target;
        // Because target is nulled right after this check, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.srl = null;
        ivPublishProblemView.setOnClickListener(null);
        ivPublishProblemView = null;
    }
}
