package com.lt.net.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveSubscribeListBean;
import com.lt.net.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * Shows subscriptions with duplicates by id removed. Each row has an unread-count badge, an
 * address, a tag and the keywords as its title.
 */
public class SubscriptionRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionRecyclerViewAdapter.ViewHolder> {
    private List<ReceiveSubscribeListBean.DataBean.ItemListBean> mList;
    private Context mContext;
    private OnItemClickListenter onItemClickListenter;

    /**
     * The list is deduplicated into a new list, so later changes to the caller's list never reach
     * this adapter.
     */
    public SubscriptionRecyclerViewAdapter(Context context, List<ReceiveSubscribeListBean.DataBean.ItemListBean> subscribesList) {
        //去重
        mList = removeDupliById(subscribesList);
        mContext = context;
    }

    //修改数据
    public void setList(List<ReceiveSubscribeListBean.DataBean.ItemListBean> mList) {
        //去重
        this.mList = removeDupliById(mList);
        notifyDataSetChanged();
    }

    //去重
    public List<ReceiveSubscribeListBean.DataBean.ItemListBean> removeDupliById(List<ReceiveSubscribeListBean.DataBean.ItemListBean> list) {
        // Ids are compared by their string form, so ids with the same text count as one item.
        // TreeSet keeps the first one added. Rows come out in text order, so id "10" is placed
        // before id "9".
        Set<ReceiveSubscribeListBean.DataBean.ItemListBean> set = new TreeSet<>((o1, o2) -> {
            //字符串,则按照asicc码升序排列
            return (o1.getId() + "").compareTo(o2.getId() + "");
        });
        // Throws NullPointerException if list is null or holds a null item, because the comparator
        // calls getId() on every element.
        set.addAll(list);
        return new ArrayList<>(set);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot must be false, since RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscription_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Guards against a position beyond the current list size.
        if (position < mList.size()) {
            //设置 设通知
            if (mList.get(position).getProcure_num() == 0) {
                holder.mMessageRelativeLayout.setVisibility(View.GONE);
            } else if (mList.get(position).getProcure_num() > 999) {
                holder.mMessageCountTextView.setText("999+");
                holder.mMessageRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mMessageCountTextView.setText(mList.get(position).getProcure_num() + "");
                holder.mMessageRelativeLayout.setVisibility(View.VISIBLE);
            }
            //设置地址
            if (TextUtils.isEmpty(mList.get(position).getCity()) && TextUtils.isEmpty(mList.get(position).getArea())) {
                holder.mAddressTextView.setText("暂无数据");
            } else {
                // When area and city are the same text, it is shown once and not repeated.
                if (mList.get(position).getArea().equals(mList.get(position).getCity())) {
                    holder.mAddressTextView.setText(mList.get(position).getCity());
                } else {
                    holder.mAddressTextView.setText(mList.get(position).getCity() + " " + mList.get(position).getArea());
                }
            }
            //设置标签
            if (StringUtil.isEmpty(mList.get(position).getType()) || "0".equals(mList.get(position).getType())) {
                holder.mTipsTextView.setText("全部");
            } else {
                holder.mTipsTextView.setText(mList.get(position).getType());
            }

            //设置标题
            holder.mTitleTextView.setText(mList.get(position).getKeywords());
            // The company line is always hidden in this list.
            holder.mCompanyTextView.setVisibility(View.GONE);
            //设置背景
            Random random = new Random();
            // r is 0 to 9. The values 0, 3, 6 and 9 pick sub_bg_1, then 2, 4 and 8 pick sub_bg_2,
            // and 1, 5 and 7 pick sub_bg_3. A row's tag colour can change each time it is rebound.
            int r = random.nextInt(10);
            if (r % 3 == 0) {
                holder.mTipsTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sub_bg_1));
            } else if (r % 2 == 0) {
                holder.mTipsTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sub_bg_2));
            } else {
                holder.mTipsTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sub_bg_3));
            }
            // Sends the position captured at bind time. The listener is read at click time, so one
            // set after binding still fires.
            holder.mRelativeLayout.setOnClickListener(v -> {
                if (onItemClickListenter != null) {
                    onItemClickListenter.onItemOnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    /**
     * Clears the adapter's own deduplicated copy, not the list the caller passed in.
     */
    public void removeAll() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListenter {
        void onItemOnClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelativeLayout;
        private TextView mTipsTextView;
        private TextView mTitleTextView;
        private TextView mAddressTextView;
        private TextView mCompanyTextView;
        private TextView mMessageCountTextView;
        private RelativeLayout mMessageRelativeLayout;

        ViewHolder(View view) {
            super(view);
            mRelativeLayout = view.findViewById(R.id.relativeLayout);
            mTipsTextView = view.findViewById(R.id.tipsTextView);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mCompanyTextView = view.findViewById(R.id.companyTextView);
            mMessageCountTextView = view.findViewById(R.id.messageCountTextView);
            mMessageRelativeLayout = view.findViewById(R.id.messageRelativeLayout);

        }
    }
}
