/*
 * Wraps one inflated list row for a ListView-style adapter. The row view stores its holder as its
 * tag, so getViewHolder can get the holder back when the list recycles the row. getViewById caches
 * child lookups in a SparseArray keyed by view id. Each setter returns this, so a caller can chain
 * several field updates on one row.
 */
package com.syrira.kf.myapplication.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrira.kf.myapplication.utils.ImageUtils;

public class BaseViewHolder {
    /**
     * Maps view id to child view and is filled lazily by getViewById, so a found id is searched
     * only once per row.
     */
    private SparseArray<View> mViews;
    /**
     * Position given when the row was created; getViewHolder does not update it for a reused
     * holder.
     */
    private int mPosition;
    private View mConvertView;
    private Context mContext;

    public BaseViewHolder(Context context, int layoutId, ViewGroup parent,
                          int position) {
        this.mContext = context;
        // attachToRoot is false, so parent only supplies layout params and the list attaches the
        // row itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        // Storing the holder as the tag is what lets getViewHolder recover it from a recycled
        // convertView.
        mConvertView.setTag(this);
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static BaseViewHolder getViewHolder(View convertView, Context context,
                                               int layoutId, ViewGroup parent, int position) {
        if (convertView == null) {
            return new BaseViewHolder(context, layoutId, parent, position);
        } else {
            // convertView must have been built by this class, since its tag is cast straight to
            // BaseViewHolder.
            return (BaseViewHolder) convertView.getTag();
        }
    }

    /**
     * 通过控件的Id获取对应的控件
     */
    public <T extends View> T getViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BaseViewHolder setText(int viewId, String content) {
        TextView tv = getViewById(viewId);
        // Null or empty content hides the TextView rather than showing a blank line. Non-empty
        // content makes it visible again, which matters when a recycled row was hidden before.
        if (TextUtils.isEmpty(content)){
            tv.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("" + content);
        }
        return this;
    }

    public BaseViewHolder setHtmlText(int viewId, String content) {
        TextView tv = getViewById(viewId);
        tv.setText(Html.fromHtml(content));
        return this;
    }

    public BaseViewHolder setImageView(int viewId, String url) {
        ImageView ggtIv = getViewById(viewId);
        ImageUtils.downLoadPhotoList(ggtIv, url);
        return this;
    }

    public BaseViewHolder setCircleImageView(int viewId, String url) {
        ImageView iv = getViewById(viewId);
        ImageUtils.downLoadCircleImageView(iv, url);
        return this;
    }
    public int getPosition() {
        return mPosition;
    }
}
