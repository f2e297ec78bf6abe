/*
 * Shows followed tender entries in a RecyclerView, one item_tender_view row per list entry. Each
 * title is built as HTML: getTitle puts an img tag before the escaped title, and Html.fromHtml
 * asks the ImageGetter from getImageGetter to turn that tag's source into a drawable resource, so
 * an icon sits inline before the text. District, date and amount are plain text, each hidden when
 * empty or, for the amount, when the text is "0w". A row click passes its entry to the listener
 * set through setOnItemOnClickListener.
 */
package com.lt.net.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveFocusTenderListBean;
import com.lt.net.utils.PlayerUtils;

import java.util.List;

public class TenderAdapter extends RecyclerView.Adapter<TenderAdapter.ViewHolder> {
    private List<ReceiveFocusTenderListBean.DataBean.ItemListBean> data;
    private Context mContext;
    private OnItemOnClickListener onItemOnClickListener;

    public TenderAdapter(Context context, List<ReceiveFocusTenderListBean.DataBean.ItemListBean> data) {
        this.data = data;
        mContext = context;
    }

    //数据修改
    public void setList(List<ReceiveFocusTenderListBean.DataBean.ItemListBean> data) {
        // Stores the list by reference and redraws all rows; the list must be non-null since
        // getItemCount reads its size.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tender_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position < data.size()) {
            // The title itself is escaped before parsing, so any markup in it is shown as written.
            holder.mTitleTextView.setText(Html.fromHtml(getTitle(TextUtils.htmlEncode(String.valueOf(data.get(position).getTendering_tile()))), getImageGetter(), null));
            holder.mAddressTextView.setText(data.get(position).getDistrict());
            holder.mTimeTextView.setText(data.get(position).getRelease_date());
            holder.mAmountTextView.setText("" + String.format("%sw", PlayerUtils.yuanToWan(data.get(position).getAmount() + "")));
            // Each view gets an explicit GONE or VISIBLE because recycled holders keep whatever
            // visibility their previous row left.
            if("0w".equals(holder.mAmountTextView.getText().toString())){
                holder.mAmountTextView.setVisibility(View.GONE);
            }else{
                holder.mAmountTextView.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(data.get(position).getRelease_date())){
                holder.mTimeTextView.setVisibility(View.GONE);
            }else{
                holder.mTimeTextView.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(data.get(position).getDistrict())){
                holder.mAddressTextView.setVisibility(View.GONE);
            }else{
                holder.mAddressTextView.setVisibility(View.VISIBLE);
            }
            // The listener and list are read at click time, and the call is skipped when the list
            // is empty.
            holder.mLinearLayout.setOnClickListener(v -> {
                if (onItemOnClickListener != null) {
                    if (data != null && data.size() > 0)
                        onItemOnClickListener.onClick(data.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 返回 转化后的标题
     *
     * @param title 标题
     * @return 转化后的标题
     */
    private String getTitle(String title) {
        // The src holds a number that getImageGetter parses as a drawable resource id; the two
        // spaces after the tag separate the icon from the title text.
        return "<img src='2131558512'/>  " + title;
    }

    /**
     * 取得显示在标题前的 招标图片
     *
     * @return 图片Getter
     */
    private Html.ImageGetter getImageGetter() {
        // Since the title is escaped with htmlEncode before this prefix is added, the only img tag
        // Html.fromHtml finds is the one from getTitle, so Integer.parseInt always receives that
        // number.
        return source -> {
            Drawable drawable = mContext.getResources().getDrawable(Integer.parseInt(source));
            // Bounds must be set before returning, because a drawable with empty bounds takes no
            // room in the text and the icon would not appear.
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        };
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mAddressTextView;
        private TextView mTimeTextView;
        private TextView mAmountTextView;
        private LinearLayout mLinearLayout;

        ViewHolder(View view) {
            super(view);
            // The title here is read from the layout's contentTextView.
            mTitleTextView = view.findViewById(R.id.contentTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mAmountTextView = view.findViewById(R.id.amountTextView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onClick(ReceiveFocusTenderListBean.DataBean.ItemListBean itemListBean);
    }
}
