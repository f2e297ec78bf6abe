/*
 * Lists companies in a RecyclerView with each company's name, four counts and a phone icon that
 * opens the dialer when a number is present. Row taps report only the adapter position to an
 * optional listener, so the caller looks the company up in its own copy of the list. setList
 * replaces the list and redraws all rows; getItemCount and onBindViewHolder both read it, so it
 * must not be null.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.CompanyListApiBean;
import com.lt.net.utils.StringUtil;

import java.util.List;

public class FirmRecyclerViewAdapter extends RecyclerView.Adapter<FirmRecyclerViewAdapter.ViewHolder> {

    private List<CompanyListApiBean.DataBean.ItemListBean> mList;
    private Context mContext;

    public FirmRecyclerViewAdapter(Context mContext, List<CompanyListApiBean.DataBean.ItemListBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }


    /**
     * Keeps the given reference; notifyDataSetChanged rebinds every visible row.
     */
    public void setList(List<CompanyListApiBean.DataBean.ItemListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 将自定义的布局文件转换为View后传人ViewHolder
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_firem_rec_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position captured here is what the listener receives; the listener is read at tap
        // time, so one set later still gets taps.
        holder.llLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });

        // The name goes through StringUtil.getString before display.
        holder.tvName.setText(StringUtil.getString(mList.get(position).getName()));
        // Adding "" turns the int into text; setText(int) would look the number up as a string
        // resource.
        holder.tvYj.setText(mList.get(position).getPerformance_count()+"");
        holder.tvZz.setText(mList.get(position).getCertificate_count()+"");
        holder.tvZs.setText(mList.get(position).getMember_cert_count()+"");
        holder.tvFx.setText(mList.get(position).getJudge_count()+"");

        // Hidden when StringUtil.isEmpty finds no number, shown otherwise, so recycled rows do not
        // keep an old state.
        holder.ivPhone.setVisibility(StringUtil.isEmpty(mList.get(position).getPhone_number()) ? View.GONE : View.VISIBLE);

        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again when tapped, for the item at the bound position; ACTION_DIAL only
                // fills in the dialer, e.g. "tel:123".
                if (!StringUtil.isEmpty(mList.get(position).getPhone_number())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" +mList.get(position).getPhone_number()));
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Fails if mList is null.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvYj, tvZz, tvZs, tvFx;
        LinearLayout llLayout;
        ImageView ivPhone;

        /**
         * Each child view is found once per holder and reused for every later bind.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvYj = itemView.findViewById(R.id.tvYj);
            tvZs = itemView.findViewById(R.id.tvZs);
            tvZz = itemView.findViewById(R.id.tvZz);
            tvFx = itemView.findViewById(R.id.tvFx);
            llLayout = itemView.findViewById(R.id.llLayout);
            ivPhone = itemView.findViewById(R.id.ivPhone);
        }
    }

    /**
     * Null until setOnItemClickListener is called; row taps are ignored until then.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the hosting screen to handle a row tap by its position.
     */
    public interface OnItemClickListener {
        public void onClick(int position);
    }
}
