/*
 * A full-width single-choice popup. setPopupViewValue fills a list with strings, marks the entry
 * equal to the current value, and caps the list height when the rows would not fit. Tapping a row
 * moves the selection, dismisses the popup and reports the position to OnItemClickListener. The
 * close icon only dismisses.
 */
package com.lt.net.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.adapter.AddressSelectAdapter;
import com.lt.net.utils.DpUtils;

import java.util.List;

public class MineInfoPopupWindow extends PopupWindow implements View.OnClickListener, AddressSelectAdapter.OnItemClickListener {
    private AddressSelectAdapter adapter;
    private View mPopupView;
    private TextView mTitleTextView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Height passed to the constructor; the list is capped at this minus five 56dp rows.
     */
    private int height;

    public MineInfoPopupWindow(Context context,int height) {
        super(context);
        this.mContext = context;
        this.height =height;
        init(mContext);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopupView = LayoutInflater.from(context).inflate(R.layout.item_mine_info_select, null);
        mRecyclerView = mPopupView.findViewById(R.id.itemAddressSelectRecyclerView);
        mTitleTextView = mPopupView.findViewById(R.id.titleTextView);
        mPopupView.findViewById(R.id.closeImageView).setOnClickListener(this);
    }

    /**
     * A null or empty title leaves the current title text unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
        }
    }

    private void setPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(mPopupView);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onClick(int position) {
        adapter.setSelection(position);
        adapter.notifyDataSetChanged();
        dismiss();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClick(position);
        }
    }

    public void setPopupViewValue(List<String> dataList, String sex) {
        // A null list leaves the popup unchanged.
        if (dataList != null){
            // If dp2px(56) returns 168 and height is 2000, the cap is 1160 px: ten rows (1680 px)
            // reach it, so the list is fixed at 1160 px, while five rows (840 px) keep their
            // wrapped height.
            if (DpUtils.dp2px(56) * dataList.size() >= height - DpUtils.dp2px(56) * 5) {
                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                layoutParams.height = height - DpUtils.dp2px(56) * 5;
                mRecyclerView.setLayoutParams(layoutParams);
            }
            adapter = new AddressSelectAdapter(mContext, dataList);
            // indexOf gives -1 when the current value is not in the list, so setSelection receives
            // -1.
            int index = dataList.indexOf(sex);
            adapter.setSelection(index);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(adapter);
        }
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int index);
    }
}
