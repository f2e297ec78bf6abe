/*
 * Searches personnel with four dropdown filters (city, specialty, level, issue time) over a paged
 * pull-to-refresh list. On entry, initData asks the presenter for filter options, stored by
 * requestConstructorSearchSuccess. initView starts an auto refresh that runs refresh() for page 1.
 * Each filter opens a RecyclerPopupWindow of option labels, and a pick updates the label and a
 * position field, then refreshes. Presenter callbacks append results and toggle load-more.
 * onRequestFails rolls the page counter back so a failed page can be requested again.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import com.lt.net.adapter.ArchitectSelectAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.ArchitectSelectContract;
import com.lt.net.entity.ReceiveConstructorListBean;
import com.lt.net.entity.ReceiveConstructorSearchBean;
import com.lt.net.entity.RequestConstructorListBean;
import com.lt.net.presenter.ArchitectSelectPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//人员搜索界面
public class ArchitectSelectActivity extends BaseActivity<ArchitectSelectPresenter> implements View.OnClickListener, BaseRefreshListener, ArchitectSelectContract.IArchitectSelectView<Object>, PopupWindow.OnDismissListener, ArchitectSelectAdapter.OnItemClickListener {
    //筛选1
    @BindView(R.id.select_1)
    TextView mSelectCard1TextView;

    //筛选2
    @BindView(R.id.select_2)
    TextView mSelectCard2TextView;

    //筛选3
    @BindView(R.id.select_3)
    TextView mSelectCard3TextView;

    //筛选4
    @BindView(R.id.select_4)
    TextView mSelectCard4TextView;
    //刷新布局
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    //列表
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //搜索框
    @BindView(R.id.searchContentEditText)
    EditText mSearchContentEditText;
    //设置状态栏高度
    @BindView(R.id.includeView)
    View mView;
    //全部类型筛选
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    //人员列表适配器
    private ArchitectSelectAdapter mArchitectSelectAdapter;
    //人员搜索返回对象
    private ReceiveConstructorSearchBean mReceiveConstructorSearchBean;
    //页码
    private int more = 1;
    //记录选择的类型
    private List<ReceiveConstructorSearchBean.DataBean.SpeciallistBean> speciallistBeans;

    /**
     * Level options captured when the level popup opens; refresh and loadMore index it with
     * levelPosition to turn a pick into its value.
     */
    private List<ReceiveConstructorSearchBean.DataBean.LevelListBean> levelListBeans;

    /**
     * Time options captured when the time popup opens; indexed by timePosition when building
     * requests.
     */
    private List<ReceiveConstructorSearchBean.DataBean.TimeListBean> timeListBeans;

    /**
     * Index of the picked specialty in speciallistBeans, set by the popup callback; starts at -1
     * before any pick.
     */
    private int specialPosition = -1;

    /**
     * Index of the picked level in levelListBeans, written by the level popup callback.
     */
    private int levelPosition = -1;

    /**
     * Index of the picked time option in timeListBeans, written by the time popup callback.
     */
    private int timePosition = -1;
    //空布局
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
    //人员列表
    private List<ReceiveConstructorListBean.DataBean.ItemListBean> itemListBeanList = new ArrayList<>();


    @Override
    protected void initView() {
        int height = getStatusBarHeight(this);

        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = height;
        mView.setLayoutParams(params);

        mSelectCard1TextView.setText(getString(R.string.nationwide));
        mSelectCard2TextView.setText(getString(R.string.sort));
        mSelectCard3TextView.setText(getString(R.string.grade));
        mSelectCard4TextView.setText(getString(R.string.register_time));

        //刷新
        mPullToRefreshLayout.setRefreshListener(this);
        // The refresh listener is registered just before, so this call drives refresh() and loads
        // page 1 when the screen opens.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        // Filter options arrive asynchronously. Until requestConstructorSearchSuccess stores them,
        // the filter popups open with empty lists.
        mPresenter.requestConstructorSearch();
    }

    @OnClick({R.id.onClickRelativeLayout, R.id.searchTextView, R.id.select1RelativeLayout, R.id.select2RelativeLayout, R.id.select3RelativeLayout, R.id.select4RelativeLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onClickRelativeLayout:
                finish();
                break;
            case R.id.searchTextView:
                // The button searches only when the trimmed keyword is non-empty, though refresh
                // sends the untrimmed text.
                if (!TextUtils.isEmpty(mSearchContentEditText.getText().toString().trim())) {
                    mPullToRefreshLayout.autoRefresh();
                }
                break;
            case R.id.select1RelativeLayout:
                final List<String> list1 = new ArrayList<>();
                // With options not yet loaded or no city list, the popup still opens, just empty.
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getCityList() != null) {
                    list1.addAll(mReceiveConstructorSearchBean.getData().getCityList());
                }
                RecyclerPopupWindow popupWindow1 = new RecyclerPopupWindow(this, getHeight());
                // Dims the list while the popup is up; onDismiss puts the alpha back to 1.
                mRecyclerView.setAlpha(0.1f);
                popupWindow1.setOnDismissListener(this);
                popupWindow1.setPopupViewValue(list1, mSelectCard1TextView.getText().toString());
                popupWindow1.showAsDropDown(mSelectCardLinearLayout);
                // The city label text itself is sent as the city in refresh, so setting it is the
                // whole selection.
                popupWindow1.setOnItemClickListener(position -> {
                    mSelectCard1TextView.setText(list1.get(position));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
            case R.id.select2RelativeLayout:
                final List<String> list2 = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getSpeciallist() != null) {
                    // Keeps the option objects in the same order as list2, so popup position p
                    // maps to speciallistBeans.get(p).
                    speciallistBeans = mReceiveConstructorSearchBean.getData().getSpeciallist();
                    for (ReceiveConstructorSearchBean.DataBean.SpeciallistBean items : mReceiveConstructorSearchBean.getData().getSpeciallist()) {
                        list2.add(items.getShowValue());
                    }
                }
                RecyclerPopupWindow popupWindow2 = new RecyclerPopupWindow(this, getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow2.setOnDismissListener(this);
                popupWindow2.setPopupViewValue(list2, mSelectCard2TextView.getText().toString());
                popupWindow2.showAsDropDown(mSelectCardLinearLayout);
                popupWindow2.setOnItemClickListener(position -> {
                    // Example: picking the third entry stores 2, and refresh then sends
                    // speciallistBeans.get(2).getValue() rather than the shown text.
                    specialPosition = position;
                    mSelectCard2TextView.setText(list2.get(position));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
            case R.id.select3RelativeLayout:
                final List<String> list3 = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getLevelList() != null) {
                    levelListBeans = mReceiveConstructorSearchBean.getData().getLevelList();
                    for (ReceiveConstructorSearchBean.DataBean.LevelListBean items : mReceiveConstructorSearchBean.getData().getLevelList()) {
                        list3.add(items.getShowValue());
                    }
                }
                RecyclerPopupWindow popupWindow3 = new RecyclerPopupWindow(this, getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow3.setOnDismissListener(this);
                popupWindow3.setPopupViewValue(list3, mSelectCard3TextView.getText().toString());
                popupWindow3.showAsDropDown(mSelectCardLinearLayout);
                popupWindow3.setOnItemClickListener(position -> {
                    levelPosition = position;
                    mSelectCard3TextView.setText(list3.get(position));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
            case R.id.select4RelativeLayout:
                final List<String> list4 = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getTimeList() != null) {
                    timeListBeans = mReceiveConstructorSearchBean.getData().getTimeList();
                    for (ReceiveConstructorSearchBean.DataBean.TimeListBean items : mReceiveConstructorSearchBean.getData().getTimeList()) {
                        list4.add(items.getShowValue());
                    }
                }
                RecyclerPopupWindow popupWindow4 = new RecyclerPopupWindow(this, getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow4.setOnDismissListener(this);
                popupWindow4.setPopupViewValue(list4, mSelectCard4TextView.getText().toString());
                popupWindow4.showAsDropDown(mSelectCardLinearLayout);
                popupWindow4.setOnItemClickListener(position -> {
                    timePosition = position;
                    mSelectCard4TextView.setText(list4.get(position));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
        }
    }

    @Override
    public void createPresenter() {
        // The activity is passed twice, once as context and once as the view that receives the
        // callbacks.
        mPresenter = new ArchitectSelectPresenter(this, this);
    }


    @Override
    public void requestConstructorSearchSuccess(Object o) {
        // Only stored; it is read when a filter popup opens.
        mReceiveConstructorSearchBean = (ReceiveConstructorSearchBean) o;
    }

    @Override
    public void requestConstructorListSearchSuccess(Object o) {
        ReceiveConstructorListBean receiveConstructorListBean = (ReceiveConstructorListBean) o;
        // Items are appended. refresh clears the list first, so page 1 replaces earlier results
        // and later pages extend them.
        itemListBeanList.addAll(receiveConstructorListBean.getData().getItemList());
        //停止刷新
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();

        // Only the exact string "1" enables load-more. Any other value, including null, turns it
        // off.
        if ("1".equals(receiveConstructorListBean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // Both branches set up the adapter the same way, creating it and adding the decoration
        // only on the first response. Only the empty-view visibility differs.
        if (itemListBeanList.size() == 0) {
            if (mArchitectSelectAdapter != null) {
                mArchitectSelectAdapter.setList(itemListBeanList);
            } else {
                mArchitectSelectAdapter = new ArchitectSelectAdapter(mContext, itemListBeanList);
                //事件监听
                mArchitectSelectAdapter.setOnItemClickListener(this);
                //为列表添加适配器
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setAdapter(mArchitectSelectAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mArchitectSelectAdapter != null) {
                mArchitectSelectAdapter.setList(itemListBeanList);
            } else {
                mArchitectSelectAdapter = new ArchitectSelectAdapter(mContext, itemListBeanList);
                //事件监听
                mArchitectSelectAdapter.setOnItemClickListener(this);
                //为列表添加适配器
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setAdapter(mArchitectSelectAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Starting over: page back to 1 and accumulated items dropped before the new request goes
        // out.
        more = 1;
        itemListBeanList.clear();

        RequestConstructorListBean mRequestConstructorListBean = new RequestConstructorListBean();
        //搜索关键字
        mRequestConstructorListBean.setKeywords(mSearchContentEditText.getText().toString());
        //专业类别
        mRequestConstructorListBean.setSpecialty(mSelectCard2TextView.getText().toString().equals("资质类别") ? "" : speciallistBeans != null ? speciallistBeans.get(specialPosition).getValue() : "");
        //资质等级
        mRequestConstructorListBean.setCategory(mSelectCard3TextView.getText().toString().equals("资质等级") ? "" : levelListBeans != null ? levelListBeans.get(levelPosition).getValue() : "");
        //城市
        mRequestConstructorListBean.setCity(mSelectCard1TextView.getText().toString());
        //注册时间
        mRequestConstructorListBean.setTime(mSelectCard4TextView.getText().toString().equals("发证时间") ? "" : timeListBeans != null ? timeListBeans.get(timePosition).getValue() : "");
        //openid
        mRequestConstructorListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        //token
        mRequestConstructorListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        //页码
        mRequestConstructorListBean.setPage("" + more);
        mPresenter.requestConstructorListSearch(mRequestConstructorListBean);
    }

    @Override
    public void loadMore() {
        // The page advances before the request; onRequestFails undoes this if the request fails.
        ++more;
        RequestConstructorListBean mRequestConstructorListBean = new RequestConstructorListBean();
        //搜索关键字
        mRequestConstructorListBean.setKeywords(mSearchContentEditText.getText().toString());
        //专业类别
        mRequestConstructorListBean.setSpecialty(mSelectCard2TextView.getText().toString().equals("资质类别") ? "" : speciallistBeans != null ? speciallistBeans.get(specialPosition).getValue() : "");
        //资质等级
        mRequestConstructorListBean.setCategory(mSelectCard3TextView.getText().toString().equals("资质等级") ? "" : levelListBeans != null ? levelListBeans.get(levelPosition).getValue() : "");
        //城市
        mRequestConstructorListBean.setCity(mSelectCard1TextView.getText().toString());
        //注册时间
        mRequestConstructorListBean.setTime(mSelectCard4TextView.getText().toString().equals("发证时间") ? "" : timeListBeans != null ? timeListBeans.get(timePosition).getValue() : "");
        //openid
        mRequestConstructorListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        //token
        mRequestConstructorListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        //页码
        mRequestConstructorListBean.setPage("" + more);
        mPresenter.requestConstructorListSearch(mRequestConstructorListBean);
    }

    @Override
    public void onClick(String id, String code) {
        // The item id is passed under "url" and the code under "procure_id"; the title is fixed
        // and the display flag is false.
        Intent intent = new Intent(this, UrlActivity2.class);
        intent.putExtra("title", "人员资质详情");
        intent.putExtra("isDisplay", false);
        intent.putExtra("url", id);
        intent.putExtra("procure_id", code);
        startActivity(intent);
    }

    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        // Example: loadMore moved more from 2 to 3 and the request failed, so more goes back to 2
        // and the next loadMore asks for page 3 again. Page 1 is never decremented.
        if (more > 1) {
            --more;
        }
        // Both indicators are stopped because the failure may come from either a refresh or a
        // load-more.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, with or without a pick, restoring the list dimmed when the
        // popup opened.
        mRecyclerView.setAlpha(1);
    }

    /**
     * Supplies the layout resource the base activity inflates for this screen.
     */
    @Override
    public int setContentViewId() {
        return R.layout.architect_select;
    }
}
