/*
 * Shows the orders the presenter returns for status argument "1" in a pull-to-refresh list, one
 * page at a time. The pull layout calls refresh or loadMore. Each sets the page counter more and
 * asks PurchaseHistoryPresenter for that page. The answer comes back through
 * requestOrderListSuccess or onRequestFails, which share more and itemListBeans with the two
 * request methods.
 */
package com.lt.net.fragment.pays;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lt.net.R;
import com.lt.net.adapter.PaidRecyclerViewAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.PurchaseHistoryContract;
import com.lt.net.entity.OrderListBean;
import com.lt.net.entity.PurchaseHistoryBean;
import com.lt.net.presenter.PurchaseHistoryPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PaidFragment extends BaseFragment<PurchaseHistoryPresenter> implements PurchaseHistoryContract.IPurchaseHistoryView<Object>, BaseRefreshListener {

    @BindView(R.id.biddingRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;


    private PaidRecyclerViewAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1. refresh resets it and loadMore raises it
     * before asking.
     */
    private int more = 1;
    /**
     * Every loaded page, kept in order; the adapter is handed this same list on each answer.
     */
    private List<OrderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    protected void initView() {
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public void createPresenter() {
        mPresenter = new PurchaseHistoryPresenter(getContext(), this);
    }

    @Override
    public void onRequestFails(Object error) {
        // Both are ended because the failure may answer either a refresh or a load-more.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (more > 1) {
            more--;
        }
        Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh() {
        more = 1;
        // Cleared before the request so page 1 does not land after the old items.
        itemListBeans.clear();
        mPresenter.requestOrderList(new PurchaseHistoryBean("" + more, "1", SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token")));
    }

    @Override
    public void loadMore() {
        more++;
        mPresenter.requestOrderList(new PurchaseHistoryBean("" + more, "1", SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token")));

    }

    @Override
    public void requestOrderListSuccess(Object result) {

        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // Assumes the answer is an OrderListBean with data and an item list; anything else throws
        // here or at addAll.
        OrderListBean data = (OrderListBean) result;
        itemListBeans.addAll(data.getData().getItemList());
        // Load-more stays on only for a more value of exactly "1". Example: page 1 brings 10 items
        // with "1", giving 10 items and load-more on; page 2 brings 5 with "0", giving 15 and
        // load-more off.
        if ("1".equals(data.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // Both branches set up the adapter the same way; they differ only in whether the empty
        // placeholder is shown.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                //创建并设置Adapter
                mAdapter = new PaidRecyclerViewAdapter(mContext, itemListBeans);
                // Runs only while mAdapter is null, so the 15 dp spacing is added once, not once
                // per page.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(15), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                //创建并设置Adapter
                mAdapter = new PaidRecyclerViewAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(15), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; this fragment sends no re-pay or delete request.
     */
    @Override
    public void requestRePaySuccess(Object result) {

    }

    @Override
    public void delOrderSuccess() {

    }
}
