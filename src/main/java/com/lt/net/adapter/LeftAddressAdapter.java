/*
 * Shows a list of strings as tappable rows and highlights at most one of them. The host supplies
 * the list through the constructor or setList and marks the chosen row with setSelection; both
 * trigger a full rebind. A tap only reports the row's index and text to the registered
 * OnLeftOnClickListenter, so the highlight moves only when the host calls setSelection in
 * response.
 */
package com.lt.net.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;

import java.util.List;

public class LeftAddressAdapter extends RecyclerView.Adapter<LeftAddressAdapter.ViewHolder> {
    private List<String> mList;
    private OnLeftOnClickListenter onLeftOnClickListenter;
    /**
     * Index of the highlighted row. The start value -1 matches no position, so no row is
     * highlighted until setSelection is called.
     */
    private int lastPosition = -1;
    private Context mContext;


    public LeftAddressAdapter(Context context, List<String> data) {
        this.mList = data;
        this.mContext = context;
    }


    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Any int is accepted; a value outside 0..size-1 leaves every row unhighlighted.
     */
    public void setSelection(int p){
        lastPosition = p;
        notifyDataSetChanged();
    }


    @Override
    public LeftAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time_view_1, parent, false);
        return new LeftAddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeftAddressAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (position < mList.size()) {
            holder.mTitleTextView.setText(mList.get(position));
            // The listener is read at click time, so one registered after binding still receives
            // taps; the reported position is the one captured when this row was bound.
            holder.mRelativeLayout.setOnClickListener(view -> {
                if (onLeftOnClickListenter != null) {
                    onLeftOnClickListenter.onLeftClick(position, mList.get(position));
                }
            });

            // Both branches set a colour because views are recycled: without the else, a reused
            // row would keep the highlight of its previous position.
            if (lastPosition == position){
               holder.mRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.index_bg));
            }else {
                holder.mRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorTabBg));
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private RelativeLayout mRelativeLayout;

        ViewHolder(View view) {
            super(view);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mRelativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }

    public void setOnLeftOnClickListenter(OnLeftOnClickListenter onLeftOnClickListenter) {
        this.onLeftOnClickListenter = onLeftOnClickListenter;
    }

    public interface OnLeftOnClickListenter {
        void onLeftClick(int position, String name);
    }
}
