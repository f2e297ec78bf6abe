/*
 * Searches business anomaly records page by page, using the text in the search box, with
 * pull-to-refresh and load-more. initData sizes the status bar spacer, registers the activity as
 * the refresh listener and starts an automatic refresh. refresh and loadMore send the page counter
 * and the current search text to the presenter. Replies arrive in requestExceptionListSuccess,
 * which appends items, toggles load-more and shows or hides the empty state, or in onRequestFails.
 * The search button starts a new automatic refresh, and the back view closes the screen.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.BusinessAbnormalAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.BusinessAbnormalContract;
import com.lt.net.entity.BusinessAbnormalBean;
import com.lt.net.entity.BusinessAbnormalResultBean;
import com.lt.net.presenter.BusinessAbnormalPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营异常
 */

public class BusinessAbnormalActivity extends BaseActivity<BusinessAbnormalPresenter> implements View.OnClickListener, BaseRefreshListener, BusinessAbnormalContract.IBusinessAbnormalView<Object> {
    @BindView(R.id.includeView)
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.searchContentEditText)
    EditText mSearchEditText;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Items of all pages loaded since the last refresh; each success appends to it.
     */
    private List<BusinessAbnormalResultBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * 1-based page last requested; reset by refresh, raised by loadMore, lowered on failure.
     */
    private int more = 1;
    private BusinessAbnormalAdapter mAdapter;

    @Override
    public void createPresenter() {
        mPresenter = new BusinessAbnormalPresenter(this, this);
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // Example: loadMore raised more to 3 and that request failed, so it drops to 2 and the
        // next load-more asks for page 3 again. Page 1 is never lowered.
        if (more > 1) {
            more--;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void refresh() {
        more = 1;
        itemListBeans.clear();
        // The search text is read at each request and not stored, so a load-more sends whatever
        // the box holds at that moment.
        mPresenter.requestExceptionList(new BusinessAbnormalBean(more + "", mSearchEditText.getText().toString()));
    }

    @Override
    public void loadMore() {
        more++;
        // Page number goes out as a decimal string, for example "2" after the first page.
        mPresenter.requestExceptionList(new BusinessAbnormalBean(more + "", mSearchEditText.getText().toString()));
    }

    @Override
    public void requestExceptionListSuccess(Object o) {
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        // Assumes the presenter delivers a BusinessAbnormalResultBean, otherwise the cast throws.
        BusinessAbnormalResultBean businessAbnormalResultBean = (BusinessAbnormalResultBean) o;
        itemListBeans.addAll(businessAbnormalResultBean.getData().getItemList());
        // Only an exact "1" from the server allows another page; anything else, null included,
        // turns load-more off.
        if ("1".equals(businessAbnormalResultBean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // If nothing has accumulated and no adapter exists yet, none is created here; only the
        // empty-state layout is shown.
        if (itemListBeans.size() == 0){
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } 
            mLinearLayout.setVisibility(View.VISIBLE);
        }else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                // Created the first time items arrive, so the decoration and layout manager are
                // added only once.
                mAdapter = new BusinessAbnormalAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        //设置高度
        int statusBarHeight1 = getStatusBarHeight(this);
        // Here the status bar spacer is sized in initData, before the refresh starts.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight1;
        mView.setLayoutParams(params);
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    @OnClick({R.id.onClickRelativeLayout, R.id.searchTextView})
    public void onClick(View v) {
        // Both bound views share this handler, so it tells them apart by id.
        switch (v.getId()) {
            case R.id.onClickRelativeLayout:
                finish();
                break;
            case R.id.searchTextView:
                // Starts the same automatic refresh as on opening, so the new search begins again
                // from page 1 with the current text.
                mPullToRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public int setContentViewId() {
        // This layout must contain every id bound by this activity's annotations.
        return R.layout.business_abnormal;
    }
}
