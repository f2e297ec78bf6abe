/*
 * Shows the user's subscriptions as a paged, pull-to-refresh list and opens a details screen for a
 * tapped row. refresh, loadMore and the UpDyMessageEvent handler each build a page request with
 * the stored openid and token and pass it to SubscribePresenter. The presenter answers through
 * subscribeListSuccess or onRequestFails, and both use the shared page counter `more` to decide
 * whether to replace or append rows. The adapter is created on the first successful response, so
 * rows only appear after a reply arrives. EventBus registration starts in initView and ends in
 * onDestroy.
 */
package com.lt.net.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.lt.net.activity.AddSubscriptionActivity;
import com.lt.net.activity.SubscriptionDetailsActivity;
import com.lt.net.adapter.SubscriptionRecyclerViewAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.SubscribeContract;
import com.lt.net.entity.ReceiveSubscribeListBean;
import com.lt.net.entity.RequestSubscribeListBean;
import com.lt.net.entity.event.UpDyMessageEvent;
import com.lt.net.entity.event.UpDyMessageEvent2;
import com.lt.net.presenter.SubscribePresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionFragment extends BaseFragment<SubscribePresenter> implements View.OnClickListener, BaseRefreshListener, SubscribeContract.ISubscribeView<Object>,
        SubscriptionRecyclerViewAdapter.OnItemClickListenter {

    /**
     * 1-based number of the page last requested, stepped back when a later page's request fails.
     * refresh resets it to 1 and loadMore increments it
     * before sending, so two load-mores after a refresh request page "3".
     */
    private int more = 1;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.saveOnClickView)
    TextView mAddTextView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.itemAttentionView)
    View mView;

    @BindView(R.id.defaultLinearLayout)
    LinearLayout mDefaultLinearLayout;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Created lazily on the first successful response; until then it is null, and the clearing
     * step in subscribeListSuccess skips it.
     */
    private SubscriptionRecyclerViewAdapter mAdapter;

    /**
     * Accumulates the rows of every page loaded since the last page-1 request; the adapter is
     * given this list on each response.
     */
    private List<ReceiveSubscribeListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.subscription_fragment;
    }

    @Override
    public void createPresenter() {
        mPresenter = new SubscribePresenter(mContext, this);
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // Undoes the increment made by loadMore, so the same page is asked for again. For example,
        // if a request for page 3 fails, the counter goes back to 2, and the next loadMore retries
        // page 3. A failed page 1 leaves the counter at 1.
        if (more > 1) {
            more--;
        }
        // Both spinners are stopped, because this one callback serves refresh and load-more alike.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onItemOnClick(int type) {
        // The position is a row of the adapter's list (de-duplicated, ids sorted as text): read ours in that order.
        itemListBeans = mAdapter.removeDupliById(itemListBeans);
        Intent intent = new Intent(mContext, SubscriptionDetailsActivity.class);
        // A position past the end of the de-duplicated list opens nothing.
        if (type < itemListBeans.size()) {
            intent.putExtra("title", itemListBeans.get(type).getKeywords());
            intent.putExtra("city", itemListBeans.get(type).getCity());
            intent.putExtra("area", itemListBeans.get(type).getArea());
            intent.putExtra("id", "" + itemListBeans.get(type).getId());
            intent.putExtra("time", itemListBeans.get(type).getQuery_time());
            intent.putExtra("type", itemListBeans.get(type).getType());
            startActivity(intent);
        }
    }

    @Override
    public void subscribeListSuccess(Object o) {
        // A page-1 response replaces the rows; any later page is appended to what is already held.
        if (more == 1) {
            itemListBeans.clear();
            if (mAdapter != null) {
                mAdapter.removeAll();
            }
        }

        ReceiveSubscribeListBean bean = (ReceiveSubscribeListBean) o;

        itemListBeans.addAll(bean.getData().getItemList());

        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();

        // The server's more flag decides whether pulling up may request another page; only the
        // value 1 allows it.
        if (bean.getData().getMore() == 1) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // The two branches differ only in the visibility of the empty-state layout, which is shown
        // when no rows are held.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new SubscriptionRecyclerViewAdapter(mContext, itemListBeans);
                mAdapter.setOnItemClickListenter(this);
                // The decoration and layout manager are added only when the adapter is created, so
                // later responses do not stack another spacing decoration of 10 dp.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(10), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mDefaultLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new SubscriptionRecyclerViewAdapter(mContext, itemListBeans);
                mAdapter.setOnItemClickListenter(this);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(10), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mDefaultLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Resetting the counter to 1 makes subscribeListSuccess clear the old rows when this
        // response arrives.
        more = 1;
        RequestSubscribeListBean bean = new RequestSubscribeListBean();
        bean.setPage("" + more);
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        mPresenter.requestSubscribeList(bean);
    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the request asks for the next page; onRequestFails
        // steps it back if the request fails.
        more++;
        RequestSubscribeListBean bean = new RequestSubscribeListBean();
        bean.setPage("" + more);
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        mPresenter.requestSubscribeList(bean);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().post(new UpDyMessageEvent2());

        // Runs on every onStart, so the list is requested again each time the fragment comes back
        // into view. initData has already made this fragment the layout's refresh listener.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The spacer view is sized to the status bar height so the title row sits below the status
        // bar. requireNonNull throws if the fragment has no context.
        int statusBarHeight = getStatusBarHeight(Objects.requireNonNull(getContext()));
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        mTitleTextView.setText(getString(R.string.subscription));

        mAddTextView.setText(getString(R.string.add_to));

        Objects.requireNonNull(getView()).findViewById(R.id.imageOnClickView).setVisibility(View.GONE);

        // Bounds must be set by hand because setCompoundDrawables draws the drawable at the bounds
        // it already has.
        Drawable drawable = getResources().getDrawable(R.mipmap.add);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mAddTextView.setCompoundDrawablePadding(DpUtils.dp2px(5));
        mAddTextView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void initData() {
        mPullToRefreshLayout.setRefreshListener(this);
    }

    @OnClick(R.id.saveOnClickView)
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, AddSubscriptionActivity.class);
        intent.putExtra("title", mContext.getResources().getString(R.string.add_subscription));
        // Opens the add screen with the add-subscription title and both boolean extras set to
        // false.
        intent.putExtra("save", false);
        intent.putExtra("isUpdate", false);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread. It sends the same page-1 request as refresh, but without
     * starting the layout's refresh animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDyMessageEvent(UpDyMessageEvent event) {
        if (event != null) {
            more = 1;
            RequestSubscribeListBean bean = new RequestSubscribeListBean();
            bean.setPage("" + more);
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            mPresenter.requestSubscribeList(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, or holding on to, a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
