// Replacement of TakePhoto 4.0.x for this project: only the members the app calls.
package com.jph.takephoto.model;

import android.app.Activity;

/** The Activity that asks for permissions. */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
