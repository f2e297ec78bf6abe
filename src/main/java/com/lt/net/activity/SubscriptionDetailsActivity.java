/*
 * Pages through the tender list of one subscription. refresh and loadMore build a request from the
 * intent extras and the page counter. The presenter answers through tenderListSuccess or
 * onRequestFails, and the rows accumulate in itemListBeans for the adapter. The counter more is
 * shared state: refresh resets it, loadMore raises it before requesting, and a failure rolls the
 * raise back.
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
import com.lt.net.adapter.SubscriptionDetailsViewAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.IndexContract;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.entity.event.UpDyMessageEvent;
import com.lt.net.presenter.IndexPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅详情：列出一条关键词订阅匹配到的公告(tenderList 带 subscribe_id / query_time)。
 * 打开后通知订阅列表和底部角标刷新(UpDyMessageEvent)；右上角“编辑”进入 AddSubscriptionActivity 的编辑模式。
 * Extras from SubscriptionFragment: title (keywords), city, area, id, time (query_time), type.
 */
public class SubscriptionDetailsActivity extends BaseActivity<IndexPresenter> implements IndexContract.IIndexView<Object>, BaseRefreshListener, SubscriptionDetailsViewAdapter.OnItemOnClickListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    private SubscriptionDetailsViewAdapter mAdapter;
    /**
     * All are read once in initView from string extras. A missing extra stays null and is sent as
     * null in every request.
     */
    private String title, city, area, id, time, type;
    /**
     * Page number sent as text. refresh resets it to 1, loadMore raises it first.
     */
    private int more = 1;
    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list.
     */
    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    public int setContentViewId() {
        // 与订阅列表同一套控件(标题栏、返回、右上角按钮、下拉列表、空布局)
        return R.layout.subscription_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter = new IndexPresenter(mContext, this);
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the status bar height so that the title bar sits below the
        // status bar.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        title = getIntent().getStringExtra("title");
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        id = getIntent().getStringExtra("id");
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");

        mTitleTextView.setText(title);
        mSaveTextView.setVisibility(View.VISIBLE);
        mSaveTextView.setText("编辑");
    }

    @Override
    protected void initData() {
        mPullToRefreshLayout.setRefreshListener(this);
        // The listener is registered before autoRefresh so that this activity receives the pull
        // callbacks from the start.
        mPullToRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.saveOnClickView, R.id.imageOnClickView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.saveOnClickView:
                // Same extras AddSubscriptionActivity reads: edit mode loads the subscription by id
                // and "save" turns the top-right view into 删除. This screen closes, so after an
                // edit or a delete the subscription list (reloaded on start) is shown.
                Intent intent = new Intent(mContext, AddSubscriptionActivity.class);
                intent.putExtra("title", "编辑订阅");
                intent.putExtra("id", id);
                intent.putExtra("save", true);
                intent.putExtra("isUpdate", true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Credentials are read from shared preferences on every call. The page is the current counter,
     * for example "3" after two loadMore calls.
     */
    private RequestTenderListBean getRequestBean() {
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setSubscribe_id(id);
        bean.setQuery_time(time);
        bean.setCity(city);
        bean.setArea(area);
        bean.setType(type);
        bean.setPage(more + "");
        return bean;
    }

    @Override
    public void refresh() {
        // Clearing here makes the reply for page 1 replace the rows rather than extend them.
        more = 1;
        itemListBeans.clear();
        mPresenter.requestTenderList(getRequestBean());
    }

    @Override
    public void loadMore() {
        // Raised before the request so that getRequestBean asks for the next page.
        more++;
        mPresenter.requestTenderList(getRequestBean());
    }

    @Override
    public void tenderListSuccess(Object o) {
        // Both are ended because this one callback answers refresh and loadMore alike.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        ReceiveTenderListBean bean = (ReceiveTenderListBean) o;
        itemListBeans.addAll(bean.getData().getItemList());
        // The server flag "1" means more pages exist. Any other value, including null, turns
        // load-more off.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // The adapter, layout manager and item decoration are set up only on the first reply.
        // Adding the decoration on every page would stack the 5dp spacing.
        if (mAdapter != null) {
            mAdapter.setList(itemListBeans);
        } else {
            mAdapter = new SubscriptionDetailsViewAdapter(mContext, itemListBeans);
            mAdapter.setOnItemOnClickListener(this);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
        }
        // The empty-state layout is shown while no rows have arrived.
        mLinearLayout.setVisibility(itemListBeans.size() == 0 ? View.VISIBLE : View.GONE);
        // The first page marks the subscription's matches as read on the server: the subscription
        // list (unread counts) and the tab badge reload.
        if (more == 1) {
            EventBus.getDefault().post(new UpDyMessageEvent());
        }
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // Undoes loadMore's increment. For example, if page 3 fails, more returns to 2 and the
        // next loadMore asks for 3 again. A failed refresh stays at 1.
        if (more > 1) {
            more--;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    /**
     * type 1: a tender row (opens like the tender lists); type 2: a 中标公告 row (opens like the
     * bid-result lists).
     */
    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean bean, int type) {
        Intent intent;
        if (type == 2) {
            intent = new Intent(this, UrlActivity2.class);
            intent.putExtra("title", "中标项目");
        } else {
            intent = new Intent(this, UrlActivity3.class);
            intent.putExtra("title", "招标详情");
        }
        // Both detail screens get the same extras apart from the title; procure_id is the row id
        // as text.
        intent.putExtra("url", bean.getSite_url());
        intent.putExtra("procure_id", "" + bean.getId());
        intent.putExtra("name", bean.getTendering_tile());
        intent.putExtra("share_url", bean.getShare_url());
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }
}
