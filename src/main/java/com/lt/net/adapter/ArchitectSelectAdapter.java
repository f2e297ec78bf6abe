/*
 * Lists construction companies from ReceiveConstructorListBean items, showing name, specialty and
 * category, with a fixed placeholder in the address field. Tapping a row hands the item's site URL
 * and its id, as a string, to OnItemClickListener. setList replaces the data and redraws all rows.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveConstructorListBean;

import java.util.List;

public class ArchitectSelectAdapter extends RecyclerView.Adapter<ArchitectSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<ReceiveConstructorListBean.DataBean.ItemListBean> mList;

    public ArchitectSelectAdapter(Context mContext, List<ReceiveConstructorListBean.DataBean.ItemListBean> list) {
        this.mList = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the list and notifies the adapter, so the row count and later taps both use the new
     * list.
     */
    public void setList(List<ReceiveConstructorListBean.DataBean.ItemListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_architect_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions beyond the current list size are skipped, leaving such a holder with whatever
        // it showed before.
        if (position < mList.size()) {
            holder.mTitleTextView.setText(mList.get(position).getCompany_name());
            // The address always shows the fixed "暂无" text; no field of the item is read for it.
            holder.mAddressTextView.setText("暂无");
            holder.mSpecialtyTextView.setText(mList.get(position).getSpecialty());
            holder.mLevelTextView.setText(mList.get(position).getCategory());
            holder.mLinearLayout.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // Both values are read from mList when the tap happens, not at bind time. The
                    // id becomes a string through concatenation with "", so id 42 is passed as
                    // "42".
                    mOnItemClickListener.onClick(mList.get(position).getSite_url(),mList.get(position).getId() + "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTextView;
        private TextView mAddressTextView;
        private TextView mSpecialtyTextView;
        private TextView mLevelTextView;
        private LinearLayout mLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.titleTextView);
            mAddressTextView = itemView.findViewById(R.id.addressTextView);
            mSpecialtyTextView = itemView.findViewById(R.id.specialtyTextView);
            mLevelTextView = itemView.findViewById(R.id.levelTextView);
            mLinearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }

    /**
     * Only one listener is kept; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String url,String id);
    }
}
