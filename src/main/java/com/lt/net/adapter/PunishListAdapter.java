/*
 * Shows a list of penalty records in a RecyclerView, one item_punish_view row per
 * ReceivePunishBean item, with four text views filled from each item's content, penalty date,
 * office name and penalty type. The adapter keeps a reference to the list given to the constructor
 * or to setList, not a copy. setList swaps in a new list and calls notifyDataSetChanged, so every
 * row is redrawn.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceivePunishBean;

import java.util.List;

public class PunishListAdapter extends RecyclerView.Adapter<PunishListAdapter.ViewHolder> {

    public Context mContext;


    /**
     * Rows come straight from this list, and getItemCount returns its size, so it must be non-null
     * whenever the RecyclerView asks for a count.
     */
    private List<ReceivePunishBean.DataBean.ItemListBean>itemListBeans;


    public PunishListAdapter(Context mContext,List<ReceivePunishBean.DataBean.ItemListBean>itemListBeans) {
        this.mContext = mContext;
        this.itemListBeans=itemListBeans;
    }


    public void setList(List<ReceivePunishBean.DataBean.ItemListBean>itemListBeans) {
        this.itemListBeans=itemListBeans;
        notifyDataSetChanged();
    }

    @Override
    public PunishListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_punish_view, parent, false);
        return new PunishListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(PunishListAdapter.ViewHolder holder, final int position) {
        // A position past the current list size is not bound, so that holder keeps the text it
        // showed before.
        if (position < itemListBeans.size()) {

            holder.mTitleTextView.setText(itemListBeans.get(position).getContent());
            holder.mDataTextView.setText(itemListBeans.get(position).getPenalty_date());
            holder.mJiGuanTextView.setText(itemListBeans.get(position).getOffice_name());
            holder.mTypeTextView.setText(itemListBeans.get(position).getPenalty_type());

        }
    }

    @Override
    public int getItemCount() {
        return itemListBeans.size();
    }


    /**
     * Looks up the four text views once per inflated row, so onBindViewHolder only has to set
     * their text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mDataTextView;
        private TextView mJiGuanTextView;
        private TextView mTypeTextView;


        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mDataTextView = view.findViewById(R.id.dataTextView);
            mJiGuanTextView = view.findViewById(R.id.jiguanTextView);
            mTypeTextView = view.findViewById(R.id.typeTextView);
        }
    }
}
