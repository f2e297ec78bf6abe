/*
 * Shows enterprise services in a grid, each cell with a Glide-loaded logo, a title and a
 * description at a fixed height. A cell tap passes the service's site URL and title to an optional
 * listener. setList replaces the backing list and refreshes; getCount and getView read that list
 * directly, so it must not be null.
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
import com.lt.net.utils.DpUtils;

import java.util.List;

public class EnterpriseServiceCenterAdapter extends BaseAdapter {
    private EnterpriseServiceCenterAdapter.OnItemClickListener listener;
    private List<EnterpriseServiceIndexBean.DataBean.ServiceBean> mList;
    private Context mContext;

    public EnterpriseServiceCenterAdapter(Context mContext, List<EnterpriseServiceIndexBean.DataBean.ServiceBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setList(List<EnterpriseServiceIndexBean.DataBean.ServiceBean> list){
        mList = list ;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(EnterpriseServiceCenterAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Fails if mList is null after construction or setList.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the service bean, so getItemAtPosition yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EnterpriseServiceCenterAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_enterprise_view, null);
            // Inflating with a null parent leaves the root without layout params, so full width
            // and a height of 108.5dp in pixels are set here; only new cells get them, and
            // recycled cells keep theirs.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dp2px(108.5f)));
            holder = new EnterpriseServiceCenterAdapter.ViewHolder();
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            holder.mTitleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.mTitleImageView = (ImageView) convertView.findViewById(R.id.titleImageView);
            holder.mContentTextView = (TextView) convertView.findViewById(R.id.contentTextView);
            // Caching the holder in the tag lets recycled cells skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (EnterpriseServiceCenterAdapter.ViewHolder) convertView.getTag();
        }
        // The Glide request is tied to the ImageView, so a recycled cell drops the load it had for
        // its earlier service.
        Glide.with(mContext).load(mList.get(position).getLogo()).into(holder.mTitleImageView);
        holder.mTitleTextView.setText(mList.get(position).getTitle());
        holder.mContentTextView.setText(mList.get(position).getDescription());
        // The click handler is set again on each bind so it uses the current position.
        holder.mLinearLayout.setOnClickListener(v -> {
            // Taps before setOnItemClickListener are ignored.
            if (null != listener) {
                listener.onClick(mList.get(position).getSite_url(), mList.get(position).getTitle());
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout mLinearLayout;
        TextView mTitleTextView;
        ImageView mTitleImageView;
        TextView mContentTextView;
    }

    public interface OnItemClickListener {
        public void onClick(String url, String title);
    }
}
