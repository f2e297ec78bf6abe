/*
 * Shows a paged, filterable list of qualification records in a pull-to-refresh RecyclerView, with
 * four dropdown filters whose options come from a separate search response. initData reads the
 * "name" extra, registers this activity as the refresh listener, starts an automatic refresh and
 * asks for the filter options. The presenter answers through requestQualificationListSuccess,
 * requestQualificationSearchSuccess or onRequestFails. refresh and loadMore build each request
 * from the page counter `more`, the four filter label texts and companyName, so the labels
 * themselves hold the filter state. Rows accumulate in itemListBeans across pages until a refresh
 * clears them, and picking a dropdown option rewrites a label and calls autoRefresh.
 */
package com.lt.net.activity;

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
import com.lt.net.adapter.QualificationSelectAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.QualificationSelectContract;
import com.lt.net.entity.QualificationSelectListBean;
import com.lt.net.entity.QualificationSelectListResultBean;
import com.lt.net.entity.QualificationSelectSearchBean;
import com.lt.net.presenter.QualificationSelectPresenter;
import com.lt.net.utils.DpUtils;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.net.view.SpaceItemDecoration;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class QualificationActivity extends BaseActivity<QualificationSelectPresenter> implements View.OnClickListener, BaseRefreshListener, QualificationSelectContract.IQualificationSelectView<Object>, PopupWindow.OnDismissListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;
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


    /**
     * Filter options from the search request. It stays null until
     * requestQualificationSearchSuccess runs, and until then every dropdown opens with an empty
     * list.
     */
    private QualificationSelectSearchBean mQualificationSelectSearchBean;

    /**
     * One-based page number sent with each list request. refresh resets it to 1 and loadMore
     * advances it before sending, so after a refresh and two load-mores the request carries "3".
     */
    private int more = 1;
    /**
     * True while a load-more request is outstanding, so a failure can step `more` back.
     */
    private boolean loadingMore = false;
    private QualificationSelectAdapter mAdapter;
    /**
     * Rows accumulated across pages. The adapter is created with this same list instance, and
     * refresh clears it before page 1 is requested.
     */
    private List<QualificationSelectListResultBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Issuing-time option objects, captured when the fourth dropdown opens. position indexes into
     * this list to get the value sent as the time filter.
     */
    private List<QualificationSelectSearchBean.DataBean.TimeListBean> bean;

    @Override
    public void createPresenter() {
        mPresenter = new QualificationSelectPresenter(mContext, this);
    }

    @Override
    public void onRequestFails(Object tag) {
        Toast.makeText(mContext, tag.toString(), Toast.LENGTH_SHORT).show();
        // Undoes the page increment of a failed load-more so the next load-more asks for the same
        // page again; a failure while fetching page 3 sets more back to 2. Both spinners are
        // stopped whichever request failed.
        if (loadingMore) {
            loadingMore = false;
            more--;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }

    @Override
    public void requestQualificationListSuccess(Object tag) {
        loadingMore = false;
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        QualificationSelectListResultBean bean = (QualificationSelectListResultBean) tag;
        // Appends rather than replaces, so each page's rows pile onto earlier pages; only refresh
        // empties the list.
        itemListBeans.addAll(bean.getData().getItemList());
        // Load-more stays enabled only when the server's more field equals "1". Any other value,
        // including null, disables it.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // Both branches bind the adapter the same way, creating it, its spacing decoration and its
        // layout manager only on the first response. They differ only in whether the empty-state
        // layout is shown, which happens when no rows have accumulated.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new QualificationSelectAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0f), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new QualificationSelectAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5.0f), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestQualificationSearchSuccess(Object tag) {
        // Only stored here; each dropdown reads it again every time it opens.
        mQualificationSelectSearchBean = (QualificationSelectSearchBean) tag;
    }

    @Override
    public void refresh() {
        // Resets paging and drops accumulated rows before page 1 is requested, and clears
        // loadingMore so a failed refresh does not step the page back.
        more = 1;
        loadingMore = false;
        itemListBeans.clear();
        // A filter label still equal to its placeholder text sends an empty string, meaning no
        // filter; otherwise the label text is sent. For issuing time, the request carries the
        // value at position in bean rather than the displayed label, or empty while bean is null.
        mPresenter.requestQualificationList(new QualificationSelectListBean(more + "",
                mSelectCard1TextView.getText().toString().equals("全省") ? "" :
                        mSelectCard1TextView.getText().toString(),
                mSelectCard2TextView.getText().toString().equals("资质类别") ? "" :
                        mSelectCard2TextView.getText().toString(),
                mSelectCard3TextView.getText().toString().equals("资质等级") ? "" :
                        mSelectCard3TextView
                                .getText().toString(), mSelectCard4TextView.getText().toString().equals("发证时间") ? "" :
                (bean == null ? "" : bean.get(position).getValue()),
                companyName));
    }

    @Override
    public void loadMore() {
        // Increments before sending, so the request names the next page. loadingMore lets
        // onRequestFails undo the increment if this request fails.
        more++;
        loadingMore = true;
        // Same parameters as refresh, except for the advanced page number.
        mPresenter.requestQualificationList(new QualificationSelectListBean(more + "",
                mSelectCard1TextView.getText().toString().equals("全省") ? "" :
                        mSelectCard1TextView.getText().toString(),
                mSelectCard2TextView.getText().toString().equals("资质类别") ? "" :
                        mSelectCard2TextView.getText().toString(),
                mSelectCard3TextView.getText().toString().equals("资质等级") ? "" :
                        mSelectCard3TextView
                                .getText().toString(),
                mSelectCard4TextView.getText().toString().equals("发证时间") ? "" :
                        (bean == null ? "" : bean.get(position).getValue()),
                companyName));
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_qualification;
    }

    @Override
    protected void initView() {
        // Gives the top spacer view the status bar's height so the header starts below the status
        // bar.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = height;
        mView.setLayoutParams(params);

        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText("企业资质");

        // Puts the placeholder strings into the four filter labels before the first request reads
        // them.
        mSelectCard1TextView.setText(getString(R.string.nationwide));
        mSelectCard2TextView.setText(getString(R.string.qualification_sort));
        mSelectCard3TextView.setText(getString(R.string.qualification_level));
        mSelectCard4TextView.setText(getString(R.string.lssuing_time));
    }

    /**
     * Company name from the launching intent, passed unchanged in every list request; null when
     * the extra is absent.
     */
    private String companyName;

    @Override
    protected void initData() {
        companyName = getIntent().getStringExtra("name");

        mPullToRefreshLayout.setRefreshListener(this);
        // The first list load and the filter-options request start together, so a dropdown opened
        // before the options arrive shows no entries.
        mPullToRefreshLayout.autoRefresh();
        mPresenter.requestQualificationSearch();
    }


    @Override
    public void onDismiss() {
        // Restores full opacity after any dropdown closes, undoing the dimming applied when it
        // opened.
        mRecyclerView.setAlpha(1.0f);
    }

    /**
     * Index of the chosen issuing-time option. It stays -1 until an option is picked in the fourth
     * dropdown.
     */
    private int position = -1;

    /**
     * One handler serves the back image and the four filter cards, dispatching on the view id.
     */
    @OnClick({R.id.imageOnClickView, R.id.select1RelativeLayout, R.id.select2RelativeLayout,
            R.id.select3RelativeLayout, R.id.select4RelativeLayout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.select1RelativeLayout:
                onSelect1CardOnClick();
                break;
            case R.id.select2RelativeLayout:
                onSelect2CardOnClick();
                break;
            case R.id.select3RelativeLayout:
                onSelect3CardOnClick();
                break;
            case R.id.select4RelativeLayout:
                onSelect4CardOnClick();
                break;
        }

    }

    @Override
    public void onSelect1CardOnClick() {
        // Builds the options from cityList; the list stays empty while no options have arrived.
        // The current label text is passed to the popup with the list.
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null) {
            if (mQualificationSelectSearchBean.getData().getCityList() != null) {
                list.addAll(mQualificationSelectSearchBean.getData().getCityList());
            }
        }

        RecyclerPopupWindow popupWindow = new
                RecyclerPopupWindow(this, getHeight());
        // Dims the result list while the popup is open. onDismiss restores it because this
        // activity is registered as the dismiss listener.
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelectCard1TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        // Choosing an option writes its text into the label, which refresh then sends as the
        // filter.
        popupWindow.setOnItemClickListener(p -> {
            mSelectCard1TextView.setText(list.get(p));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect2CardOnClick() {
        // Same flow as the first card, using categoryList as the options.
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null) {
            if (mQualificationSelectSearchBean.getData().getCategoryList() != null) {
                list.addAll(mQualificationSelectSearchBean.getData().getCategoryList());
            }
        }
        RecyclerPopupWindow popupWindow = new
                RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelectCard2TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        popupWindow.setOnItemClickListener(p -> {
            mSelectCard2TextView.setText(list.get(p));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect3CardOnClick() {
        // Same flow as the first card, using levelList as the options.
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null) {
            if (mQualificationSelectSearchBean.getData().getLevelList() != null) {
                list.addAll(mQualificationSelectSearchBean.getData().getLevelList());
            }
        }
        RecyclerPopupWindow popupWindow = new
                RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelectCard3TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        popupWindow.setOnItemClickListener(p -> {
            mSelectCard3TextView.setText(list.get(p));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect4CardOnClick() {
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null) {
            if (mQualificationSelectSearchBean.getData().getTimeList() != null) {
                // Keeps the option objects so refresh and loadMore can map the chosen position
                // back to its value. The popup shows only each option's showValue.
                bean = mQualificationSelectSearchBean.getData().getTimeList();
                for (QualificationSelectSearchBean.DataBean.TimeListBean timeListBean : mQualificationSelectSearchBean.getData()
                        .getTimeList()) {
                    list.add(timeListBean.getShowValue());
                }
            }
        }
        RecyclerPopupWindow popupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        popupWindow.setOnDismissListener(this);
        popupWindow.setPopupViewValue(list, mSelectCard4TextView.getText().toString());
        popupWindow.showAsDropDown(mSelectCardLinearLayout);
        popupWindow.setOnItemClickListener(p -> {
            // Records the index before the refresh starts, because the requests read the time
            // value through position instead of the label.
            position = p;
            mSelectCard4TextView.setText(list.get(p));
            mPullToRefreshLayout.autoRefresh();
        });
    }
}
