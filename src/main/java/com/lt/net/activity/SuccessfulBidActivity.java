/*
 * Shows a paged, filterable list of bid items with pull-to-refresh and load-more, and opens a
 * detail page when an item is tapped. Four selector cards and a search box feed each request.
 * refresh resets to page 1 and empties the list, loadMore asks for the next page, and the
 * presenter answers through bidItemListSuccess or onRequestFails. Filter option lists come from
 * requestInviteSearch; each card's popup copies its list into a field and remembers the picked
 * index, which the next request turns into a value. The page counter, the mLoadingMore flag and
 * itemListBeans are shared by these calls and must change together.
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

/**
 * Serves as the presenter's view, the pull layout's refresh listener, the dismiss listener for
 * filter popups and the adapter's item-click listener.
 */
public class SuccessfulBidActivity extends BaseActivity<SuccessfulBidPresenter> implements View.OnClickListener, BaseRefreshListener, PopupWindow.OnDismissListener, SuccessfulBidContract.ISuccessfulBidView<Object>, SuccessfulBidAdapter.OnItemOnClickListenter {
    @BindView(R.id.includeView)                    View mView;
    @BindView(R.id.recyclerView)                   RecyclerView mRecyclerView;
    @BindView(R.id.select_1)                       TextView mSelectCard1TextView;
    @BindView(R.id.select_2)                       TextView mSelectCard2TextView;
    @BindView(R.id.select_3)                       TextView mSelectCard3TextView;
    @BindView(R.id.select_4)                       TextView mSelectCard4TextView;
    @BindView(R.id.pullToRefreshLayout)            PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.linearLayout)                   LinearLayout mSelectCardLinearLayout;
    @BindView(R.id.searchContentEditText)          EditText mSearchContentEditText;
    @BindView(R.id.defaultLinearLayout)            LinearLayout mLinearLayout;

    private SuccessfulBidAdapter                   mAdapter;
    private ReceiveInviteSearchBean                mReceiveInviteSearchBean;
    private List<ReceiveInviteSearchBean.DataBean.AmountListBean> mAmountListBean;
    private List<ReceiveInviteSearchBean.DataBean.TimeListBean> mTimeListBean;
    private List<ReceiveInviteSearchBean.DataBean.OrderBean> mOrderListBean;
    /**
     * Page number of the latest request. It starts at 1, is reset by refresh, raised by loadMore
     * and lowered again when a load-more fails.
     */
    private int more = 1;
    /**
     * True while a load-more request is waiting for its answer.
     */
    private boolean mLoadingMore = false;
    /**
     * Holds every row loaded since the last refresh. The adapter is given this same list, so each
     * page is appended rather than replacing earlier ones.
     */
    private List<ReceiveBidItemListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Index into the matching option list picked in a popup. It stays -1 until the user picks, and
     * is read only when the card no longer shows the literal that refresh checks.
     */
    private int amountPosition = -1;
    private int timePosition = -1;
    private int orderPosition = -1;

    @Override
    public int setContentViewId() {
        return R.layout.successful_bid;
    }

    @Override
    public void refresh() {
        // The page, the flag and the list are reset before the request, so the answer for page 1
        // becomes the whole list.
        more = 1;
        mLoadingMore = false;
        itemListBeans.clear();
        RequestBidItemListBean bean = new RequestBidItemListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        // A filter is sent as an empty string while its card still shows the fixed literal
        // compared here. Otherwise city sends the card text as is. Amount, time and order send
        // getValue at the picked index in the list copied when that card's popup opened, or empty
        // if that popup never opened.
        bean.setCity(mSelectCard1TextView.getText().toString()
                        .equals("\u5168\u7701") ? "" : mSelectCard1TextView.getText().toString());
        bean.setAmount(mSelectCard2TextView.getText()
                .toString().equals("\u91d1\u989d") || null == mAmountListBean ? ""
                : mAmountListBean.get(amountPosition).getValue());
        bean.setTime(mSelectCard3TextView.getText()
                .toString().equals("\u65f6\u95f4") || null == mTimeListBean ? ""
                : mTimeListBean.get(timePosition).getValue());
        bean.setPhone("");
        bean.setOrder(mSelectCard4TextView.getText()
                .toString().equals("\u6392\u5e8f") || null == mOrderListBean ? ""
                : mOrderListBean.get(orderPosition).getValue());
        bean.setKey(mSearchContentEditText.getText().toString());
        bean.setType("");
        // The page is sent as text, so page 1 goes out as "1".
        bean.setPage(more + "");
        mPresenter.requestBidItemList(bean);
    }

    @Override
    public void loadMore() {
        // more is raised before the request, so the answer is for page more. onRequestFails undoes
        // this: if page 3 fails, more returns to 2 and the next loadMore asks for page 3 again.
        more++;
        mLoadingMore = true;
        RequestBidItemListBean bean = new RequestBidItemListBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setCity(mSelectCard1TextView.getText().toString()
                        .equals("\u5168\u7701") ? "" : mSelectCard1TextView.getText().toString());
        bean.setAmount(mSelectCard2TextView.getText()
                .toString().equals("\u91d1\u989d") || null == mAmountListBean ? ""
                : mAmountListBean.get(amountPosition).getValue());
        bean.setTime(mSelectCard3TextView.getText()
                .toString().equals("\u65f6\u95f4") || null == mTimeListBean ? ""
                : mTimeListBean.get(timePosition).getValue());
        bean.setPhone("");
        bean.setOrder(mSelectCard4TextView.getText()
                .toString().equals("\u6392\u5e8f") || null == mOrderListBean ? ""
                : mOrderListBean.get(orderPosition).getValue());
        bean.setKey(mSearchContentEditText.getText().toString());
        bean.setPage(more + "");
        bean.setType("");
        mPresenter.requestBidItemList(bean);
    }

    @Override
    protected void initView() {
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
        // The option lists are requested alongside the first load. A popup opened before they
        // arrive shows an empty list.
        mPresenter.requestInviteSearch();
    }

    @Override
    public void createPresenter() {
        mPresenter = new SuccessfulBidPresenter(this, this);
    }

    @Override
    public void onRequestFails(Object o) {
        // The message shown is the failure object's text. Both spinners are stopped because this
        // callback does not say whether a refresh or a load-more failed.
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (mLoadingMore) {
            more--;
            mLoadingMore = false;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void inviteSearchSuccess(Object o) {
        mReceiveInviteSearchBean = (ReceiveInviteSearchBean) o;
    }

    @Override
    public void onClick(ReceiveBidItemListBean.DataBean.ItemListBean bean) {
        // Opens UrlActivity2 with the item's link, its id as text, the company name and the share
        // link, plus a fixed title and isDisplay set to true.
        Intent intent = new Intent(this, UrlActivity2.class);
        intent.putExtra("url", bean.getSite_url());
        intent.putExtra("procure_id", bean.getId()+"");
        intent.putExtra("name", bean.getProcure_company_name());
        intent.putExtra("share_url", bean.getShare_url());
        intent.putExtra("title", "中标项目");
        intent.putExtra("isDisplay", true);
        startActivity(intent);
    }

    @Override
    public void bidItemListSuccess(Object o) {
        // The load-more has been answered, so a later failure is no longer treated as one.
        mLoadingMore = false;
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        ReceiveBidItemListBean bean = (ReceiveBidItemListBean) o;
        // Pages are appended. refresh has already emptied the list, so page 1 replaces the old
        // rows.
        itemListBeans.addAll(bean.getData().getItemList());
        // The response's more field decides whether load-more stays enabled; any value other than
        // the text "1", null included, turns it off.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // Both branches set up the adapter the same way. On the first answer it is created along
        // with its spacing decoration, click listener and layout manager; later answers just hand
        // it the list again. Only the empty-state view differs.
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
            // With no rows at all, the defaultLinearLayout placeholder is made visible.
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

    @OnClick({R.id.onClickRelativeLayout, R.id.select1RelativeLayout, R.id.select2RelativeLayout,
            R.id.select3RelativeLayout, R.id.select4RelativeLayout, R.id.searchTextView})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onClickRelativeLayout :
                finish();
                break;
            case R.id.select1RelativeLayout :
                onSelect1CardOnClick();
                break;
            case R.id.select2RelativeLayout :
                onSelect2CardOnClick();
                break;
            case R.id.select3RelativeLayout :
                onSelect3CardOnClick();
                break;
            case R.id.select4RelativeLayout :
                onSelect4CardOnClick();
                break;
            case R.id.searchTextView :
                // Search goes through autoRefresh, as filter picks do, so the text in the box is
                // read when the new request is built.
                mPullToRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onSelect1CardOnClick() {
        List<String> list = new ArrayList<>();
        // City options are plain strings, so the card shows the picked string and refresh sends it
        // as is. If the option set is missing, the popup is empty.
        if (null != mReceiveInviteSearchBean && null != mReceiveInviteSearchBean.getData().getCityList()) {
            list.addAll(mReceiveInviteSearchBean.getData().getCityList());
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        // The list is dimmed while the popup is open; onDismiss sets it back to full opacity.
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(list, mSelectCard1TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        // The item listener is attached after showAsDropDown. A pick sets the card text and
        // triggers a reload.
        recyclerPopupWindow.setOnItemClickListener(position -> {
            mSelectCard1TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect2CardOnClick() {
        List<String> list = new ArrayList<>();
        if (null != mReceiveInviteSearchBean && null != mReceiveInviteSearchBean.getData().getAmountList()) {
            // Amount options are stored only here, so requests send no amount until this popup has
            // been opened. The popup shows each option's display text, and the request later sends
            // getValue at the same index.
            mAmountListBean = mReceiveInviteSearchBean.getData().getAmountList();
            for (ReceiveInviteSearchBean.DataBean.AmountListBean bean : mReceiveInviteSearchBean.getData().getAmountList()) {
                list.add(bean.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(list, mSelectCard2TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener(position -> {
            // The index is kept with the text because the text alone cannot recover the value to
            // send.
            amountPosition = position;
            mSelectCard2TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect3CardOnClick() {
        List<String> list = new ArrayList<>();
        if (null != mReceiveInviteSearchBean && null != mReceiveInviteSearchBean.getData().getTimeList()) {
            // Time options follow the amount card's pattern, using mTimeListBean and timePosition.
            mTimeListBean = mReceiveInviteSearchBean.getData().getTimeList();
            for (ReceiveInviteSearchBean.DataBean.TimeListBean bean : mReceiveInviteSearchBean.getData().getTimeList()) {
                list.add(bean.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(list, mSelectCard3TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener(position -> {
            timePosition = position;
            mSelectCard3TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect4CardOnClick() {
        List<String> list = new ArrayList<>();
        if (null != mReceiveInviteSearchBean && null != mReceiveInviteSearchBean.getData().getOrder()) {
            // Order options follow the same pattern, using mOrderListBean and orderPosition.
            mOrderListBean = mReceiveInviteSearchBean.getData().getOrder();
            for (ReceiveInviteSearchBean.DataBean.OrderBean bean : mReceiveInviteSearchBean.getData().getOrder()) {
                list.add(bean.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(list, mSelectCard4TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener(position -> {
            orderPosition = position;
            mSelectCard4TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming applied when any of the four popups opened.
        mRecyclerView.setAlpha(1f);
    }

    @Override
    protected void initData() {
        // The includeView spacer is given the height returned by getStatusBarHeight, so the
        // content below starts after it.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
        // Each card starts with a label from string resources. refresh treats a card as unset only
        // when its text equals the literal it checks.
        mSelectCard1TextView.setText(getString(R.string.nationwide));
        mSelectCard2TextView.setText(getString(R.string.amount));
        mSelectCard3TextView.setText(getString(R.string.time));
        mSelectCard4TextView.setText(getString(R.string.sort_1));
    }
}
