/*
 * Shows business inquiry results in a RecyclerView, one row per item with its name, four counts
 * and a phone icon that opens the dialer. The data list is read by both getItemCount and
 * onBindViewHolder, so setList swaps it and asks RecyclerView to redraw every row. Row taps go to
 * an optional OnItemClickListener with the site URL, the id as a string and the name; while no
 * listener is set, taps do nothing.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.BusinessInquiryResultListBean;
import com.lt.net.utils.StringUtil;

import java.util.List;

public class BusinessInquiryAdapter extends RecyclerView.Adapter<BusinessInquiryAdapter.ViewHolder> {
    private Context context;
    private List<BusinessInquiryResultListBean.DataBean.ItemListBean> data;
    /**
     * Null until setOnItemClickListener is called; the row click handler checks it at click time,
     * so a listener set after binding still receives taps.
     */
    private BusinessInquiryAdapter.OnItemClickListener onItemClickListener;

    public BusinessInquiryAdapter(Context context, List<BusinessInquiryResultListBean.DataBean.ItemListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(BusinessInquiryAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Keeps the given list reference as is; notifyDataSetChanged rebinds all visible rows because
     * no per-item change is reported.
     */
    public void setList(List<BusinessInquiryResultListBean.DataBean.ItemListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BusinessInquiryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's root use layout params from the
        // RecyclerView while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_business_inquiry, parent, false);
        BusinessInquiryAdapter.ViewHolder viewHolder = new BusinessInquiryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Positions beyond the list are skipped, so such a row keeps whatever it showed before.
        if (position < data.size()) {

            holder.mTitleTextView.setText(data.get(position).getName());
            // Counts are ints and are turned into text first, because setText(int) would treat the
            // number as a string resource id.
            holder.mPerformanceCountView.setText(Integer.toString(data.get(position).getPerformance_count()));
            holder.mCertificateCountView.setText(Integer.toString(data.get(position).getCertificate_count()));
            holder.mMemberCertCountView.setText(Integer.toString(data.get(position).getMember_cert_count()));
            holder.mJudgeCountView.setText(Integer.toString(data.get(position).getJudge_count()));

            holder.mLinearLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The id is joined with an empty string to give its decimal text, e.g. id 42
                    // becomes "42".
                    onItemClickListener.onClick(data.get(position).getSite_url(), data.get(position).getId() + "",data.get(position).getName());

                }
            });
            // The icon is hidden when StringUtil.isEmpty reports no phone number and shown
            // otherwise, so recycled rows never keep a stale state.
            holder.mPayPhoneImageView.setVisibility(StringUtil.isEmpty(data.get(position).getPhone_number()) ? View.GONE : View.VISIBLE);
            holder.mPayPhoneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read again when tapped, from the item at the position captured
                    // during binding.
                    if (!StringUtil.isEmpty(data.get(position).getPhone_number())) {
                        // ACTION_DIAL opens the dialer with the number filled in without placing
                        // the call; e.g. "123" gives the URI "tel:123".
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + data.get(position).getPhone_number()));
                        context.startActivity(intent);

                    }

                }
            });


        }

    }


    @Override
    public int getItemCount() {
        // Requires data to be non-null; a null list from the constructor or setList fails here.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearLayout;
        private TextView mTitleTextView;
        private ImageView mPayPhoneImageView;
        private TextView mPerformanceCountView;
        private TextView mCertificateCountView;

        private TextView mMemberCertCountView;
        private TextView mJudgeCountView;

        /**
         * Looks up each child view once per holder, so binding only sets values.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            mTitleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            mPayPhoneImageView = (ImageView) itemView.findViewById(R.id.payPhoneImageView);

            mPerformanceCountView = (TextView) itemView.findViewById(R.id.performanceCountView);
            mCertificateCountView = (TextView) itemView.findViewById(R.id.phoneNumberView);

            mMemberCertCountView = (TextView) itemView.findViewById(R.id.membercertCountView);
            mJudgeCountView = (TextView) itemView.findViewById(R.id.judgeCountView);


        }
    }

    /**
     * Implemented by the screen that shows the list to react to a row tap.
     */
    public interface OnItemClickListener {
        public void onClick(String siteUrl, String companyId,String companyName);
    }
}
