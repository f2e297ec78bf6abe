/*
 * Shows bid-winning tender records: tender title, winning company, district, an amount in the w
 * unit and a release date. Each row hides the district, amount or date when there is nothing to
 * show. A missing or blank company name is replaced by a placeholder. Taps pass the whole item to
 * OnItemOnClickListenter, and setList replaces the data and redraws all rows.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveFocusTenderListBean;
import com.lt.net.utils.PlayerUtils;

import java.util.List;

/**
 * @des: 中标信息适配器
 */
public class BidAdapter extends RecyclerView.Adapter<BidAdapter.ViewHolder> {

    private Context mContext;
    private List<ReceiveFocusTenderListBean.DataBean.ItemListBean> itemListBeans;

    public BidAdapter(Context context, List<ReceiveFocusTenderListBean.DataBean.ItemListBean> itemListBeans) {
        this.mContext = context;
        this.itemListBeans = itemListBeans;
    }

    /**
     * Replaces the list and notifies the adapter, so bindings and taps read from the new list.
     */
    public void setList(List<ReceiveFocusTenderListBean.DataBean.ItemListBean> list) {
        this.itemListBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_successful_bid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions beyond the current list size are skipped, leaving such a holder with its
        // earlier contents.
        if (position < itemListBeans.size()) {
            holder.mContentTextView.setText(itemListBeans.get(position).getTendering_tile());
            holder.mAddressTextView.setText(itemListBeans.get(position).getDistrict());
            // The amount is turned into a string by concatenation with "", passed to
            // PlayerUtils.yuanToWan, and given a "w" suffix. If yuanToWan returns "12.5", the row
            // shows "12.5w".
            holder.mAmountTextView.setText(String.format("%sw", PlayerUtils.yuanToWan(itemListBeans.get(position).getAmount()+"")));

            String title;
            // TextUtils.isEmpty runs first, so trim is never called on a null name. A
            // whitespace-only name such as "  " trims to "" and also gets the placeholder.
            if (TextUtils.isEmpty(itemListBeans.get(position).getBid_company_name()) || itemListBeans.get(position).getBid_company_name().trim().equals("")){
                title = "暂无企业信息";
            }else{
                title = itemListBeans.get(position).getBid_company_name();
            }
            holder.mTitleTextView.setText(title);

            // The item is read from itemListBeans when the tap happens, so after setList a tap
            // reports the new list's item at that index.
            holder.mLinearLayout.setOnClickListener(v -> {
                if (onItemOnClickListenter != null)
                    onItemOnClickListenter.onClick(itemListBeans.get(position));
            });

            //区域 金额 判断是否显示
            if (!TextUtils.isEmpty(itemListBeans.get(position).getDistrict())){
                holder.mAddressTextView.setVisibility(View.VISIBLE);
            }else {
                holder.mAddressTextView.setVisibility(View.GONE);
            }

            // The check reads the text just set rather than the raw amount, so the amount is
            // hidden only when that text is exactly "0w". Any other text, such as "0.0w", stays
            // visible.
            if ("0w".equals(holder.mAmountTextView.getText().toString())){
                holder.mAmountTextView.setVisibility(View.GONE);
            }else {
                holder.mAmountTextView.setVisibility(View.VISIBLE);
            }

            // The date view is hidden for a null or empty date and otherwise shown with the date
            // text. Both branches set visibility because holders are recycled between rows.
            if (null != itemListBeans.get(position).getRelease_date() &&
                    !TextUtils.isEmpty(itemListBeans.get(position).getRelease_date())){
                holder.mTimeTextView.setVisibility(View.VISIBLE);
                holder.mTimeTextView.setText(itemListBeans.get(position).getRelease_date());
            }else {
                holder.mTimeTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTextView;

        private TextView mContentTextView;

        private TextView mAddressTextView;

        private TextView mAmountTextView;

        private TextView mTimeTextView;

        private LinearLayout mLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.titleTextView);

            mContentTextView = itemView.findViewById(R.id.contentTextView);

            mAddressTextView = itemView.findViewById(R.id.addressTextView);

            mAmountTextView = itemView.findViewById(R.id.amountTextView);

            mTimeTextView = itemView.findViewById(R.id.timeTextView);

            mLinearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }

    /**
     * Only one listener is kept; while it is null, row taps are ignored.
     */
    private OnItemOnClickListenter onItemOnClickListenter;

    public interface OnItemOnClickListenter {
        void onClick(ReceiveFocusTenderListBean.DataBean.ItemListBean itemListBean);

    }

    public void setOnItemOnClickListenter(OnItemOnClickListenter onItemOnClickListenter) {
        this.onItemOnClickListenter = onItemOnClickListenter;
    }
}
