/*
 * Renders tender listings, one item_recycler_view row per item: a title with an inline icon in
 * front, then district, release date and amount, each hidden when it has nothing to show. getTitle
 * builds the title as an HTML string and Html.fromHtml renders it, calling the ImageGetter from
 * getImageGetter to turn the img src into a drawable. Taps go to an optional OnItemOnClickListener
 * set by setOnItemOnClickListener. setList swaps the backing list and removeAll empties it in
 * place; both are followed by a full redraw.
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

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private List<ReceiveTenderListBean.DataBean.ItemListBean> data;
    private Context mContext;
    private OnItemOnClickListener onItemOnClickListener;


    public RecyclerViewAdapter(Context mContext, List<ReceiveTenderListBean.DataBean.ItemListBean> data) {

        this.data = data;
        this.mContext = mContext;
    }


    public void setList(List<ReceiveTenderListBean.DataBean.ItemListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position < data.size()) {

            Html.ImageGetter imageGetter = getImageGetter();
            // The raw title goes through String.valueOf and then TextUtils.htmlEncode, so
            // characters such as < and & are escaped and show as text instead of being read as
            // markup. For example, "A<B" becomes "A&lt;B" and displays as A<B after the icon. A
            // null title becomes the text "null".
            holder.mTitleTextView.setText(Html.fromHtml(getTitle(TextUtils.htmlEncode(String.valueOf(data.get(position).getTendering_tile()))), imageGetter, null));
            holder.mAddressTextView.setText(data.get(position).getDistrict());
            holder.mTimeTextView.setText(data.get(position).getRelease_date());
            // The text is whatever PlayerUtils.yuanToWan returns for the amount's string form,
            // followed by a literal "w". The check below hides the view when the whole text is
            // exactly "0w".
            holder.mAmountTextView.setText(String.format("%sw", PlayerUtils.yuanToWan("" + data.get(position).getAmount())));
            // Each visibility is set in both branches because holders are recycled: a view hidden
            // for one row would otherwise stay hidden when the holder is rebound to a row that has
            // a value.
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

            // A tap passes the bean at the position captured when this row was bound. Nothing
            // happens when no listener is set or the list is empty.
            holder.mLinearLayout.setOnClickListener(view -> {
                if (onItemOnClickListener != null) {
                    if (data != null && data.size() > 0) {
                        onItemOnClickListener.onClick(data.get(position));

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
     * Puts an img tag and two spaces in front of the already escaped title. The src holds a
     * number, not a path, and the ImageGetter parses it.
     */
    private String getTitle(String title) {
        // the img src is a drawable resource id, resolved by getImageGetter()
        return "<img src='2131558512'/>  " + title;
    }

    private Html.ImageGetter getImageGetter() {
        // Html.fromHtml calls this for each img tag. It parses src as an int resource id and sets
        // the drawable's bounds to its intrinsic size, since a drawable without bounds is drawn at
        // zero size.
        Html.ImageGetter imageGetter = source -> {
            Drawable drawable = mContext.getResources().getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        };
        return imageGetter;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;

    }

    /**
     * Clears the current list object itself rather than swapping it out, so anything else holding
     * the same list reference sees it emptied too. A null list is left alone.
     */
    public void removeAll() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private TextView mAddressTextView;
        private TextView mTimeTextView;
        private TextView mAmountTextView;
        private LinearLayout mLinearLayout;


        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.contentTextView);
            mAddressTextView = view.findViewById(R.id.addressTextView);
            mTimeTextView = view.findViewById(R.id.timeTextView);
            mAmountTextView = view.findViewById(R.id.amountTextView);
            mLinearLayout = view.findViewById(R.id.linearLayout);
        }
    }

    /**
     * Implemented by the host screen to receive the bean of the tapped row.
     */
    public interface OnItemOnClickListener {
        void onClick(ReceiveTenderListBean.DataBean.ItemListBean bean);
    }
}
