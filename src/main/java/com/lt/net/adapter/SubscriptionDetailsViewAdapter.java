/*
 * Shows subscription results in two row styles, chosen per item. Items whose type equals the
 * literal "中标公告" get the item_performance_select1 layout, and all others get the
 * item_recycler_view layout. getItemViewType makes the choice, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder tells the two apart by checking the holder's
 * class with instanceof. Taps go to an optional OnItemOnClickListener with the bean and a code, 1
 * for the general row and 2 for the other style, so one listener can handle both. setList replaces
 * the list and redraws all rows.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.utils.PlayerUtils;

import java.util.List;

public class SubscriptionDetailsViewAdapter extends RecyclerView.Adapter<SubscriptionDetailsViewAdapter.BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. They only need
     * to differ from each other.
     */
    private static final int VIEW_TYPE_ZB = 10;

    private static final int VIEW_TYPE_OTHER = 11;
    private List<ReceiveTenderListBean.DataBean.ItemListBean> data;
    private Context mContext;
    private OnItemOnClickListener onItemOnClickListener;


    /**
     * The list is held by reference, not copied.
     */
    public SubscriptionDetailsViewAdapter(Context mContext, List<ReceiveTenderListBean.DataBean.ItemListBean> data) {

        this.data = data;
        this.mContext = mContext;
    }


    public void setList(List<ReceiveTenderListBean.DataBean.ItemListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ZB falls through to the general layout.
        if (viewType == VIEW_TYPE_ZB) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_performance_select1, parent, false);
            return new ZBViewHolder(view);
        }
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view, parent, false);
        return new OtherViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        if (position < data.size()) {
            // onCreateViewHolder returns only ZBViewHolder or OtherViewHolder, so an
            // OtherViewHolder means a general item and the else branch always gets a ZBViewHolder.
            if (baseHolder instanceof OtherViewHolder) {
                OtherViewHolder holder = (OtherViewHolder) baseHolder;
                Html.ImageGetter imageGetter = getImageGetter();
                // The title is escaped with htmlEncode before the icon tag is added, so only the
                // tag built by getTitle is read as HTML.
                holder.mTitleTextView.setText(Html.fromHtml(getTitle(TextUtils.htmlEncode(String.valueOf(data.get(position).getTendering_tile()))), imageGetter, null));
                holder.mAddressTextView.setText(data.get(position).getDistrict());
                holder.mTimeTextView.setText(data.get(position).getRelease_date());
                // Shows the yuanToWan result for the amount followed by "w", and hides the view
                // when that text is exactly "0w".
                holder.mAmountTextView.setText(String.format("%sw", PlayerUtils.yuanToWan("" + data.get(position).getAmount())));
                // Each view's visibility is set in both branches, since a recycled holder keeps
                // whatever the previous row left.
                if ("0w".equals(holder.mAmountTextView.getText().toString())) {
                    holder.mAmountTextView.setVisibility(View.GONE);
                } else {
                    holder.mAmountTextView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(data.get(position).getRelease_date())) {
                    holder.mTimeTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.mTimeTextView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.get(position).getDistrict())) {
                    holder.mAddressTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.mAddressTextView.setVisibility(View.GONE);

                }
                holder.mLinearLayout.setOnClickListener(view -> {
                    if (onItemOnClickListener != null) {
                        if (data != null && data.size() > 0) {
                            // Code 1 tells the listener that the tap came from a general row.
                            onItemOnClickListener.onClick(data.get(position), 1);

                        }

                    }
                });
            } else {
                ZBViewHolder holder = (ZBViewHolder) baseHolder;
                // In this style the bid company name is the main line, and the tender title goes
                // into the second text view.
                holder.mTitleTextView.setText(data.get(position).getBid_company_name());
                String bean;
                // A title that is null, empty or only whitespace is replaced by a fixed
                // placeholder text. For example, "  " trims to "" and the placeholder is shown.
                if (!TextUtils.isEmpty(data.get(position).getTendering_tile()) && !data.get(position).getTendering_tile().trim().equals("")) {
                    bean = data.get(position).getTendering_tile();
                } else {
                    bean = "暂无企业数据";
                }
                holder.mNickNameTextView.setText(bean);
                holder.mAddressTextView.setText(data.get(position).getDistrict());
                // Unlike the general row, the amount is shown as its raw string form with no
                // conversion or unit. It is hidden only when null, so a zero amount is still
                // displayed.
                holder.mAmountTextView.setText(data.get(position).getAmount() + "");
                holder.mTimeTextView.setText(data.get(position).getRelease_date());


                if (!TextUtils.isEmpty(data.get(position).getDistrict())) {
                    holder.mAddressTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.mAddressTextView.setVisibility(View.GONE);
                }
                if (data.get(position).getAmount() == null) {
                    holder.mAmountTextView.setVisibility(View.GONE);
                } else {
                    holder.mAmountTextView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(data.get(position).getRelease_date())) {
                    holder.mTimeTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.mTimeTextView.setVisibility(View.GONE);
                }
                holder.mLinearLayout.setOnClickListener(view -> {
                    if (onItemOnClickListener != null) {
                        // Code 2 marks a tap from this row style. This branch has no empty-list
                        // check; the holder is only bound when the position lies within the list.
                        onItemOnClickListener.onClick(data.get(position), 2);
                    }
                });

            }


        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView then calls neither getItemViewType
        // nor onBindViewHolder.
        return data != null ? data.size() : 0;
    }

    /**
     * Builds HTML with a leading img tag whose numeric src the ImageGetter turns into a drawable.
     * The title passed in is already escaped.
     */
    private String getTitle(String title) {
        // the img src is a drawable resource id, resolved by getImageGetter()
        return "<img src='2131558512'/>  " + title;
    }

    private Html.ImageGetter getImageGetter() {
        // Html.fromHtml calls this for each img tag. The src must be a decimal integer for
        // Integer.parseInt, and the bounds are set to the drawable's intrinsic size so it is drawn
        // at full size.
        return source -> {
            Drawable drawable = mContext.getResources().getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        };
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Compares the item's type with a fixed literal. Because equals is called on the literal,
        // a null type simply gives VIEW_TYPE_OTHER.
        if ("中标公告".equals(data.get(position).getType())) {
            return VIEW_TYPE_ZB;
        }
        return VIEW_TYPE_OTHER;

    }

    class OtherViewHolder extends BaseViewHolder {
        private TextView mTitleTextView;
        private TextView mAddressTextView;
        private TextView mTimeTextView;
        private TextView mAmountTextView;
        private LinearLayout mLinearLayout;


        OtherViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.contentTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mAmountTextView = view.findViewById(R.id.amountTextView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }

    class ZBViewHolder extends BaseViewHolder {
        private TextView mTitleTextView;
        private TextView mNickNameTextView;
        private TextView mAddressTextView;
        private TextView mAmountTextView;
        private TextView mTimeTextView;
        private LinearLayout mLinearLayout;


        ZBViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mNickNameTextView = view.findViewById(R.id.nickNameTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mAmountTextView = view.findViewById(R.id.amountTextView);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }

    public interface OnItemOnClickListener {
        void onClick(ReceiveTenderListBean.DataBean.ItemListBean bean, int type);
    }

    /**
     * Common parent type, so one adapter can return either holder from onCreateViewHolder.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
