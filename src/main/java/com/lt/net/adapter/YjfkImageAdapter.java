/*
 * Shows up to three picked image paths, loaded with Glide, plus a trailing add cell while fewer
 * than three are picked. The adapter never edits its list: delete and add taps only report a
 * position to the listener, which must change the list and pass it back through setList to refresh
 * the grid.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lt.net.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格：已选图片(本地路径)各占一格，右上角可删除；不足 3 张时末尾多一格“添加”。
 * 点“添加”回调 onItemClick，点删除回调 delete(下标)，由调用方改列表后 notifyDataSetChanged。
 */
public class YjfkImageAdapter extends RecyclerView.Adapter<YjfkImageAdapter.ViewHolder> {
    /**
     * 最多可选图片数
     */
    private static final int MAX_NUM = 3;
    private Context mContext;
    private List<String> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public YjfkImageAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself, which must not be null because getItemCount calls size() on
     * it.
     */
    public void setList(List<String> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yjfk_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < mList.size()) {
            Glide.with(mContext).load(mList.get(position)).into(holder.ivImage);
            holder.ivDelete.setVisibility(View.VISIBLE);
            // A recycled holder may still carry the add cell's listener, so clearing it keeps taps
            // on a picked image inert.
            holder.ivImage.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is read at tap time because deletions shift rows, and it can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    mListener.delete(holder.getAdapterPosition());
                }
            });
        } else {
            // 末尾的“添加”格
            Glide.with(mContext).clear(holder.ivImage);
            // This follows the Glide clear, which cancels any pending load left on a recycled
            // holder so a late image cannot overwrite this icon.
            holder.ivImage.setImageResource(R.mipmap.add);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 paths give 3 cells with the add cell last, 3 paths give 3 cells and no add
        // cell, and a longer list shows only its first three.
        return mList.size() < MAX_NUM ? mList.size() + 1 : MAX_NUM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
            ivDelete = view.findViewById(R.id.ivDelete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void delete(int position);
    }
}
