/*
 * Shows a list of strings, one item_time_view_1 row each, and sends the text of a tapped row to an
 * optional OnRightOnClickListenter set by setOnRightOnClickListenter. setList replaces the backing
 * list and redraws every row. The list must not be null while the RecyclerView counts or binds
 * rows.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;

import java.util.List;

public class RightTimeSelectAdapter extends RecyclerView.Adapter<RightTimeSelectAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private OnRightOnClickListenter rightOnClickListenter;

    public RightTimeSelectAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setList(List<String> mList) {
        this.mList  = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_view_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions beyond the current list size are not bound.
        if (position < mList.size()) {
            holder.mTitleTextView.setText(mList.get(position));
            // A tap anywhere on the row's RelativeLayout counts. At click time the string is read
            // again from the list at the bound position, and the tap is ignored while no listener
            // is set.
            holder.mRelativeLayout.setOnClickListener(view -> {
                if (rightOnClickListenter != null) {
                    rightOnClickListenter.onRightClick(mList.get(position));
                }
            });
        }
    }

    public void setOnRightOnClickListenter(OnRightOnClickListenter rightOnClickListenter) {
        this.rightOnClickListenter = rightOnClickListenter;
    }

    /**
     * Receives the string of the tapped row.
     */
    public interface OnRightOnClickListenter {
        void onRightClick(String item);
    }

    /**
     * Holds the row's text view and the clickable container around it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private RelativeLayout mRelativeLayout;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mRelativeLayout = view.findViewById(R.id.relativeLayout);

        }
    }
}
