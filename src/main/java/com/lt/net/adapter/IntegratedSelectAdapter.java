/*
 * Feeds a list of string options to an AdapterView and styles the option at lastPosition as
 * selected, with a highlight background and tab color, while all other options get no background.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lt.net.R;

import java.util.List;

public class IntegratedSelectAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;
    /**
     * -1 highlights no option, because getView only receives indexes from 0 upward.
     */
    private int lastPosition = -1;

    public IntegratedSelectAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged to restyle the visible
     * rows.
     */
    public void setSelection(int position) {
        lastPosition = position;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;
        // Recycled views carry their ViewHolder in the tag, which avoids repeating findViewById.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_integrated_view, null);
            holder = new ViewHolder();
            holder.mSelectTextView = (TextView) view.findViewById(R.id.selectTextView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        // Both branches set the background and the text color because a recycled view may still
        // have the styling of the row it showed before.
        if (lastPosition == i) {
            holder.mSelectTextView.setBackground(mContext.getResources().getDrawable(R.mipmap.select_bg));
            holder.mSelectTextView.setTextColor(mContext.getColor(R.color.tabar_color));
        } else {
            holder.mSelectTextView.setBackground(null);
            holder.mSelectTextView.setTextColor(mContext.getColor(R.color.colorTabBg));
        }

        holder.mSelectTextView.setText(mList.get(i));

        return view;
    }

    class ViewHolder {
        TextView mSelectTextView;
    }
}
