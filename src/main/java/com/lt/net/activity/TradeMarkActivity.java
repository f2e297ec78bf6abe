/*
 * Shows a paged list of trade-mark entries for the id passed in the launching Intent, loaded
 * through a pull-to-refresh layout. initView reads the id and starts an automatic refresh. The
 * refresh callback resets the page counter and the list and asks the presenter for page 1, while
 * each loadMore asks for the next page. The presenter answers through tradeMarkListSuccess or
 * onRequestFails, which stop both loading indicators, update the shared itemListBeans list and
 * switch between the RecyclerView and the default layout.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.TradeMarkAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.TradeMarkContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveTradeMarkBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.presenter.TradeMarkPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkActivity extends BaseActivity<TradeMarkPresenter> implements View.OnClickListener, TradeMarkContract.ITradeMarkView<Object>, BaseRefreshListener {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;


    private TradeMarkAdapter mAdapter;
    /**
     * Backing list handed to the adapter: refresh clears it, every successful page is appended to
     * it, and a MessageBean reply empties it.
     */
    private List<ReceiveTradeMarkBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    private String id;
    /**
     * Number of the page last requested, starting at 1; refresh sets it to 1, loadMore raises it
     * before sending, and a failure while it is above 1 lowers it again.
     */
    private int more = 1;

    @Override
    public void createPresenter() {
        mPresenter = new TradeMarkPresenter(mContext, this);
    }

    @Override
    protected void initView() {
        // Size the placeholder view to the status bar height
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        mTitleTextView.setText(getString(R.string.trade_mark));
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Null if the launching Intent carries no "id" extra; it is sent unchanged in every
        // request.
        id = intent.getStringExtra("id");
        mPullToRefreshLayout.setRefreshListener(this);
        // Starts loading straight away, so the first page is requested without a pull gesture.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    @OnClick(R.id.imageOnClickView)
    public void onClick(View v) {
        finish();
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_trade_mark;
    }

    @Override
    public void onRequestFails(Object result) {
        // The result is shown through toString(), so the presenter must not pass null here.
        Toast.makeText(mContext, result.toString(), Toast.LENGTH_SHORT).show();
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // A failed load-more gives its page back so the next load-more asks for it again.
        if (more > 1) {
            // For example, if loadMore raised the page to 3 and that request fails, the page drops
            // back to 2, so the next loadMore asks for page 3 again.
            more--;
        }
    }

    @Override
    public void tradeMarkListSuccess(Object result) {
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // A MessageBean reply clears the list, which leads to the empty-state layout below.
        if (result instanceof MessageBean) {
            itemListBeans.clear();
        } else if (result instanceof ReceiveTradeMarkBean) {
            ReceiveTradeMarkBean bean = (ReceiveTradeMarkBean) result;
            // Load-more stays enabled only while the more flag is exactly "1"; any other value,
            // including null, turns it off.
            if ("1".equals(bean.getData().getMore())) {
                mPullToRefreshLayout.setCanLoadMore(true);
            } else {
                mPullToRefreshLayout.setCanLoadMore(false);
            }
            // Pages are appended here; because refresh has already cleared the list, a page-1
            // reply replaces the old content instead of extending it.
            itemListBeans.addAll(bean.getData().getItemList());
        }
        // Both branches set up the adapter the same way on first use and differ only in whether
        // the default layout is shown.
        if (itemListBeans.size()==0){
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new TradeMarkAdapter(mContext, itemListBeans);
                // The spacing decoration and layout manager are added only when the adapter is
                // first created, so later loads don't stack extra spacing.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        }else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new TradeMarkAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Resetting the page here also undoes any load-more progress, so the list starts again
        // from the first page.
        more = 1;
        itemListBeans.clear();
        RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
        bean.setId(id);
        // openid and token are read from shared preferences on every request, so the most recently
        // stored values are sent.
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setPage(more + "");
        mPresenter.requestTradeMarkList(bean);
    }

    @Override
    public void loadMore() {
        // The counter rises before sending, so after a refresh the first load-more asks for page
        // 2.
        more++;
        RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
        bean.setId(id);
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setPage(more + "");
        mPresenter.requestTradeMarkList(bean);
    }
}
