// Replacement of ConvenientBanner 2.0.x for this project: only the members the app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
