/*
 * Lists plain strings and highlights at most one row, the one whose index equals lastPosition.
 * That row shows the check image and primary-colour text, and every other row hides the image and
 * uses the not-selected colour. The selection is set from outside through setSelection. Row taps
 * are only reported through OnItemClickListener, so the caller decides what becomes selected.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;

import java.util.List;

public class AddressSelectAdapter extends RecyclerView.Adapter<AddressSelectAdapter.ViewHolder> {

    private Context context;

    private List<String> data;

    /**
     * The starting value -1 matches no adapter position, so no row is highlighted until
     * setSelection is called.
     */
    private int lastPosition = -1;

    /**
     * Only records the index and does not notify the adapter, so the highlight moves on screen
     * only after the caller refreshes. For example, setSelection(2) followed by
     * notifyDataSetChanged() highlights the third string.
     */
    public void setSelection(int position) {
        lastPosition = position;
    }


    /**
     *构造方法
     * @param context
     * @param data
     */
    public AddressSelectAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTitleTextView.setText(data.get(position));

        // The listener is read when the tap happens, so one set after binding still receives
        // clicks on rows already shown.
        holder.mRelativeLayout.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onClick(position);
        });

        // Both branches set visibility and colour, because recycled holders keep the state of
        // their previous row.
        if (lastPosition == position){
            holder.mSelectImageView.setVisibility(View.VISIBLE);
            holder.mTitleTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.mSelectImageView.setVisibility(View.GONE);
            holder.mTitleTextView.setTextColor(context.getResources().getColor(R.color.not_select_color));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTextView;

        private ImageView mSelectImageView;

        private RelativeLayout mRelativeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.titleTextView);

            mSelectImageView = itemView.findViewById(R.id.selectImageView);

            mRelativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Only one listener is kept; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     *点击事件的接口
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
