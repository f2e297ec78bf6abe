/*
 * Shows a paged, searchable list of exhibiting suppliers in a RecyclerView inside a
 * pull-to-refresh layout, fetched from the /Company/Company/supplierList endpoint. Pull refresh,
 * the search button and an AddSupplierEvent each clear itemListBeans, reset page to 1 and call
 * supplierList. loadMore only increments page, so the new rows are appended to the same list.
 * page, keywords and itemListBeans are state shared between those callers and the request task,
 * and the adapter is created on the first successful response. Tapping a row opens UrlActivity
 * with that supplier's site URL, id and company name.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.JoinSupplierRecyclerViewAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.SupplierListBean;
import com.lt.net.entity.event.AddSupplierEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.InterceptScrollView;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 参展供应商
*/
public class JoinSupplierActivity extends BaseActivity implements View.OnClickListener, InterceptScrollView.ScrollChangedListener, BaseRefreshListener, JoinSupplierRecyclerViewAdapter.OnItemClickListener {

@BindView(R.id.itemAttentionView)
View mView;
@BindView(R.id.recyclerView)
RecyclerView mRecyclerView;
@BindView(R.id.fir_linearLayout)
LinearLayout mTabarLinearLayout;
private View includeView;
private View mBarView;
@BindView(R.id.pullToRefreshLayout)
PullToRefreshLayout mPullToRefreshLayout;
@BindView(R.id.linearLayout)
LinearLayout mLinearLayout;
@BindView(R.id.titleTextView)
TextView mTitleTextView;
@BindView(R.id.saveOnClickView)
TextView mSaveOnClickView;
/**
 * One-based page number sent with each request. loadMore advances it before fetching, and a failed
 * fetch on a later page steps it back, so a retry asks for the same page again.
 */
private int page = 1;
private boolean isScrollView = false;
/**
 * Search text captured when the search button is pressed; while null or empty, no keywords
 * parameter is sent. It is kept across refresh and loadMore, so paging stays within the last
 * search.
 */
private String keywords;
@BindView(R.id.searchContentEditText)
EditText mContentEditText;
/**
 * Rows gathered from all pages loaded so far. The adapter is given this same list, so every clear
 * here is followed by notifyDataSetChanged to keep the RecyclerView in step with it.
 */
private List<SupplierListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

@Override
public int setContentViewId() {
        return R.layout.join_supplier;
        }

@Override
public void refresh() {
        // Clearing and notifying before the request empties the screen at once, so page 1 is not
        // appended after stale rows.
        itemListBeans.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        supplierList();
        }

@Override
public void loadMore() {
        page += 1;
        supplierList();
        }

@Override
public void createPresenter() {

        }

@Override
protected void initData() {
        // Sizes the placeholder view to the status bar height so the content below starts under
        // the status bar.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        mPullToRefreshLayout.setRefreshListener(this);
        // initData makes no other load call, so the first page depends on this auto refresh
        // reaching the listener set just above.
        mPullToRefreshLayout.autoRefresh();

        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
        }

        }

@Override
protected void initView() {
        mTitleTextView.setVisibility(View.GONE);
        mSaveOnClickView.setVisibility(View.GONE);
        mLinearLayout.setBackgroundColor(Color.TRANSPARENT);

        // The inflated search bar is not attached to a parent here; only its click listener and
        // the includeView reference are set up from it.
        mBarView = LayoutInflater.from(this).inflate(R.layout.search_bar, null);
        Objects.requireNonNull(mBarView).findViewById(R.id.onClickRelativeLayout).setOnClickListener(this);

        includeView = Objects.requireNonNull(mBarView).findViewById(R.id.includeView);

        }

@OnClick({R.id.imageOnClickView, R.id.joinSupplierRelativeLayout, R.id.searchTextView})
@Override
public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imageOnClickView:
    finish();
        break;
        case R.id.joinSupplierRelativeLayout:
    startActivity(JoinSupplierEditActivity.class);
        break;
        case R.id.searchTextView:
        // Search resets paging the same way refresh does, but first stores the typed text so later
        // loadMore calls keep the same keywords.
        keywords = mContentEditText.getText().toString();
        page = 1;
        itemListBeans.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        supplierList();
        break;
        }
        }

private JoinSupplierRecyclerViewAdapter mAdapter;

/**
 * Builds the POST parameters from page, keywords, and the openid and token stored in shared
 * preferences, then fetches and updates the list. The response is passed from onRun to onUiRun in
 * the task's string field. It stays null when there is no network or the request throws.
 */
private void supplierList() {
        new UiTask() {
    String string = null;

    @Override
    public void onRun() {

            BasePost basePost = new BasePost();

            basePost.putParam("page", page + "");
            if (!StringUtil.isEmpty(keywords)) {
                basePost.putParam("keywords", keywords + "");
            }
            basePost.putParam("openid", SharedPreferenceUtils.getInstance(mContext).getString("openid") + "");
            basePost.putParam("token", SharedPreferenceUtils.getInstance(mContext).getString("token") + "");
            try {
                if (NetworkUtil.getNetWorkStatus(JoinSupplierActivity.this)) {
                    string = HttpUtils.getBaseDataReturn("/Company/Company/supplierList", basePost);
                } else {
                    ToastUtil.show(JoinSupplierActivity.this, "请先连接网络");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onUiRun() {
            // A null response means nothing arrived. If page is 3, it drops back to 2, so the next
            // loadMore asks for 3 again. Both indicators are stopped so the layout does not stay
            // busy.
            if (string == null) {
                if (page > 1) {
                    page--;
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                return;
            }
            try {
                JSONObject jsonObject1 = new JSONObject(this.string);
                // The server's error field picks the branch. A value of 0 parses the full bean.
                // Any other value disables load more and shows the server's message.
                int error = jsonObject1.getInt("error");

                if (error == 0) {
                    SupplierListBean supplierListBean = HttpUtils.fromJson(this.string, SupplierListBean.class);

                    if (supplierListBean == null || supplierListBean.getData() == null) {
                        ToastUtil.show(JoinSupplierActivity.this, "加载数据失败！");
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                        return;
                    }

                    // A more value of "1" marks that another page exists; any other value turns
                    // load more off.
                    String more = supplierListBean.getData().getMore();
                    if (more.equals("1")) {
                        mPullToRefreshLayout.setCanLoadMore(true);
                    } else {
                        mPullToRefreshLayout.setCanLoadMore(false);
                    }

                    // Rows are appended. After a refresh or search, which cleared the list, this
                    // holds page 1 only; after loadMore it holds every page so far.
                    itemListBeans.addAll(supplierListBean.getData().getItemList());

                    if (itemListBeans.size() == 0) {
                        if (mAdapter != null) {

                            mAdapter.setList(itemListBeans);
                        } else {
                            // The adapter, decoration and layout manager are set up only when no
                            // adapter exists yet. Adding the spacing decoration on every response
                            // would make the item gaps grow.
                            mAdapter = new JoinSupplierRecyclerViewAdapter(mContext, itemListBeans);
                            mAdapter.setOnItemClickListener(JoinSupplierActivity.this);
                            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(mAdapter);

                            mAdapter.setList(itemListBeans);
                        }
                    } else {
                        if (mAdapter != null) {
                            mAdapter.setList(itemListBeans);
                        } else {
                            mAdapter = new JoinSupplierRecyclerViewAdapter(mContext, itemListBeans);
                            mAdapter.setOnItemClickListener(JoinSupplierActivity.this);
                            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(mAdapter);

                            mAdapter.setList(itemListBeans);
                        }
                    }

                } else {
                    mPullToRefreshLayout.setCanLoadMore(false);
                    ToastUtil.show(JoinSupplierActivity.this, jsonObject1.getString("message"));
                }
                // Both finish calls run after success and after a server error, so the indicator
                // of whichever gesture started the request is ended.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();

            } catch (JSONException e) {
                // Malformed JSON is treated like an empty load. The user sees a failure toast and
                // both indicators stop, but page is not stepped back here.
                e.printStackTrace();
                ToastUtil.show(JoinSupplierActivity.this, "加载数据失败！");
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

    }
}.execute();
        }

@Override
public void onScrollChanged(int l, int t, int oldl, int oldt) {

        }

@Override
public void onClick(int pos) {
        Intent intent = new Intent(mContext, UrlActivity.class);
        intent.putExtra("url", itemListBeans.get(pos).getSite_url());
        intent.putExtra("procure_id", itemListBeans.get(pos).getId());
        intent.putExtra("name", itemListBeans.get(pos).getCompany_name());
        intent.putExtra("title", "供应商详情");
        intent.putExtra("isDisplay", false);

        mContext.startActivity(intent);
        }

@Subscribe(threadMode = ThreadMode.MAIN)
public void selectCityEvent(AddSupplierEvent addSupplierEvent) {
        if (addSupplierEvent != null) {

        itemListBeans.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        supplierList();
        }

        }

@Override
public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so EventBus stops holding and notifying this
        // activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
        }
        }
        }
