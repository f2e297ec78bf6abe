/*
 * Shows a paged list of personnel certificate records for the company name passed in the "name"
 * extra. The list is filtered by area, qualification category, grade and issue time, each chosen
 * from a drop-down popup. initView registers this activity as the pull-to-refresh listener and
 * triggers a refresh. refresh and loadMore build the same request from the filter cards and the
 * page counter and hand it to the presenter, whose list callback appends the results and sets up
 * or updates the adapter. initData asks the presenter for the filter options, which land in
 * mReceiveConstructorSearchBean and feed the popups; picking a popup item rewrites a card's text
 * and auto-refreshes, so the card texts and the chosen positions together hold the filter state.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

public class PersonnelCertificateActivity extends BaseActivity<ArchitectSelectPresenter> implements View.OnClickListener,
        BaseRefreshListener,ArchitectSelectContract.IArchitectSelectView<Object>, PopupWindow.OnDismissListener,
        ArchitectSelectAdapter.OnItemClickListener {
    /**
     * Page number sent with each list request. refresh resets it to 1, loadMore raises it first,
     * and a failed request lowers it again but never below 1.
     */
    private int more = 1;

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.select_1)
    TextView mSelectCard1TextView;
    @BindView(R.id.select_2)
    TextView mSelectCard2TextView;
    @BindView(R.id.select_3)
    TextView mSelectCard3TextView;
    @BindView(R.id.select_4)
    TextView mSelectCard4TextView;
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    private ArchitectSelectAdapter mArchitectSelectAdapter;

    private ReceiveConstructorSearchBean mReceiveConstructorSearchBean;
    /**
     * Accumulates every page loaded since the last refresh. The adapter is given this same list,
     * so refresh clears it and each success appends to it.
     */
    private List<ReceiveConstructorListBean.DataBean.ItemListBean> itemListBeanList = new ArrayList<>();

    /**
     * These three stay -1 until an item is picked in the matching popup. After that each one
     * indexes into the option list captured when that popup opened.
     */
    private int specialPosition = -1;//选中的资质类别
    private int levelPosition = -1;//搜搜资质等级
    private int timePosition = -1;//搜搜发证时间

    private String companyName;

    /**
     * These are captured from the search options only when the matching popup is opened. Until
     * then they stay null, and their filter is sent as empty.
     */
    private List<ReceiveConstructorSearchBean.DataBean.TimeListBean> timeListBeans;
    private List<ReceiveConstructorSearchBean.DataBean.LevelListBean> levelListBeans;
    private List<ReceiveConstructorSearchBean.DataBean.SpeciallistBean> speciallistBeans;

    @Override
    public void requestConstructorListSearchSuccess(Object o) {
        // The presenter passes untyped results, so this cast assumes a list response arrives on
        // this callback.
        ReceiveConstructorListBean resultBean = (ReceiveConstructorListBean) o;

        // Appending rather than replacing lets load-more pages follow the earlier ones; a refresh
        // has already emptied the list.
        itemListBeanList.addAll(resultBean.getData().getItemList());

        // Both indicators are stopped because this one callback answers both refresh and load-more
        // requests.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();

        // Only the server flag "1" allows another page; any other value, including null, turns
        // load-more off.
        if ("1".equals(resultBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }

        // The empty and non-empty branches set up the adapter the same way and differ only in
        // whether the default layout is shown for an empty result.
        if (itemListBeanList.size() == 0) {
            if (mArchitectSelectAdapter != null){
                mArchitectSelectAdapter.setList(itemListBeanList);
            }else {
                // The adapter, layout manager and spacing decoration are created only on the first
                // response; later responses just hand the list to setList. Creating them once also
                // keeps the 5 dp decoration from being stacked on every reload.
                mArchitectSelectAdapter = new ArchitectSelectAdapter(mContext,itemListBeanList);
                mArchitectSelectAdapter.setOnItemClickListener(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setAdapter(mArchitectSelectAdapter);
            }

            mLinearLayout.setVisibility(View.VISIBLE);
        }else{
            if (mArchitectSelectAdapter != null){
                mArchitectSelectAdapter.setList(itemListBeanList);
            }else {
                mArchitectSelectAdapter = new ArchitectSelectAdapter(mContext,itemListBeanList);
                mArchitectSelectAdapter.setOnItemClickListener(this);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setAdapter(mArchitectSelectAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestConstructorSearchSuccess(Object o) {
        mReceiveConstructorSearchBean = (ReceiveConstructorSearchBean) o;
    }

    @Override
    public void onRequestFails(Object status) {
        // The failure status is shown in its string form.
        Toast.makeText(mContext, status.toString(), Toast.LENGTH_SHORT).show();
        // A failed load-more steps the page back, so the same page is requested again.
        if (more > 1) {
            more = more - 1;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void createPresenter() {
        mPresenter = new ArchitectSelectPresenter(mContext, this);
    }

    @Override
    protected void initView() {
        // The spacer view at the top is sized to the status bar height so the header sits below
        // the status bar.
        int statusHeight = getStatusBarHeight(PersonnelCertificateActivity.this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusHeight;
        mView.setLayoutParams(layoutParams);

        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText("人员证书");

        mSelectCard1TextView.setText(getString(R.string.nationwide));
        mSelectCard2TextView.setText(getString(R.string.sort));
        mSelectCard3TextView.setText(getString(R.string.grade));
        mSelectCard4TextView.setText(getString(R.string.register_time));

        // The company name from the launching intent is sent as the keywords of every list
        // request.
        companyName = getIntent().getStringExtra("name");

        mPullToRefreshLayout.setRefreshListener(this);
        // The refresh listener must be set before this call. autoRefresh is also what each popup
        // calls to reload from page 1 after a filter change.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        // Filter options arrive later in requestConstructorSearchSuccess; until then every popup
        // opens with an empty list.
        mPresenter.requestConstructorSearch();
    }

    @Override
    public void refresh() {
        // Going back to page 1 and clearing the list makes the next success callback rebuild the
        // list from scratch.
        more = 1;

        itemListBeanList.clear();

        RequestConstructorListBean requestBean = new RequestConstructorListBean();
        requestBean.setKeywords(companyName);

        // A filter value is sent only when its card no longer shows the placeholder label and its
        // option list was captured by opening the popup; otherwise the empty string means no
        // filter. For example, picking the third grade sets levelPosition to 2, and the request
        // then carries levelListBeans.get(2).getValue() as its category.
        if (!mSelectCard2TextView.getText().toString().equals("资质类别") && speciallistBeans != null) {
            requestBean.setSpecialty(speciallistBeans.get(specialPosition).getValue());
        } else {
            requestBean.setSpecialty("");
        }

        if (!mSelectCard3TextView.getText().toString().equals("资质等级") && levelListBeans != null) {
            requestBean.setCategory(levelListBeans.get(levelPosition).getValue());
        } else {
            requestBean.setCategory("");
        }

        // The area card's text is sent unchanged, because the city options are plain strings with
        // no separate value.
        requestBean.setCity(mSelectCard1TextView.getText().toString());

        if (!mSelectCard4TextView.getText().toString().equals("发证时间") && timeListBeans != null) {
            requestBean.setTime(timeListBeans.get(timePosition).getValue());
        } else {
            requestBean.setTime("");
        }

        // Openid and token are read from shared preferences on every request.
        requestBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));

        requestBean.setPage("" + more);

        mPresenter.requestConstructorListSearch(requestBean);
    }

    @Override
    public void loadMore() {
        // The counter is raised before sending, so the request asks for the page after the last
        // one loaded.
        more = more + 1;

        // The request is built exactly as in refresh, except that the list is not cleared and the
        // page is not reset. Any filter change must therefore be made in both places.
        RequestConstructorListBean requestBean = new RequestConstructorListBean();
        requestBean.setKeywords(companyName);

        if (!mSelectCard2TextView.getText().toString().equals("资质类别") && speciallistBeans != null) {
            requestBean.setSpecialty(speciallistBeans.get(specialPosition).getValue());
        } else {
            requestBean.setSpecialty("");
        }

        if (!mSelectCard3TextView.getText().toString().equals("资质等级") && levelListBeans != null) {
            requestBean.setCategory(levelListBeans.get(levelPosition).getValue());
        } else {
            requestBean.setCategory("");
        }

        requestBean.setCity(mSelectCard1TextView.getText().toString());

        if (!mSelectCard4TextView.getText().toString().equals("发证时间") && timeListBeans != null) {
            requestBean.setTime(timeListBeans.get(timePosition).getValue());
        } else {
            requestBean.setTime("");
        }

        requestBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));

        requestBean.setPage("" + more);

        mPresenter.requestConstructorListSearch(requestBean);
    }

    @OnClick({R.id.imageOnClickView, R.id.select1RelativeLayout, R.id.select2RelativeLayout, R.id.select3RelativeLayout, R.id.select4RelativeLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select1RelativeLayout://选择所在地区
                // Each selector builds the popup's display strings from the options fetched in
                // initData and opens the popup under the filter bar, passing the card's current
                // text. It also dims the list to 0.1 alpha until onDismiss restores it.
                List<String> citylist = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getCityList() != null){
                    citylist.addAll(mReceiveConstructorSearchBean.getData().getCityList());
                }
                RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow.setOnDismissListener(this);
                popupWindow.setPopupViewValue(citylist,mSelectCard1TextView.getText().toString());
                popupWindow.showAsDropDown(mSelectCardLinearLayout);
                popupWindow.setOnItemClickListener(new RecyclerPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Picking an area updates the card and reloads page 1 with that area as
                        // the city filter.
                        mSelectCard1TextView.setText(citylist.get(position));
                        mPullToRefreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.select2RelativeLayout://选择资质类别
                List<String> rankList = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getSpeciallist() != null){
                    // Capturing the option beans here keeps speciallistBeans in the same order as
                    // the strings shown. The position picked then maps directly to its value in
                    // refresh.
                    speciallistBeans = mReceiveConstructorSearchBean.getData().getSpeciallist();
                    for (ReceiveConstructorSearchBean.DataBean.SpeciallistBean positionCellListBean : mReceiveConstructorSearchBean.getData().getSpeciallist()) {
                        rankList.add(positionCellListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow popupWindow2 = new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow2.setOnDismissListener(this);
                popupWindow2.setPopupViewValue(rankList,mSelectCard2TextView.getText().toString());
                popupWindow2.showAsDropDown(mSelectCardLinearLayout);
                popupWindow2.setOnItemClickListener(new RecyclerPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        specialPosition = position;
                        mSelectCard2TextView.setText(rankList.get(position));
                        mPullToRefreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.select3RelativeLayout://选择资质等级
                List<String> categoryList = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getLevelList() != null){
                    levelListBeans = mReceiveConstructorSearchBean.getData().getLevelList();
                    for (ReceiveConstructorSearchBean.DataBean.LevelListBean categoryListBean : mReceiveConstructorSearchBean.getData().getLevelList()) {
                        categoryList.add(categoryListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow popupWindow3 = new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow3.setOnDismissListener(this);
                popupWindow3.setPopupViewValue(categoryList,mSelectCard3TextView.getText().toString());
                popupWindow3.showAsDropDown(mSelectCardLinearLayout);
                popupWindow3.setOnItemClickListener(new RecyclerPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        levelPosition = position;
                        mSelectCard3TextView.setText(categoryList.get(position));
                        mPullToRefreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.select4RelativeLayout://选择发证时间
                List<String> timelist = new ArrayList<>();
                if (mReceiveConstructorSearchBean != null && mReceiveConstructorSearchBean.getData().getTimeList() != null){
                    timeListBeans = mReceiveConstructorSearchBean.getData().getTimeList();
                    for (ReceiveConstructorSearchBean.DataBean.TimeListBean timeListBean : mReceiveConstructorSearchBean.getData().getTimeList()) {
                        timelist.add(timeListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow popupWindow4 = new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                popupWindow4.setOnDismissListener(this);
                popupWindow4.setPopupViewValue(timelist,mSelectCard4TextView.getText().toString());
                popupWindow4.showAsDropDown(mSelectCardLinearLayout);
                popupWindow4.setOnItemClickListener(new RecyclerPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        timePosition = position;
                        mSelectCard4TextView.setText(timelist.get(position));
                        mPullToRefreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.imageOnClickView:
                // The back control closes the activity.
                finish();
                break;
        }
    }

    @Override
    public void onClick(String url, String id) {
        Intent intent = new Intent(mContext,UrlActivity2.class);
        intent.putExtra("title","人员资质详情");
        intent.putExtra("isDisplay",false);
        intent.putExtra("url",url);
        intent.putExtra("procure_id",id);
        startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_personnel_certificate;
    }

    @Override
    public void onDismiss() {
        // Every popup registers this activity as its dismiss listener, so closing any of them
        // restores the list from the 0.1 alpha set when it opened.
        mRecyclerView.setAlpha(1f);
    }
}
