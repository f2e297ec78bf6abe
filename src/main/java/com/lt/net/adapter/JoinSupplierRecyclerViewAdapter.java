/*
 * Shows supplier entries (company name, scope, area, industry and a business-license image) in a
 * RecyclerView. The list can be supplied to the constructor or later through setList, which also
 * refreshes the view. Row taps are passed to an optional OnItemClickListener as the row's adapter
 * position.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.SupplierListBean;
import com.lt.net.utils.image.ImageShow;

import java.util.List;

public class JoinSupplierRecyclerViewAdapter extends RecyclerView.Adapter<JoinSupplierRecyclerViewAdapter.ViewHolder> {


    /**
     * Null when the one-argument constructor is used and setList has not run yet; getItemCount
     * then returns 0, so no row is bound.
     */
    private List<SupplierListBean.DataBean.ItemListBean> mList;
    private Context mContext;
    private OnItemClickListener listener;

    public JoinSupplierRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public JoinSupplierRecyclerViewAdapter(Context context, List<SupplierListBean.DataBean.ItemListBean> list) {
        mList = list;
        mContext = context;
    }

    /**
     * Replaces the list and refreshes all rows, so the adapter reads the caller's list directly
     * rather than a copy of its own.
     */
    public void setList(List<SupplierListBean.DataBean.ItemListBean> list) {

        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public JoinSupplierRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_join_supplier, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JoinSupplierRecyclerViewAdapter.ViewHolder holder, final int position) {
        // listener is read when the row is tapped, so setOnItemClickListener can be called after
        // rows are bound. The index passed is the one captured at bind time.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Appending "" turns a null field into the text "null" instead of an empty view.
        holder.tvName.setText(mList.get(position).getCompany_name() + "");
        holder.tvConText.setText(mList.get(position).getScope() + "");
        holder.tvAddress.setText(mList.get(position).getArea() + "");
        holder.tvType.setText(mList.get(position).getIndustry_name() + "");

        // The business-license image is loaded into titleImageView through ImageShow.
        ImageShow.showImg(mList.get(position).getBusiness_license(), mContext, holder.titleImageView);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvConText, tvAddress, tvType;
        ImageView titleImageView;
        LinearLayout mRelativeLayout;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            titleImageView = view.findViewById(R.id.titleImageView);
            tvConText = view.findViewById(R.id.tvConText);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvType = view.findViewById(R.id.tvType);
            mRelativeLayout = (LinearLayout) view.findViewById(R.id.mRelativeLayout);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * Receives the index of the tapped row in the current list.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
