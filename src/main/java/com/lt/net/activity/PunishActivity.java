/*
 * Shows a paged list of punishment records for one id, which comes from the "id" intent extra.
 * Pull-to-refresh calls refresh(), which resets to page 1, and pull-up calls loadMore(), which
 * advances the page counter. Both build the same request, with the openid and token read from
 * shared preferences, and send it through PunishPresenter. The presenter answers through
 * punishListSuccess or onRequestFails. Results build up in one shared list that backs the adapter,
 * and an empty-state layout is shown whenever that list is empty.
 */
package com.lt.net.activity;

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
import com.lt.net.adapter.PunishListAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.PunishContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceivePunishBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.presenter.PunishPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 处罚
 */
public class PunishActivity extends BaseActivity<PunishPresenter> implements View.OnClickListener,
        PunishContract.IPunishView<Object>, BaseRefreshListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveOnClickView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Page number of the last request sent. It is set to 1 by refresh(), raised by loadMore() and
     * lowered again on failure.
     */
    private int more = 1;
    /**
     * Holds every page loaded since the last refresh. The same list object is handed to the
     * adapter.
     */
    private List<ReceivePunishBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    private PunishListAdapter mAdapter;
    private String id;

    @Override
    protected void initView() {

        // Sizes the placeholder view to the status bar height so the title bar sits below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mSaveOnClickView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(getString(R.string.punish));

        id = getIntent().getStringExtra("id");

        // The listener is registered before autoRefresh() so that the refresh it triggers reaches
        // refresh() here.
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_punish;
    }

    @Override
    public void createPresenter() {
        mPresenter = new PunishPresenter(mContext, this);
    }

    @Override
    public void onRequestFails(Object message) {
        Toast.makeText(mContext, message.toString(), Toast.LENGTH_SHORT).show();
        // refresh() always asks for page 1, so a page above 1 came from loadMore(); step back to
        // retry it.
        if (more > 1) {
            more--;
        }
        // Both finish calls are made because this callback does not know whether a refresh or a
        // load-more was in progress.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void punishListSuccess(Object message) {
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // A MessageBean reply is treated as "no records": the list is emptied, so the empty-state
        // layout appears below.
        if (message instanceof MessageBean) {
            itemListBeans.clear();
        } else if (message instanceof ReceivePunishBean) {
            ReceivePunishBean bean = (ReceivePunishBean) message;
            // The server's more flag must be exactly "1" to allow another page. Any other value,
            // including null, turns load-more off.
            if ("1".equals(bean.getData().getMore())) {
                mPullToRefreshLayout.setCanLoadMore(true);
            } else {
                mPullToRefreshLayout.setCanLoadMore(false);
            }
            // Appends rather than replaces; refresh() has already cleared the list for page 1. For
            // example, page 1 with 10 items and more "1" gives 10 rows with load-more on. Page 2
            // with 4 items and more "0" then gives 14 rows with load-more off.
            itemListBeans.addAll(bean.getData().getItemList());
        }

        if (itemListBeans.size() == 0) {
            if (null != mAdapter)
                mAdapter.setList(itemListBeans);
            else {
                // The adapter and its item decoration are created only once. Adding the decoration
                // on every response would stack the spacing between items.
                mAdapter = new PunishListAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (null != mAdapter)
                mAdapter.setList(itemListBeans);
            else {
                mAdapter = new PunishListAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void refresh() {
        more = 1;
        // Cleared before the request so the page-1 result replaces the old rows instead of being
        // appended to them.
        itemListBeans.clear();
        RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
        bean.setId(id);
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        // The page is sent as a decimal string, for example "1".
        bean.setPage(more + "");
        mPresenter.requestPunishList(bean);
    }

    @Override
    public void loadMore() {
        // The counter is rolled back in onRequestFails if the request fails, so the next
        // load-more asks for the same page again.
        more++;
        // Same request as refresh() except for the page number.
        RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
        bean.setId(id);
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setPage(more + "");
        mPresenter.requestPunishList(bean);
    }

    /**
     * Only the back image is bound to this handler, so any click simply closes the screen.
     */
    @OnClick({R.id.imageOnClickView})
    @Override
    public void onClick(View view) {
        //返回
        finish();
    }
}
