/*
 * Loads the dynamics list page by page from getDynamic and shows it in a pull-to-refresh
 * RecyclerView. refresh and loadMore set the page counter and then call getDynamic. Its task sends
 * openid, token and page, then appends the reply's rows to itemListBeans and hands that list to
 * the adapter. The adapter and the RecyclerView setup are built on the first good reply only. A
 * FocusCompanyEvent triggers refresh, and the EventBus subscription lasts from initView to
 * onDestroy.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.adapter.OpponentDynamicsAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.entity.GetDynamicBean;
import com.lt.net.entity.event.FocusCompanyEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对手动态：已监控企业的动态列表(getDynamic)，下拉刷新、上拉加载更多；添加监控后(FocusCompanyEvent)重新加载。
 * 没有 ViewBinding，控件在 initView 里按 id 查找(与关注页同一布局 bidding_fragment)。
 */
public class OpponentDynamicsFragment extends BaseFragment implements BaseRefreshListener {

    private RecyclerView mRecyclerView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private LinearLayout mLinearLayout;

    private OpponentDynamicsAdapter mAdapter;
    /**
     * Page number, starting at 1. refresh resets it, loadMore raises it before the request.
     */
    private int page = 1;
    /**
     * Rows of all pages loaded so far; refresh empties it and each successful reply appends to it.
     */
    private List<GetDynamicBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_fragment;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = Objects.requireNonNull(getView());
        mRecyclerView = view.findViewById(R.id.biddingRecyclerView);
        mPullToRefreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        mLinearLayout = view.findViewById(R.id.defaultLinearLayout);
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public void refresh() {
        // Clearing first makes the reply replace the old rows instead of following them.
        page = 1;
        itemListBeans.clear();
        getDynamic();
    }

    @Override
    public void loadMore() {
        // Raised before the request so that the next page is asked for. If that load fails,
        // rollBackPage lowers it again: when page 3 fails the counter returns to 2, and the next
        // pull asks for page 3 again.
        page++;
        getDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusCompanyEvent(FocusCompanyEvent event) {
        // Any non-null event reloads from page 1; the event's contents are not read.
        if (event != null) {
            refresh();
        }
    }

    /**
     * 获取对手动态列表
     */
    private void getDynamic() {
        new UiTask() {
            // Raw reply text, set in onRun and read in onUiRun; it stays null when offline or when
            // the request throws.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // If getString returns null, concatenating with "" sends the text "null" rather
                // than a null value.
                basePost.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                basePost.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                basePost.putParam("page", "" + page);
                try {
                    // Offline, no request is made and string stays null, which onUiRun treats as a
                    // failed load.
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/companyThree/ThreeItemList/getDynamic", basePost);
                    } else {
                        ToastUtil.show(mContext, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // The reply can arrive after the view is gone; returning here leaves the widgets
                // and the page counter untouched.
                if (getView() == null) {
                    return;
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (string == null) {
                    rollBackPage();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // error 0 means success. getInt throws JSONException when error is missing or
                    // not a number, and the catch below then rolls the page back.
                    if (jsonObject.getInt("error") == 0) {
                        GetDynamicBean bean = HttpUtils.fromJson(string, GetDynamicBean.class);
                        if (bean == null || bean.getData() == null) {
                            rollBackPage();
                            ToastUtil.show(mContext, "加载数据失败！");
                            return;
                        }
                        // Load-more stays on only when more equals "1"; calling equals on the
                        // literal also covers a null more.
                        mPullToRefreshLayout.setCanLoadMore("1".equals(bean.getData().getMore()));
                        itemListBeans.addAll(bean.getData().getItemList());
                        if (mAdapter != null) {
                            mAdapter.setList(itemListBeans);
                        } else {
                            mAdapter = new OpponentDynamicsAdapter(mContext, itemListBeans);
                            // Runs only with the first adapter, because each addItemDecoration
                            // call adds one more decoration to the RecyclerView.
                            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // The placeholder shows only when no rows are loaded at all, not when a
                        // later page comes back empty.
                        mLinearLayout.setVisibility(itemListBeans.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        rollBackPage();
                        // A server error also turns load-more off until a later good reply turns
                        // it on again.
                        mPullToRefreshLayout.setCanLoadMore(false);
                        ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    rollBackPage();
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Undoes loadMore's increment after a failure but never goes below 1, so a failed refresh
     * leaves page at 1.
     */
    private void rollBackPage() {
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
