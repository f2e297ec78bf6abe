/*
 * Shows a paged, searchable list of tender rows with city, amount and time filters. Filter options
 * come from requestInviteSearch, and each list request is built from the search box plus the
 * labels on the filter cards. refresh() resets to page 1 and clears the accumulated rows,
 * loadMore() asks for the next page, and both send a RequestTenderListBean through the presenter.
 * Replies arrive in tenderListSuccess, which appends to one shared list, turns paging on or off
 * from the server's more flag and shows a placeholder when there are no rows; onRequestFails steps
 * the page counter back. Each filter card opens a RecyclerPopupWindow, and a pick updates that
 * card's label and starts a new refresh.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.WinTheBidAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.WinTheBidContract;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.presenter.WindTheBidPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 中标公告
 */
public class WinTheBidActivity extends BaseActivity<WindTheBidPresenter> implements View.OnClickListener, BaseRefreshListener, WinTheBidContract.WinTheDidView<Object>, PopupWindow.OnDismissListener, WinTheBidAdapter.OnItemClickListener {
    /**
     * Spacer view whose height initData sets to the status bar height.
     */
    @BindView(R.id.includeView)
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_1)
    TextView mSelect1TextView;
    @BindView(R.id.select_2)
    TextView mSelect2TextView;
    @BindView(R.id.select3RelativeLayout)
    RelativeLayout mSelect3RelativeLayout;
    @BindView(R.id.select_4)
    TextView mSelect4TextView;
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.searchContentEditText)
    EditText mSearchEditText;
    /**
     * Placeholder shown only when the loaded list is empty.
     */
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    /*适配器*/
    private WinTheBidAdapter mAdapter;
    /**
     * Filter options stored by inviteSearchSuccess; while null, every filter popup opens with an
     * empty list.
     */
    private ReceiveInviteSearchBean mReceiveInviteSearchBean;
    /**
     * Copied from the filter options only when the amount popup opens, so refresh sends no amount
     * before that.
     */
    private List<ReceiveInviteSearchBean.DataBean.AmountListBean> amountListBeans;
    private List<ReceiveInviteSearchBean.DataBean.TimeListBean> mTimeListBean;
    private List<ReceiveInviteSearchBean.DataBean.OrderBean> orderListBeans;
    /**
     * Index of the chosen amount entry; -1 until one is picked, and read by refresh and loadMore
     * only when the amount label no longer reads 金额.
     */
    private int amountPosition = -1;
    /**
     * Index of the chosen time entry, set by selectCard3OnClick and used to index mTimeListBean.
     */
    private int orderPosition = -1;
    /**
     * Page number sent with each list request: 1 after refresh, raised by loadMore, and stepped
     * back on failure.
     */
    private int more = 1;
    /**
     * All rows loaded so far across pages; the adapter receives this same list through setList, so
     * clearing it in refresh empties what is shown on the next reply.
     */
    private List<ReceiveTenderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.win_the_bid;
    }

    @Override
    protected void initView() {
        mPullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        /*获取状态栏高度*/
        int statusBarHeight = getStatusBarHeight(this);
        /*获取viewParams对象*/
        final ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        /*设置View的高度*/
        layoutParams.height = statusBarHeight;
        /*适配状态栏高度*/
        mView.setLayoutParams(layoutParams);
        mSelect1TextView.setText(getString(R.string.nationwide));
        mSelect2TextView.setText(getString(R.string.amount));
        mSelect4TextView.setText("时间");
        // The third card is hidden; the fourth card carries the time filter.
        mSelect3RelativeLayout.setVisibility(View.GONE);
        /*刷新数据*/
        mPullToRefreshLayout.setRefreshListener(this);
        // Starts a refresh through the pull-to-refresh layout; the filter options are requested at
        // the same time, so the popups stay empty until inviteSearchSuccess stores them.
        mPullToRefreshLayout.autoRefresh();
        /*筛选*/
        mPresenter.requestInviteSearch();
    }

    @Override
    public void createPresenter() {
        mPresenter = new WindTheBidPresenter(this, this);
    }

    @OnClick({R.id.onClickRelativeLayout, R.id.select1RelativeLayout, R.id.select2RelativeLayout, R.id.select4RelativeLayout, R.id.searchTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onClickRelativeLayout:
                finish();
                break;
            case R.id.select1RelativeLayout:
                selectCard1OnClick();
                break;
            case R.id.select2RelativeLayout:
                selectCard2OnClick();
                break;
            case R.id.select4RelativeLayout:
                // The fourth card opens the time filter, handled by selectCard3OnClick.
                selectCard3OnClick();
                break;
            case R.id.searchTextView:
                // The search text is read from the edit box when the request is built, not here.
                mPullToRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Restores the list opacity that each filter popup dims to 0.1 while open.
        mRecyclerView.setAlpha(1);
    }

    /**
     * 访问成功
     *
     * @param o 对象
     */
    @Override
    public void tenderListSuccess(Object o) {
        // Both loading indicators are stopped because this one callback serves refresh and
        // loadMore alike.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        ReceiveTenderListBean bean = (ReceiveTenderListBean) o;
        // Appends rather than replaces: refresh clears the list first, so page 1 starts fresh
        // while later pages extend it.
        itemListBeans.addAll(bean.getData().getItemList());
        // Paging stays on only while the server returns more as the string "1"; any other value,
        // null included, turns it off.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // Both branches attach the adapter the same way; they differ only in whether the
        // empty-state placeholder is shown.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                // The adapter, spacing decoration and layout manager are set up once, on the first
                // reply, so the decoration is not stacked again on later pages.
                mAdapter = new WinTheBidAdapter(mContext, itemListBeans);
                mAdapter.setOnItemClickListener(this);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);   //设置适配器
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new WinTheBidAdapter(mContext, itemListBeans);
                mAdapter.setOnItemClickListener(this);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);   //设置适配器
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(ReceiveTenderListBean.DataBean.ItemListBean bean) {
        // Opens the row's detail page, passing its site url, its id as a string, its title and its
        // share url.
        Intent intent = new Intent(this, UrlActivity3.class);
        intent.putExtra("url", bean.getSite_url());
        intent.putExtra("procure_id", bean.getId() + "");
        intent.putExtra("name", bean.getTendering_tile());
        intent.putExtra("share_url", bean.getShare_url());
        intent.putExtra("title", "招标详情");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    public void selectCard1OnClick() {
        List<String> list = new ArrayList<>();
        // The chosen city name becomes the card label, which refresh sends as the city unless it
        // is 全国.
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getCityList() != null) {
            list.addAll(mReceiveInviteSearchBean.getData().getCityList());
        }
        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(this, getHeight());
        // Dims the list behind the popup; onDismiss, registered next, restores it.
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelect1TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        // The listener indexes the same local list the popup was given, so the position matches
        // the text shown.
        popupWindow.setOnItemClickListener(position -> {
            mSelect1TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void selectCard2OnClick() {
        List<String> list = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getAmountList() != null) {
            // The entries are kept so refresh can map amountPosition back to a value; the popup
            // shows only each showValue.
            amountListBeans = mReceiveInviteSearchBean.getData().getAmountList();
            for (ReceiveInviteSearchBean.DataBean.AmountListBean s : mReceiveInviteSearchBean.getData().getAmountList())
                list.add(s.getShowValue());
        }
        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelect2TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        popupWindow.setOnItemClickListener(position -> {
            // Example: picking the third entry stores 2, and refresh then sends
            // amountListBeans.get(2).getValue().
            amountPosition = position;
            mSelect2TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void selectCard3OnClick() {
        List<String> list = new ArrayList<>();
        if (mReceiveInviteSearchBean != null && mReceiveInviteSearchBean.getData().getTimeList() != null) {
            // Same pattern as the amount card, applied to the time list.
            mTimeListBean = mReceiveInviteSearchBean.getData().getTimeList();
            for (ReceiveInviteSearchBean.DataBean.TimeListBean s : mReceiveInviteSearchBean.getData().getTimeList())
                list.add(s.getShowValue());
        }
        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelect4TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        popupWindow.setOnItemClickListener(position -> {
            orderPosition = position;
            mSelect4TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void inviteSearchSuccess(Object o) {
        // Only stored; each popup reads it again when it opens.
        mReceiveInviteSearchBean = (ReceiveInviteSearchBean) o;
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // Undoes the step taken by loadMore so the next load retries the same page: more is 3
        // after loadMore, a failure brings it back to 2, and the next loadMore asks for page 3
        // again. Page 1 is never lowered.
        if (more > 1) {
            more--;
        }
        mPullToRefreshLayout.finishLoadMore();
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void refresh() {
        // Resetting the page and clearing the rows here makes tenderListSuccess rebuild the list
        // from page 1.
        more = 1;
        itemListBeans.clear();
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        // The source type is fixed for every request from this screen.
        bean.setType("浙江政采");
        bean.setPage(more + "");
        bean.setKey(mSearchEditText.getText().toString());
        // 全国 means no city filter and is sent as an empty string.
        bean.setCity(mSelect1TextView.getText().toString().equals("全国") ? "" : mSelect1TextView.getText().toString());
        String amount = "";
        // An amount value is sent only when a pick has changed the label from 金额 and the option
        // list was copied in when the popup opened.
        if (!mSelect2TextView.getText().toString().equals("金额") && amountListBeans != null)
            amount = amountListBeans.get(amountPosition).getValue();
        bean.setAmount(amount);
        String time = "";
        if (!mSelect4TextView.getText().toString().equals("时间") && mTimeListBean != null)
            time = mTimeListBean.get(orderPosition).getValue();
        bean.setTime(time);
        mPresenter.requestTenderList(bean);
    }

    @Override
    public void loadMore() {
        // Raised before the request so it carries the next page; onRequestFails lowers it again if
        // the call fails.
        more++;
        // Builds the same request as refresh, except that the loaded rows are kept and the page is
        // the raised counter.
        RequestTenderListBean bean = new RequestTenderListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setType("浙江政采");
        bean.setPage(more + "");
        bean.setKey(mSearchEditText.getText().toString());
        bean.setCity(mSelect1TextView.getText().toString().equals("全国") ? "" : mSelect1TextView.getText().toString());
        String amount = "";
        if (!mSelect2TextView.getText().toString().equals("金额") && amountListBeans != null)
            amount = amountListBeans.get(amountPosition).getValue();
        bean.setAmount(amount);
        String time = "";
        if (!mSelect4TextView.getText().toString().equals("时间") && mTimeListBean != null)
            time = mTimeListBean.get(orderPosition).getValue();
        bean.setTime(time);
        mPresenter.requestTenderList(bean);

    }
}
