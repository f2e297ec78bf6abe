/*
 * Binds dynamic-feed entries (GetDynamicBean items) to item_dynamics_view rows. Each row shows a
 * short name badge, the full company name, a title and a description. Data comes in through the
 * constructor or setList, which rebinds every row. Text fields pass through StringUtil.getString
 * before display, and the time view is always blanked.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.GetDynamicBean;
import com.lt.net.utils.StringUtil;

import java.util.List;

public class OpponentDynamicsAdapter extends RecyclerView.Adapter<OpponentDynamicsAdapter.ViewHolder> {

    private List<GetDynamicBean.DataBean.ItemListBean> mList;
    private Context mContext;
    private OnItemClickListener listener;

    public OpponentDynamicsAdapter(Context context, List<GetDynamicBean.DataBean.ItemListBean> data) {
        this.mList = data;
        this.mContext = context;
    }


    public void setList(List<GetDynamicBean.DataBean.ItemListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public OpponentDynamicsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamics_view, parent, false);
        return new OpponentDynamicsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpponentDynamicsAdapter.ViewHolder holder, int position) {
        // The badge text tvName1 is derived from the company name. A one- or two-character name is
        // shown whole. A longer one is split into its first two characters, a line break and the
        // next two at most. For example, "ABCDEF" becomes "AB\nCD" and "ABC" becomes "AB\nC",
        // because Math.min caps the end index at the name's length.
        if(!StringUtil.isEmpty(mList.get(position).getCompany_name())){
            if(mList.get(position).getCompany_name().length()==1||mList.get(position).getCompany_name().length()==2){
                holder.tvName1.setText(""+mList.get(position).getCompany_name());
            }else{
                String company_name1 = mList.get(position).getCompany_name();
                String name = company_name1.substring(0, 2);
                String title = company_name1.substring(2, Math.min(4, company_name1.length()));
                holder.tvName1.setText(name+"\n"+title);
            }
        }else {
            // Cleared explicitly so a recycled row does not keep the badge of a previous company.
            holder.tvName1.setText("");
        }
        holder.tvName.setText(StringUtil.getString(mList.get(position).getCompany_name()));
        // The time view is always emptied; no time field of the item is read here.
        holder.tvTime.setText("");
        holder.title.setText(StringUtil.getString(mList.get(position).getTitle()));
        holder.tvDescription.setText(StringUtil.getString(mList.get(position).getDescription()));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName,tvName1;
        TextView tvTime;
        TextView title;
        TextView tvDescription;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvName1 = view.findViewById(R.id.tvName1);
            tvTime = view.findViewById(R.id.tvTime);
            title = view.findViewById(R.id.errorTextView);
            tvDescription = view.findViewById(R.id.tvDescription);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
