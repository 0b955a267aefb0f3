/*
 * Connects CollectionItem's view fields to the views of one row and routes taps on the blue tag to
 * onGGTClick. The constructor looks up each required id in source and fails if a view is missing
 * or of the wrong type. unbind clears the fields and the listener and may run only once.
 */
package com.syrira.kf.myapplication.adapterItem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrira.kf.myapplication.R;

public class CollectionItem_ViewBinding implements Unbinder {
    private CollectionItem target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View viewTvNodeBlue;

    @UiThread
    public CollectionItem_ViewBinding(final CollectionItem target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click listener, and the description text names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_Node_blue, "field 'tvNodeBlue' and method 'onGGTClick'");
        target.tvNodeBlue = Utils.castView(view, R.id.tv_Node_blue, "field 'tvNodeBlue'", TextView.class);
        viewTvNodeBlue = view;
        // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession
        // before passing the tap on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGGTClick(clickedView);
            }
        });
        target.tvNodeYellow = Utils.findRequiredViewAsType(source, R.id.tv_Node_yellow, "field 'tvNodeYellow'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionItem target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvNodeBlue = null;
        target.tvNodeYellow = null;
        target.tvSource = null;
        target.tvReadNumber = null;

        // Clearing the listener drops the reference the view held to target through the anonymous
        // listener.
        viewTvNodeBlue.setOnClickListener(null);
        viewTvNodeBlue = null;
    }
}
