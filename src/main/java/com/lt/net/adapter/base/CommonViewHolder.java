/*
 * Wraps a row view and memoizes findViewById by id in a SparseArray, so repeated binds of a
 * recycled row skip the tree search.
 */
package com.lt.net.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * CommonRvAdapter 的通用 ViewHolder：按 id 查找并缓存行内的控件。
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * This throws ClassCastException if the id is not a TextView, and it returns this so calls can
     * be chained.
     */
    public CommonViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
