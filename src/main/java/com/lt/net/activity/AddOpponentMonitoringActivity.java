/*
 * Shows a paged, searchable list of companies from which the user picks ones to monitor, then
 * submits the picks in one request. Search, pull-to-refresh and load-more all go through
 * companyList, which shares page, keywords and itemListBeans: search and refresh clear the list
 * and reset page to 1, load-more increments page and the failure path undoes that. Tapping an
 * unselected row first asks check_focus_company whether the company is already followed, and only
 * marks it selected if not; tapping a selected row just clears the mark. Saving joins the selected
 * IDs and sends them through focus_company, which on success posts FocusCompanyEvent and closes
 * the screen. Each request builds its parameters and fetches the response in onRun, then parses it
 * and updates views in onUiRun.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.AddOpponentMonitoringRecyclerViewAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.CheckFocusCompanyBean;
import com.lt.net.entity.CompanyListBean;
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

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增竞争对手监控
 */
public class AddOpponentMonitoringActivity extends BaseActivity implements View.OnClickListener, AddOpponentMonitoringRecyclerViewAdapter.OnItemClickListener, BaseRefreshListener {
    @Override
    public void createPresenter() {
    }

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchContentEditText)
    EditText mContentEditText;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.itemAttentionView)
    View mView;
    /**
     * Null until the first successful list load creates it, which is why click handlers and resets
     * check it first.
     */
    private AddOpponentMonitoringRecyclerViewAdapter mAdapter;
    private List<CompanyListBean.DataBean.ItemListBean> mList;
    private PromptDialog mPromptDialog;


    /**
     * One-based page sent to the list endpoint; reset by refresh and search, raised by loadMore,
     * lowered again when a load yields no response.
     */
    private int page = 1;//搜索列表页
    /**
     * Only sent when non-empty; refresh reuses the last searched keywords because it does not read
     * the input box.
     */
    private String keywords;//搜索关键字
    /**
     * Backing list shared with the adapter; each item's select flag is what save later reads.
     */
    private List<CompanyListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    /**
     * Deselecting is local, but selecting waits for the server check so a company already followed
     * is never marked.
     */
    @Override
    public void onClick(int position) {
        if (mAdapter != null) {
            //已选中则取消选中，否则先查询是否已关注
            if (itemListBeans.get(position).isSelect()) {
                itemListBeans.get(position).setSelect(false);
                mAdapter.notifyDataSetChanged();
                return;
            }
            check_focus_company(itemListBeans.get(position).getId(), position);
        }
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        // Sizes the spacer view to the status bar height so the title sits below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        mTitleTextView.setText("添加监控");
        mPullToRefreshLayout.setRefreshListener(this);
        // Triggers refresh, which loads page 1 with no keywords on first open.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public int setContentViewId() {
        return R.layout.add_opponent_monitoring;
    }

    @OnClick({R.id.imageOnClickView, R.id.saveOnClickView, R.id.searchTextView})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.saveOnClickView:
                // Selected IDs are joined with a trailing comma that is trimmed before sending,
                // e.g. selected IDs 3 and 7 give "3,7," and then "3,7"; with nothing selected no
                // request is made.
                String id = "";
                if (itemListBeans != null && itemListBeans.size() > 0) {
                    for (int i = 0; i < itemListBeans.size(); i++) {
                        if (itemListBeans.get(i).isSelect()) {
                            id = id + itemListBeans.get(i).getId() + ",";
                        }
                    }
                }
                if (id.length() > 0) {
                    focus_company(id.substring(0, id.length() - 1));
                }
                break;
            case R.id.searchTextView:
                // A new search starts over: the list is cleared and the adapter notified before
                // page 1 is requested with the new keywords.
                keywords = mContentEditText.getText().toString();
                page = 1;
                itemListBeans.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                companyList();
                break;

        }
    }

    @Override
    public void refresh() {
        // Clearing first keeps the append in companyList from duplicating rows when page 1 arrives
        // again.
        itemListBeans.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        companyList();
    }

    @Override
    public void loadMore() {
        // The page is raised before the request; companyList rolls it back if the request returns
        // nothing.
        page++;
        companyList();
    }

    /**
     * 获取企业列表
     */
    private void companyList() {
        new UiTask() {
            // Stays null when offline or when the request throws. onUiRun then only finishes the
            // indicators.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("page", "" + page);
                if (!StringUtil.isEmpty(keywords)) {
                    basePost.putParam("keywords", "" + keywords);
                }
                try {
                    if (NetworkUtil.getNetWorkStatus(AddOpponentMonitoringActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("/CompanyTwo/TwoItemList/companyList", basePost);
                    } else {
                        ToastUtil.show(AddOpponentMonitoringActivity.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUiRun() {
                // No response means offline or a thrown request. Example: load-more from page 2
                // sets page to 3, fails, and page returns to 2 so the next attempt asks for page 3
                // again; page 1 is never lowered.
                if (string == null) {
                    if (page > 1) {
                        page--;
                    }
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                }
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // An "error" of 0 marks success; any other value shows the server's
                        // message and stops further paging.
                        if (jsonObject.getInt("error") == 0) {
                            CompanyListBean companyListBean = HttpUtils.fromJson(string, CompanyListBean.class);
                            if (companyListBean != null && companyListBean.getData() != null) {
                                //判断是否还有分页
                                if ("1".equals(companyListBean.getData().getMore())) {//1：有
                                    mPullToRefreshLayout.setCanLoadMore(true);
                                } else {//否则：没有
                                    mPullToRefreshLayout.setCanLoadMore(false);
                                }

                                // Results are appended, so pages accumulate; refresh and search
                                // empty the list beforehand.
                                itemListBeans.addAll(companyListBean.getData().getItemList());
                                // An empty result shows the placeholder layout; otherwise it is
                                // hidden. In both branches the adapter, its decoration and layout
                                // manager are set up only on the first load, so the spacing
                                // decoration is added once.
                                if (itemListBeans.size() == 0) {
                                    if (mAdapter != null) {
                                        mAdapter.setList(itemListBeans);
                                    } else {
                                        mAdapter = new AddOpponentMonitoringRecyclerViewAdapter(mContext, itemListBeans);
                                        mAdapter.setOnItemClickListener(AddOpponentMonitoringActivity.this);
                                        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//线性布局
                                        mRecyclerView.setAdapter(mAdapter);
                                        mAdapter.setList(itemListBeans);
                                    }

                                    mLinearLayout.setVisibility(View.VISIBLE);
                                } else {
                                    if (mAdapter != null) {
                                        mAdapter.setList(itemListBeans);
                                    } else {
                                        mAdapter = new AddOpponentMonitoringRecyclerViewAdapter(mContext, itemListBeans);
                                        mAdapter.setOnItemClickListener(AddOpponentMonitoringActivity.this);
                                        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//线性布局
                                        mRecyclerView.setAdapter(mAdapter);
                                        mAdapter.setList(itemListBeans);
                                    }
                                    mLinearLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // Missing data returns early, after stopping both indicators since
                                // the shared calls below are skipped.
                                ToastUtil.show(AddOpponentMonitoringActivity.this, "加载数据失败！");
                                mPullToRefreshLayout.finishRefresh();
                                mPullToRefreshLayout.finishLoadMore();
                                return;
                            }
                        } else {
                            mPullToRefreshLayout.setCanLoadMore(false);
                            ToastUtil.show(AddOpponentMonitoringActivity.this, "" + jsonObject.getString("message"));
                        }
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(AddOpponentMonitoringActivity.this, "加载数据失败！");
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                    }
                }
            }
        }.execute();


    }


    /**
     * 查看是否已经增加竞争对手
     */
    private void check_focus_company(final int id, final int pos) {
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("id", "" + id);
                basePost.putParam("info", "1");
                // The stored openid and token are sent with the check, as with the submit request.
                basePost.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                basePost.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    if (NetworkUtil.getNetWorkStatus(AddOpponentMonitoringActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("/companyThree/ThreeItemList/check_focus_company", basePost);
                    } else {
                        ToastUtil.show(AddOpponentMonitoringActivity.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUiRun() {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("error") == 0) {
                            CheckFocusCompanyBean checkFocusCompanyBean = HttpUtils.fromJson(string, CheckFocusCompanyBean.class);
                            if (checkFocusCompanyBean != null && checkFocusCompanyBean.getData() != null && checkFocusCompanyBean.getData().getFocus() != null) {


                                // A non-zero focus status means the company is already followed,
                                // so the row stays unselected and a toast explains why.
                                if (checkFocusCompanyBean.getData().getFocus().getStatus() != 0) {
                                    ToastUtil.show(AddOpponentMonitoringActivity.this, "该企业已关注");
                                } else if (pos < itemListBeans.size() && itemListBeans.get(pos).getId() == id) {
                                    itemListBeans.get(pos).setSelect(true);
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                ToastUtil.show(AddOpponentMonitoringActivity.this, "加载数据失败！");
                            }
                        } else {
                            ToastUtil.show(AddOpponentMonitoringActivity.this, "" + jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }


    /**
     * 新增竞争监控
     */
    private void focus_company(final String id) {
        // The loading dialog is created once per activity and reused for later submits.
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(this);
        }
        if (mPromptDialog != null) {
            mPromptDialog.showLoading("提交中");
        }
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                // id is the comma-joined list built by the save handler, so all selected companies
                // go in one request.
                basePost.putParam("id", "" + id);
                basePost.putParam("info", "1");
                basePost.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                basePost.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    if (NetworkUtil.getNetWorkStatus(AddOpponentMonitoringActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("/companyThree/ThreeItemList/focus_company", basePost);
                    } else {
                        ToastUtil.show(AddOpponentMonitoringActivity.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUiRun() {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("error") == 0) {
                            ToastUtil.show(mContext, "添加成功");
                            // The event lets other screens react to the new monitored companies
                            // before this one closes.
                            EventBus.getDefault().post(new FocusCompanyEvent());
                            AddOpponentMonitoringActivity.this.finish();

                        } else {
                            ToastUtil.show(AddOpponentMonitoringActivity.this, "" + jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Runs whatever the outcome, including no response and JSON errors, so the loading
                // dialog never stays on screen.
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
            }
        }.execute();
    }
}
