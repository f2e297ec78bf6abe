/*
 * Renders membership purchase options in a grid with BaseAdapter and a tag-cached view holder,
 * showing each option's duration, price, a hot badge and a bonus-months label. One selected
 * position, stored by setSelection, decides which cell gets the check mark and the selected
 * background. setSelection does not refresh the grid, so the caller has to trigger a redraw (for
 * example notifyDataSetChanged) for the change to appear.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.net.R;
import com.lt.net.entity.ComboListBean;

import java.util.List;

public class BuyMemberGridViewAdapter extends BaseAdapter {
    private List<ComboListBean.DataBean> tab;
    private Context mContext;
    /**
     * -1 means nothing is selected, since no cell position is negative.
     */
    private int lastPosition = -1;

    public BuyMemberGridViewAdapter(Context mContext, List<ComboListBean.DataBean> tab) {
        this.tab = tab;
        this.mContext = mContext;
    }

    /**
     * Only stores the position; already drawn cells change when getView runs again.
     */
    public void setSelection(int position) {
        lastPosition = position;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of failing.
        return tab != null ? tab.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return tab.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_member_view, null);
            holder = new ViewHolder();
            holder.mBuyMemberTimeTextView = (TextView) convertView.findViewById(R.id.buy_member_time);
            holder.mBuyMemberMoneyTextView = (TextView) convertView.findViewById(R.id.buy_member_money);
            holder.mSelectImageView = (ImageView) convertView.findViewById(R.id.selectImageView);
            holder.ivHot = (ImageView) convertView.findViewById(R.id.ivHot);
            holder.tvHy = (TextView) convertView.findViewById(R.id.tvHy);
            holder.mBuyMemberRelativeLayout = (FrameLayout) convertView.findViewById(R.id.buyMemberRelativeLayout);
            // The holder is kept in the view's tag so recycled cells skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // e.g. vip_time 12 gives "12个月会员".
        holder.mBuyMemberTimeTextView.setText(String.format("%s个月会员", tab.get(position).getVip_time()));
        // The amount is joined into the format string and %s is then replaced by the currency
        // sign, so money 98 gives "¥98".
        holder.mBuyMemberMoneyTextView.setText(String.format("%s"+tab.get(position).getMoney(), "¥"));

        // is_hot 0 hides the badge; any other value shows it.
        holder.ivHot.setVisibility(tab.get(position).getIs_hot() == 0 ? View.GONE : View.VISIBLE);

        // add_time 0 hides the bonus label; e.g. 3 shows "开通送3个月会员".
        if (tab.get(position).getAdd_time() == 0) {
            holder.tvHy.setVisibility(View.GONE);
        } else {
            holder.tvHy.setVisibility(View.VISIBLE);
            holder.tvHy.setText("开通送" + tab.get(position).getAdd_time()+"个月会员");
        }

        // Both branches set visibility and background, because a recycled cell still carries the
        // state of the cell it last showed.
        if (lastPosition == position) {
            holder.mSelectImageView.setVisibility(View.VISIBLE);
              holder.mBuyMemberRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.vip_select_on));
        } else {
            holder.mSelectImageView.setVisibility(View.GONE);
              holder.mBuyMemberRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.vip_select_off));
        }
        return convertView;
    }

    class ViewHolder {
        TextView mBuyMemberTimeTextView;
        TextView mBuyMemberMoneyTextView;
        ImageView mSelectImageView;
        FrameLayout mBuyMemberRelativeLayout;
        TextView  tvHy;
        ImageView ivHot;
    }
}
