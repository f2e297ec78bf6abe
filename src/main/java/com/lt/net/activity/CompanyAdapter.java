/*
 * RecyclerView adapter that shows one row per company, with its name and four counts. Tapping a
 * row reports the site url, company id and name to an optional listener. A phone button, shown
 * only when the company has a number, opens the dialer with that number. setList swaps in a new
 * list and redraws every row.
 */
package com.lt.net.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveFocusCompanyBean;
import com.lt.net.utils.StringUtil;

import java.util.List;

/**
 * 功能: 进行公司界面的适配器的一个显示操作,同时还有图标的展示
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<ReceiveFocusCompanyBean.DataBean.ItemListBean> data;
    private Context context;
    /**
     * Optional; row taps do nothing while it is unset.
     */
    private OnItemClickListener onItemClickListener;

    public CompanyAdapter(Context context, List<ReceiveFocusCompanyBean.DataBean.ItemListBean> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * The list is stored by reference and every row is redrawn.
     */
    public void setList(List<ReceiveFocusCompanyBean.DataBean.ItemListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        ViewHolder viewHolder;
        layout = LayoutInflater.from(context).inflate(R.layout.item_business_inquiry, parent, false);
        viewHolder = new ViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows past the end of the list are left as they are.
        if (position < data.size()) {
            holder.mTitleTextView.setText(data.get(position).getCompany_name());
            // The counts are turned into strings first, because setText with an int would be read
            // as a resource id.
            holder.mPerformanceCountView.setText(data.get(position).getPerformance_count() + "");
            holder.mCertificateCountView.setText(data.get(position).getCertificate_count() + "");
            holder.mMemberCertCountView.setText(data.get(position).getMember_cert_count() + "");
            holder.mJudgeCountView.setText(data.get(position).getException_count() + "");
            // The lambda captures the position passed to this bind and reads the item when the tap
            // happens. The company id is passed to the listener as a string.
            holder.mLinearLayout.setOnClickListener(view -> {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(data.get(position).getSite_url(), data.get(position).getCompany_id()+"", data.get(position).getCompany_name());
                }
            });
            //比如没有电话的直接是进行按钮的消失
            holder.mPayPhoneImageView.setVisibility(StringUtil.isEmpty(data.get(position).getPhone_number()) ? View.GONE : View.VISIBLE);
            // The number is checked again at tap time, because the item is read from the list when
            // the tap happens.
            holder.mPayPhoneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!StringUtil.isEmpty(data.get(position).getPhone_number())){
                        //需要拨打的电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The local Uri named data hides the field, so the list is reached through
                        // CompanyAdapter.this. ACTION_DIAL opens the dialer with "tel:" plus the
                        // number filled in and does not place the call.
                        Uri data = Uri.parse("tel:" + CompanyAdapter.this.data.get(position).getPhone_number());
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 设置条目点击事件的监听
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * 条目点击的回调接口
     */
    public interface OnItemClickListener {
        /**
         * Arguments arrive in the order site url, company id, company name.
         */
        void onClick(String url, String id, String text);
    }


    /**
     * Looks up each row's child views once, when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //点击的线性布局
        private LinearLayout mLinearLayout;
        //公司名称显示
        private TextView mTitleTextView;
        //打电话的ImageView图标
        private ImageView mPayPhoneImageView;
        //当前可以进行显示执行业绩
        private TextView mPerformanceCountView;
        //可以进行显示证书数量
        private TextView mCertificateCountView;
        //可以进行显示会员证书的数量
        private TextView mMemberCertCountView;
        //显示异常的数量
        private TextView mJudgeCountView;

        ViewHolder(View view) {
            super(view);
            mLinearLayout = view.findViewById(R.id.linearLayout);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mPayPhoneImageView = view.findViewById(R.id.payPhoneImageView);
            //业绩的数量
            mPerformanceCountView = view.findViewById(R.id.performanceCountView);
            //证书的计数
            mCertificateCountView = view.findViewById(R.id.phoneNumberView);
            //会员证书的数量
            mMemberCertCountView = view.findViewById(R.id.membercertCountView);
            //异常的数量
            mJudgeCountView = view.findViewById(R.id.judgeCountView);
        }
    }

}
