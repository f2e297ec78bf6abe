/*
 * Lists followed companies (GetFocusCompanyBean items) with name, description, query time and a
 * two-line name badge. Each row has two actions. The delete label forwards the row index to the
 * registered OnItemClickListener, which decides what removal means. Tapping the row body opens
 * CompanyUrlActivity directly, with the company's site URL, id and name as extras. setList swaps
 * the backing list and rebinds every row. The positions captured by both click handlers are
 * refreshed only when rows are rebound.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.entity.GetFocusCompanyBean;
import com.lt.net.utils.StringUtil;

import java.util.List;

public class OpponentMonitoringRecyclerViewAdapter extends RecyclerView.Adapter<OpponentMonitoringRecyclerViewAdapter.ViewHolder> {

    private List<GetFocusCompanyBean.DataBean.ItemListBean> mList;
    private Context mContext;
    private OnItemClickListener listener;

    public OpponentMonitoringRecyclerViewAdapter(Context context, List<GetFocusCompanyBean.DataBean.ItemListBean> data) {
        this.mList = data;
        this.mContext = context;
    }


    public void setList(List<GetFocusCompanyBean.DataBean.ItemListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public OpponentMonitoringRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.opponent_monitoring_fragment_item, parent, false);
        return new OpponentMonitoringRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(StringUtil.getString(mList.get(position).getCompany_name()));
        holder.tvConText.setText(StringUtil.getString(mList.get(position).getDescription()));
        holder.tvTime.setText(StringUtil.getString(mList.get(position).getQuery_time()));

        // Badge rule: a name of length 1 or 2 is shown whole. A longer name becomes its first two
        // characters, a newline, then up to the next two; for example, "ABCDE" gives "AB\nCD". An
        // empty name clears the badge so recycled rows do not show a stale one.
        if (!StringUtil.isEmpty(mList.get(position).getCompany_name())) {
            if (mList.get(position).getCompany_name().length() == 1 || mList.get(position).getCompany_name().length() == 2) {
                holder.tvName1.setText("" + mList.get(position).getCompany_name());
            } else {
                String company_name1 = mList.get(position).getCompany_name();
                String name = company_name1.substring(0, 2);
                String title = company_name1.substring(2, Math.min(4, company_name1.length()));
                holder.tvName1.setText(name + "\n" + title);
            }
        } else {
            holder.tvName1.setText("");
        }

        // Only forwards the bound position; nothing is removed from mList here, so the host has to
        // change the list and call setList for the rows to update.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time using the position captured at bind, so it must
                // still hold that index when the row is tapped.
                Intent intent = new Intent(mContext, CompanyUrlActivity.class);
                intent.putExtra("url", mList.get(position).getSite_url());
                // The id is converted to a String by concatenation, so the receiving activity gets
                // a String extra rather than a number.
                intent.putExtra("id", mList.get(position).getCompany_id()+"");
                intent.putExtra("name", mList.get(position).getCompany_name());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvName1;
        TextView tvTime;
        TextView tvConText;
        TextView tvDelete;
        LinearLayout llLayout;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvName1 = view.findViewById(R.id.tvName1);
            tvTime = view.findViewById(R.id.tvTime);
            tvConText = view.findViewById(R.id.tvConText);
            tvDelete = view.findViewById(R.id.tvDelete);
            llLayout = view.findViewById(R.id.llLayout);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
