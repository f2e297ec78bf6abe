/*
 * Binds a list of T into one row layout through the subclass's convert, and can replace the whole
 * list with a single placeholder row. The placeholder appears only when setDefEmptyView has
 * supplied a Context, setNewData has run at least once, and the list is empty. getItemCount,
 * getItemViewType and onBindViewHolder all read that same check, so they always agree.
 */
package com.lt.net.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的通用 RecyclerView 适配器：子类在 convert 里绑定每一行。
 * 设置了默认空布局(setDefEmptyView)时，setNewData 给出空数据就显示一行 default_bg。
 */
public abstract class CommonRvAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * This only has to differ from the default type 0 that super returns for normal rows.
     */
    private static final int TYPE_EMPTY = -1;

    private int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private Context mEmptyContext;
    /**
     * The empty view shows only once data has been set, not while the first load is running.
     */
    private boolean mLoaded;

    public CommonRvAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    public void setNewData(List<T> data) {
        // A null list is stored as empty, so setNewData(null) after setDefEmptyView shows the
        // placeholder row.
        mData = data == null ? new ArrayList<T>() : data;
        mLoaded = true;
        notifyDataSetChanged();
    }

    public void setDefEmptyView(Context context) {
        mEmptyContext = context;
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return mEmptyContext != null && mLoaded && mData.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyShown() ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mEmptyContext).inflate(R.layout.default_bg, parent, false);
            return new CommonViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The placeholder has nothing to bind, and mData is empty at that point, so convert would
        // fail on get(0).
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Example: before any setNewData an empty list gives 0 rows, and after setNewData of an
        // empty list with an empty view set it gives 1 row.
        return isEmptyShown() ? 1 : mData.size();
    }
}
