/*
 * Lists qualification search results, showing each item's certificate name and company name, and
 * opens UrlActivity2 on the item's site URL when a row is tapped. Data comes in through the
 * constructor or setList and is held by reference. onBindViewHolder reads it by position and
 * attaches a fresh click listener to each bound row.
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
import com.lt.net.entity.QualificationSelectListResultBean;

import java.util.List;

public class QualificationSelectAdapter extends RecyclerView.Adapter<QualificationSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<QualificationSelectListResultBean.DataBean.ItemListBean> data;


    public QualificationSelectAdapter(Context mContext, List<QualificationSelectListResultBean.DataBean.ItemListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }


    public void setList(List<QualificationSelectListResultBean.DataBean.ItemListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_qualification_view, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position < data.size()) {


            holder.mTitleTextView.setText(data.get(position).getCert_name());
            holder.mCompanyNameTextView.setText(data.get(position).getCompany_name());

            // A new listener is set on every bind and replaces the one left by whatever row this
            // recycled holder showed before, so a tap always opens the item last bound here.
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the activity from the adapter's context with three extras: the item's
                    // site URL under "url", a fixed page title under "title" and false under
                    // "isDisplay".
                    Intent intent = new Intent(mContext, UrlActivity2.class);
                    // The position is the one captured at bind time, so the URL is whatever the
                    // list holds at that index when the tap happens.
                    intent.putExtra("url", data.get(position).getSite_url());
                    intent.putExtra("title", "资质查询");
                    intent.putExtra("isDisplay",false);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches one row's title view, company name view and the clickable container that the tap
     * listener is attached to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mCompanyNameTextView;
        private LinearLayout llLayout;


        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mCompanyNameTextView = view.findViewById(R.id.companyNameTextView);

            llLayout = view.findViewById(R.id.llLayout);
        }
    }
}
