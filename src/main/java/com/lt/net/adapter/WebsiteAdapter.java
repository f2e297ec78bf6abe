/*
 * Inflates one item_website_view row for each entry in the list from the constructor or setList,
 * with getItemCount returning that list's size. Each new holder is passed to ButterKnife.bind with
 * its row view.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lt.net.R;
import com.lt.net.entity.ReceiveWebsiteBean;

import java.util.List;

public class WebsiteAdapter extends RecyclerView.Adapter<WebsiteAdapter.ViewHolder> {

    private List<ReceiveWebsiteBean.DataBean> mList;
    public Context mContext;

    public WebsiteAdapter(Context context, List<ReceiveWebsiteBean.DataBean> mList) {
        mContext = context;
        this.mList = mList;
    }

    public void setList(List<ReceiveWebsiteBean.DataBean> mList) {
        // Replaces the list by reference and redraws every row; a null list fails at the next size
        // call in getItemCount.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_website_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mList.size();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
