/*
 * Shows a plain list of strings, one item_address_view_1 row each, and reports the tapped string
 * to an OnRightOnClickListenter. The listener is optional and is registered through
 * setOnLeftOnClickListenter. setList replaces the list and redraws all rows.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;

import java.util.List;

public class RightAddressAdapter extends RecyclerView.Adapter<RightAddressAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;
    private OnRightOnClickListenter rightOnClickListenter;

    public RightAddressAdapter(Context mContext, List<String> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_view_1, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions beyond the current list size are left unbound.
        if (position < mList.size()) {
            holder.mTitleTextView.setText(mList.get(position));
            // The listener sits on the text view, so only taps on the text itself count. When a
            // tap happens, the string is read again from the list at the position captured at bind
            // time.
            holder.mTitleTextView.setOnClickListener(view -> {
                if (rightOnClickListenter != null) {
                    rightOnClickListenter.onRightClick(mList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Stores the listener that every row's tap is sent to. Passing null turns tap reporting off.
     */
    public void setOnLeftOnClickListenter(OnRightOnClickListenter rightOnClickListenter) {
        this.rightOnClickListenter = rightOnClickListenter;
    }

    /**
     * Receives the text of the tapped row.
     */
    public interface OnRightOnClickListenter {
        void onRightClick(String item);
    }

    /**
     * Holds the single text view that both shows the string and takes the tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
        }
    }
}
