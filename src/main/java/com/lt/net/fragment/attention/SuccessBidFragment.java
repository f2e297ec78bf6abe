/*
 * Lists followed award notices page by page in a pull-to-refresh recycler view and opens a detail
 * screen when a row is tapped. initView starts loading and subscribes to QxGzEvent. refresh,
 * loadMore and the event handler each send the presenter a request carrying the stored openid and
 * token, a fixed type and the page in more. Results come back through focusTenderListSuccess,
 * which appends rows, or through onRequestFails, which steps the page back. Both of these stop the
 * refresh and load-more spinners.
 */
package com.lt.net.fragment.attention;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lt.net.R;
import com.lt.net.activity.UrlActivity2;
import com.lt.net.adapter.BidAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.AttentionContract;
import com.lt.net.entity.ReceiveFocusTenderListBean;
import com.lt.net.entity.RequestFocusTenderListBean;
import com.lt.net.entity.event.QxGzEvent;
import com.lt.net.presenter.AttentionPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuccessBidFragment extends BaseFragment<AttentionPresenter> implements BaseRefreshListener,
        AttentionContract.IAttentionView<Object>,BidAdapter.OnItemOnClickListenter {

    @BindView(R.id.biddingRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mDefaultLinearLayout;                                             //默认布局
    @BindView(R.id.pullToRefreshLayout) PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Built on the first successful response and reused afterwards; later responses only pass the
     * list to it.
     */
    private BidAdapter mAdapter;
    /**
     * Last page requested, 1-based; reset to 1 before each page-1 request and raised by one on
     * each load-more.
     */
    private int more=1;
    /**
     * All rows loaded so far; cleared at each page-1 request and extended by each response.
     */
    private List<ReceiveFocusTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter = new AttentionPresenter(getContext(),this);
    }

    @Override
    public void focusCompanyListSuccess(Object o) {

    }

    @Override
    public void focusTenderListSuccess(Object o) {
        // Unchecked cast: a presenter result of another type throws ClassCastException.
        ReceiveFocusTenderListBean receiveFocusTenderListBean= (ReceiveFocusTenderListBean) o;
        itemListBeans.addAll(receiveFocusTenderListBean.getData().getItemList());
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // Only the exact string "1" keeps load-more on; null or any other value turns it off at
        // the last page.
        if("1".equals(receiveFocusTenderListBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else{
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // The empty check looks at the rows held after appending, so an empty later page still
        // hides the empty-state layout while earlier rows remain; adapter setup is the same in
        // both branches.
        if(itemListBeans.size()==0){
            if(mAdapter!=null)
                mAdapter.setList(itemListBeans);
            else{
                mAdapter = new BidAdapter(getContext(),itemListBeans);
                mAdapter.setOnItemOnClickListenter(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Runs only when the adapter is first made, so the 5 dp gap is added once rather
                // than once per response.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0,DpUtils.dp2px(5),false));
                mRecyclerView.setAdapter(mAdapter);
            }
            mDefaultLinearLayout.setVisibility(View.VISIBLE);
        }else {
            if(mAdapter!=null)
                mAdapter.setList(itemListBeans);
            else{
                mAdapter = new BidAdapter(getContext(),itemListBeans);
                mAdapter.setOnItemOnClickListenter(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0,DpUtils.dp2px(5),false));
                mRecyclerView.setAdapter(mAdapter);
            }
            mDefaultLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFails(Object response) {
        // The page counter is stepped back, so the next loadMore asks again for the page that
        // failed.
        if(more>1)
            more=more-1;
        Toast.makeText(getContext(),response.toString(),Toast.LENGTH_SHORT).show();
        // Stops both spinners whichever request failed, so neither keeps spinning.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(ReceiveFocusTenderListBean.DataBean.ItemListBean itemListBean) {
        // Hands the detail activity the tapped row's links, its id converted to a string, its
        // title and a fixed screen title.
        Intent intent = new Intent(getContext(), UrlActivity2.class);
        intent.putExtra("url", itemListBean.getSite_url());
        intent.putExtra("procure_id", itemListBean.getProcure_id() + "");
        intent.putExtra("name", itemListBean.getTendering_tile());
        intent.putExtra("share_url", itemListBean.getShare_url());
        intent.putExtra("title", "中标项目");
        intent.putExtra("isDisplay",true);
        startActivity(intent);
    }

    @Override
    public void refresh() {
        // The page and rows are reset before sending, so the reply replaces the list instead of
        // adding to it.
        more=1;
        itemListBeans.clear();
        RequestFocusTenderListBean requestFocusTenderListBean = new RequestFocusTenderListBean();
        requestFocusTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(getContext()).getString("openid"));
        requestFocusTenderListBean.setToken(SharedPreferenceUtils.getInstance(getContext()).getString("token"));
        requestFocusTenderListBean.setType("中标公告");
        requestFocusTenderListBean.setPage(more+"");
        mPresenter.requestFocusTenderList(requestFocusTenderListBean);
    }

    @Override
    public void loadMore() {
        // Example: with more at 1, this requests page "2"; if that fails, more drops back to 1 and
        // the next call asks for page "2" again.
        more=more+1;
        RequestFocusTenderListBean requestFocusTenderListBean = new RequestFocusTenderListBean();
        requestFocusTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(getContext()).getString("openid"));
        requestFocusTenderListBean.setToken(SharedPreferenceUtils.getInstance(getContext()).getString("token"));
        requestFocusTenderListBean.setType("中标公告");
        requestFocusTenderListBean.setPage(more+"");
        mPresenter.requestFocusTenderList(requestFocusTenderListBean);
    }

    @Override
    protected void initView() {
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
        // The guard avoids the exception EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qxGzEvent(QxGzEvent qxGzEvent){
        if(qxGzEvent!=null){
            more=1;
            itemListBeans.clear();
            RequestFocusTenderListBean requestFocusTenderListBean = new RequestFocusTenderListBean();
            requestFocusTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(getContext()).getString("openid"));
            requestFocusTenderListBean.setToken(SharedPreferenceUtils.getInstance(getContext()).getString("token"));
            requestFocusTenderListBean.setType("中标公告");
            requestFocusTenderListBean.setPage(more+"");
            mPresenter.requestFocusTenderList(requestFocusTenderListBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after the base teardown keeps later events from reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
