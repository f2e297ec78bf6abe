/*
 * Loads a paged list of tender items of one fixed type through IndexPresenter and shows them in a
 * RecyclerView, with an empty-state layout when nothing comes back. Each request is built from the
 * openid and token in SharedPreferenceUtils, the page counter more, and the area and city of the
 * last city event, if there was one. Responses come back in tenderListSuccess, which appends to
 * itemListBeans and finishes IndexFragment's static pull-to-refresh layout, or in onRequestFails.
 * Nothing in this class calls refresh() or more(). Both city events reset to page 1 and store the
 * filter that later requests reuse.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已赢得的投标
 */
public class WinBiddingFragment extends BaseFragment<IndexPresenter> implements IndexContract.IIndexView<Object>,RecyclerViewAdapter.OnItemOnClickListener {

    @BindView(R.id.toBeBuiltRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;//默认显示空
    /**
     * Page number of the current request, starting at 1. Refresh and both city events reset it to
     * 1, more() raises it before sending, and onRequestFails lowers it again.
     */
    private int more=1;
    private RecyclerViewAdapter mAdapter;

    /**
     * Holds every item loaded since the last reset, across pages. The same list object is handed
     * to the adapter, so appending here and then calling setList keeps the two in step.
     */
    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans=new ArrayList<>();

    /**
     * Last city filter. It is null until a city event arrives, and while it is null requests carry
     * no area or city.
     */
    private SelectCityEvent selectCityEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.to_be_built_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter=new IndexPresenter(mContext,this);
    }

    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean itemListBean) {
        // The id is turned into a String by concatenation, and isDisplay is always true when the
        // detail screen is opened from this list.
        Intent intent=new Intent(getContext(), UrlActivity3.class);
        intent.putExtra("url",itemListBean.getSite_url());
        intent.putExtra("procure_id",itemListBean.getId()+"");
        intent.putExtra("name",itemListBean.getTendering_tile());
        intent.putExtra("share_url",itemListBean.getShare_url());
        intent.putExtra("title","招标详情");
        intent.putExtra("isDisplay",true);
        startActivity(intent);
    }



    /**
     * 查询投标列表失败
     */
    @Override
    public void onRequestFails(Object msg) {
        Toast.makeText(mContext, msg.toString(), Toast.LENGTH_SHORT).show();
        // The pull-to-refresh layout is a static field of IndexFragment, not of this fragment. A
        // failure ends both load-more and refresh here, and a failed later page is requested again.
        if(more>1){
            more--;
        }
        IndexFragment.mPullToRefreshLayout.finishLoadMore();
        IndexFragment.mPullToRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(WinBiddingFragment.this)) {
            EventBus.getDefault().register(WinBiddingFragment.this);
        }

    }

    /**
     * Starts over at page 1. The list is cleared before the request so that page 1 is not appended
     * to old items. If the presenter does not exist yet, no request is sent.
     */
    public void refresh(){
        more=1;
        itemListBeans.clear();

        RequestTenderListBean requestTenderListBean=new RequestTenderListBean();
        requestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestTenderListBean.setType("建设工程");
        requestTenderListBean.setPage(more+"");

        if(selectCityEvent!=null){
            requestTenderListBean.setArea(selectCityEvent.getArea());
            requestTenderListBean.setCity(selectCityEvent.getCity());
        }

        if(mPresenter!=null){
            mPresenter.requestTenderList(requestTenderListBean);
        }
    }


    @Override
    public void tenderListSuccess(Object response) {
        // new Handler() uses the calling thread's Looper, so the list and layout updates run as a
        // later message on that thread rather than inside the callback itself.
        new Handler().post(() -> {
            IndexFragment.mPullToRefreshLayout.finishLoadMore();
            IndexFragment.mPullToRefreshLayout.finishRefresh();

            // A page-1 result replaces everything shown, even rows added after the earlier clear,
            // and it empties the adapter as well.
            if(more==1){
                itemListBeans.clear();
                if(mAdapter!=null){
                    mAdapter.removeAll();
                }
            }
            ReceiveTenderListBean receiveTenderListBean= (ReceiveTenderListBean) response;
            // Appends this page. For example, 10 items already shown plus a page of 10 gives 20.
            itemListBeans.addAll(receiveTenderListBean.getData().getItemList());


            // Load-more stays enabled only for the exact string "1". Any other value, including
            // null, turns it off.
            if("1".equals(receiveTenderListBean.getData().getMore())){
                IndexFragment.mPullToRefreshLayout.setCanLoadMore(true);
            }else {
                IndexFragment.mPullToRefreshLayout.setCanLoadMore(false);
            }

            // With no items at all, the recycler gets a minimum height from getHeight() and the
            // empty layout is shown. The adapter is still created or updated, so any old rows
            // disappear.
            if(itemListBeans.size()==0){
                mRecyclerView.setMinimumHeight(getHeight());
                if(mAdapter!=null){
                    mAdapter.setList(itemListBeans);
                }else {
                    mAdapter=new RecyclerViewAdapter(mContext,itemListBeans);
                    mAdapter.setOnItemOnClickListener(WinBiddingFragment.this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(mAdapter);
                }
                mLinearLayout.setVisibility(View.VISIBLE);
            }else {

                if(mAdapter!=null){
                    mAdapter.setList(itemListBeans);
                }else {
                    mAdapter=new RecyclerViewAdapter(mContext,itemListBeans);
                    mAdapter.setOnItemOnClickListener(WinBiddingFragment.this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(mAdapter);
                }

                mLinearLayout.setVisibility(View.GONE);


            }
        });
    }


    public void more(){
        // The counter is raised before the request, so after page 1 this call sends "2". A failure
        // puts it back to 1, so the next call sends "2" again.
        more++;
        RequestTenderListBean requestTenderListBean=new RequestTenderListBean();
        requestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestTenderListBean.setType("建设工程");
        requestTenderListBean.setPage(more+"");

        if(selectCityEvent!=null){
            requestTenderListBean.setArea(selectCityEvent.getArea());
            requestTenderListBean.setCity(selectCityEvent.getCity());
        }
        mPresenter.requestTenderList(requestTenderListBean);
    }


    /**
     * Delivered on the main thread. It stores the event so that later refresh() and more() calls
     * keep its area and city, then loads page 1 of the filtered list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent(SelectCityEvent event){
        if(event!=null){
            more=1;
            itemListBeans.clear();
            RequestTenderListBean requestTenderListBean=new RequestTenderListBean();
            requestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            requestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            requestTenderListBean.setType("建设工程");
            selectCityEvent=event;
            requestTenderListBean.setPage(more+"");
            requestTenderListBean.setArea(event.getArea());
            requestTenderListBean.setCity(event.getCity());
            mPresenter.requestTenderList(requestTenderListBean);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent1(SelectCityEvent1 event){
        if(event!=null){
            more=1;
            itemListBeans.clear();
            RequestTenderListBean requestTenderListBean=new RequestTenderListBean();
            requestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            requestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            requestTenderListBean.setType("建设工程");
            // The SelectCityEvent1 is copied into a SelectCityEvent, city first and then area, so
            // both event kinds share one stored filter.
            selectCityEvent=new SelectCityEvent(event.getCity(),event.getArea());
            requestTenderListBean.setPage(more+"");
            requestTenderListBean.setArea(event.getArea());
            requestTenderListBean.setCity(event.getCity());
            mPresenter.requestTenderList(requestTenderListBean);

        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering city events to this fragment, or holding on
        // to it, after it is destroyed.
        if (EventBus.getDefault().isRegistered(WinBiddingFragment.this)) {
            EventBus.getDefault().unregister(WinBiddingFragment.this);
        }
    }
}
