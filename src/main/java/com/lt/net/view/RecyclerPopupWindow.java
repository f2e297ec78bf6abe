/*
 * Dropdown popup listing strings in a vertical RecyclerView, with one row marked as selected.
 * setPopupViewValue builds the adapter, caps the list's height against the height passed to the
 * constructor, and registers this window for item taps. A tap updates the selection, closes the
 * popup and reports the position to OnItemClickListener.
 */
package com.lt.net.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.adapter.AddressSelectAdapter;
import com.lt.net.utils.DpUtils;

import java.util.List;

public class RecyclerPopupWindow extends PopupWindow implements AddressSelectAdapter.OnItemClickListener {

    private Context mContext;
    private View mPopupView;

    private RecyclerView mRecyclerView;
    private AddressSelectAdapter adapter;

    /**
     * Height budget given by the caller, used only to cap the list.
     */
    private int height;

    public RecyclerPopupWindow(Context context, int height) {
        super(context);
        this.height = height;
        mContext = context;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopupView = LayoutInflater.from(context).inflate(R.layout.item_address_select, null);
        mRecyclerView = mPopupView.findViewById(R.id.itemAddressSelectRecyclerView);
    }

    private void setPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mPopupView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setPopupViewValue(List<String> list, String selection) {
        if (list != null) {

            // If rows of DpUtils.dp2px(56) each would reach the budget minus four such rows, the
            // list is clipped to that size. Example: with dp2px(56) giving 168 and a height of
            // 2000, the cap is 2000 - 672 = 1328; eight rows need 1344, so the list becomes 1328
            // tall, while seven rows (1176) keep their layout height.
            if (DpUtils.dp2px(56) * list.size() >= height - DpUtils.dp2px(56) * 4) {
                ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                params.height = height - DpUtils.dp2px(56) * 4;
                mRecyclerView.setLayoutParams(params);
            }

            adapter = new AddressSelectAdapter(mContext, list);
            // A selection missing from the list, or null, reaches the adapter as -1 from indexOf.
            adapter.setSelection(list.indexOf(selection));
            adapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Dismisses before notifying, so the listener runs with the popup already closed; the position
     * indexes the list given to setPopupViewValue.
     */
    @Override
    public void onClick(int position) {
        adapter.setSelection(position);
        adapter.notifyDataSetChanged();
        dismiss();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
