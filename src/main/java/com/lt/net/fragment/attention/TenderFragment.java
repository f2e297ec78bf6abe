/*
 * Shows a paged list of followed tenders with pull-to-refresh and load-more. refresh, loadMore and
 * the event handler each build a request from the stored openid and token, a fixed type and the
 * page held in more, and pass it to AttentionPresenter. The presenter answers through
 * focusTenderListSuccess or onRequestFails. Results are appended to itemListBeans, which the
 * adapter shows, and the server's more flag decides whether load-more stays on. An empty list
 * shows the default layout instead, and the fragment is registered with EventBus from initView
 * until onDestroy.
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

//关注竞标
public class TenderFragment extends BaseFragment<AttentionPresenter> implements BaseRefreshListener, AttentionContract.IAttentionView<Object>, TenderAdapter.OnItemOnClickListener {

    /**
     * Placeholder layout, shown when the list has no items and hidden otherwise.
     */
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mDefaultLinearLayout;
    @BindView(R.id.biddingRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    private TenderAdapter mAdapter;
    /**
     * Page number of the last request, starting at 1; loadMore raises it before asking and
     * onRequestFails steps it back.
     */
    private int more = 1;
    /**
     * Holds every page loaded since the last refresh; only refresh and the event handler clear it.
     */
    private List<ReceiveFocusTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();//显示的招标
    @Override
    public void createPresenter() {
        mPresenter = new AttentionPresenter(mContext,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mPullToRefreshLayout.setRefreshListener(this);//设置下拉框监听
        mPullToRefreshLayout.autoRefresh();//自动布局加载
    }


    @Override
    public void focusTenderListSuccess(Object respond) {
        ReceiveFocusTenderListBean bean = (ReceiveFocusTenderListBean) respond;
        // Appends rather than replaces, so page 2 lands after page 1.
        itemListBeans.addAll(bean.getData().getItemList());
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // The server marks further pages with the string "1"; any other value, null included,
        // turns load-more off.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // Both branches create the adapter and the 5 dp spacing decoration only on the first
        // reply, so later pages are passed to setList without stacking another decoration; they
        // differ only in whether the placeholder is shown.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new TenderAdapter(mContext, itemListBeans);
                mAdapter.setOnItemOnClickListener(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setAdapter(mAdapter);
            }
            mDefaultLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new TenderAdapter(mContext, itemListBeans);
                mAdapter.setOnItemOnClickListener(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setAdapter(mAdapter);
            }
            mDefaultLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void focusCompanyListSuccess(Object respond) {
    }

    @Override
    public void onClick(ReceiveFocusTenderListBean.DataBean.ItemListBean bean) {
        Intent intent = new Intent(getContext(), UrlActivity3.class);//招标详情
        intent.putExtra("url", bean.getSite_url());
        // The numeric id is turned into a string so the detail screen gets it as a String extra.
        intent.putExtra("procure_id", bean.getProcure_id() + "");
        intent.putExtra("name", bean.getTendering_tile());
        intent.putExtra("share_url", bean.getShare_url());
        intent.putExtra("title", "招标详情");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    public void onRequestFails(Object error) {
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        // Rolls the page back after a failed load-more so the next pull asks for the same page,
        // for example 3 goes back to 2; a failed first page stays at 1.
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
        RequestFocusTenderListBean bean = new RequestFocusTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("招标采购");
        bean.setPage(more + "");
        mPresenter.requestFocusTenderList(bean);
    }

    @Override
    public void loadMore() {
        more++;
        RequestFocusTenderListBean bean = new RequestFocusTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("招标采购");
        bean.setPage(more + "");
        mPresenter.requestFocusTenderList(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qxGzEvent(QxGzEvent event) {
        if (event != null) {
            more = 1;//第几页
            itemListBeans.clear();//清空集合
            RequestFocusTenderListBean bean = new RequestFocusTenderListBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setType("招标采购");
            bean.setPage(more + "");
            mPresenter.requestFocusTenderList(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds or calls this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
