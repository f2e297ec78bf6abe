/*
 * Shows the companies the user follows, paged through AttentionPresenter into a RecyclerView, with
 * an empty-state layout when the list is empty. Its own PullToRefreshLayout calls refresh() and
 * loadMore(), and initView starts the first load with autoRefresh. Each request carries the stored
 * openid and token, an info value of "2" and the page counter more as an int. Responses arrive in
 * focusCompanyListSuccess or onRequestFails. A QxGzEvent whose flag is 3 reloads page 1.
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
import com.lt.net.activity.CompanyAdapter;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.AttentionContract;
import com.lt.net.entity.ReceiveFocusCompanyBean;
import com.lt.net.entity.RequestFocusCompanyBean;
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
 * 企业库
 */
public class CompanyFragment extends BaseFragment<AttentionPresenter> implements BaseRefreshListener,AttentionContract.IAttentionView<Object>,CompanyAdapter.OnItemClickListener{

    @BindView(R.id.defaultLinearLayout)
    LinearLayout mDefaultLinearLayout;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.biddingRecyclerView)
    RecyclerView mRecyclerView;

    private CompanyAdapter mAdapter;
    /**
     * Page counter, sent as an int. Refresh and flag-3 events reset it to 1, loadMore raises it,
     * and a failure after page 1 lowers it.
     */
    private int more = 1;
    /**
     * Holds all loaded companies across pages. It is cleared on each reset and handed to the
     * adapter.
     */
    private List<ReceiveFocusCompanyBean.DataBean.ItemListBean> itemListBeans=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter=new AttentionPresenter(mContext,this);
    }

    @Override
    public void focusCompanyListSuccess(Object response) {
        // Appends the page to the list. The clear before each page-1 request keeps page 1 from
        // landing after stale rows.
        ReceiveFocusCompanyBean receiveFocusCompanyBean= (ReceiveFocusCompanyBean) response;
        itemListBeans.addAll(receiveFocusCompanyBean.getData().getItemList());
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();

        // Load-more stays on only when the more flag is exactly "1".
        if("1".equals(receiveFocusCompanyBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        if(itemListBeans.size()==0){
            if(mAdapter!=null){
                mAdapter.setList(itemListBeans);
            }else {
                mAdapter=new CompanyAdapter(mContext,itemListBeans);
                mAdapter.setOnItemClickListener(CompanyFragment.this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The decoration and layout manager are attached once, when the adapter is first
                // built, so repeated responses do not add extra spacing.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0F), false));
                mRecyclerView.setAdapter(mAdapter);
            }
            // For an empty list, the adapter is kept in step and the default layout is shown.
            // Otherwise the default layout is hidden.
            mDefaultLinearLayout.setVisibility(View.VISIBLE);
        }else {

            if(mAdapter!=null){
                mAdapter.setList(itemListBeans);
            }else {
                mAdapter=new CompanyAdapter(mContext,itemListBeans);
                mAdapter.setOnItemClickListener(CompanyFragment.this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0F), false));
                mRecyclerView.setAdapter(mAdapter);
            }

            mDefaultLinearLayout.setVisibility(View.GONE);


        }

    }

    /**
     * Empty because this fragment only requests the company list.
     */
    @Override
    public void focusTenderListSuccess(Object response) {

    }

    @Override
    public void onRequestFails(Object msg) {
        Toast.makeText(mContext, msg.toString(), Toast.LENGTH_SHORT).show();
        // Lets the next pull-up retry the failed page. For example, a failed page 2 sets more back
        // to 1, so loadMore asks for 2 again.
        if(more>1){ more--; }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(String url, String scompany_e_id, String company_name) {
        // The click listener supplies the URL, company id and name. The id is passed under the key
        // "id".
        Intent intent = new Intent(mContext, CompanyUrlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", scompany_e_id);
        intent.putExtra("name",company_name);
        startActivity(intent);
    }

    @Override
    public void refresh() {
        // Clears the list before requesting page 1 so that the response starts a fresh list.
        more = 1;
        itemListBeans.clear();

        RequestFocusCompanyBean requestFocusCompanyBean=new RequestFocusCompanyBean();
        requestFocusCompanyBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestFocusCompanyBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestFocusCompanyBean.setInfo("2");
        requestFocusCompanyBean.setPage(more);
        mPresenter.requestFocusCompanyList(requestFocusCompanyBean);

    }

    @Override
    public void loadMore() {
        more++;

        RequestFocusCompanyBean requestFocusCompanyBean=new RequestFocusCompanyBean();
        requestFocusCompanyBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestFocusCompanyBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestFocusCompanyBean.setInfo("2");
        requestFocusCompanyBean.setPage(more);
        mPresenter.requestFocusCompanyList(requestFocusCompanyBean);

    }

    @Override
    protected void initView() {
        // The listener is set first so that the automatic refresh from autoRefresh calls
        // refresh().
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();

        if (!EventBus.getDefault().isRegistered(CompanyFragment.this)) {
            EventBus.getDefault().register(CompanyFragment.this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qxGzEvent(QxGzEvent event) {
        // Only flag 3 triggers a reload. Events with other flags, or a null event, leave the list
        // as it is.
        if (event != null&&event.getFlag()==3) {
            more = 1;
            itemListBeans.clear();

            RequestFocusCompanyBean requestFocusCompanyBean=new RequestFocusCompanyBean();
            requestFocusCompanyBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            requestFocusCompanyBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            requestFocusCompanyBean.setInfo("2");
            requestFocusCompanyBean.setPage(more);
            mPresenter.requestFocusCompanyList(requestFocusCompanyBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering QxGzEvent to this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(CompanyFragment.this)) {
            EventBus.getDefault().unregister(CompanyFragment.this);
        }
    }
}
