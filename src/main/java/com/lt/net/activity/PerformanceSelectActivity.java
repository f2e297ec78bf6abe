/*
 * Lists tender items in a pull-to-refresh list filtered by city, time, amount, sort order and a
 * keyword, and opens an item's page in UrlActivity2 when it is tapped. initData starts a refresh
 * and asks the presenter for the filter options. inviteSearchSuccess stores those options, and
 * each of the four filter cards builds its popup from that stored data. refresh and loadMore build
 * a request from the card texts, the chosen popup positions and the page counter more, and
 * tenderListSucccess or onRequestFails receive the outcome. These calls share the item list, the
 * adapter and more.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.PerformanceSelectAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.PerformanceSelectContract;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.presenter.PerformanceSelectPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PerformanceSelectActivity extends BaseActivity<PerformanceSelectPresenter> implements View.OnClickListener,
        BaseRefreshListener, PerformanceSelectContract.IPerformanceSelectView<Object>, PopupWindow.OnDismissListener,
        PerformanceSelectAdapter.OnItemClickListener {
    @BindView(R.id.includeView)
    View mView;

    /**
     * Filter options from the presenter; null until inviteSearchSuccess runs, and while null every
     * popup opens empty.
     */
    private ReceiveInviteSearchBean mReceiveInviteSearchBean;
    @BindView(R.id.select_1)
    TextView mSelect1TextView;
    @BindView(R.id.select_2)
    TextView mSelect2TextView;
    @BindView(R.id.select_3)
    TextView mSelect3TextView;
    @BindView(R.id.select_4)
    TextView mSelect4TextView;
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    private List<ReceiveInviteSearchBean.DataBean.TimeListBean> timeListBeans;
    private List<ReceiveInviteSearchBean.DataBean.AmountListBean> amountListBeans;
    private List<ReceiveInviteSearchBean.DataBean.OrderBean> orderBeanList;
    /**
     * Indexes of the chosen entries in timeListBeans, amountListBeans and orderBeanList, -1 while
     * nothing has been picked; refresh and loadMore send an empty value for -1.
     */
    private int timePosition = -1;
    private int amountPosition = -1;
    private int orderPosition = -1;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.searchContentEditText)
    EditText mSearchContentEditText;

    /**
     * Page number sent with each request, starting at 1.
     */
    private int more = 1;
    /**
     * Accumulates items across pages; refresh clears it and each successful response appends to
     * it.
     */
    private List<ReceiveBidItemListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Created on the first non-empty response and reused afterwards.
     */
    private PerformanceSelectAdapter mAdapter;

    /**
     * 实例化
     */
    @Override
    public void createPresenter() {
        mPresenter = new PerformanceSelectPresenter(this, this);
    }

    @Override
    public void inviteSearchSuccess(Object o) {
        // The cast assumes the presenter delivers a ReceiveInviteSearchBean here; anything else
        // throws ClassCastException.
        mReceiveInviteSearchBean = (ReceiveInviteSearchBean) o;
    }

    @Override
    public void onClick(ReceiveBidItemListBean.DataBean.ItemListBean itemListBean) {
        // Opens the tapped item's page; the extras carry its URL, id, company name and share URL,
        // plus a fixed title and display flags.
        Intent intent = new Intent(this, UrlActivity2.class);
        intent.putExtra("url", itemListBean.getSite_url());
        // The id is turned into a string by concatenating it with an empty string.
        intent.putExtra("procure_id", itemListBean.getId() + "");
        intent.putExtra("name", itemListBean.getProcure_company_name());
        intent.putExtra("share_url", itemListBean.getShare_url());
        intent.putExtra("title", "中标项目");
        intent.putExtra("isDisplay", true);
        intent.putExtra("isShowGz", 1);
        startActivity(intent);
    }

    /**
     * 中标列表获取成功
     *
     * @param object 成功返回ReceiveBidItemListBean
     */
    @Override
    public void tenderListSucccess(Object object) {
        // Both spinners are stopped, whichever of refresh or loadMore started the request.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        ReceiveBidItemListBean receiveBidItemListBean = (ReceiveBidItemListBean) object;
        // Results are appended, so page 1 after a refresh and page 2 after loadMore stack in
        // order; refresh empties the list beforehand.
        itemListBeans.addAll(receiveBidItemListBean.getData().getItemList());
        // Load-more stays enabled only while the response's more field is the string "1"; any
        // other value, including null, disables it.
        if ("1".equals(receiveBidItemListBean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // An empty total shows the placeholder layout; an existing adapter is still given the
        // empty list so old rows disappear.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                // The item decoration and layout manager are added only here, once, together with
                // the adapter, so they are not stacked again on later responses.
                mAdapter = new PerformanceSelectAdapter(mContext, itemListBeans);
                mAdapter.setOnItemClickListener(this);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestFails(Object errorMsg) {
        Toast.makeText(mContext, errorMsg.toString(), Toast.LENGTH_SHORT).show();
        // A failed load-more has already incremented more, so it is stepped back. For example,
        // page 1 loads, loadMore sets more to 2, the failure returns it to 1, and the next
        // loadMore asks for page 2 again.
        if (more > 1) {
            more--;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void refresh() {
        // A refresh starts over at page 1 and drops the old items before the request goes out.
        more = 1;
        itemListBeans.clear();
        // A fresh request object is filled each time from the saved openid and token and the
        // current filters.
        RequestBidItemListBean requestBidItemListBean = new RequestBidItemListBean();
        requestBidItemListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestBidItemListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        // The city card's text is sent as is, except the fixed text "全省", which sends an empty
        // city.
        requestBidItemListBean.setCity(mSelect1TextView.getText().toString().equals("全省") ? "" : mSelect1TextView.getText().toString());
        // A filter only applies once an entry of its popup has been chosen
        requestBidItemListBean.setAmount(mSelect2TextView.getText().toString().equals("金额") ? "" : amountListBeans != null && amountPosition >= 0 ? amountListBeans.get(amountPosition).getValue() : "");
        requestBidItemListBean.setTime(mSelect3TextView.getText().toString().equals("时间") ? "" : timeListBeans != null && timePosition >= 0 ? timeListBeans.get(timePosition).getValue() : "");
        requestBidItemListBean.setOrder(mSelect4TextView.getText().toString().equals("排序") ? "" : orderBeanList != null && orderPosition >= 0 ? orderBeanList.get(orderPosition).getValue() : "");
        // The keyword comes straight from the search box and is empty if nothing is typed.
        requestBidItemListBean.setKey(mSearchContentEditText.getText().toString());
        requestBidItemListBean.setType("中标公告");
        requestBidItemListBean.setPage(more + "");
        mPresenter.requestTenderList(requestBidItemListBean);
    }

    @Override
    public void loadMore() {
        // The page counter rises before the request; onRequestFails undoes this if the page fails.
        more++;
        RequestBidItemListBean requestBidItemListBean = new RequestBidItemListBean();
        requestBidItemListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestBidItemListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        requestBidItemListBean.setCity(mSelect1TextView.getText().toString().equals("全省") ? "" : mSelect1TextView.getText().toString());
        requestBidItemListBean.setAmount(mSelect2TextView.getText().toString().equals("金额") ? "" : amountListBeans != null && amountPosition >= 0 ? amountListBeans.get(amountPosition).getValue() : "");
        requestBidItemListBean.setTime(mSelect3TextView.getText().toString().equals("时间") ? "" : timeListBeans != null && timePosition >= 0 ? timeListBeans.get(timePosition).getValue() : "");
        requestBidItemListBean.setOrder(mSelect4TextView.getText().toString().equals("排序") ? "" : orderBeanList != null && orderPosition >= 0 ? orderBeanList.get(orderPosition).getValue() : "");
        requestBidItemListBean.setKey(mSearchContentEditText.getText().toString());
        requestBidItemListBean.setType("中标公告");
        requestBidItemListBean.setPage(more + "");
        mPresenter.requestTenderList(requestBidItemListBean);
    }

    @Override
    protected void initData() {
        // The includeView spacer is given the status bar height.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mSelect1TextView.setText(getString(R.string.nationwide));
        mSelect2TextView.setText(getString(R.string.time));
        mSelect3TextView.setText(getString(R.string.amount));
        mSelect4TextView.setText(getString(R.string.sort_1));
        mPullToRefreshLayout.setRefreshListener(this);
        // Loading begins with a refresh while the filter options are requested separately; popups
        // opened before inviteSearchSuccess show no entries.
        mPullToRefreshLayout.autoRefresh();
        mPresenter.requestInviteSearch();
    }

    @Override
    public void onDismiss() {
        // Restores the list that was dimmed when a filter popup opened.
        mRecyclerView.setAlpha(1.0f);
    }

    @OnClick({R.id.searchTextView, R.id.select1RelativeLayout, R.id.select2RelativeLayout, R.id.select3RelativeLayout, R.id.select4RelativeLayout, R.id.onClickRelativeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select1RelativeLayout:
                onSelectCard1Layout();
                break;
            case R.id.select2RelativeLayout:
                onSelectCard2Layout();
                break;
            case R.id.select3RelativeLayout:
                onSelectCard3Layout();
                break;
            case R.id.select4RelativeLayout:
                onSelectCard4Layout();
                break;
            case R.id.searchTextView:
                // Search starts a new refresh cycle with the current keyword and filters.
                mPullToRefreshLayout.autoRefresh();
                break;
            case R.id.onClickRelativeLayout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectCard1Layout() {
        List<String> stringList = new ArrayList<>();
        // Guards against the filter options not having arrived yet; in that case the popup is
        // empty.
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getCityList() != null) {
            stringList.addAll(mReceiveInviteSearchBean.getData().getCityList());
        }
        RecyclerPopupWindow card1 = new RecyclerPopupWindow(this, getHeight());
        // The list is dimmed while the popup is open; onDismiss, registered next, restores it.
        mRecyclerView.setAlpha(0.1f);
        card1.setOnDismissListener(this);
        // The popup receives the card's current text along with the entries.
        card1.setPopupViewValue(stringList, mSelect1TextView.getText().toString());
        card1.showAsDropDown(mSelectCardLinearLayout);
        // A pick writes the entry into the card and restarts loading, so the new city is part of
        // the next request.
        card1.setOnItemClickListener(position -> {
            mSelect1TextView.setText(stringList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelectCard2Layout() {
        List<String> stringList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getTimeList() != null) {
            // The option list is kept in a field so refresh can turn the stored position back into
            // a value; positions index this list and the popup strings alike.
            timeListBeans = mReceiveInviteSearchBean.getData().getTimeList();
            for (ReceiveInviteSearchBean.DataBean.TimeListBean timeListBean : mReceiveInviteSearchBean.getData().getTimeList()) {
                stringList.add(timeListBean.getShowValue());
            }
        }
        RecyclerPopupWindow card1 = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        card1.setOnDismissListener(this);
        card1.setPopupViewValue(stringList, mSelect2TextView.getText().toString());
        card1.showAsDropDown(mSelectCardLinearLayout);
        card1.setOnItemClickListener(position -> {
            // Stores the index for refresh, which reads timeListBeans at this position; the card
            // shows the entry's display text.
            timePosition = position;
            mSelect2TextView.setText(stringList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelectCard3Layout() {
        List<String> stringList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getAmountList() != null) {
            // Kept for refresh, which looks up amountPosition in this list.
            amountListBeans = mReceiveInviteSearchBean.getData().getAmountList();
            for (ReceiveInviteSearchBean.DataBean.AmountListBean item : mReceiveInviteSearchBean.getData().getAmountList()) {
                stringList.add(item.getShowValue());
            }
        }
        RecyclerPopupWindow card1 = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        card1.setOnDismissListener(this);
        card1.setPopupViewValue(stringList, mSelect3TextView.getText().toString());
        card1.showAsDropDown(mSelectCardLinearLayout);
        card1.setOnItemClickListener(position -> {
            amountPosition = position;
            mSelect3TextView.setText(stringList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelectCard4Layout() {
        List<String> stringList = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getOrder() != null) {
            // Kept for refresh, which looks up orderPosition in this list.
            orderBeanList = mReceiveInviteSearchBean.getData().getOrder();
            for (ReceiveInviteSearchBean.DataBean.OrderBean item : mReceiveInviteSearchBean.getData().getOrder()) {
                stringList.add(item.getShowValue());
            }
        }
        RecyclerPopupWindow card1 = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        card1.setOnDismissListener(this);
        card1.setPopupViewValue(stringList, mSelect4TextView.getText().toString());
        card1.showAsDropDown(mSelectCardLinearLayout);
        card1.setOnItemClickListener(position -> {
            // The position and the card text change together before the list reloads.
            orderPosition = position;
            mSelect4TextView.setText(stringList.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.performance_select;
    }
}
