/*
 * Shows bid result entries in a RecyclerView, inflating one item_successful_bid row per entry of a
 * caller-supplied list. The constructor or setList stores the list, getItemCount reports its size,
 * and onBindViewHolder fills a recycled ViewHolder from the entry at its position. A row hides its
 * district, amount and date views when those are empty or the amount text is "0w". A row click
 * hands the entry to the listener set through setOnItemOnClickListenter, if any.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.utils.PlayerUtils;

import java.util.List;

public class SuccessfulBidAdapter extends RecyclerView.Adapter<SuccessfulBidAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, and must be non-null because getItemCount reads
     * its size.
     */
    private List<ReceiveBidItemListBean.DataBean.ItemListBean> data;
    private Context mContext;
    private OnItemOnClickListenter onItemOnClickListenter;

    public SuccessfulBidAdapter(Context context, List<ReceiveBidItemListBean.DataBean.ItemListBean> data) {
        this.data = data;
        mContext = context;
    }

    /**
     * Swaps in a new list and redraws every row; edits made in place to the stored list appear
     * only after a notify call like this one.
     */
    public void setList(List<ReceiveBidItemListBean.DataBean.ItemListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_successful_bid, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position < data.size()) {
            holder.mContentTextView.setText(data.get(position).getTendering_tile());
            holder.mAddressTextView.setText(data.get(position).getDistrict());
            // The amount is made a string, passed to PlayerUtils.yuanToWan and suffixed with "w";
            // the "0w" check below compares against this exact text.
            holder.mAmountTextView.setText(String.format("%sw",PlayerUtils.yuanToWan(data.get(position).getAmount()+"")));
            final String name;
            // isEmpty catches null and "", and the trim test catches names made only of spaces, so
            // "   " also falls back to the placeholder text.
            if (!TextUtils.isEmpty(data.get(position).getProcure_company_name()) && !data.get(position).getProcure_company_name().trim().equals("")) {
                name = data.get(position).getProcure_company_name();
            } else {
                name = "暂无企业信息";
            }
            holder.mTitleTextView.setText(name);

            // The listener is read when the click happens, so one set after binding still works;
            // the entry is looked up by the position captured when this row was bound.
            holder.mLinearLayout.setOnClickListener(v -> {
                if (onItemOnClickListenter != null) {
                    onItemOnClickListenter.onClick(data.get(position));
                }
            });
            // Visibility is set in both branches because holders are recycled; without the VISIBLE
            // branch, a row reused after an empty district would keep its address hidden.
            if(TextUtils.isEmpty(data.get(position).getDistrict())){
                holder.mAddressTextView.setVisibility(View.GONE);
            }else{
                holder.mAddressTextView.setVisibility(View.VISIBLE);
            }
            if("0w".equals(holder.mAmountTextView.getText().toString())){
                holder.mAmountTextView.setVisibility(View.GONE);
            }else{
                holder.mAmountTextView.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(data.get(position).getRelease_date())){
                holder.mTimeTextView.setVisibility(View.GONE);
            }else{
                holder.mTimeTextView.setVisibility(View.VISIBLE);
                holder.mTimeTextView.setText(data.get(position).getRelease_date());
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mContentTextView;
        private TextView mAddressTextView;
        private TextView mAmountTextView;
        private TextView mTimeTextView;
        private LinearLayout mLinearLayout;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mContentTextView = view.findViewById(R.id.contentTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mAmountTextView = view.findViewById(R.id.amountTextView);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }

    public void setOnItemOnClickListenter(OnItemOnClickListenter onItemOnClickListenter) {
        this.onItemOnClickListenter = onItemOnClickListenter;
    }

    public interface OnItemOnClickListenter {
        void onClick(ReceiveBidItemListBean.DataBean.ItemListBean itemListBean);
    }
}
