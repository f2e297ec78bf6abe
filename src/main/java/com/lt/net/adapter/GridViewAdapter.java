/*
 * Fills a grid from two parallel arrays, so cell i shows label tab[i] with icon resource
 * tabIcon[i]. The number of cells comes from tab alone, so tabIcon needs at least as many entries
 * as tab.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lt.net.R;

public class GridViewAdapter extends BaseAdapter {
    private String[] tab;
    private int[] tabIcon;
    private Context mContext;

    public GridViewAdapter(Context mContext, String[] tab, int[] tabIcon) {
        this.tab = tab;
        this.tabIcon = tabIcon;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The count comes only from tab; if tabIcon is shorter, binding the extra cells goes out
        // of range.
        return tab.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label, not the icon.
        return tab[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.grid_item_img);
            holder.mTextView = (TextView) convertView.findViewById(R.id.grid_item_name);
            // Caching the holder in the tag lets recycled cells skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(tab[position]);
        // Each tabIcon value is a drawable resource id, set directly on the image.
        holder.mImageView.setImageResource(tabIcon[position]);

        return convertView;
    }

    class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
    }
}
