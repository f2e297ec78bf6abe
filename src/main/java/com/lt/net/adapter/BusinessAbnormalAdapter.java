/*
 * Lists companies from business-abnormal records, showing the name plus the date listed, the
 * deciding office and the reason, each behind a fixed label. Tapping a row starts UrlActivity2
 * straight from the adapter's context, with no listener in between. The extras carry the record's
 * site URL, company id and company name, a fixed page title and isDisplay set to false. setList
 * replaces the data and redraws all rows.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.activity.UrlActivity2;
import com.lt.net.entity.BusinessAbnormalResultBean;

import java.util.List;

public class BusinessAbnormalAdapter extends RecyclerView.Adapter<BusinessAbnormalAdapter.ViewHolder> {

    private Context mContext;

    private List<BusinessAbnormalResultBean.DataBean.ItemListBean> data;

    /**
     * Replaces the list and notifies the adapter, so the row count, bindings and taps all read
     * from the new list.
     */
    public void setList(List<BusinessAbnormalResultBean.DataBean.ItemListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public BusinessAbnormalAdapter(Context context, List<BusinessAbnormalResultBean.DataBean.ItemListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business_abnormal_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions beyond the current list size are skipped, leaving such a holder with its
        // earlier contents.
        if (position < data.size()) {
            holder.mTitleTextView.setText(data.get(position).getCompany_name());
            // String.format writes "null" after the label when a getter returns null, so these
            // views always show their label.
            holder.mListedOnTimeTextView.setText(String.format("列入日期：%s", data.get(position).getAdd_date()));
            holder.mIncludedTextView.setText(String.format("列入机关：%s", data.get(position).getDecision_office()));
            holder.mReasonInclusionTextView.setText(String.format("列入原因：%s", data.get(position).getAdd_reason()));
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras are read from data when the tap happens, so after setList they
                    // come from the new list's item at the same index.
                    Intent intent = new Intent(mContext, UrlActivity2.class);
                    intent.putExtra("url", data.get(position).getSite_url());
                    // The company id goes under the "procure_id" key, and the fixed "经营异常详情"
                    // string is passed as the title.
                    intent.putExtra("procure_id",data.get(position).getCompany_id());
                    intent.putExtra("name",data.get(position).getCompany_name());
                    intent.putExtra("title", "经营异常详情");
                    intent.putExtra("isDisplay", false);
                    mContext.startActivity(intent);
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

        private TextView mListedOnTimeTextView;

        private TextView mIncludedTextView;

        private TextView mReasonInclusionTextView;

        private LinearLayout llLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.titleTextView);

            mListedOnTimeTextView = itemView.findViewById(R.id.listedOnTimeTextView);

            mIncludedTextView = itemView.findViewById(R.id.includedTextView);

            mReasonInclusionTextView = itemView.findViewById(R.id.reasonInclusionTextView);

            llLayout = itemView.findViewById(R.id.llLayout);

        }
    }
}
