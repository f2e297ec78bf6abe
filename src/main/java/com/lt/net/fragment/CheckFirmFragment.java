/*
 * Runs the company-search tab. It has five shortcut tiles that each open an activity, a search
 * box, a horizontal row of hot keywords that open the inquiry screen with a "search" extra, and a
 * paged company list inside a pull-to-refresh layout. Both lists load through UiTask objects:
 * onRun stores the raw response string, and onUiRun parses it and updates adapters and the refresh
 * layout. Company pages pile up in itemListBeans while page tracks the last page asked for;
 * refresh resets both, loadMore advances page, and a failed fetch rolls it back. Scrolling past
 * 100dp puts a status-bar-height top bar into the tab container.
 */
package com.lt.net.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lt.net.R;
import com.lt.net.activity.ArchitectSelectActivity;
import com.lt.net.activity.BusinessAbnormalActivity;
import com.lt.net.activity.BusinessInquiryActivity;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.OpponentMonitoringActivity;
import com.lt.net.activity.PerformanceSelectActivity;
import com.lt.net.adapter.FirmRecyclerViewAdapter;
import com.lt.net.adapter.GridViewAdapter;
import com.lt.net.adapter.base.CommonRvAdapter;
import com.lt.net.adapter.base.CommonViewHolder;
import com.lt.net.base.BaseFragment;
import com.lt.net.entity.CompanyListApiBean;
import com.lt.net.entity.CompanyListBean;
import com.lt.net.entity.Get_hotBean;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.InterceptScrollView;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the scroll, refresh and list-item listener in initView and in the company
 * adapter, so those callbacks arrive here rather than in separate objects.
 */
public class CheckFirmFragment extends BaseFragment implements InterceptScrollView.ScrollChangedListener, View.OnClickListener, AdapterView.OnItemClickListener, BaseRefreshListener, FirmRecyclerViewAdapter.OnItemClickListener {


    @BindView(R.id.mView)
    View mView;

    @BindView(R.id.gridView)
    GridView mGridView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.fir_linearLayout)
    LinearLayout mTabarLinearLayout;

    @BindView(R.id.searchContentEditText)
    EditText mSearchContentEditText;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.firInterceptScrollView)
    InterceptScrollView mInterceptScrollView;

    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    @BindView(R.id.rcyList)
    RecyclerView rcyList;

    private FirmRecyclerViewAdapter mAdapter;



    /**
     * Becomes true once the scroll position drops below the threshold and is cleared when mBarView
     * is added again, so the bar is attached once per crossing rather than on every scroll event,
     * since adding a view that already has a parent throws.
     */
    private boolean isScrollView = false;

    /**
     * mBarView is inflated with no parent in initView and is attached to and detached from
     * mTabarLinearLayout as the user scrolls; includeView is a child of it resized to the status
     * bar height.
     */
    private View mBarView, includeView;

    private List<CompanyListBean.DataBean.ItemListBean> mList;

    /**
     * Indexed by grid tile position, so its order must match the label and icon arrays in
     * initData: position 0 opens ArchitectSelectActivity and position 4 opens
     * PerformanceSelectActivity.
     */
    private List<Class> mActivityList;

    private CommonRvAdapter hotAdapter;

    /**
     * One-based page number sent as the "page" parameter.
     */
    private int page = 1;

    /**
     * Every company item loaded so far across pages. The adapter gets this same list, and
     * onClick(int) reads from it by position.
     */
    private List<CompanyListApiBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.firm_fragment;
    }

    @Override
    protected void initView() {

        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mInterceptScrollView.setScrollChangedListener(this);

        mPullToRefreshLayout.setRefreshListener(this);

        // Pull-down refresh is turned off, so the first company page depends on autoRefresh,
        // because companyList is called only from refresh and loadMore.
        mPullToRefreshLayout.setCanRefresh(false);
        mPullToRefreshLayout.autoRefresh();

        // Inflated with a null root so the bar can be added to and removed from the tab container
        // later.
        mBarView = LayoutInflater.from(getContext()).inflate(R.layout.include_bar, null);
        includeView = Objects.requireNonNull(mBarView).findViewById(R.id.includeView);
    }

    @Override
    protected void initData() {

        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        int statusBarHeight = getStatusBarHeight(Objects.requireNonNull(getContext()));
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        // The five labels and five icons are paired by index, and each tile's position also
        // selects the matching entry in mActivityList.
        mGridView.setAdapter(new GridViewAdapter(getContext(), new String[]{
                Objects.requireNonNull(getContext()).getString(R.string.index_view_6), Objects.requireNonNull(getContext()).getString(R.string.index_view_7), Objects.requireNonNull(getContext()).getString(R.string.index_view_8),
                Objects.requireNonNull(getContext()).getString(R.string.index_view_9), Objects.requireNonNull(getContext()).getString(R.string.index_view_5)}, new int[]{
                R.mipmap.jianzaoshi, R.mipmap.quye, R.mipmap.jingying, R.mipmap.duishou, R.mipmap.yeji
        }));

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(getAddress());
        }

        // The order here is the tile order; reordering the list without the arrays above makes a
        // tile open the wrong screen.
        mActivityList = new ArrayList<>();
        mActivityList.add(ArchitectSelectActivity.class);
        mActivityList.add(BusinessInquiryActivity.class);
        mActivityList.add(BusinessAbnormalActivity.class);
        mActivityList.add(OpponentMonitoringActivity.class);
        mActivityList.add(PerformanceSelectActivity.class);

        initRV();

        get_hot();
    }

    private void initRV() {
        // Each hot keyword row opens BusinessInquiryActivity with the keyword under "search", the
        // same extra the search button sends.
        hotAdapter = new CommonRvAdapter<String>(R.layout.item_index_hot) {
            @Override
            protected void convert(CommonViewHolder holder, String bean, int position) {
                LinearLayout view = (LinearLayout) holder.getView(R.id.llLayout);

                holder.setText(R.id.tvHot, StringUtil.getString(bean));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BusinessInquiryActivity.class);
                        intent.putExtra("search", StringUtil.getString(bean));
                        startActivity(intent);
                    }
                });
            }
        };
        hotAdapter.setDefEmptyView(mContext);
        rcyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcyList.setAdapter(hotAdapter);
    }

    private void get_hot() {
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost map = new BasePost();
                try {
                    // When offline, string stays null, so onUiRun returns without touching the
                    // adapter.
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/Company/Company/get_hot", map);
                    } else {
                        ToastUtil.show(mContext, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(string);
                    // An "error" of 0 means success; any other value shows the server's "message"
                    // text instead.
                    if (object.getInt("error") == 0) {
                        Get_hotBean bean = HttpUtils.fromJson(string, Get_hotBean.class);
                        if (!(bean == null || bean.getData() == null)) {
                            String data = bean.getData();
                            // data is a comma-separated keyword list: "a,b,c" gives three rows,
                            // and "a,b," gives two because split drops trailing empty strings.
                            String[] split = data.split(",");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                list.add(StringUtil.getString(split[i]));
                            }
                            hotAdapter.setNewData(list);
                        } else {
                            ToastUtil.show(mContext, "加载数据失败！");
                        }
                    } else {
                        ToastUtil.show(mContext, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    @Override
    public void createPresenter() {
    }

    @Override
    public void refresh() {
        // Clears the shared list and notifies the adapter before reloading, so old rows do not
        // stay on screen while page 1 is being fetched.
        itemListBeans.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        companyList();
    }

    @Override
    public void loadMore() {
        // Advances page before the request; onUiRun moves it back if no response arrives.
        page++;
        companyList();
    }

    @OnClick({R.id.searchTextView})
    public void onClick(View view) {
        // An empty query does nothing; otherwise the text is passed under the same "search" key
        // used by the hot keyword rows.
        if (!StringUtil.isEmpty(mSearchContentEditText.getText().toString())) {
            Intent intent = new Intent(mContext, BusinessInquiryActivity.class);
            intent.putExtra("search", mSearchContentEditText.getText().toString());
            startActivity(intent);
        }
    }

    @OnItemClick(R.id.gridView)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position comes straight from the grid; the five tiles line up with the five entries
        // in mActivityList.
        if (!(mActivityList == null) && !(mActivityList.get(position) == null)) {
            startActivity(mActivityList.get(position));
        }
    }

    // Shows the top bar once the content has scrolled past 100dp
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The threshold is converted from dp each time, so it is the same physical distance on
        // every screen density.
        if (t >= DpUtils.dp2px(100)) {

            if (isScrollView) {
                isScrollView = false;
                int statusBarHeight = getStatusBarHeight(Objects.requireNonNull(getContext()));
                ViewGroup.LayoutParams layoutParams = includeView.getLayoutParams();
                layoutParams.height = statusBarHeight;
                includeView.setLayoutParams(layoutParams);

                mTabarLinearLayout.addView(mBarView);
            }
            mTabarLinearLayout.setVisibility(View.VISIBLE);

        } else if (t < DpUtils.dp2px(100)) {

            // Arms the flag so the next crossing above the threshold adds the bar again.
            isScrollView = true;

            mTabarLinearLayout.removeView(mBarView);
            mTabarLinearLayout.setVisibility(View.GONE);
        }
    }


    private void companyList() {
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost map = new BasePost();
                map.putParam("page", page + "");
                try {
                    if (NetworkUtil.getNetWorkStatus(getContext())) {
                        string = HttpUtils.getBaseDataReturn("/CompanyTwo/TwoItemList/companyListApi", map);
                    } else {
                        ToastUtil.show(getContext(), "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    // Undoes the increment from loadMore: if moving from page 2 to 3 fails, page
                    // returns to 2 and the next loadMore asks for 3 again. Page 1 is never
                    // decremented.
                    if (page > 1) {
                        page--;
                    }
                    // Both spinners are stopped because this path does not know whether a refresh
                    // or a load-more started the request.
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(string);
                    if (object.getInt("error") == 0) {
                        CompanyListApiBean bean = HttpUtils.fromJson(string, CompanyListApiBean.class);
                        if (!(bean == null || bean.getData() == null)) {
                            // Load-more stays enabled only while the server reports "more" as "1".
                            if ("1".equals(bean.getData().getMore())) {
                                mPullToRefreshLayout.setCanLoadMore(true);
                            } else {
                                mPullToRefreshLayout.setCanLoadMore(false);
                            }

                            // Appends the new page to the existing items; refresh is the only
                            // place the list is emptied.
                            itemListBeans.addAll(bean.getData().getItemList());

                            // When nothing has been loaded at all, the default placeholder layout
                            // is shown; otherwise it is hidden. Both branches create the adapter
                            // the first time a response arrives.
                            if (itemListBeans.size() == 0) {
                                if (mAdapter != null)
                                    mAdapter.setList(itemListBeans);
                                else {
                                    mAdapter = new FirmRecyclerViewAdapter(mContext, itemListBeans);
                                    mAdapter.setOnItemClickListener(CheckFirmFragment.this);
                                    // The spacing decoration is added only while mAdapter is null,
                                    // so repeated responses do not stack extra gaps.
                                    mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.setList(itemListBeans);
                                }

                                mLinearLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (mAdapter != null)
                                    mAdapter.setList(itemListBeans);
                                else {
                                    mAdapter = new FirmRecyclerViewAdapter(mContext, itemListBeans);
                                    mAdapter.setOnItemClickListener(CheckFirmFragment.this);
                                    mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.setList(itemListBeans);
                                }

                                mLinearLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.show(getContext(), "加载数据失败！");
                            mPullToRefreshLayout.finishRefresh();
                            mPullToRefreshLayout.finishLoadMore();
                            return;
                        }
                    } else {
                        // A server error stops further paging until a later successful response
                        // turns it back on.
                        mPullToRefreshLayout.setCanLoadMore(false);
                        ToastUtil.show(getContext(), object.getString("message"));
                    }

                    // Both finish calls are made whichever gesture started the request. The null
                    // response, missing bean and JSON parse failure paths finish on their own.
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                } catch (JSONException e) {
                    // A body that is not valid JSON still stops both spinners and shows the
                    // load-failed toast.
                    e.printStackTrace();
                    ToastUtil.show(getContext(), "加载数据失败！");
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.finishLoadMore();
                }
            }
        }.execute();
    }

    @Override
    public void onClick(int position) {
        // The position indexes itemListBeans, the same list shown by the adapter, so the URL, id
        // and name all come from the tapped row.
        Intent intent = new Intent(mContext, CompanyUrlActivity.class);
        intent.putExtra("url", itemListBeans.get(position).getSite_url());
        intent.putExtra("id", itemListBeans.get(position).getId());
        intent.putExtra("name", itemListBeans.get(position).getName());
        startActivity(intent);
    }


    /**
     * Returns a fixed markup string; its only caller is the ten-iteration loop in initData.
     */
    private String getAddress() {
        return "<img src='2131558512'/>  上饶管理中心所辖高速公路跨线桥路跨桥墩防护完善工程及景鹰、杭长高速桥梁专项维修工...";
    }

}
