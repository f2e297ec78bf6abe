/*
 * Renders a list of strings as selectable rows. The selected row gets the select_time drawable
 * behind its text and colorPrimary text, while the others get no background and bar_color text.
 * The host passes data through the constructor or setList and moves the highlight with
 * setSelection, which rebinds everything; a tap only reports the row index to
 * OnLeftOnClickListenter. Only the first size-1 entries are ever shown, because getItemCount drops
 * the last one.
 */
package com.lt.net.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;

import java.util.List;

public class LeftTimeSelectAdapter extends RecyclerView.Adapter<LeftTimeSelectAdapter.ViewHolder> {
    private List<String> mList;
    private OnLeftOnClickListenter onLeftOnClickListenter;
    /**
     * Stays -1 until setSelection is called, so at first no row is highlighted.
     */
    private int lastPosition = -1;
    private Context mContext;


    public LeftTimeSelectAdapter(Context context, List<String> data) {
        this.mList = data;
        this.mContext = context;
    }


    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setSelection(int p) {
        lastPosition = p;
        notifyDataSetChanged();
    }


    @Override
    public LeftTimeSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_view_1, parent, false);
        return new LeftTimeSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeftTimeSelectAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position < mList.size()) {
            holder.mTitleTextView.setText(mList.get(position));
            // The listener is looked up when the row is tapped, and it receives the position
            // captured at bind time.
            holder.mRelativeLayout.setOnClickListener(view -> {
                if (onLeftOnClickListenter != null) {
                    onLeftOnClickListenter.onLeftClick(position);
                }
            });

            // Each branch resets both the background and the text colour, so a recycled row does
            // not keep the selected look of another position.
            if (lastPosition == position) {
                holder.mTitleTextView.setBackground(mContext.getResources().getDrawable(R.drawable.select_time));
                holder.mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.mTitleTextView.setBackground(null);
                holder.mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.bar_color));
            }
        }
    }


    @Override
    public int getItemCount() {
        // Reports one fewer row than the list holds. For a list of 5 strings, positions 0..3 are
        // bound and the fifth string is never displayed; an empty list yields -1.
        return mList.size() - 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private RelativeLayout mRelativeLayout;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mRelativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }

    public void setOnLeftOnClickListenter(OnLeftOnClickListenter onLeftOnClickListenter) {
        this.onLeftOnClickListenter = onLeftOnClickListenter;
    }

    public interface OnLeftOnClickListenter {
        void onLeftClick(int position);
    }
}
