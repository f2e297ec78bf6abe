/*
 * Shows a list of companies, each with its name and a selection icon picked from the item's
 * isSelect flag, and reports taps back by list position. The caller supplies the list in the
 * constructor or through setList, which replaces the list and redraws every row. The adapter never
 * changes isSelect itself, and the icon is set only during binding. A listener that toggles the
 * flag must therefore also refresh the rows before the icon changes.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.CompanyListBean;

import java.util.List;

public class AddOpponentMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<AddOpponentMonitoringRecyclerViewAdapter.ViewHolder> {

    private Context mContext;

    private List<CompanyListBean.DataBean.ItemListBean> mList;

    /**
     * Stores the given list and calls notifyDataSetChanged, so getItemCount and every visible row
     * re-read from it at once.
     */
    public void setList(List<CompanyListBean.DataBean.ItemListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public AddOpponentMonitoringRecyclerViewAdapter(Context context, List<CompanyListBean.DataBean.ItemListBean> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_opponent_monitoring, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The tap target is the row's RelativeLayout, and it reports the position captured at bind
        // time; with no listener set, taps are ignored.
        holder.mRelativeLayout.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(position);
        });
        holder.mTitleTextView.setText(mList.get(position).getName());
        // Both branches set an image because a recycled holder would otherwise keep the icon of
        // the row it showed before.
        if (mList.get(position).isSelect()) {
            holder.mSelectImageView.setImageResource(R.mipmap.add_select_on);
        } else {
            holder.mSelectImageView.setImageResource(R.mipmap.add_select_off);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTextView;
        ImageView mSelectImageView;
        RelativeLayout mRelativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.titleTextView);

            mSelectImageView = itemView.findViewById(R.id.selectImageView);

            mRelativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Holds a single listener; setOnItemClickListener replaces any earlier one, and null turns row
     * clicks off.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
