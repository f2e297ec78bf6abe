/*
 * Builds the home screen. It shows a grid of shortcuts that open activities, a pager with three
 * list fragments under tabs, a horizontal list of hot search terms fetched from the server, an
 * image banner, and the user's city from device location. initView wires the views and starts the
 * work that runs on its own: the hot-term request and, once location permission is granted, the
 * location lookup. initData fills the activity list that grid clicks index into. The shared
 * pull-to-refresh layout sends refresh and load-more to whichever pager page is selected, which
 * onPageSelected tracks in viewPageIndex. City changes arrive over EventBus, which is registered
 * in initView and unregistered in onDestroy.
 */
package com.lt.net.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.lt.net.R;
import com.lt.net.activity.ArchitectSelectActivity;
import com.lt.net.activity.BusinessAbnormalActivity;
import com.lt.net.activity.BusinessInquiryActivity;
import com.lt.net.activity.BuyMemberActivity;
import com.lt.net.activity.EnterpriseServiceCenterActivity;
import com.lt.net.activity.IntegratedSelectActivity;
import com.lt.net.activity.JoinSupplierActivity;
import com.lt.net.activity.OpponentMonitoringActivity;
import com.lt.net.activity.PerformanceSelectActivity;
import com.lt.net.activity.QualificationSelectActivity;
import com.lt.net.activity.SelectCityActivity;
import com.lt.net.activity.SuccessfulBidActivity;
import com.lt.net.activity.WinTheBidActivity;
import com.lt.net.adapter.FragmentAdapter;
import com.lt.net.adapter.GridViewAdapter;
import com.lt.net.adapter.base.CommonRvAdapter;
import com.lt.net.adapter.base.CommonViewHolder;
import com.lt.net.base.BaseFragment;
import com.lt.net.entity.Get_hotBean;
import com.lt.net.entity.event.SelectCityEvent;
import com.lt.net.entity.event.SelectCityEvent1;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.DingWeiUtils;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.AutofitViewPager;
import com.lt.net.view.InterceptScrollView;
import com.lt.net.view.banner.Banner;
import com.lt.net.view.banner.GlideImageLoader;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;
import com.wwhbygx.tablayout.TabLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, InterceptScrollView.ScrollChangedListener, BaseRefreshListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.tab_title)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    AutofitViewPager mViewPager;
    @BindView(R.id.tabarLinearLayout)
    LinearLayout mTabarLinearLayout;
    @BindView(R.id.interceptScrollView)
    InterceptScrollView mInterceptScrollView;
    @BindView(R.id.addressTextView)
    TextView mAddressTextView;
    @BindView(R.id.searchContentEditText)
    EditText mSearchContentEditText;

    /**
     * Activity classes opened by grid position. Entry i must match the i-th label and icon given
     * to the grid adapter in initView, so reordering one of the three lists means reordering all
     * of them.
     */
    private List<Class> mActivityList;

    /**
     * Starts false and becomes true each time the scroll offset falls below the threshold. The bar
     * view is then added back only on the next crossing above it, not on every scroll event past
     * it.
     */
    private boolean isScrollView = false;
    /**
     * Bar layout inflated without a parent, so onScrollChanged can attach it to mTabarLinearLayout
     * and detach it again.
     */
    private View mBarView;
    private View includeView;

    private List<Fragment> mFragmentList;
    private BiddingFragment mBiddingFragment;
    private WinBiddingFragment mWinBiddingFragment;
    private ToBeBuiltFragment mToBeBuiltFragment;
    /**
     * Static, so it is reachable as IndexFragment.mPullToRefreshLayout without a fragment
     * reference. It is reassigned every time initView runs.
     */
    public static PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.rcyList)
    RecyclerView rcyList;
    private CommonRvAdapter mAdapter;
    @BindView(R.id.openVipImageView)
    ImageView openVipImageView;
    @BindView(R.id.ivHot)
    ImageView ivHot;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Index of the selected pager page: 0 bidding, 1 win-bidding, 2 to-be-built, matching the
     * order of mFragmentList. refresh and loadMore read it.
     */
    private int viewPageIndex = 0;


    public IndexFragment() {
    }


    /**
     * Forwards pull-to-refresh to the selected page's fragment. Any index outside 0 to 2 does
     * nothing, and the null checks cover calls made before initView has created the fragments.
     */
    @Override
    public void refresh() {
        switch (viewPageIndex) {
            case 0:
                if (null != mBiddingFragment)
                    mBiddingFragment.refresh();
                break;
            case 1:
                if (null != mWinBiddingFragment)
                    mWinBiddingFragment.refresh();
                break;
            case 2:
                if (null != mToBeBuiltFragment)
                    mToBeBuiltFragment.refresh();
                break;
        }
    }

    /**
     * Same dispatch as refresh, but calls more() on the selected page's fragment.
     */
    @Override
    public void loadMore() {
        switch (viewPageIndex) {
            case 0:
                if (null != mBiddingFragment)
                    mBiddingFragment.more();
                break;
            case 1:
                if (null != mWinBiddingFragment)
                    mWinBiddingFragment.more();
                break;
            case 2:
                if (null != mToBeBuiltFragment)
                    mToBeBuiltFragment.more();
                break;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.index_fragment;
    }


    @Override
    protected void initView() {

        InterceptScrollView scrollView = getView().findViewById(R.id.interceptScrollView);
        // Registers this fragment so onScrollChanged receives the scroll offset that shows or
        // hides the pinned bar.
        scrollView.setScrollChangedListener(this);
        // A transparent selector removes the grid's default highlight when an item is pressed.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // getView() is non-null here only because initView runs after the fragment's view exists;
        // findViewById would throw otherwise.
        mPullToRefreshLayout = getView().findViewById(R.id.pullToRefreshLayout);

        // The null parent keeps the bar detached until onScrollChanged adds it.
        mBarView = LayoutInflater.from(getContext()).inflate(R.layout.include_bar, null);
        includeView = mBarView.findViewById(R.id.includeView);
        mPullToRefreshLayout.setRefreshListener(this);


        // Sizes the spacer view to the status bar height. requireNonNull throws if the fragment is
        // not attached to a context.
        int statusBarHeight = getStatusBarHeight(Objects.requireNonNull(getContext()));
        ViewGroup.LayoutParams layoutParams1 = mView.getLayoutParams();
        layoutParams1.height = statusBarHeight;
        mView.setLayoutParams(layoutParams1);

        // Ten labels, paired by index with the ten icons below and the ten classes in
        // mActivityList.
        String[] days = {getContext().getString(R.string.index_view_1), getContext().getString(R.string.index_view_2), getContext().getString(R.string.index_view_3)
                , getContext().getString(R.string.index_view_4), getContext().getString(R.string.index_view_5), getContext().getString(R.string.index_view_6)
                , getContext().getString(R.string.index_view_7), getContext().getString(R.string.index_view_8), getContext().getString(R.string.index_view_9)
                , getContext().getString(R.string.index_view_10)};

        mGridView.setAdapter(new GridViewAdapter(getContext(), days, new int[]{R.mipmap.firm_center, R.mipmap.zhongbiao, R.mipmap.dijia, R.mipmap.zizhi, R.mipmap.yeji, R.mipmap.jianzaoshi
                , R.mipmap.quye, R.mipmap.jingying, R.mipmap.duishou, R.mipmap.gongyingshang}));


        mFragmentList = new ArrayList<>();

        mBiddingFragment = new BiddingFragment();
        mWinBiddingFragment = new WinBiddingFragment();
        mToBeBuiltFragment = new ToBeBuiltFragment();

        mFragmentList.add(mBiddingFragment);

        mFragmentList.add(mWinBiddingFragment);
        mFragmentList.add(mToBeBuiltFragment);

        // With three pages, a limit of 3 keeps every page fragment alive while switching tabs, so
        // refresh and loadMore always reach an existing fragment.
        mViewPager.setOffscreenPageLimit(3);
        List<String> tabTileListField = new ArrayList<>();
        tabTileListField.add(getString(R.string.bidding));
        tabTileListField.add(getString(R.string.jianshe));
        tabTileListField.add(getString(R.string.toBeBuilt));
        FragmentAdapter mTabAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList, tabTileListField);


        mViewPager.setAdapter(mTabAdapter);
        // Keeps viewPageIndex in step with swipes and tab taps.
        mViewPager.setOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);

        // EventBus throws if the same subscriber registers twice, and initView can run again for a
        // new view, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initRV must come before get_hot, because the task's result is written into mAdapter.
        initRV();
        get_hot();
        Glide.with((Context) mContext).asGif().load(R.drawable.ico_kthy_index).into(openVipImageView);
        Glide.with((Context) mContext).asGif().load(R.drawable.ico_hot_index).into(ivHot);
        //轮播图
        List<Integer> imageBean = new ArrayList<>();
        imageBean.add(R.mipmap.ico_banner1);
        imageBean.add(R.mipmap.ico_banner2);
        List<String> title = new ArrayList<>();
        title.add("");
        title.add("");
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageBean);

        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(title);
        banner.setShowTitle(false);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
        // Every banner slide opens the membership purchase screen, whatever its position.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                startActivity(BuyMemberActivity.class);
            }
        });
        // Location is requested only after both location permissions are granted. If they are
        // denied, only a long toast is shown.
        AndPermission.with(getContext())
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {

                        // The listener is set before getLocation is called, so the first result is
                        // not missed.
                        DingWeiUtils.setGetLocationListener(new DingWeiUtils.GetLocationListener() {
                            @Override
                            public void getLocation(AMapLocation aMapLocation) {
                                if (aMapLocation != null) {
                                    // The label update is posted to the view's queue, so it runs
                                    // on the main thread whichever thread delivers the callback.
                                    mAddressTextView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAddressTextView.setText(aMapLocation.getCity() + "");

                                        }
                                    });
                                    // For a province containing "浙江", the city is sent with a
                                    // trailing "市" removed: a city ending in "市" with three
                                    // characters becomes its first two. Any other province sends
                                    // "全省" for both city and district.
                                    if (aMapLocation.getProvince().contains("浙江")) {
                                        // A null city inside that province posts no event, but the
                                        // three preferences below are still written.
                                        if (null != aMapLocation.getCity()) {
                                            if (aMapLocation.getCity().endsWith("市")) {
                                                EventBus.getDefault().post(new SelectCityEvent1(aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1), aMapLocation.getDistrict() + ""));
                                            } else {
                                                EventBus.getDefault().post(new SelectCityEvent1(aMapLocation.getCity(), aMapLocation.getDistrict() + ""));
                                            }
                                        }
                                    } else {
                                        EventBus.getDefault().post(new SelectCityEvent1("全省", "全省"));
                                    }
                                    // Saves the located city, district and province under "shi",
                                    // "area" and "sheng" for every located result, whatever the
                                    // province.
                                    SharedPreferenceUtils.getInstance(mContext).putString("shi", aMapLocation.getCity());
                                    SharedPreferenceUtils.getInstance(mContext).putString("area", aMapLocation.getDistrict() + "");
                                    SharedPreferenceUtils.getInstance(mContext).putString("sheng", aMapLocation.getProvince() + "");
                                }


                            }
                        });
                        DingWeiUtils.getLocation(getContext());
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(getContext(), "请开启定位权限", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    protected void initData() {

        // The order here must follow the grid labels built in initView. For example, position 0
        // opens the enterprise service center for the first label.
        mActivityList = new ArrayList<>();
        mActivityList.add(EnterpriseServiceCenterActivity.class);
        mActivityList.add(SuccessfulBidActivity.class);
        mActivityList.add(WinTheBidActivity.class);
        mActivityList.add(QualificationSelectActivity.class);
        mActivityList.add(PerformanceSelectActivity.class);
        mActivityList.add(ArchitectSelectActivity.class);
        mActivityList.add(BusinessInquiryActivity.class);
        mActivityList.add(BusinessAbnormalActivity.class);
        mActivityList.add(OpponentMonitoringActivity.class);
        mActivityList.add(JoinSupplierActivity.class);

    }


    /**
     * ButterKnife routes four views here. Only three ids have a case, so any other view falls
     * through the switch and nothing happens.
     */
    @OnClick({R.id.newTitleImageView, R.id.addressTextView, R.id.openVipImageView, R.id.searchTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addressTextView:
                startActivity(SelectCityActivity.class);
                break;
            case R.id.searchTextView:
                // A blank or whitespace-only query opens nothing. A non-blank query is passed on
                // untrimmed as the "search" extra.
                if (!TextUtils.isEmpty(mSearchContentEditText.getText().toString().trim())) {
                    Intent it = new Intent(mContext, IntegratedSelectActivity.class);
                    it.putExtra("search", mSearchContentEditText.getText().toString());
                    startActivity(it);
                }
                break;
            case R.id.openVipImageView:
                startActivity(BuyMemberActivity.class);
                break;
        }
    }

    /**
     * Position indexes mActivityList directly. The null check on the list covers a click arriving
     * before initData has run.
     */
    @OnItemClick(R.id.gridView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != mActivityList)
            if (null != mActivityList.get(position)) {
                startActivity(mActivityList.get(position));
            }
    }

    /**
     * Receives city selections posted on EventBus and shows the selected city on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent(SelectCityEvent event) {
        if (event != null) {
            mAddressTextView.setText(StringUtil.getString(event.getCity()));

        }
    }

    /**
     * The threshold is 140 dp in pixels. If dp2px(140f) returns 420, scrolling to 500 shows the
     * bar container, scrolling back to 300 removes the bar and hides the container, and returning
     * to 450 adds the bar once more.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t >= DpUtils.dp2px(140f)) {
            if (isScrollView) {
                isScrollView = false;
                // Gives the bar's inner spacer the status bar height before the bar is attached.
                int statusBarHeight = getStatusBarHeight(Objects.requireNonNull(getContext()));
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                layoutParams.height = statusBarHeight;
                includeView.setLayoutParams(layoutParams);
                mTabarLinearLayout.addView(mBarView);
            }
            mTabarLinearLayout.setVisibility(View.VISIBLE);
        } else if (t < DpUtils.dp2px(140f)) {
            isScrollView = true;
            mTabarLinearLayout.removeView(mBarView);
            mTabarLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up a horizontal list of hot search terms. Tapping a term opens the integrated search
     * screen with that term as the "search" extra.
     */
    private void initRV() {
        mAdapter = new CommonRvAdapter<String>(R.layout.item_index_hot) {

            @Override
            protected void convert(CommonViewHolder holder, String bean, int position) {
                LinearLayout llLayout = (LinearLayout) holder.getView(R.id.llLayout);
                holder.setText(R.id.tvHot, StringUtil.getString(bean));
                llLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, IntegratedSelectActivity.class);
                        it.putExtra("search", StringUtil.getString(bean));
                        IndexFragment.this.startActivity(it);
                    }
                });

            }
        };
        // Shows the default empty view until get_hot supplies data.
        mAdapter.setDefEmptyView(mContext);
        rcyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcyList.setAdapter(mAdapter);

    }


    /**
     * 获取热门搜索词
     */
    private void get_hot() {
        // The task's string field carries the raw response from onRun to onUiRun. It stays null
        // when there is no network or the request throws, and onUiRun then returns without
        // touching the list.
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(mContext)) {
                        string = HttpUtils.getBaseDataReturn("/Company/Company/get_hot", basePost);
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
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // An error of 0 means success; any other value shows the server's "message". A
                    // missing key throws a JSONException, which is caught below, and the list is
                    // left unchanged.
                    final int error = jsonObject.getInt("error");
                    if (error == 0) {
                        Get_hotBean bean = HttpUtils.fromJson(string, Get_hotBean.class);

                        if (bean == null || bean.getData() == null) {
                            ToastUtil.show(mContext, "加载数据失败！");
                            return;
                        }
                        String data = bean.getData();
                        // The terms arrive as one comma-separated string. For example, "a,b,c"
                        // gives three list items.
                        String data2[] = data.split(",");
                        List<String> idList = new ArrayList<>();
                        for (int i = 0; i < data2.length; i++) {
                            idList.add(StringUtil.getString(data2[i]));

                        }
                        // Replaces the whole list rather than appending, so each response fully
                        // defines the shown terms.
                        mAdapter.setNewData(idList);


                    } else {
                        ToastUtil.show(mContext, jsonObject.getString("message"));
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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Records the page so the next refresh or load-more reaches the page now on screen.
        viewPageIndex = i;
        final Fragment fragment = mFragmentList.get(i);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in initView, so the subscriber does not outlive the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

}
