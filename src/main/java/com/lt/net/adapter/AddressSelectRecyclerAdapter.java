/*
 * Builds a city picker with three row layouts: a local-city header, a grid of hot cities, and city
 * rows grouped under key titles. getItemViewType picks the layout by reading mList for positions 0
 * to 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * shared CityListBean. The row count is the size of the city list. A city row at position p shows
 * the city at index p of that same list, so header positions also use up indexes of the city list.
 */
package com.lt.net.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.entity.CityListBean;
import com.lt.net.view.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 城市选择页面RecyclerViewAdapter
 */
public class AddressSelectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * View-type ids that getItemViewType compares with mList entries; any value other than 1 or 2
     * falls through to type 3.
     */
    private final static int TYPE_LOCAL_CITY = 1;
    private final static int TYPE_HOTS_CITY = 2;
    private final static int TYPE_CITY_LIST = 3;
    /**
     * Per-position type markers, read only for positions 0, 1 and 2; it must hold an entry for
     * each of those positions that is laid out.
     */
    private List<Integer> mList;
    private CityListBean mCityBean;

    public AddressSelectRecyclerAdapter(Context context, List<Integer> mList, CityListBean cityBean) {
        this.mList = mList;
        this.mCityBean = cityBean;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 1 or 2 gets the city-list layout and holder.
        if (viewType == TYPE_LOCAL_CITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_select_item_1, parent, false);
            return new CitySelectViewHolder(view);
        } else if (viewType == TYPE_HOTS_CITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_select_item_2, parent, false);
            return new HotsCityViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_select_item_3, parent, false);
        return new CityListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The local-city header is left as inflated; none of its views are filled here.
        if (holder instanceof CitySelectViewHolder) {

        } else if (holder instanceof HotsCityViewHolder) {
            // The hot list is rebuilt on every bind by scanning all cities and keeping the names
            // whose key equals "热门". A new HotsCityAdapter is then set on the grid.
            List<String> mGridList = new ArrayList<>();
            for (CityListBean.CityBean cityBean : mCityBean.getCity()) {
                if (cityBean.getKey().equals("热门")) {
                    mGridList.add(cityBean.getName());
                }
            }
            ((HotsCityViewHolder) holder).mGridView.setAdapter(new HotsCityAdapter(mContext, mGridList));

        } else if (holder instanceof CityListViewHolder) {

            // A group title shows only when the key differs from the previous entry's key. Keys A,
            // A, B show titles on the first A and on B and hide it on the second A. Position 0
            // always shows its title, which also avoids reading index -1.
            if (position != 0 && mCityBean.getCity().get(position).getKey().equals(mCityBean.getCity().get(position - 1).getKey())) {
                ((CityListViewHolder) holder).mTitleTv.setVisibility(View.GONE);
            } else {
                ((CityListViewHolder) holder).mTitleTv.setVisibility(View.VISIBLE);
                ((CityListViewHolder) holder).mTitleTv.setText(mCityBean.getCity().get(position).getKey());
            }
            ((CityListViewHolder) holder).mCityNameTv.setText(mCityBean.getCity().get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return mCityBean.getCity().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Beyond position 2 every row is a city row, whatever mList holds. Within positions 0 to
        // 2, only an mList entry of 1 or 2 gives a header type.
        if (position < 3) {
            if (mList.get(position) == TYPE_LOCAL_CITY) {
                return TYPE_LOCAL_CITY;
            } else if (mList.get(position) == TYPE_HOTS_CITY) {
                return TYPE_HOTS_CITY;
            }
        }
        return TYPE_CITY_LIST;
    }

    public class CitySelectViewHolder extends RecyclerView.ViewHolder {

        private EditText mSearchEt;

        private TextView mLocalCityTv;

        private TextView mRestartLocalTv;

        public CitySelectViewHolder(View itemView) {
            super(itemView);
            mSearchEt = itemView.findViewById(R.id.searchEditText);
            mLocalCityTv = itemView.findViewById(R.id.localCityTv);
            mRestartLocalTv = itemView.findViewById(R.id.reStartLocal);
        }
    }

    public class HotsCityViewHolder extends RecyclerView.ViewHolder {

        private GridView mGridView;

        public HotsCityViewHolder(View itemView) {
            super(itemView);
            mGridView = itemView.findViewById(R.id.gridView);
        }
    }

    public class CityListViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;

        private TextView mCityNameTv;

        public CityListViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.titleTextView);
            mCityNameTv = itemView.findViewById(R.id.cityNameTextView);
        }
    }
}
