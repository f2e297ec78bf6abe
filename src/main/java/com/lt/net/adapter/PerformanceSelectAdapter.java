/*
 * Shows bid items (ReceiveBidItemListBean) as item_performance_select rows with tender title,
 * purchasing company, district, amount and release date. District, amount and date are hidden when
 * they have nothing to show, and a missing company is replaced by a fallback label. Tapping a row
 * hands the whole bean to OnItemClickListener. setList replaces the data and rebinds every row.
 */
package com.lt.net.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.utils.PlayerUtils;

import java.util.List;

public class PerformanceSelectAdapter extends RecyclerView.Adapter<PerformanceSelectAdapter.ViewHolder> {

    private List<ReceiveBidItemListBean.DataBean.ItemListBean> data;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    public PerformanceSelectAdapter(Context context, List<ReceiveBidItemListBean.DataBean.ItemListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setList(List<ReceiveBidItemListBean.DataBean.ItemListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    @Override
    public PerformanceSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_performance_select, parent, false);
        return new PerformanceSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PerformanceSelectAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position < data.size()) {
            holder.mTitleTextView.setText(data.get(position).getTendering_tile());

            String nickName = "";
            // TextUtils.isEmpty catches null and "", and the trim check also catches
            // whitespace-only names such as "  ". All of these show 暂无企业数据.
            if (TextUtils.isEmpty(data.get(position).getProcure_company_name()) || data.get(position).getProcure_company_name().trim().equals("")) {
                nickName = "暂无企业数据";
            } else {
                nickName = data.get(position).getProcure_company_name();
            }

            holder.mNickNameTextView.setText(nickName);
            holder.mAddressTextView.setText(data.get(position).getDistrict());
            // The amount is turned into a String by concatenation, passed to
            // PlayerUtils.yuanToWan, and the result is suffixed with w.
            holder.mAmountTextView.setText(String.format("%sw", PlayerUtils.yuanToWan(data.get(position).getAmount() + "")) + "");
            holder.mTimeTextView.setText(data.get(position).getRelease_date());

            // Visibility is set in both branches for every optional field, because a recycled row
            // would otherwise keep the previous item's hidden or shown state.
            if (!TextUtils.isEmpty(data.get(position).getDistrict())) {
                holder.mAddressTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mAddressTextView.setVisibility(View.GONE);
            }

            // The check reads back the text just set on the view rather than the raw amount. The
            // row hides only when the converted result is exactly "0w"; any other output, even
            // "0.0w", stays visible.
            if ("0w".equals(holder.mAmountTextView.getText().toString())) {
                holder.mAmountTextView.setVisibility(View.GONE);
            } else {
                holder.mAmountTextView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.get(position).getRelease_date())) {
                holder.mTimeTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mTimeTextView.setVisibility(View.GONE);
            }
            holder.mLinearLayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // The bean is looked up at click time with the position captured at bind, so
                    // the list must still contain that index.
                    onItemClickListener.onClick(data.get(position));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mNickNameTextView;
        private TextView mAddressTextView;
        private TextView mAmountTextView;
        private TextView mTimeTextView;
        private LinearLayout mLinearLayout;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mNickNameTextView = view.findViewById(R.id.nickNameTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mAmountTextView = view.findViewById(R.id.amountTextView);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(ReceiveBidItemListBean.DataBean.ItemListBean item);
    }
}
