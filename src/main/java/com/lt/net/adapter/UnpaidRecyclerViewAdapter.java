/*
 * Shows unpaid orders in a RecyclerView, one to_be_paid_item row per list entry, with order
 * number, a countdown, the VIP period, creation time and price. The value from getLeftTime is
 * split into two zero-padded parts by intToString. The cancel and pay views call the matching
 * OnItemClickListener method with the row's position rather than the entry, so the receiver looks
 * the order up in its own list. The listener comes from the second constructor or from
 * setOnItemClickListener.
 */
package com.lt.net.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.OrderListBean;

import java.util.List;

public class UnpaidRecyclerViewAdapter extends RecyclerView.Adapter<UnpaidRecyclerViewAdapter.ViewHolder> {
    private List<OrderListBean.DataBean.ItemListBean> data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public UnpaidRecyclerViewAdapter(Context context, List<OrderListBean.DataBean.ItemListBean> data) {
        this.data = data;
        this.context = context;
    }

    public UnpaidRecyclerViewAdapter(Context context, List<OrderListBean.DataBean.ItemListBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    //     刷新数据
    public void setList(List<OrderListBean.DataBean.ItemListBean> data) {
        // Stores the list by reference and redraws all rows; it must be non-null because
        // getItemCount reads its size.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.to_be_paid_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position < data.size()) {
            holder.mOrderNumberView.setText(String.format("订单编号：%s", data.get(position).getOrdersn()));
            // A null or empty leftTime counts as 0; any other value must be a plain integer
            // string, or parseInt throws NumberFormatException.
            int time = Integer.parseInt(TextUtils.isEmpty(data.get(position).getLeftTime()) ? "0" : data.get(position).getLeftTime());
            // Example: leftTime "125" gives 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05" before
            // the suffix.
            holder.mOrderTimeView.setText(String.format("%s:%s分钟后取消", intToString(time / 60), intToString((time % 60))));
            holder.mOrderNameView.setText(String.format("%s个月VIP", data.get(position).getVip_time()));
            holder.mOrderPlayTimeView.setText(data.get(position).getCreate_time());
            holder.mOrderPriceView.setText(String.format("¥%s", data.get(position).getMoney()));

            // Both handlers pass the position captured at bind time, and a listener that is null
            // at click time makes the click do nothing.
            holder.mCancelOrderView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onCancel(position);
                }
            });
            holder.mPayOrderView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onPay(position);
                }
            });
        }
    }

    /**
     * 把时间格式化
     */
    private String intToString(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderNumberView;
        private TextView mOrderTimeView;
        private TextView mOrderNameView;
        private TextView mOrderPlayTimeView;
        private TextView mOrderPriceView;
        private TextView mCancelOrderView;
        private TextView mPayOrderView;

        ViewHolder(View view) {
            super(view);
            mOrderNumberView = view.findViewById(R.id.orderNumberView);
            mOrderTimeView = view.findViewById(R.id.orderTimeView);
            mOrderNameView = view.findViewById(R.id.orderNameView);
            mOrderPlayTimeView = view.findViewById(R.id.orderPayTime);
            mOrderPriceView = view.findViewById(R.id.priceView);
            mCancelOrderView = view.findViewById(R.id.cancelView);
            mPayOrderView = view.findViewById(R.id.payTextView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCancel(int position);//取消订单

        void onPay(int position);//支付订单
    }
}
