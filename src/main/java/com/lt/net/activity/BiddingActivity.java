/*
 * Shows a paged list of tenders for the company name passed in the intent, with pull-to-refresh
 * and load-more. initData registers the activity as the refresh listener and starts an automatic
 * refresh. refresh and loadMore build a request from the stored openid and token, a fixed type,
 * the page counter and the name, and send it to the presenter. The presenter answers through
 * tenderListSuccess or onRequestFails, which share itemListBeans and the counter more. Tapping an
 * item opens UrlActivity3 with its details, and the back view closes the screen.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.RecyclerViewAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.IndexContract;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.presenter.IndexPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招投标列表
 */
public class BiddingActivity extends BaseActivity<IndexPresenter> implements View.OnClickListener, IndexContract.IIndexView<Object>, RecyclerViewAdapter.OnItemOnClickListener, BaseRefreshListener {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.toBeBuiltRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Holds the items of every page loaded so far. refresh empties it, each success appends one
     * page, and the adapter is always handed this same list.
     */
    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * 1-based number of the page last requested. refresh resets it to 1, loadMore raises it before
     * sending, and a failed load-more lowers it again.
     */
    private int more = 1;
    private RecyclerViewAdapter mAdapter;
    /**
     * Search key sent with every page; it is null when the intent has no "name" extra.
     */
    private String companyName;

    @Override
    public void createPresenter() {
        mPresenter = new IndexPresenter(mContext, this);
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // A failed load-more leaves its page unloaded, so the counter steps back to retry it.
        if (more > 1) {
            more--;
        }
        // Both finish calls are made because a failure may answer either a refresh or a load-more.
        mPullToRefreshLayout.finishLoadMore();
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    protected void initView() {
        //设置高度
        int statusBarHeight1 = getStatusBarHeight(this);
        // Gives the spacer view the status bar's height so the title bar below it starts under the
        // status bar.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight1;
        mView.setLayoutParams(params);
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText("招投标");
    }

    @Override
    protected void initData() {
        companyName = getIntent().getStringExtra("name");
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public void refresh() {
        // Example: after pages 1 to 3, more is 3. A pull-down sets it to 1 and clears the list, so
        // the page-1 response replaces the old items instead of being added after them.
        more = 1;
        itemListBeans.clear();
        RequestTenderListBean requestTenderListBean = new RequestTenderListBean();
        requestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestTenderListBean.setType("招标采购");
        // The page goes out as a decimal string, for example "1".
        requestTenderListBean.setPage(more + "");
        requestTenderListBean.setKey(companyName);
        mPresenter.requestTenderList(requestTenderListBean);
    }

    @Override
    public void loadMore() {
        // Incremented before the request: after the first page this asks for "2". If that fails,
        // onRequestFails sets more back to 1, so the next load-more asks for page 2 again.
        more++;
        RequestTenderListBean requestTenderListBean = new RequestTenderListBean();
        requestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestTenderListBean.setType("招标采购");
        requestTenderListBean.setPage(more + "");
        requestTenderListBean.setKey(companyName);
        mPresenter.requestTenderList(requestTenderListBean);
    }

    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean itemListBean) {
        Intent intent = new Intent(this, UrlActivity3.class);
        intent.putExtra("url", itemListBean.getSite_url());
        // Concatenation turns the numeric id into a string extra.
        intent.putExtra("procure_id", "" + itemListBean.getId());
        intent.putExtra("name", itemListBean.getTendering_tile());
        intent.putExtra("share_url", itemListBean.getShare_url());
        intent.putExtra("title", "招标详情");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    public void tenderListSuccess(Object o) {
        // Stops whichever indicator is running, since this reply may belong to a refresh or a
        // load-more.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // Assumes the presenter delivers a ReceiveTenderListBean, otherwise the cast throws.
        ReceiveTenderListBean receiveTenderListBean = (ReceiveTenderListBean) o;
        itemListBeans.addAll(receiveTenderListBean.getData().getItemList());
        // Load-more is enabled only when the server's flag is exactly "1"; any other value, null
        // included, disables it.
        if ("1".equals(receiveTenderListBean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // Both branches set up the adapter the same way. They differ only in whether the
        // empty-state layout is shown, which happens when no item has accumulated over all pages.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                mAdapter.setOnItemOnClickListener(this);
                // The decoration and layout manager are added only when the adapter is first
                // created, so later replies do not stack extra spacing.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                // Later replies pass the grown list to the existing adapter.
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                mAdapter.setOnItemOnClickListener(this);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.imageOnClickView})
    public void onClick(View v) {
        // Bound through @OnClick to the back view only, so any click that reaches here closes the
        // screen.
        finish();
    }

    @Override
    public int setContentViewId() {
        // This layout must contain every id bound above, for example toBeBuiltRecyclerView.
        return R.layout.activity_bidding;
    }
}
