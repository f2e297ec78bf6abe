/*
 * Shows a paged, filterable list of companies. The typed keyword, the city label, the chosen
 * industry and the more-filter values are packed into a BusinessInquiryListBean and sent through
 * the presenter. The presenter's callbacks append rows to one shared list and stop the
 * pull-to-refresh indicators. The page counter more, the row list and the filter fields are shared
 * by refresh, loadMore and the popup callbacks. initData sets the refresh listener before it
 * starts the first load and asks for the filter options that the three popups read from
 * mBusinessInquiryResultSearchBean.
 */
package com.lt.net.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.adapter.BusinessInquiryAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.BusinessInquiryContract;
import com.lt.net.entity.BusinessInquiryListBean;
import com.lt.net.entity.BusinessInquiryResultListBean;
import com.lt.net.entity.BusinessInquiryResultSearchBean;
import com.lt.net.presenter.BusinessInquiryPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.view.MorePopupWindow;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description    商业查询
 */
public class BusinessInquiryActivity extends BaseActivity<BusinessInquiryPresenter> implements
        View.OnClickListener, BaseRefreshListener, BusinessInquiryContract.
        IBusinessInquiryView<Object>, PopupWindow.OnDismissListener,
        MorePopupWindow.OnItemOnClickListener, BusinessInquiryAdapter.OnItemClickListener {

    /**
     * Page number sent with each request; refresh sets it to 1, loadMore raises it and
     * onRequestFails steps it back, so a failed load-more asks for the same page next time.
     */
    private int more = 1;
    /**
     * Rows gathered across all loaded pages; the adapter is handed this same list, so refresh
     * clears it and each successful response appends to it.
     */
    private List<BusinessInquiryResultListBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    private BusinessInquiryAdapter mAdapter;
    /**
     * Industry options captured when the industry popup opens; industryPosition indexes into this
     * list.
     */
    private List<BusinessInquiryResultSearchBean.DataBean.IndustryListBean> industryListBeans;
    /**
     * Stays -1 until an industry is picked in the popup; refresh and loadMore read it only when
     * the label has changed from its default and the list is non-null.
     */
    private int industryPosition = -1;
    /**
     * kind, status and register come from MorePopupWindow through onValue and go into every
     * request unchanged; they are null until the first choice.
     */
    private String kind;
    private String status;
    private String register;
    /**
     * Filter options from requestCompanySearch; null until that response arrives, so the popups
     * check it before reading.
     */
    private BusinessInquiryResultSearchBean mBusinessInquiryResultSearchBean;
    /**
     * Fourth value from MorePopupWindow, handed back to the popup so it can reopen with the same
     * register choice; it is not sent in requests.
     */
    private String lastRegisterSelect;
    @BindView(R.id.includeView)
    View mView;
    @BindView(R.id.searchContentEditText)
    EditText mSearchContentEditText;
    @BindView(R.id.select3RelativeLayout)
    RelativeLayout mSlect3RelativeLayout;
    @BindView(R.id.select_1)
    TextView mSelect1TextView;
    @BindView(R.id.select_2)
    TextView mSelect2TextView;
    @BindView(R.id.select_4)
    TextView mSelect4TextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    /**
     * Empty-state view, shown when the accumulated list has no rows.
     */
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    @Override
    public void createPresenter() {
        mPresenter = new BusinessInquiryPresenter(this, this);
    }

    @Override
    public void onRequestFails(Object message) {
        Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show();
        // Undo the increment made by loadMore; the counter never drops below 1, so a failed
        // refresh leaves it at 1.
        if (more > 1) {
            more--;
        }
        // Both indicators are stopped because either a refresh or a load-more may have failed.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(String domain, String id, String name) {
        Intent intent = new Intent(mContext, CompanyUrlActivity.class);
        intent.putExtra("url", domain);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public void requestCompanyListSuccess(Object response) {
        // Indicators stop first, before the list is updated or the method returns early on an
        // empty result.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        BusinessInquiryResultListBean businessInquiryResultListBean = (BusinessInquiryResultListBean) response;
        List<BusinessInquiryResultListBean.DataBean.ItemListBean> itemList = businessInquiryResultListBean.getData().getItemList();
        itemListBeans.addAll(itemList);
        String more1 = businessInquiryResultListBean.getData().getMore();
        // A more flag of "1" allows loading another page; any other value, including null, turns
        // load-more off.
        if ("1".equals(more1)) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // With no rows the placeholder is shown and an existing adapter gets the cleared list, so
        // rows from an earlier search disappear; the adapter is not created yet.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (mAdapter != null) {
            mAdapter.setList(itemListBeans);
        } else {
            // The first non-empty response builds the adapter, layout manager and spacing once;
            // later responses only pass the list again, so the 5dp item decoration is not stacked.
            mAdapter = new BusinessInquiryAdapter(mContext, itemListBeans);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0F), false));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
        mLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void requestCompanySearchSuccess(Object response) {
        mBusinessInquiryResultSearchBean = (BusinessInquiryResultSearchBean) response;
    }

    @Override
    public void refresh() {
        // Restart from the first page and drop old rows before the new request.
        more = 1;
        itemListBeans.clear();
        // City is sent empty while the label reads 全国; industry is sent empty while the label
        // reads 行业分类 or no list is loaded, otherwise it is getValue of the picked entry. Picking
        // the third industry sets industryPosition to 2 and sends element 2's value.
        mPresenter.requestCompanyList(new BusinessInquiryListBean(more + "",
                "全国".equals(mSelect1TextView.getText().toString()) ? "" : mSelect1TextView.getText().toString(),
                "行业分类".equals(mSelect2TextView.getText().toString()) || industryListBeans == null ? "" : industryListBeans.get(industryPosition).getValue(), kind, status, register, mSearchContentEditText.getText().toString()));
    }

    @Override
    public void loadMore() {
        // Asks for the next page with the same filters as refresh; rows are appended, not
        // replaced.
        more++;
        mPresenter.requestCompanyList(new BusinessInquiryListBean(more + "",
                "全国".equals(mSelect1TextView.getText().toString()) ? "" : mSelect1TextView.getText().toString(),
                "行业分类".equals(mSelect2TextView.getText().toString()) || industryListBeans == null ? "" : industryListBeans.get(industryPosition).getValue(), kind, status, register, mSearchContentEditText.getText().toString()));
    }

    @Override
    @OnClick({R.id.onClickRelativeLayout, R.id.searchTextView, R.id.select1RelativeLayout,
            R.id.select2RelativeLayout, R.id.select4RelativeLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onClickRelativeLayout:
                finish();
                break;
            case R.id.searchTextView:
                // The search button reuses the pull-to-refresh path, so the current keyword and
                // filters are sent together.
                mPullToRefreshLayout.autoRefresh();
                break;
            case R.id.select1RelativeLayout:
                onSelect1CardOnClick();
                break;
            case R.id.select2RelativeLayout:
                onSelect2CardOnClick();
                break;
            case R.id.select4RelativeLayout:
                onShowMoreSelectCardView();
                break;
        }
    }

    @Override
    public void onSelect1CardOnClick() {
        // Stays empty when the filter options have not arrived, so the popup then opens with no
        // entries.
        List<String> cityListBeans = new ArrayList<>();
        if (mBusinessInquiryResultSearchBean != null && mBusinessInquiryResultSearchBean.getData().getCityList() != null)
            cityListBeans.addAll(mBusinessInquiryResultSearchBean.getData().getCityList());

        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this,getHeight());
        //设置PopupWindow显示和隐藏时背景透明度
        mRecyclerView.setAlpha(0.1F);
        // onDismiss restores the list's full opacity when the popup closes.
        recyclerPopupWindow.setOnDismissListener(this);
        // The current label is passed so the popup can mark the active choice.
        recyclerPopupWindow.setPopupViewValue(cityListBeans, mSelect1TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener(position -> {
            // The picked city becomes the label, which refresh later reads as the city parameter.
            mSelect1TextView.setText(cityListBeans.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect2CardOnClick() {
        List<String> industryListShowValue = new ArrayList<>();
        if (mBusinessInquiryResultSearchBean != null && mBusinessInquiryResultSearchBean.getData().getIndustryList() != null) {
            // The list is kept so refresh can index the same entries shown here; getShowValue is
            // displayed, getValue is sent.
            industryListBeans = mBusinessInquiryResultSearchBean.getData().getIndustryList();
            for (BusinessInquiryResultSearchBean.DataBean.IndustryListBean industryList : mBusinessInquiryResultSearchBean.getData().getIndustryList()) {
                industryListShowValue.add(industryList.getShowValue());
            }
        }
        RecyclerPopupWindow recyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        //设置PopupWindow显示和隐藏时背景透明度
        mRecyclerView.setAlpha(0.1F);
        recyclerPopupWindow.setOnDismissListener(this);
        recyclerPopupWindow.setPopupViewValue(industryListShowValue, mSelect2TextView.getText().toString());
        recyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        recyclerPopupWindow.setOnItemClickListener(position -> {
            // The index, not the text, is stored so the request uses the entry's value.
            industryPosition = position;
            mSelect2TextView.setText(industryListShowValue.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onDismiss() {
        // Shared by all three popups to undo the 0.1 dimming set when each opens.
        mRecyclerView.setAlpha(1.0F);
    }

    @Override
    public void onShowMoreSelectCardView() {
        mRecyclerView.setAlpha(0.1F);
        MorePopupWindow morePopupWindow = new MorePopupWindow(this);
        // Current selections are passed so the popup reopens with them; the options object may
        // still be null here.
        morePopupWindow.setPopViewValue(mBusinessInquiryResultSearchBean, kind, status, lastRegisterSelect);
        morePopupWindow.setOnDismissListener(this);
        morePopupWindow.setOnItemOnClickListener(this);
        morePopupWindow.showAsDropDown(mSelectCardLinearLayout);
    }

    @Override
    public void onValue(String... value) {
        // Values arrive in the order kind, status, register, lastRegisterSelect; fewer than four
        // throw ArrayIndexOutOfBoundsException.
        kind = value[0];
        status = value[1];
        register = value[2];
        lastRegisterSelect = value[3];
        // The label shows the chosen kind, or 更多筛选 when kind is null or empty.
        mSelect4TextView.setText(TextUtils.isEmpty(kind) ? "更多筛选" : kind);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        // The spacer view is sized to the status bar height so content sits below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        // The third filter card is not used on this screen.
        mSlect3RelativeLayout.setVisibility(View.GONE);
        mSelect1TextView.setText(getString(R.string.nationwide));
        mSelect2TextView.setText(getString(R.string.category));
        mSelect4TextView.setText(getString(R.string.more_filters));
        String search = StringUtil.getString(getIntent().getStringExtra("search"));
        mSearchContentEditText.setText(search);
        mPullToRefreshLayout.setRefreshListener(this);
        // The listener is set just before this call so the initial refresh reaches this activity;
        // the filter options are requested alongside.
        mPullToRefreshLayout.autoRefresh();
        mPresenter.requestCompanySearch();
    }

    @Override
    public int setContentViewId() {
        return R.layout.business_inquiry;
    }
}
