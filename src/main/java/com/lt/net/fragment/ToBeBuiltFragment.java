/*
 * Lists tenders of one fixed type in pages, filtered by the most recently chosen city and area,
 * and opens a detail page when a row is tapped. refresh and more are public entry points that send
 * page requests through IndexPresenter. The two city events restart at page 1 with a new filter.
 * Responses arrive at tenderListSuccess or onRequestFails, which both drive the static
 * pull-to-refresh layout owned by IndexFragment rather than a layout of this fragment. The page
 * counter `more` and the row list are shared by all of these paths.
 */
package com.lt.net.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lt.net.R;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.adapter.RecyclerViewAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.IndexContract;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.entity.event.SelectCityEvent;
import com.lt.net.entity.event.SelectCityEvent1;
import com.lt.net.presenter.IndexPresenter;
import com.lt.net.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToBeBuiltFragment extends BaseFragment<IndexPresenter> implements IndexContract.IIndexView<Object>, RecyclerViewAdapter.OnItemOnClickListener {
    /**
     * 1-based number of the page last requested; failed requests for a later page step it back.
     */
    private int more = 1;

    private RecyclerViewAdapter mAdapter;

    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @BindView(R.id.toBeBuiltRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.to_be_built_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter = new IndexPresenter(mContext, this);
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        if (more > 1) {
            more--;
        }

        // This fragment has no refresh layout of its own; it stops the spinners on IndexFragment's
        // static layout.
        IndexFragment.mPullToRefreshLayout.finishLoadMore();
        IndexFragment.mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean itemListBean) {
        // The detail screen receives the tender's page URL, its id as text, its name, its share
        // URL, a fixed title and isDisplay set to true.
        Intent intent = new Intent(getContext(), UrlActivity3.class);

        intent.putExtra("url", itemListBean.getSite_url());
        intent.putExtra("procure_id", "" + itemListBean.getId());
        intent.putExtra("name", itemListBean.getTendering_tile());
        intent.putExtra("share_url", itemListBean.getShare_url());
        intent.putExtra("title", "招标详情");
        intent.putExtra("isDisplay", true);

        startActivity(intent);
    }

    @Override
    public void tenderListSuccess(Object o) {
        // The whole update is posted to a new Handler, so it runs as a separate message after the
        // current callback returns.
        new Handler().post(() -> {
            IndexFragment.mPullToRefreshLayout.finishLoadMore();
            IndexFragment.mPullToRefreshLayout.finishRefresh();
            // Only a page-1 response clears the rows; later pages are appended.
            if (more == 1) {
                itemListBeans.clear();
                if (mAdapter != null) {
                    mAdapter.removeAll();
                }
            }
            ReceiveTenderListBean bean = (ReceiveTenderListBean) o;
            itemListBeans.addAll(bean.getData().getItemList());

            // Here the more flag is compared as the text "1", and any other value turns load-more
            // off.
            if ("1".equals(bean.getData().getMore())) {
                IndexFragment.mPullToRefreshLayout.setCanLoadMore(true);
            } else {
                IndexFragment.mPullToRefreshLayout.setCanLoadMore(false);
            }

            // An empty result still creates or updates the adapter, and shows the empty-state
            // layout.
            if (itemListBeans.size() == 0) {
                mRecyclerView.setMinimumHeight(getHeight());
                if (mAdapter != null) {
                    mAdapter.setList(itemListBeans);
                } else {
                    mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                    mAdapter.setOnItemOnClickListener(this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(mAdapter);
                }
                mLinearLayout.setVisibility(View.VISIBLE);
            } else {
                if (mAdapter != null) {
                    mAdapter.setList(itemListBeans);
                } else {
                    mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                    mAdapter.setOnItemOnClickListener(this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(mAdapter);
                }
                mLinearLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The last city and area chosen. It is null until the first city event, and while it is null,
     * requests carry no area or city.
     */
    private SelectCityEvent selectCityEvent;

    public void refresh() {
        more = 1;
        // Rows are cleared as soon as the refresh is sent, before any reply arrives.
        itemListBeans.clear();
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("采购意向");
        bean.setPage("" + more);
        if (selectCityEvent != null) {
            bean.setArea(selectCityEvent.getArea());
            bean.setCity(selectCityEvent.getCity());
        }

        // Without a presenter, refresh sends nothing and the counter simply stays at 1.
        if (mPresenter != null) {
            mPresenter.requestTenderList(bean);
        }
    }

    public void more() {
        // Incremented before sending. For example, if the request for page 2 fails, onRequestFails
        // returns the counter to 1.
        more++;
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("采购意向");
        bean.setPage("" + more);
        if (selectCityEvent != null) {
            bean.setArea(selectCityEvent.getArea());
            bean.setCity(selectCityEvent.getCity());
        }

        mPresenter.requestTenderList(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent(SelectCityEvent event) {
        if (event != null) {
            more = 1;
            itemListBeans.clear();
            RequestTenderListBean bean = new RequestTenderListBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setType("采购意向");
            // The event is stored so that later refresh and more calls keep this city and area
            // filter.
            selectCityEvent = event;
            bean.setPage("" + more);
            bean.setArea(event.getArea());
            bean.setCity(event.getCity());

            mPresenter.requestTenderList(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent1(SelectCityEvent1 event) {
        if (event != null) {
            more = 1;
            itemListBeans.clear();
            RequestTenderListBean bean = new RequestTenderListBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setType("采购意向");
            // The second event type is converted to a SelectCityEvent (city first, then area), so
            // refresh and more read the filter from one field.
            selectCityEvent = new SelectCityEvent(event.getCity(), event.getArea());
            bean.setPage("" + more);
            bean.setArea(event.getArea());
            bean.setCity(event.getCity());
            mPresenter.requestTenderList(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering city events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
