/*
 * Shows court-judgment entries (case name, date, case number, case reason and case type) in a
 * RecyclerView, one row per list element. The list comes from the constructor and can be replaced
 * through setList, which refreshes every row.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveJudgementListBean;

import java.util.List;

public class JudgementListAdapter extends RecyclerView.Adapter<JudgementListAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Must be non-null, because getItemCount calls size() on it without a check.
     */
    private List<ReceiveJudgementListBean.DataBean.ItemListBean> itemListBeans;

    public JudgementListAdapter(Context context,List<ReceiveJudgementListBean.DataBean.ItemListBean> beanList) {
        mContext = context;
        itemListBeans=beanList;
    }

    @Override
    public JudgementListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_judgement_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JudgementListAdapter.ViewHolder holder, int position) {
        // Rows past the end of the list are left unbound and keep whatever a recycled holder
        // showed before.
        if (position< itemListBeans.size()) {

            holder.mTitleTextView.setText(itemListBeans.get(position).getCase_name());
            holder.mDataTextView.setText(itemListBeans.get(position).getSubmit_date());
            holder.mAnHaoTextView.setText(itemListBeans.get(position).getCase_no());
            holder.mAnJuLeiXingTextView.setText(itemListBeans.get(position).getCase_reason());
            holder.mShenPiChengXuTextView.setText(itemListBeans.get(position).getCase_type());
        }
    }

    @Override
    public int getItemCount() {
        return itemListBeans.size();
    }

    /**
     * Replaces the list and redraws every row; the adapter keeps the caller's list object.
     */
    public void setList(List<ReceiveJudgementListBean.DataBean.ItemListBean> beanList) {
        itemListBeans = beanList;
        notifyDataSetChanged();
    }

    /**
     * Fields match the judgment fields listed above, in the same order as they are bound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTextView;//案件名称
        private TextView mDataTextView;//日期
        private TextView mAnHaoTextView;//案号
        private TextView mAnJuLeiXingTextView;//案由
        private TextView mShenPiChengXuTextView;//审判程序

        ViewHolder(View view) {
            super(view);
            mTitleTextView = (TextView) view.findViewById(R.id.titleTextView);
            mDataTextView = (TextView) view.findViewById(R.id.dataTextView);
            mAnHaoTextView = (TextView) view.findViewById(R.id.anhaoTextView);
            mAnJuLeiXingTextView = (TextView) view.findViewById(R.id.anjuleixingTextView);
            mShenPiChengXuTextView = (TextView) view.findViewById(R.id.shenpichengxuTextView);
        }
    }
}
