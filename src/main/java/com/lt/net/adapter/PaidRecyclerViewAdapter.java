/*
 * Displays purchase orders (OrderListBean items) in paid_item rows with order number, status, pay
 * time, VIP duration and price. The host provides the list through the constructor or setList,
 * which rebinds everything; rows have no click handling.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.OrderListBean;

import java.util.List;

public class PaidRecyclerViewAdapter extends RecyclerView.Adapter<PaidRecyclerViewAdapter.ViewHolder> {

    private List<OrderListBean.DataBean.ItemListBean> data;
    private Context context;

    public PaidRecyclerViewAdapter(Context context, List<OrderListBean.DataBean.ItemListBean> data) {
        this.data = data;
        this.context = context;
    }

    public void setList(List<OrderListBean.DataBean.ItemListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    @Override
    public PaidRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.paid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are filled only while position is within data; otherwise the holder keeps whatever
        // text it had.
        if (position < data.size()) {
            holder.mOrderNumberView.setText(String.format("订单编号：%s", data.get(position).getOrdersn()));
            // Status comes from getLeftTime compared as a string. Exactly "0" shows 交易成功; any
            // other value, such as "00" or "", shows 交易失败.
            holder.mOrderStateView.setText(data.get(position).getLeftTime().equals("0") ? "交易成功" : "交易失败");
            holder.mOrderTimeView.setText(data.get(position).getPay_time());
            // Duration and price are inserted as the bean returns them; for example, vip_time 3
            // and money 99 give "3个月VIP" and "¥99".
            holder.mOrderNameView.setText(String.format("%s个月VIP", data.get(position).getVip_time()));
            holder.mPriceView.setText(String.format("¥%s", data.get(position).getMoney()));
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderNumberView;
        private TextView mOrderStateView;
        private TextView mOrderNameView;
        private TextView mOrderTimeView;
        private TextView mPriceView;

        ViewHolder(View view) {
            super(view);
            mOrderNumberView = view.findViewById(R.id.orderNumberView);
            mOrderStateView = view.findViewById(R.id.orderStateView);
            mOrderNameView = view.findViewById(R.id.orderNameView);
            mOrderTimeView = view.findViewById(R.id.orderTimeView);
            mPriceView = view.findViewById(R.id.priceTextView);
        }
    }


}
