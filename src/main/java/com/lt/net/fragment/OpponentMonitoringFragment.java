/*
 * Lists monitored companies page by page from getFocusCompany with info set to 1, optionally
 * filtered by the keywords typed in the search box. Search, pull-to-refresh and FocusCompanyEvent
 * all restart at page 1 with an empty itemListBeans, while loadMore raises page and appends to the
 * list. Each good reply is appended and drawn through showList, which builds the adapter once and
 * afterwards only updates it. A row's delete click reaches onClick, which calls quitFocusCompany;
 * on success that row is removed from the same list and the list is redrawn.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.OpponentMonitoringRecyclerViewAdapter;
import com.lt.net.base.BaseFragment;
import com.lt.net.entity.GetFocusCompanyBean;
import com.lt.net.entity.event.FocusCompanyEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对手监控：已监控企业列表(getFocusCompany, info=1)，可按关键字搜索、删除监控，行点击进入企业详情。
 * 添加监控成功后(FocusCompanyEvent)从第 1 页重新加载。
 */
public class OpponentMonitoringFragment extends BaseFragment implements BaseRefreshListener, OpponentMonitoringRecyclerViewAdapter.OnItemClickListener {

    /**
     * ButterKnife sets bound fields directly, so these must not be private.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.searchContentEditText)
    EditText mContentEditText;

    /**
     * Created by the first showList call, with this fragment as its click listener, and reused
     * after that.
     */
    private OpponentMonitoringRecyclerViewAdapter mAdapter;
    /**
     * Page number, starting at 1. refresh resets it, loadMore raises it before the request.
     */
    private int page = 1;
    /**
     * Read from the search box on search and refresh, but not on loadMore or FocusCompanyEvent, so
     * those keep the last searched keywords even if the box text has changed since.
     */
    private String keywords;//搜索关键字
    /**
     * All loaded rows; the adapter, the delete handler and the placeholder check all work on this
     * one list.
     */
    private List<GetFocusCompanyBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.opponent_monitoring_fragment;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    protected void initView() {
        // EventBus throws on a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
    }

    /**
     * 搜索：从第 1 页按输入的关键字重新加载
     */
    @OnClick(R.id.searchTextView)
    public void onViewClicked() {
        // The keywords are taken at click time; if they are empty, the request leaves the keywords
        // key out.
        keywords = mContentEditText.getText().toString();
        page = 1;
        itemListBeans.clear();
        getFocusCompany();
    }

    @Override
    public void refresh() {
        // Refresh re-reads the box as well, so a pull after editing the text searches with the new
        // text without pressing search.
        keywords = mContentEditText.getText().toString();
        page = 1;
        itemListBeans.clear();
        getFocusCompany();
    }

    @Override
    public void loadMore() {
        // Raised before the request; each failure branch in onUiRun lowers it again, but never
        // below 1.
        page++;
        getFocusCompany();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void focusCompanyEvent(FocusCompanyEvent event) {
        if (event != null) {
            // Same reset as refresh, except keywords keep their last value instead of being
            // re-read from the box.
            page = 1;
            itemListBeans.clear();
            getFocusCompany();
        }
    }

    /**
     * 删除按钮：取消对该企业的监控(quit_focus_company, info=1)
     */
    @Override
    public void onClick(int position) {
        // A position equal to or past the end of the list is ignored, so a click on a row that is
        // no longer loaded sends nothing.
        if (position < itemListBeans.size()) {
            quitFocusCompany(itemListBeans.get(position));
        }
    }

    /**
     * 获取监控企业列表
     */
    private void getFocusCompany() {
        new UiTask() {
            // Raw reply text handed from onRun to onUiRun; it stays null when offline or when the
            // request throws.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                basePost.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                // info is fixed at 1 here, the same value the delete request sends.
                basePost.putParam("info", "1");
                basePost.putParam("page", "" + page);
                // keywords is read when onRun executes; when StringUtil.isEmpty reports it empty,
                // the key is left out and the list is unfiltered.
                if (!StringUtil.isEmpty(keywords)) {
                    basePost.putParam("keywords", "" + keywords);
                }
                try {
                    // Offline, no request is made and string stays null, which onUiRun handles as
                    // a failed load.
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/companyThree/ThreeItemList/getFocusCompany", basePost);
                    } else {
                        ToastUtil.show(mContext, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // The view may be gone when the reply arrives.
                if (mPullToRefreshLayout == null) {
                    return;
                }
                // Both indicators are stopped because the same task serves refresh, search and
                // loadMore.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                // No reply: step page back by one unless it is already 1, so from page 3 a failed
                // load leaves 2 and the next loadMore asks for 3 again.
                if (string == null) {
                    if (page > 1) page--;
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A missing or non-numeric error key makes getInt throw JSONException, and the
                    // catch below rolls the page back.
                    if (jsonObject.getInt("error") == 0) {
                        GetFocusCompanyBean bean = HttpUtils.fromJson(string, GetFocusCompanyBean.class);
                        if (bean == null || bean.getData() == null) {
                            if (page > 1) page--;
                            ToastUtil.show(mContext, "加载数据失败！");
                            return;
                        }
                        // Load-more stays on only when more equals "1"; a null or any other value
                        // turns it off.
                        mPullToRefreshLayout.setCanLoadMore("1".equals(bean.getData().getMore()));
                        itemListBeans.addAll(bean.getData().getItemList());
                        showList();
                    } else {
                        // Server error: roll the page back, stop load-more and show the server's
                        // message field as it is.
                        if (page > 1) page--;
                        mPullToRefreshLayout.setCanLoadMore(false);
                        ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    if (page > 1) page--;
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 取消监控，成功后从列表里移除该行
     */
    private void quitFocusCompany(final GetFocusCompanyBean.DataBean.ItemListBean item) {
        // The row object is captured rather than its position, and remove(Object) matches by
        // equals, so the row is found wherever it sits when the reply comes back.
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // The row's company_id is sent under the key id, together with info 1 and the
                // stored openid and token.
                basePost.putParam("id", "" + item.getCompany_id());
                basePost.putParam("info", "1");
                basePost.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                basePost.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/companyThree/ThreeItemList/quit_focus_company", basePost);
                    } else {
                        ToastUtil.show(mContext, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // A missing reply or a destroyed view ends the task without removing anything.
                if (string == null || mPullToRefreshLayout == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("error") == 0) {
                        ToastUtil.show(mContext, "删除成功");
                        // Only a success removes the row locally; nothing is reloaded, so page and
                        // the load-more state stay as they were.
                        itemListBeans.remove(item);
                        showList();
                    } else {
                        ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Reuses the adapter when present; otherwise it builds the adapter and adds the click
     * listener, spacing decoration and layout manager, so these are added once only.
     */
    private void showList() {
        if (mAdapter != null) {
            mAdapter.setList(itemListBeans);
        } else {
            mAdapter = new OpponentMonitoringRecyclerViewAdapter(mContext, itemListBeans);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
        }
        // An empty list shows the default placeholder layout.
        mLinearLayout.setVisibility(itemListBeans.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching the fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
