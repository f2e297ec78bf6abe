/*
 * Lists the orders the presenter returns for status argument "0" and lets the user cancel each one
 * or pay for it again. Paging works through the pull layout: refresh and loadMore set the page
 * counter more and call requestOrderList, and the answer arrives in requestOrderListSuccess or
 * onRequestFails. The adapter, created on the first answer, gets a listener that sends delOrder,
 * or sends requestRePay once a PayDialog choice is made. The chosen channel stays in paytype until
 * requestRePaySuccess reads it to start the WeChat or Alipay payment. A successful cancel reloads
 * the list from page 1.
 */
package com.lt.net.fragment.pays;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lt.net.R;
import com.lt.net.adapter.UnpaidRecyclerViewAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.PurchaseHistoryContract;
import com.lt.net.entity.BuyMemberBean;
import com.lt.net.entity.DelOrderBean;
import com.lt.net.entity.OrderListBean;
import com.lt.net.entity.PurchaseHistoryBean;
import com.lt.net.entity.SubmitRechargeAlipayBean;
import com.lt.net.entity.SubmitRechargeWeChatBean;
import com.lt.net.presenter.PurchaseHistoryPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.PayUtil;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.PayDialog;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class ToBePaidFragment extends BaseFragment<PurchaseHistoryPresenter> implements PurchaseHistoryContract.IPurchaseHistoryView<Object>, BaseRefreshListener, UnpaidRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.biddingRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;


    private UnpaidRecyclerViewAdapter mAdapter;
    private int more = 1;
    /**
     * True only from loadMore until an answer or a refresh; onRequestFails reads it to decide
     * whether to lower more.
     */
    private boolean mLoadingMore = false;
    private List<OrderListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    private PromptDialog mPromptDialog;
    private PayDialog payBzjDialog;
    /**
     * Set when a channel is picked in PayDialog: type 0 gives "wechat" and any other type gives
     * "alipay". requestRePaySuccess reads it to parse the answer.
     */
    private String paytype;

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    protected void initView() {
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public void createPresenter() {
        mPresenter = new PurchaseHistoryPresenter(getContext(), this);
    }

    @Override
    public void onRequestFails(Object error) {
        // Cancelling and paying again fail here too; only a failed load-more gives its page back.
        if (mLoadingMore) {
            more--;
            // Cleared so that a later cancel or re-pay failure does not lower the page again.
            mLoadingMore = false;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
        if (mPromptDialog != null) {
            mPromptDialog.showError("失败");

        }
    }

    @Override
    public void refresh() {
        // Also called after a successful cancel, so the list is rebuilt from page 1.
        more = 1;
        mLoadingMore = false;
        itemListBeans.clear();
        mPresenter.requestOrderList(new PurchaseHistoryBean("" + more, "0", SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token")));
    }

    @Override
    public void onPay(int position) {
        Toast.makeText(mContext, "Pay", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(int position) {
        Toast.makeText(mContext, "Cancel", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void loadMore() {
        more++;
        // Set together with the raised page so that a failure can give the page back, for example
        // 3 back to 2.
        mLoadingMore = true;
        mPresenter.requestOrderList(new PurchaseHistoryBean("" + more, "0", SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token")));

    }

    @Override
    public void requestOrderListSuccess(Object result) {
        // Any list answer ends the load-more state, whether it answered refresh or loadMore.
        mLoadingMore = false;

        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        OrderListBean data = (OrderListBean) result;
        itemListBeans.addAll(data.getData().getItemList());
        // Load-more stays on only while the more value in the answer is exactly "1".
        if ("1".equals(data.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // The adapter and its click listener are created once, on the first answer, even when that
        // answer is empty. Later answers only pass in the grown list.
        if (mAdapter != null) {
            mAdapter.setList(itemListBeans);
        } else {
            //创建并设置Adapter
            mAdapter = new UnpaidRecyclerViewAdapter(mContext, itemListBeans, new UnpaidRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onCancel(int position) {
                    // position indexes itemListBeans at click time, so the list must still match
                    // what the adapter shows.
                    DelOrderBean delOrderBean = new DelOrderBean(itemListBeans.get(position).getId(), SharedPreferenceUtils.getInstance(getContext()).getString("openid"), SharedPreferenceUtils.getInstance(getContext()).getString("token"));
                    if (mPromptDialog != null) {
                        mPromptDialog.showLoading("提交中");

                    }
                    mPresenter.delOrder(delOrderBean);
                }

                @Override
                public void onPay(int position) {
                    // A new dialog is built on each pay click and shows that order's money; the
                    // click callback below captures position.
                    payBzjDialog = new PayDialog(getContext(), itemListBeans.get(position).getMoney(), new PayDialog.ClickListener() {
                        @Override
                        public void click(int type) {
                            if (type == 0) {
                                paytype = "wechat";
                            } else {
                                paytype = "alipay";
                            }
                            BuyMemberBean buyMemberBean = new BuyMemberBean(itemListBeans.get(position).getId(), paytype, SharedPreferenceUtils.getInstance(getContext()).getString("openid"), SharedPreferenceUtils.getInstance(getContext()).getString("token"));
                            if (mPromptDialog != null) {
                                mPromptDialog.showLoading("提交中");
                            }
                            // The shape of the answer depends on paytype, which is set just above.
                            mPresenter.requestRePay(buyMemberBean);
                        }
                    });
                    payBzjDialog.show();
                }
            });
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(15), false));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
        }
        if (itemListBeans.size() == 0) {
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestRePaySuccess(Object result) {
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
        }
        // Any paytype other than "wechat", including null, is handled as Alipay.
        if ("wechat".equals(paytype)) {
            SubmitRechargeWeChatBean submitRechargeWeChatBean = GsonUtils.modelToB(result, SubmitRechargeWeChatBean.class);
            // A null conversion skips the payment call without any message.
            if (submitRechargeWeChatBean != null) {
                Gson gson = new Gson();
                // Only the data part is turned back into JSON and passed, with its appid, to
                // PayUtil.doWXPay.
                String json = gson.toJson(submitRechargeWeChatBean.getData(), SubmitRechargeWeChatBean.DataBean.class);
                PayUtil.doWXPay(getContext(), 0, json, submitRechargeWeChatBean.getData().getAppid());

            }
        } else {
            SubmitRechargeAlipayBean submitRechargeAlipayBean = GsonUtils.modelToB(result, SubmitRechargeAlipayBean.class);
            if (submitRechargeAlipayBean != null) {
                PayUtil.doAlipay(getContext(), 0, submitRechargeAlipayBean.getData());
            }
        }

    }

    @Override
    public void delOrderSuccess() {
        Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
        // Reloads from page 1 rather than removing the row locally.
        refresh();
    }

}
