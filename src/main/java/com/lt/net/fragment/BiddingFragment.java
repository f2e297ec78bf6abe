/*
 * Shows a paged list of tender items in a RecyclerView, loaded through IndexPresenter. refresh,
 * more and the two city-selection subscribers each build a RequestTenderListBean from the stored
 * openid and token, a fixed type, the current page and any chosen city. The presenter answers
 * through tenderListSuccess or onRequestFails, which stop the spinners of the pull layout held
 * statically by IndexFragment. The page counter, the item list and the last city filter are shared
 * by all of these. EventBus registration starts in initData and ends in onDestroy.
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
import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BiddingFragment extends BaseFragment<IndexPresenter> implements IndexContract.IIndexView<Object>,
        RecyclerViewAdapter.OnItemOnClickListener {


    @BindView(R.id.toBeBuiltRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    private PromptDialog mPromptDialog;
    /**
     * Number of the last requested page, starting at 1; when it is 1, the next success replaces
     * the list instead of appending.
     */
    private int more = 1;
    private RecyclerViewAdapter mAdapter;
    /**
     * The single list handed to the adapter; it collects the items of every loaded page.
     */
    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Last chosen city and area; null until a city event arrives, then reused by refresh and more.
     */
    private SelectCityEvent selectCityEvent;

    @Override
    public void createPresenter() {
        // The presenter reports its results back to this fragment as the view.
        mPresenter = new IndexPresenter(mContext, this);
    }

    @Override
    public void onRequestFails(Object error) {
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
        }
        // A failed load-more gives its page back so the next pull requests it again.
        if (more > 1) {
            // For example, more raised the page from 2 to 3; on failure it drops back to 2.
            more--;
        }
        // Stops the load-more and refresh spinners so the user can pull again.
        IndexFragment.mPullToRefreshLayout.finishLoadMore();
        IndexFragment.mPullToRefreshLayout.finishRefresh();
    }


    //进入招标详情
    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean bean) {

        // Opens the detail page with the item's site URL, id, title and share URL.
        Intent mIntent = new Intent(getContext(), UrlActivity3.class);
        mIntent.putExtra("url", bean.getSite_url());
        // Concatenating with "" turns the id into a String extra.
        mIntent.putExtra("procure_id", "" + bean.getId());// 采购 id
        mIntent.putExtra("name", bean.getTendering_tile());
        mIntent.putExtra("share_url", bean.getShare_url());
        mIntent.putExtra("title", "招标详情");
        mIntent.putExtra("isDisplay", true);
        startActivity(mIntent);
    }

    //招标列表
    @Override
    public void tenderListSuccess(Object data) {
        // Posts the updates to a Handler on the calling thread's looper, so they run after the
        // current message finishes.
        new Handler().post(() -> {
            IndexFragment.mPullToRefreshLayout.finishLoadMore();
            IndexFragment.mPullToRefreshLayout.finishRefresh();
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
            }
            // Page 1 means a fresh load, so old items are cleared from both the list and the
            // adapter before the new ones are added.
            if (more == 1) {
                itemListBeans.clear();
                if (mAdapter != null) {
                    mAdapter.removeAll();
                }
            }
            ReceiveTenderListBean bean = (ReceiveTenderListBean) data;
            // Appends this page; with 10 items already shown and 10 received, the list holds 20.
            itemListBeans.addAll(bean.getData().getItemList());
            String mo = bean.getData().getMore();
            // Only the string "1" enables further loading; any other value turns load-more off.
            if (mo.equals("1")) {
                IndexFragment.mPullToRefreshLayout.setCanLoadMore(true);
            } else {
                IndexFragment.mPullToRefreshLayout.setCanLoadMore(false);
            }
            // With no items at all, the view gets a minimum height and the placeholder layout is
            // shown; otherwise the placeholder is hidden.
            if (itemListBeans.size() == 0) {
                mRecyclerView.setMinimumHeight(getHeight());
                // The adapter is created on the first successful response and reused afterwards.
                if (mAdapter == null) {
                    mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                    mAdapter.setOnItemOnClickListener(this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setList(itemListBeans);
                }
                mLinearLayout.setVisibility(View.VISIBLE);
            } else {
                if (mAdapter == null) {
                    mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                    mAdapter.setOnItemOnClickListener(this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setList(itemListBeans);
                }
                mLinearLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initView() {
        // The dialog needs the host activity; requireNonNull throws if the fragment is not
        // attached.
        mPromptDialog = new PromptDialog(Objects.requireNonNull(getActivity()));
    }

    @Override
    protected void initData() {
        // EventBus throws when an object registers twice, so registration is skipped if initData
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_be_built_fragment;
    }

    //从第一页重新加载
    public void refresh() {
        if (mPromptDialog != null) {
            mPromptDialog.showLoading("加载中");
        }
        // Resetting to page 1 makes the next success replace the list.
        more = 1;
        itemListBeans.clear();
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("招标采购");
        bean.setPage("" + more);
        // Applies the last city filter, if one has been chosen.
        if (selectCityEvent != null) {
            bean.setArea(selectCityEvent.getArea());
            bean.setCity(selectCityEvent.getCity());
        }
        if (mPresenter != null) {
            mPresenter.requestTenderList(bean);
        }
    }

    //加载下一页
    public void more() {
        // The page is raised before the request is sent; onRequestFails lowers it again if the
        // request fails.
        more++;
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("招标采购");
        bean.setPage("" + more);
        if (selectCityEvent != null) {
            bean.setArea(selectCityEvent.getArea());
            bean.setCity(selectCityEvent.getCity());
        }
        mPresenter.requestTenderList(bean);
    }


    /**
     * Runs on the main thread; it stores the event as the filter and reloads from page 1 for the
     * new city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent(SelectCityEvent event1) {
        if (event1 != null) {
            if (mPromptDialog != null) {
                mPromptDialog.showLoading("加载中");
            }
            more = 1;
            itemListBeans.clear();
            RequestTenderListBean bean = new RequestTenderListBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setType("招标采购");
            selectCityEvent = event1;
            bean.setPage("" + more);
            bean.setArea(event1.getArea());
            bean.setCity(event1.getCity());
            mPresenter.requestTenderList(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent1(SelectCityEvent1 event) {
        if (event != null) {
            if (mPromptDialog != null) {
                mPromptDialog.showLoading("加载中");
            }
            more = 1;
            itemListBeans.clear();
            RequestTenderListBean bean = new RequestTenderListBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setType("招标采购");
            // Turns the SelectCityEvent1 into a SelectCityEvent, so both kinds of event share one
            // stored filter that refresh and more read.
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
        // Unregistering stops further events from reaching the fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
