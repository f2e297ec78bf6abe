/*
 * Shows trademark entries in a RecyclerView, one item_trade_mark_view row per list entry, filling
 * four text views with the entry's getName, getReg_no, getApp_date and getInt_cls values. The list
 * given to the constructor or setList is used directly and must be non-null, since getItemCount
 * returns its size. Rows have no click handling.
 */
package com.lt.net.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveTradeMarkBean;

import java.util.List;

public class TradeMarkAdapter extends RecyclerView.Adapter<TradeMarkAdapter.ViewHolder> {
    private List<ReceiveTradeMarkBean.DataBean.ItemListBean> itemListBeans;
    public Context context;

    public TradeMarkAdapter(Context context, List<ReceiveTradeMarkBean.DataBean.ItemListBean> itemListBeans) {
        this.context = context;
        this.itemListBeans = itemListBeans;
    }

    //    数据刷新
    public void setList(List<ReceiveTradeMarkBean.DataBean.ItemListBean> itemListBeans) {
        // Replaces the list by reference and redraws every row, so a later in-place edit needs
        // another notify call to appear.
        this.itemListBeans = itemListBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trade_mark_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A position past the end of the list skips binding, leaving the holder's earlier text in
        // place.
        if (position < itemListBeans.size()) {
            holder.mTitleTextView.setText(itemListBeans.get(position).getName());
            holder.mRegisterCodeTextView.setText(itemListBeans.get(position).getReg_no());
            holder.mTimeTextView.setText(itemListBeans.get(position).getApp_date());
            holder.mTypeTextView.setText(itemListBeans.get(position).getInt_cls());
        }

    }

    @Override
    public int getItemCount() {
        return itemListBeans.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mRegisterCodeTextView;
        private TextView mTimeTextView;
        private TextView mTypeTextView;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mRegisterCodeTextView = view.findViewById(R.id.registerCodeTv);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mTypeTextView = view.findViewById(R.id.typeTextView);
        }
    }

}
