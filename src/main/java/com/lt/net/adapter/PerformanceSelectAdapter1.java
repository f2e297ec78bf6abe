/*
 * Shows tender items (ReceiveTenderListBean) in item_performance_select1 rows. The bid company
 * name is the main line and the tender title, or a fallback label, is the second line, plus
 * district, amount and release date, each hidden when absent. A tap reports the item's site URL,
 * its id and the displayed second-line text to OnItemClickListener rather than the bean itself.
 * setList swaps the data and rebinds every row.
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
import com.lt.net.entity.ReceiveTenderListBean;

import java.util.List;

public class PerformanceSelectAdapter1 extends RecyclerView.Adapter<PerformanceSelectAdapter1.ViewHolder> {

    private List<ReceiveTenderListBean.DataBean.ItemListBean> data;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    public PerformanceSelectAdapter1(Context context, List<ReceiveTenderListBean.DataBean.ItemListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setList(List<ReceiveTenderListBean.DataBean.ItemListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    @Override
    public PerformanceSelectAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_performance_select1, parent, false);
        return new PerformanceSelectAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PerformanceSelectAdapter1.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position < data.size()) {
            // The bid company name is set as is, with no fallback, unlike the second line below.
            holder.mTitleTextView.setText(data.get(position).getBid_company_name());

            String nickName = "";
            // A null, empty or whitespace-only tender title falls back to 暂无企业数据, and that same
            // text is later passed as the name on click.
            if (TextUtils.isEmpty(data.get(position).getTendering_tile()) || data.get(position).getTendering_tile().trim().equals("")) {
                nickName = "暂无企业数据";
            } else {
                nickName = data.get(position).getTendering_tile();
            }

            holder.mNickNameTextView.setText(nickName);
            holder.mAddressTextView.setText(data.get(position).getDistrict());
            // Concatenation turns a null amount into the text "null"; the visibility check below
            // hides the view in exactly that case.
            holder.mAmountTextView.setText(data.get(position).getAmount() + "");
            holder.mTimeTextView.setText(data.get(position).getRelease_date());

            if (!TextUtils.isEmpty(data.get(position).getDistrict())) {
                holder.mAddressTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mAddressTextView.setVisibility(View.GONE);
            }

            // Only null hides the amount; any non-null value is shown, including zero.
            if (data.get(position).getAmount() == null) {
                holder.mAmountTextView.setVisibility(View.GONE);
            } else {
                holder.mAmountTextView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.get(position).getRelease_date())) {
                holder.mTimeTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mTimeTextView.setVisibility(View.GONE);
            }


            // Copied into a new local because nickName is reassigned above and so cannot be
            // captured by the lambda, whereas title is effectively final.
            String title = nickName;
            holder.mLinearLayout.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // The id becomes a String through concatenation. The url and id are read from
                    // the list at click time using the position captured at bind.
                    onItemClickListener.onClick(data.get(position).getSite_url(), data.get(position).getId() + "", title);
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
        void onClick(String url, String id, String name);
    }
}
