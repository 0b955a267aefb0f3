// Replacement of kale CommonAdapter (AdapterItem) for this project: only the members the app calls.
package kale.adapter.item;

import android.view.View;

/** One row of a CommonAdapter: its layout, its views and how it shows one element. */
public interface AdapterItem<T> {

    int getLayoutResId();

    /** Called once, with the inflated root of getLayoutResId(). */
    void bindViews(View root);

    /** Called once, after bindViews. */
    void setViews();

    /** Called each time the row shows an element. */
    void handleData(T t, int position);
}
