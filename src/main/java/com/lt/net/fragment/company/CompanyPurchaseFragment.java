/*
 * Lists tender entries for one company, found by sending the company name as the search key, with
 * pull-to-refresh and load-more. The name comes in through the constructor's arguments and is read
 * back in onCreate. refresh and loadMore send the stored openid and token, a fixed type, the page
 * in more and the name to IndexPresenter, which answers through tenderListSuccess or
 * onRequestFails. Pages are appended to itemListBeans for the adapter, and a placeholder layout
 * replaces an empty list. Tapping an item opens UrlActivity3 with its links and title.
 */
package com.lt.net.fragment.company;

import android.content.Intent;
import android.os.Bundle;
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
import com.lt.net.presenter.IndexPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//公司详情  采购信息
public class CompanyPurchaseFragment extends BaseFragment<IndexPresenter> implements IndexContract.IIndexView<Object>, BaseRefreshListener, RecyclerViewAdapter.OnItemOnClickListener {
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    private RecyclerViewAdapter mAdapter;
    /**
     * Page of the last request, starting at 1; loadMore raises it first and a failed request
     * lowers it again.
     */
    private int more = 1;
    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();//显示的招标
    /**
     * Company name sent as the search key with every request.
     */
    private String name;

    /**
     * The system makes the fragment with this constructor when it restores the screen; onCreate
     * takes the name back from the arguments.
     */
    public CompanyPurchaseFragment() {
    }

    /**
     * Besides setting the field, stores the name in the arguments, where onCreate reads it back
     * whichever constructor was used.
     */
    public CompanyPurchaseFragment(String name) {
        this.name = name;
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the argument value, so the key always comes from the
        // arguments.
        name = getArguments().getString("name");
    }

    @Override
    public void createPresenter() {
        mPresenter = new IndexPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail_purchase;
    }

    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean bean) {
        Intent intent = new Intent(getContext(), UrlActivity3.class);//招标详情
        intent.putExtra("url", bean.getSite_url());
        // Unlike the followed-tender list, the item's getId is sent as procure_id, turned into a
        // string.
        intent.putExtra("procure_id", bean.getId() + "");
        intent.putExtra("name", bean.getTendering_tile());
        intent.putExtra("share_url", bean.getShare_url());
        intent.putExtra("title", "招标详情");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        mPullToRefreshLayout.setRefreshListener(this);//设置下拉框监听
        mPullToRefreshLayout.autoRefresh();//自动布局加载
    }

    @Override
    public void tenderListSuccess(Object respond) {
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        ReceiveTenderListBean bean = (ReceiveTenderListBean) respond;
        // Appends this page; refresh is the only place the list is emptied.
        itemListBeans.addAll(bean.getData().getItemList());
        // Load-more stays on only when the server's more flag is the string "1"; anything else,
        // null included, ends paging.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // The adapter and the 5 dp spacing decoration are created once, on the first reply, so
        // later pages just hand the same list to setList without adding another decoration; the
        // branches differ only in the placeholder's visibility.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new RecyclerViewAdapter(mContext, itemListBeans);
                mAdapter.setOnItemOnClickListener(this);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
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
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFails(Object error) {
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        // Steps the page back after a failed load-more so the next pull asks for it again; for
        // example more is 3 after loadMore, the request fails, and more returns to 2, while page 1
        // is never lowered.
        if (more > 1) {
            more--;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void refresh() {
        more = 1;//第几页
        itemListBeans.clear();//清空集合
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("招标采购");
        bean.setPage(more + "");
        // The key limits the results to this company's entries.
        bean.setKey(name);
        mPresenter.requestTenderList(bean);
    }

    @Override
    public void loadMore() {
        // Raised before the request, so the reply is for the new page; onRequestFails undoes this
        // if it fails.
        more++;
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("招标采购");
        bean.setPage(more + "");
        bean.setKey(name);
        mPresenter.requestTenderList(bean);
    }
}
