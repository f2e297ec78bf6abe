/*
 * Lists qualification records in a paged pull-to-refresh list, filtered by four dropdown cards and
 * a search box. On start it loads the filter options once with requestQualificationSearch and
 * triggers a refresh. The pull-to-refresh layout calls back into refresh and loadMore, which send
 * the current card texts and search text to the presenter. The presenter answers through
 * requestQualificationListSuccess or onRequestFails. The page counter, the accumulated item list
 * and the chosen time index are shared between these callbacks and the card popups, so a card
 * selection only takes effect through the next refresh.
 */
package com.lt.net.activity;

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

public class QualificationSelectActivity extends BaseActivity<QualificationSelectPresenter> implements View.OnClickListener, BaseRefreshListener, QualificationSelectContract.IQualificationSelectView<Object>, PopupWindow.OnDismissListener {
    @BindView(R.id.includeView)
    View mView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_1)
    TextView mSelectCard1TextView;
    @BindView(R.id.select_2)
    TextView mSelectCard2TextView;
    @BindView(R.id.select_3)
    TextView mSelectCard3TextView;
    @BindView(R.id.select_4)
    TextView mSelectCard4TextView;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    @BindView(R.id.searchContentEditText)
    EditText mSearchEditText;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    /**
     * Filter options from the search request; stays null until requestQualificationSearchSuccess
     * runs, and until then every card popup opens with an empty list.
     */
    private QualificationSelectSearchBean mQualificationSelectSearchBean;

    /**
     * Page number sent with each list request: reset to 1 by refresh, raised by loadMore, and
     * lowered again by onRequestFails.
     */
    private int more = 1;
    private QualificationSelectAdapter mAdapter;
    /**
     * Items from every page loaded since the last refresh; each success appends to it and refresh
     * clears it.
     */
    private List<QualificationSelectListResultBean.DataBean.ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Time options captured when card four opens; refresh and loadMore read the chosen entry's
     * value from it rather than the shown label.
     */
    private List<QualificationSelectSearchBean.DataBean.TimeListBean> bean;
    /**
     * Index into bean chosen in card four; it starts at -1 and is only set by that card's item
     * click.
     */
    private int position = -1;


    @Override
    protected void initData() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        int statusBarHeight1 = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams1 = mView.getLayoutParams();
        layoutParams1.height = statusBarHeight1;
        mView.setLayoutParams(layoutParams1);

        mSelectCard1TextView.setText(getString(R.string.nationwide));
        mSelectCard2TextView.setText(getString(R.string.qualification_sort));
        mSelectCard3TextView.setText(getString(R.string.qualification_level));
        mSelectCard4TextView.setText(getString(R.string.lssuing_time));

        mPullToRefreshLayout.setRefreshListener(this);
        // Starts a refresh through the layout, whose listener is this activity, so the first page
        // loads without a pull gesture.
        mPullToRefreshLayout.autoRefresh();

        // Fetches the dropdown options separately from the list; if the cards are opened before
        // this returns, they show no choices.
        mPresenter.requestQualificationSearch();
    }

    @Override
    public void createPresenter() {
        mPresenter = new QualificationSelectPresenter(this, this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.qualification_select;
    }

    @Override
    public void onRequestFails(Object error) {
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        // Undoes the increment from a failed loadMore so the same page is asked for again; for
        // example, 2 goes back to 1 and the next load more asks for 2 again, while page 1 is never
        // lowered.
        if (more > 1) {
            more -= 1;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }


    @Override
    public void requestQualificationListSuccess(Object data) {
        // Stops both indicators, because the same callback serves a refresh and a load more.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        QualificationSelectListResultBean bean = (QualificationSelectListResultBean) data;
        // Appends rather than replaces, so pages build up; refresh empties the list first so a new
        // filter starts clean.
        itemListBeans.addAll(bean.getData().getItemList());
        // The server's more flag, given as the string "1", decides whether the load-more gesture
        // stays enabled.
        if ("1".equals(bean.getData().getMore())) {
            mPullToRefreshLayout.setCanLoadMore(true);
        } else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        // Both branches bind the list the same way and differ only in whether the empty-state
        // layout is shown, which happens when no item at all has been loaded.
        if (itemListBeans.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new QualificationSelectAdapter(mContext, itemListBeans);
                // The adapter, spacing decoration and layout manager are set up only once, when
                // the adapter is first created, so the decoration is not added again on later
                // pages.
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(itemListBeans);
            } else {
                mAdapter = new QualificationSelectAdapter(mContext, itemListBeans);
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(5), false));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            }
            mLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestQualificationSearchSuccess(Object data) {
        // Only stores the options; the cards read them when they are next opened.
        mQualificationSelectSearchBean = (QualificationSelectSearchBean) data;
    }

    @Override
    @OnClick({R.id.onClickRelativeLayout, R.id.select1RelativeLayout, R.id.select2RelativeLayout, R.id.select3RelativeLayout, R.id.select4RelativeLayout, R.id.searchTextView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onClickRelativeLayout:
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
            case R.id.searchTextView:
                // The search button just refreshes, since refresh reads the search box text
                // itself.
                mPullToRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onSelect1CardOnClick() {
        List<String> list = new ArrayList<>();
        // Fills the popup from the city options when they have arrived; otherwise the popup opens
        // empty.
        if (mQualificationSelectSearchBean != null && mQualificationSelectSearchBean.getData().getCityList() != null) {
            list.addAll(mQualificationSelectSearchBean.getData().getCityList());
        }
        RecyclerPopupWindow mRecyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        // Dims the list while the popup is open; onDismiss restores full opacity.
        mRecyclerView.setAlpha(0.1f);
        mRecyclerPopupWindow.setOnDismissListener(this);
        mRecyclerPopupWindow.setPopupViewValue(list, mSelectCard1TextView.getText().toString());
        mRecyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        // A choice writes the option into the card text, and refresh then sends that text as the
        // filter.
        mRecyclerPopupWindow.setOnItemClickListener(position -> {
            mSelectCard1TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect2CardOnClick() {
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null && mQualificationSelectSearchBean.getData().getCategoryList() != null) {
            list.addAll(mQualificationSelectSearchBean.getData().getCategoryList());
        }
        RecyclerPopupWindow mRecyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        mRecyclerPopupWindow.setOnDismissListener(this);
        mRecyclerPopupWindow.setPopupViewValue(list, mSelectCard2TextView.getText().toString());
        mRecyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        mRecyclerPopupWindow.setOnItemClickListener(position -> {
            mSelectCard2TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect3CardOnClick() {
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null && mQualificationSelectSearchBean.getData().getLevelList() != null) {
            list.addAll(mQualificationSelectSearchBean.getData().getLevelList());
        }
        RecyclerPopupWindow mRecyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        mRecyclerPopupWindow.setOnDismissListener(this);
        mRecyclerPopupWindow.setPopupViewValue(list, mSelectCard3TextView.getText().toString());
        mRecyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        mRecyclerPopupWindow.setOnItemClickListener(position -> {
            mSelectCard3TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void onSelect4CardOnClick() {
        List<String> list = new ArrayList<>();
        if (mQualificationSelectSearchBean != null && mQualificationSelectSearchBean.getData().getTimeList() != null) {
            // Keeps the option objects so refresh can send each entry's value while the card shows
            // its display text.
            bean = mQualificationSelectSearchBean.getData().getTimeList();
            for (QualificationSelectSearchBean.DataBean.TimeListBean timeBean : mQualificationSelectSearchBean.getData().getTimeList()) {
                list.add(timeBean.getShowValue());
            }
        }
        RecyclerPopupWindow mRecyclerPopupWindow = new RecyclerPopupWindow(this, getHeight());
        mRecyclerView.setAlpha(0.1f);
        mRecyclerPopupWindow.setOnDismissListener(this);
        mRecyclerPopupWindow.setPopupViewValue(list, mSelectCard4TextView.getText().toString());
        mRecyclerPopupWindow.showAsDropDown(mSelectCardLinearLayout);
        mRecyclerPopupWindow.setOnItemClickListener(position -> {
            // The index is stored for refresh to look up in bean; the other cards need no index
            // because they send their text directly.
            this.position = position;
            mSelectCard4TextView.setText(list.get(position));
            mPullToRefreshLayout.autoRefresh();
        });
    }

    @Override
    public void refresh() {
        // Back to page 1 with an empty list, so a new filter or search does not mix with earlier
        // results.
        more = 1;
        itemListBeans.clear();
        // Each card sends an empty filter while its text still equals the given literal, otherwise
        // its text; card four sends bean's value at position. The search box text is always sent
        // as typed.
        mPresenter.requestQualificationList(
                new QualificationSelectListBean("" + more,
                        mSelectCard1TextView.getText().toString().equals("全省") ? "" : mSelectCard1TextView.getText().toString(),
                        mSelectCard2TextView.getText().toString().equals("资质类别") ? "" : mSelectCard2TextView.getText().toString(),
                        mSelectCard3TextView.getText().toString().equals("资质等级") ? "" : mSelectCard3TextView.getText().toString(),
                        mSelectCard4TextView.getText().toString().equals("发证时间") ? "" : bean == null ? "" : bean.get(position).getValue(),
                        mSearchEditText.getText().toString()
                )
        );
    }

    @Override
    public void loadMore() {
        // Asks for the next page with the same filters; a failure lowers the counter again in
        // onRequestFails.
        more += 1;
        mPresenter.requestQualificationList(
                new QualificationSelectListBean("" + more,
                        mSelectCard1TextView.getText().toString().equals("全省") ? "" : mSelectCard1TextView.getText().toString(),
                        mSelectCard2TextView.getText().toString().equals("资质类别") ? "" : mSelectCard2TextView.getText().toString(),
                        mSelectCard3TextView.getText().toString().equals("资质等级") ? "" : mSelectCard3TextView.getText().toString(),
                        mSelectCard4TextView.getText().toString().equals("发证时间") ? "" : bean == null ? "" : bean.get(position).getValue(),
                        mSearchEditText.getText().toString()
                )
        );
    }

    @Override
    public void onDismiss() {
        // Restores the list opacity that each card popup lowered to 0.1 on opening.
        mRecyclerView.setAlpha(1f);
    }
}
