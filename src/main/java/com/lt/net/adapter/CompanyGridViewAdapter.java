/*
 * Shows companies in a grid, each cell with its title, description and a logo loaded by Glide. A
 * cell tap passes that company's site URL and title to an optional listener. setList replaces the
 * backing list and refreshes the grid, and getCount and getView both read it directly, so the list
 * must not be null.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lt.net.R;
import com.lt.net.entity.EnterpriseServiceIndexBean;

import java.util.List;

public class CompanyGridViewAdapter extends BaseAdapter {
    private CompanyGridViewAdapter.OnItemClickListener onItemClickListener;
    private List<EnterpriseServiceIndexBean.DataBean.CompanyBean> mList;
    private Context mContext;

    public CompanyGridViewAdapter(Context mContext, List<EnterpriseServiceIndexBean.DataBean.CompanyBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setList(List<EnterpriseServiceIndexBean.DataBean.CompanyBean> list){
        mList = list ;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(CompanyGridViewAdapter.OnItemClickListener onClickListener) {
        onItemClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // Fails if mList is null, whether it came from the constructor or setList.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the company bean, so getItemAtPosition on the grid
        // yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyGridViewAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_enterprise_view_1, null);
            holder = new CompanyGridViewAdapter.ViewHolder();
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            holder.mIndexTitleTextView = (TextView) convertView.findViewById(R.id.indexTitleTextView);
            holder.mIndexItemTextView = (TextView) convertView.findViewById(R.id.itemTitleView);
            holder.mContentImageView = (ImageView) convertView.findViewById(R.id.contentImageView);
            // The tag holds the holder so a recycled cell reuses its looked-up views.
            convertView.setTag(holder);
        } else {
            holder = (CompanyGridViewAdapter.ViewHolder) convertView.getTag();
        }

        holder.mIndexTitleTextView.setText(mList.get(position).getTitle());
        holder.mIndexItemTextView.setText(mList.get(position).getDescription());
        // Glide loads the logo in the background and, being bound to this ImageView, replaces any
        // load still pending from the cell's earlier use.
        Glide.with(mContext).load(mList.get(position).getLogo()).into(holder.mContentImageView);
        // The listener is set again on every bind, so a recycled cell reports the company at its
        // current position.
        holder.mLinearLayout.setOnClickListener(v -> {
            // Taps before setOnItemClickListener are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(mList.get(position).getSite_url(), mList.get(position).getTitle());
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout mLinearLayout;
        ImageView mContentImageView;
        TextView mIndexTitleTextView;
        TextView mIndexItemTextView;
    }

    public interface OnItemClickListener {
        public void onClick(String url, String title);
    }
}
