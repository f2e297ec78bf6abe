/*
 * Shows the followed tenders of one fixed type, paged through AttentionPresenter into a
 * RecyclerView, with an empty-state layout when the list is empty. The fragment listens to its own
 * PullToRefreshLayout, so pull-down calls refresh() and pull-up calls loadMore(). initView
 * triggers the first load with autoRefresh. These paths, and any QxGzEvent, send a request built
 * from the stored openid and token and the page counter more. Every response comes back through
 * focusTenderListSuccess or onRequestFails.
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
import com.lt.net.activity.UrlActivity3;
import com.lt.net.adapter.TenderAdapter;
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

/**
 * 采购意向
 */
public class BuiltFragment extends BaseFragment<AttentionPresenter> implements BaseRefreshListener,AttentionContract.IAttentionView<Object> , TenderAdapter.OnItemOnClickListener {

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.biddingRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mDefaultLinearLayout;

    private TenderAdapter mAdapter;
    /**
     * Current page number. Refresh and QxGzEvent reset it to 1, loadMore raises it, and a failure
     * after page 1 lowers it.
     */
    private int more = 1;
    /**
     * Holds all loaded pages in order. It is cleared on each reset and shared with the adapter
     * through setList.
     */
    private List<ReceiveFocusTenderListBean.DataBean.ItemListBean> itemListBeans=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter=new AttentionPresenter(mContext,this);
    }



    /**
     * Left empty because this fragment only asks for the tender list, so the company-list callback
     * of the shared view contract has nothing to do.
     */
    @Override
    public void focusCompanyListSuccess(Object response) {

    }

    @Override
    public void focusTenderListSuccess(Object response) {
        // The response is cast directly, so this callback must receive a
        // ReceiveFocusTenderListBean. New items are appended, which is why every reset clears the
        // list first.
        ReceiveFocusTenderListBean receiveFocusTenderListBean= (ReceiveFocusTenderListBean) response;
        itemListBeans.addAll(receiveFocusTenderListBean.getData().getItemList());
        // One callback serves both refresh and load-more, so both indicators are finished here.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();

        if("1".equals(receiveFocusTenderListBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        if(itemListBeans.size()==0){
            if(mAdapter!=null){
                mAdapter.setList(itemListBeans);
            }else {
                mAdapter=new TenderAdapter(mContext,itemListBeans);
                mAdapter.setOnItemOnClickListener(BuiltFragment.this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The 5 dp spacing decoration is added only when the adapter is first created.
                // Adding it on every response would stack the spacing.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0F), false));
                mRecyclerView.setAdapter(mAdapter);
            }
            // An empty result shows the default layout, and a non-empty result hides it.
            mDefaultLinearLayout.setVisibility(View.VISIBLE);
        }else {

            if(mAdapter!=null){
                mAdapter.setList(itemListBeans);
            }else {
                mAdapter=new TenderAdapter(mContext,itemListBeans);
                mAdapter.setOnItemOnClickListener(BuiltFragment.this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0F), false));
                mRecyclerView.setAdapter(mAdapter);
            }

            mDefaultLinearLayout.setVisibility(View.GONE);


        }

    }

    @Override
    public void onRequestFails(Object msg) {
        Toast.makeText(mContext, msg.toString(), Toast.LENGTH_SHORT).show();
        // Undoes the increment from loadMore. If page 3 fails, more drops to 2 and the next
        // pull-up asks for page 3 again. Page 1 stays at 1.
        if (more > 1) {
            more--;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }


    @Override
    public void onClick(ReceiveFocusTenderListBean.DataBean.ItemListBean itemListBean) {
        Intent intent = new Intent(getContext(), UrlActivity3.class);
        intent.putExtra("url", itemListBean.getSite_url());
        // Sends the item's procure_id field, not its id, under the "procure_id" extra.
        intent.putExtra("procure_id", itemListBean.getProcure_id()+"");
        intent.putExtra("name",itemListBean.getTendering_tile());
        intent.putExtra("share_url",itemListBean.getShare_url());
        intent.putExtra("title", "招标详情");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    public void refresh() {
        more = 1;
        itemListBeans.clear();

        RequestFocusTenderListBean requestFocusTenderListBean=new RequestFocusTenderListBean();
        requestFocusTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestFocusTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestFocusTenderListBean.setType("采购意向");
        requestFocusTenderListBean.setPage(more+"");
        mPresenter.requestFocusTenderList(requestFocusTenderListBean);
    }

    @Override
    public void loadMore() {
        more++;
        RequestFocusTenderListBean requestFocusTenderListBean=new RequestFocusTenderListBean();
        requestFocusTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestFocusTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestFocusTenderListBean.setType("采购意向");
        requestFocusTenderListBean.setPage(more+"");
        mPresenter.requestFocusTenderList(requestFocusTenderListBean);
    }

    @Override
    protected void initView() {
        // The listener is set before autoRefresh so that the automatic refresh reaches refresh()
        // and loads page 1.
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
        if (!EventBus.getDefault().isRegistered(BuiltFragment.this)) {
            EventBus.getDefault().register(BuiltFragment.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qxGzEvent(QxGzEvent event) {
        // Every QxGzEvent reloads page 1, whatever its flag, because no flag is checked here.
        if (event != null) {
            more = 1;
            itemListBeans.clear();
            RequestFocusTenderListBean requestFocusTenderListBean=new RequestFocusTenderListBean();
            requestFocusTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            requestFocusTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            requestFocusTenderListBean.setType("采购意向");
            requestFocusTenderListBean.setPage(more+"");
            mPresenter.requestFocusTenderList(requestFocusTenderListBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the bus so that no event reaches it after it is destroyed.
        if (EventBus.getDefault().isRegistered(BuiltFragment.this)) {
            EventBus.getDefault().unregister(BuiltFragment.this);
        }
    }




}
