/*
 * Shows the bid results list for one company, with pull-to-refresh, paging and four drop-down
 * filter cards for city, amount, time and sort order. initData reads the company name, starts a
 * refresh and asks the presenter for the filter options. The presenter answers through
 * inviteSearchSuccess, bidItemListSuccess or onRequestFails. Choosing a filter in a popup stores
 * the chosen index and text and triggers a refresh. refresh() and loadMore() then build the
 * request from the card texts plus those indices. The page counter, the loading-more flag and the
 * accumulated item list are shared by the request, success and failure paths.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.SuccessfulBidAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.SuccessfulBidContract;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.presenter.SuccessfulBidPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BidItemActivity extends BaseActivity<SuccessfulBidPresenter> implements
        View.OnClickListener, BaseRefreshListener,
        PopupWindow.OnDismissListener,
        SuccessfulBidContract.ISuccessfulBidView<Object>, SuccessfulBidAdapter.OnItemOnClickListenter {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.select_1)
    TextView mSelectCard1TextView;
    @BindView(R.id.select_2)
    TextView mSelectCard2TextView;
    @BindView(R.id.select_3)
    TextView mSelectCard3TextView;
    @BindView(R.id.select_4)
    TextView mSelectCard4TextView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    /**
     * Created on the first list result and reused after that; later results only hand it the list
     * again.
     */
    private SuccessfulBidAdapter mAdapter;
    /**
     * Filter options from the presenter; null until inviteSearchSuccess runs, and until then every
     * popup opens empty.
     */
    private ReceiveInviteSearchBean mReceiveInviteSearchBean;

    /**
     * Snapshots of the option lists, taken when a popup opens; refresh() indexes them with the
     * stored positions below, so each one must stay in the same order as the popup's labels.
     */
    private List<ReceiveInviteSearchBean.DataBean.AmountListBean> mAmountListBean;
    private List<ReceiveInviteSearchBean.DataBean.TimeListBean> mTimeListBean;
    private List<ReceiveInviteSearchBean.DataBean.OrderBean> mOrderListBean;


    /**
     * 1-based page number sent as the request's page; refresh() resets it to 1 and loadMore()
     * increments it before sending.
     */
    private int more = 1;
    /**
     * True only while a load-more request is outstanding, so a failure knows the page increment
     * must be undone.
     */
    private boolean mLoadingMore = false;
    /**
     * Items from every page loaded so far; refresh() empties it and each success appends to it.
     */
    private List<ReceiveBidItemListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * -1 means nothing chosen yet; it is used only when the card text differs from its default
     * label and the matching list has been captured.
     */
    private int amountPosition = -1, timePosition = -1, orderPosition = -1;
    /**
     * Taken from the "name" intent extra and sent as the search key on every list request.
     */
    private String companyName;

    @Override
    public void createPresenter() {
        mPresenter = new SuccessfulBidPresenter(mContext, this);
    }


    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams ps = mView.getLayoutParams();
        ps.height = height;
        mView.setLayoutParams(ps);

        mSaveTextView.setVisibility(View.GONE);

        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText("企业业绩");
        // refresh() treats a card as unfiltered only when its text equals a fixed literal ("全省",
        // "金额", "时间", "排序"), so these resource labels and those literals must stay in step.
        mSelectCard1TextView.setText(getString(R.string.nationwide));
        mSelectCard2TextView.setText(getString(R.string.amount));
        mSelectCard3TextView.setText(getString(R.string.time));
        mSelectCard4TextView.setText(getString(R.string.sort_1));
    }

    @Override
    protected void initData() {
        companyName = getIntent().getStringExtra("name");
        // The listener is registered before autoRefresh so that the layout can call refresh() on
        // this activity.
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
        mPresenter.requestInviteSearch();
    }

    @Override
    public void onRequestFails(Object results) {
        // Uses results.toString() directly, so the presenter must pass a non-null message.
        Toast.makeText(mContext, results.toString(), Toast.LENGTH_SHORT).show();
        // Undoes the page bump for a failed load-more: on a failed page-3 request, more goes from
        // 3 to 2, so the next loadMore asks for page 3 again.
        if (mLoadingMore) {
            more -= 1;
            mLoadingMore = false;
        }
        // Both indicators are stopped because the failure path does not know which one was
        // running.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void inviteSearchSuccess(Object results) {
        mReceiveInviteSearchBean = (ReceiveInviteSearchBean) results;
    }

    /**
     * Opens the item's detail page and passes its URL, its id as a string, the purchasing company
     * name and its share URL.
     */
    @Override
    public void onClick(ReceiveBidItemListBean.DataBean.ItemListBean itemListBean) {
        Intent intent = new Intent(BidItemActivity.this, UrlActivity2.class);
        intent.putExtra("url", itemListBean.getSite_url());//跳转的url
        intent.putExtra("procure_id", ""+itemListBean.getId());//项目Id
        intent.putExtra("name", itemListBean.getProcure_company_name());
        intent.putExtra("share_url", itemListBean.getShare_url());//分享的url
        intent.putExtra("title", "中标项目");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    public void bidItemListSuccess(Object results) {
        // Clears the loading flag before anything else, so that a later failure does not roll back
        // a page that succeeded.
        mLoadingMore = false;
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();

        ReceiveBidItemListBean resultsBean = (ReceiveBidItemListBean) results;
        // Appends rather than replaces; refresh() has already cleared the list, so the first page
        // starts from empty.
        itemListBeans.addAll(resultsBean.getData().getItemList());

        // The server's "more" flag decides whether pulling up can load another page; any value
        // other than "1" disables it.
        if ("1".equals(resultsBean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // Both branches set up the adapter the same way and differ only in the empty-state view.
        // The item decoration is added only when the adapter is first created, so spacing does not
        // stack on later pages.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new SuccessfulBidAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mAdapter.setOnItemOnClickListenter(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new SuccessfulBidAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mAdapter.setOnItemOnClickListenter(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.imageOnClickView, R.id.select1RelativeLayout,
            R.id.select2RelativeLayout, R.id.select3RelativeLayout, R.id.select4RelativeLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select1RelativeLayout:
                onSelect1CardOnClick();
                break;
            case R.id.select2RelativeLayout:
                onSelect2CardOnClick();
                break;
            case R.id.select3RelativeLayout:
                onSelect3CardOnClick();
                break;
            case R.id.select4RelativeLayout:
                onSelect4CardOnClick();
                break;

            // The back arrow closes the screen.
            case R.id.imageOnClickView:
                //返回键
                finish();
                break;

        }
    }


    //选择省
    @Override
    public void onSelect1CardOnClick() {
        // The city filter sends the chosen text itself, so no index or option list is kept for it.
        final List<String> mList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getCityList() != null) {
            mList.addAll(mReceiveInviteSearchBean.getData().getCityList());
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        // Dims the list while the popup is open; onDismiss restores full opacity.
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(mList, mSelectCard1TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        // A pick updates the card text and auto-refreshes; refresh() reads the new text to build
        // the request.
        recyclerPopupWindow.setOnItemClickListener((position) -> {
            mSelectCard1TextView.setText(mList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    //选择金额
    @Override
    public void onSelect2CardOnClick() {
        List<String> mList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getAmountList() != null) {
            // Captured when the popup opens, so the index chosen later refers to this same list.
            mAmountListBean = mReceiveInviteSearchBean.getData().getAmountList();
            for (ReceiveInviteSearchBean.DataBean.AmountListBean bean : mReceiveInviteSearchBean.getData().getAmountList()) {
                mList.add(bean.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(mList, mSelectCard2TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener((position) -> {
            // mList and mAmountListBean are parallel; picking the second label stores 1, and
            // refresh() then sends mAmountListBean.get(1).getValue().
            amountPosition = position;
            mSelectCard2TextView.setText(mList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    //选择时间
    @Override
    public void onSelect3CardOnClick() {
        List<String> mList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getTimeList() != null) {
            // Same capture-then-index pattern as the amount filter.
            mTimeListBean = mReceiveInviteSearchBean.getData().getTimeList();
            for (ReceiveInviteSearchBean.DataBean.TimeListBean bean : mReceiveInviteSearchBean.getData().getTimeList()) {
                mList.add(bean.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(mList, mSelectCard3TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener((position) -> {
            timePosition = position;
            mSelectCard3TextView.setText(mList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    //选择排序
    @Override
    public void onSelect4CardOnClick() {
        List<String> mList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getOrder() != null) {
            // Same capture-then-index pattern; the stored index selects the order value that
            // refresh() sends.
            mOrderListBean = mReceiveInviteSearchBean.getData().getOrder();
            for (ReceiveInviteSearchBean.DataBean.OrderBean bean : mReceiveInviteSearchBean.getData().getOrder()) {
                mList.add(bean.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(mList, mSelectCard4TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener((position) -> {
            orderPosition = position;
            mSelectCard4TextView.setText(mList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }


    @Override
    public void onDismiss() {
        // Runs for every filter popup, since each one registers this activity as its dismiss
        // listener.
        mRecyclerView.setAlpha(1f);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_bid_item;
    }

    @Override
    public void refresh() {
        // Resets paging and empties the list before the request, so the response replaces the old
        // results rather than being appended to them.
        more = 1;
        mLoadingMore = false;
        itemListBeans.clear();
        RequestBidItemListBean requestBidItemListBean = new RequestBidItemListBean();
        requestBidItemListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestBidItemListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        // A card still showing its default literal sends an empty string, meaning no filter on
        // that field.
        requestBidItemListBean.setCity(mSelectCard1TextView.getText().toString().equals("全省") ? "" : mSelectCard1TextView.getText().toString());
        // The position is used only when the label has changed and the list was captured; the list
        // is captured when the popup opens, which in turn sets the label.
        requestBidItemListBean.setAmount(mSelectCard2TextView.getText().toString().equals("金额") || mAmountListBean == null ? "" : mAmountListBean.get(amountPosition).getValue());
        requestBidItemListBean.setTime(mSelectCard3TextView.getText().toString().equals("时间") || mTimeListBean == null ? "" : mTimeListBean.get(timePosition).getValue());
        requestBidItemListBean.setPhone("");
        requestBidItemListBean.setOrder(mSelectCard4TextView.getText().toString().equals("排序") || mOrderListBean == null ? "" : mOrderListBean.get(orderPosition).getValue());
        // Phone and type are always sent empty; only the company name narrows the search.
        requestBidItemListBean.setKey(companyName);
        requestBidItemListBean.setType("");
        requestBidItemListBean.setPage("" + more);
        mPresenter.requestBidItemList(requestBidItemListBean);
    }

    @Override
    public void loadMore() {
        // Bumps the page before building the request, so after a refresh on page 1 the first
        // load-more sends page "2".
        more += 1;
        // Marks this request as a load-more, so onRequestFails can undo the page bump.
        mLoadingMore = true;
        RequestBidItemListBean requestBidItemListBean = new RequestBidItemListBean();
        requestBidItemListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestBidItemListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        // Uses the same filter rules as refresh(), so every page is fetched under the current card
        // selections.
        requestBidItemListBean.setCity(mSelectCard1TextView.getText().toString().equals("全省") ? "" : mSelectCard1TextView.getText().toString());
        requestBidItemListBean.setAmount(mSelectCard2TextView.getText().toString().equals("金额") || mAmountListBean == null ? "" : mAmountListBean.get(amountPosition).getValue());
        requestBidItemListBean.setTime(mSelectCard3TextView.getText().toString().equals("时间") || mTimeListBean == null ? "" : mTimeListBean.get(timePosition).getValue());
        requestBidItemListBean.setPhone("");
        requestBidItemListBean.setOrder(mSelectCard4TextView.getText().toString().equals("排序") || mOrderListBean == null ? "" : mOrderListBean.get(orderPosition).getValue());
        requestBidItemListBean.setKey(companyName);
        requestBidItemListBean.setPage("" + more);
        requestBidItemListBean.setType("");
        mPresenter.requestBidItemList(requestBidItemListBean);
    }
}
