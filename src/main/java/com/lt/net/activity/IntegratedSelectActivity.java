/*
 * A three-mode search screen: tapping a grid entry sets position (0, 1 or 2), resets the four
 * filter card labels to their placeholder text and reloads the list. Each card opens a dropdown
 * popup. A pick stores the chosen index in a field, writes the option's text into the card label
 * and triggers autoRefresh. refresh and loadMore then read the labels: a label still equal to its
 * placeholder sends an empty filter, otherwise the stored index selects a value from the option
 * beans fetched earlier by requestInviteSearch or requestCompanySearch. Presenter callbacks append
 * each page to the list for the current mode and rebuild the recycler adapter.
 */
package com.lt.net.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.lt.net.R;
import com.lt.net.adapter.IntegrateSelectRecyclerAdapter;
import com.lt.net.adapter.IntegratedSelectAdapter;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.IntegratedSelectContract;
import com.lt.net.entity.BusinessInquiryListBean;
import com.lt.net.entity.BusinessInquiryResultListBean;
import com.lt.net.entity.BusinessInquiryResultSearchBean;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.presenter.IntegratedSelectPresenter;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.MorePopupWindow;
import com.lt.net.view.RecyclerPopupWindow;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives every presenter result as Object and casts it to the bean type of that callback. It is
 * also the refresh listener of the pull-to-refresh layout, the dismiss listener of every popup,
 * and the item listener of MorePopupWindow.
 */
public class IntegratedSelectActivity extends BaseActivity<IntegratedSelectPresenter>
        implements AdapterView.OnItemClickListener,View.OnClickListener, IntegratedSelectContract.IIntegratedSelectView<Object>,BaseRefreshListener,
        PopupWindow.OnDismissListener , MorePopupWindow.OnItemOnClickListener {
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.searchContentEditText)
    EditText mSearchEditText;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Anchor row under which every filter popup is dropped with showAsDropDown.
     */
    @BindView(R.id.linearLayout)
    LinearLayout mSelectCardLinearLayout;
    /**
     * Dimmed to 0.1 alpha while a popup is open and restored in onDismiss.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private IntegratedSelectAdapter mAdapter;
    private IntegrateSelectRecyclerAdapter mIntegrateSelectRecyclerAdapter;
    /**
     * The card labels double as filter state: refresh compares their text with each mode's
     * placeholder to decide whether a filter applies.
     */
    @BindView(R.id.select_1)
    TextView mSelect1View;
    @BindView(R.id.select1RelativeLayout)
    RelativeLayout mSelect1RelativeLayout;
    @BindView(R.id.select_2)
    TextView mSelect2View;
    @BindView(R.id.select2RelativeLayout)
    RelativeLayout mSelect2RelativeLayout;
    @BindView(R.id.select_3)
    TextView mSelect3View;
    /**
     * Hidden in modes 0 and 1; shown only in mode 2, where it carries the amount filter.
     */
    @BindView(R.id.select3RelativeLayout)
    RelativeLayout mSelect3RelativeLayout;
    @BindView(R.id.select_4)
    TextView mSelect4View;
    @BindView(R.id.select4RelativeLayout)
    RelativeLayout mSelect4RelativeLayout;

    /**
     * Index of the selected grid entry. It decides which request refresh builds and what each card
     * means.
     */
    private int position = 0;
    /**
     * Page number sent as a string. refresh resets it to 1, loadMore increments it, and
     * onRequestFails steps it back after a failed loadMore.
     */
    private int more = 1;
    /**
     * True only between loadMore and its response, so onRequestFails knows whether to roll the
     * page back.
     */
    private boolean loadingMore;
    /**
     * Filters from MorePopupWindow, delivered through onValue. They are cleared when mode 1 is
     * selected and are sent as they are in the company request.
     */
    private String kind,status,register,lastRegisterSelect;

    /**
     * Filter options for modes 0 and 2. Null until inviteSearchSuccess arrives; until then the
     * city card does nothing and the other cards show empty popups.
     */
    private ReceiveInviteSearchBean mReceiveInviteSearchBean;
    /**
     * Accumulated results, one list per mode. refresh clears all three and each success callback
     * appends to its own list.
     */
    private List<ReceiveBidItemListBean.DataBean.ItemListBean> mBidItemListBean = new ArrayList<>();
    private List<ReceiveTenderListBean.DataBean.ItemListBean> mTenderListBean = new ArrayList<>();
    private List<BusinessInquiryResultListBean.DataBean.ItemListBean> itemListBeanList = new ArrayList<>();

    /**
     * Each option list is copied from the search bean when its popup opens, and the matching index
     * is set when an item is picked. Both stay at null and -1 until then. refresh only reads them
     * when the card label differs from its placeholder.
     */
    private List<ReceiveInviteSearchBean.DataBean.AmountListBean> amountListBeans;
    private int amountPosition = -1;
    private List<ReceiveInviteSearchBean.DataBean.TimeListBean> timeListBeans;
    private int timePosition = -1;
    private List<ReceiveInviteSearchBean.DataBean.OrderBean> orderBeanList;
    private int orderPosition = -1;
    private List<BusinessInquiryResultSearchBean.DataBean.IndustryListBean> industryListBeans;
    private int industryPosition = -1;
    /**
     * Filter options for mode 1. These are requested each time mode 1 is selected and stored by
     * companySearchSuccess.
     */
    private BusinessInquiryResultSearchBean mBusinessInquiryResultSearchBean;

    /**
     * The back area finishes the activity. The search text triggers autoRefresh, which reaches
     * refresh through the listener registered in initView, so the current edit text and filters
     * are sent as page 1.
     */
    @OnClick({R.id.onClickRelativeLayout,R.id.select1RelativeLayout,R.id.select2RelativeLayout,R.id.select3RelativeLayout,R.id.select4RelativeLayout,R.id.searchTextView})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.onClickRelativeLayout:
                finish();
                break;
            case R.id.select1RelativeLayout:
                onSelectCard1RelativeLayout();
                break;
            case R.id.select2RelativeLayout:
                onSelectCard2RelativeLayout();
                break;
            case R.id.select3RelativeLayout:
                onSelectCard3RelativeLayout();
                break;
            case R.id.select4RelativeLayout:
                onSelectCard4RelativeLayout();
                break;
            case R.id.searchTextView:
                mPullToRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * City picker. Modes 0 and 2 take the city list from the invite options and mode 1 takes it
     * from the company options. If that bean or its list is missing, no popup opens. Only the
     * label is updated here, because refresh sends the city label text itself and not an index.
     */
    @Override
    public void onSelectCard1RelativeLayout() {
        if (position == 0 || position==2){
            if (mReceiveInviteSearchBean!=null&&mReceiveInviteSearchBean.getData().getCityList()!=null){
                RecyclerPopupWindow shareWebTextPopupWindow =
                        new RecyclerPopupWindow(this,getHeight());
                // Dims the results behind the popup. Registering this activity as dismiss listener
                // undoes it in onDismiss.
                mRecyclerView.setAlpha(0.1f);
                shareWebTextPopupWindow.setOnDismissListener(this);
                shareWebTextPopupWindow.setPopupViewValue(mReceiveInviteSearchBean.getData().getCityList(),mSelect1View.getText().toString());
                shareWebTextPopupWindow.showAsDropDown(mSelectCardLinearLayout);
                // The listener is attached after showAsDropDown. The picked index is resolved
                // against the same city list handed to the popup.
                shareWebTextPopupWindow.setOnItemClickListener(position1 -> {
                    mSelect1View.setText(mReceiveInviteSearchBean.getData().getCityList().get(position1));
                    mPullToRefreshLayout.autoRefresh();
                });
            }
        }else {
            if (mBusinessInquiryResultSearchBean!=null&&mBusinessInquiryResultSearchBean.getData().getCityList()!=null){
                RecyclerPopupWindow shareWebTextPopupWindow =
                        new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                shareWebTextPopupWindow.setOnDismissListener(this);
                shareWebTextPopupWindow.setPopupViewValue(mBusinessInquiryResultSearchBean.getData().getCityList(),mSelect1View.getText().toString());
                shareWebTextPopupWindow.showAsDropDown(mSelectCardLinearLayout);
                shareWebTextPopupWindow.setOnItemClickListener(position1 -> {
                    mSelect1View.setText(mBusinessInquiryResultSearchBean.getData().getCityList().get(position1));
                    mPullToRefreshLayout.autoRefresh();
                });
            }
        }

    }

    /**
     * Second card: amount in mode 0, industry in mode 1, time in mode 2. Unlike the city card, the
     * popup opens even when the options have not arrived; it then shows an empty list.
     */
    @Override
    public void onSelectCard2RelativeLayout() {
        switch (position){
            case 0:
                List<String> listZERO222 = new ArrayList<>();
                if (mReceiveInviteSearchBean!=null&&mReceiveInviteSearchBean.getData().getAmountList()!=null){
                    // Keeps the exact list shown in the popup so refresh can look up
                    // amountPosition in the same list.
                    amountListBeans = mReceiveInviteSearchBean.getData().getAmountList();
                    for (ReceiveInviteSearchBean.DataBean.AmountListBean amountListBean:mReceiveInviteSearchBean.getData().getAmountList()){
                        listZERO222.add(amountListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow shareWebTextPopupWindow =
                        new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                shareWebTextPopupWindow.setOnDismissListener(this);
                shareWebTextPopupWindow.setPopupViewValue(listZERO222,mSelect2View.getText().toString());
                shareWebTextPopupWindow.showAsDropDown(mSelectCardLinearLayout);
                shareWebTextPopupWindow.setOnItemClickListener(position22 -> {
                    // For example, picking the third entry sets amountPosition to 2 and the label
                    // to that entry's show value. The next refresh sees a label other than "金额"
                    // and sends amountListBeans.get(2).getValue().
                    amountPosition = position22;
                    mSelect2View.setText(listZERO222.get(position22));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
            case 1:
                List<String> listOne222 = new ArrayList<>();
                if (mBusinessInquiryResultSearchBean!=null&&mBusinessInquiryResultSearchBean.getData().getIndustryList()!=null){
                    industryListBeans = mBusinessInquiryResultSearchBean.getData().getIndustryList();
                    for (BusinessInquiryResultSearchBean.DataBean.IndustryListBean industryListBeanS:mBusinessInquiryResultSearchBean.getData().getIndustryList()){
                        listOne222.add(industryListBeanS.getShowValue());
                    }
                }
                RecyclerPopupWindow showAsDropDown =
                        new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                showAsDropDown.setOnDismissListener(this);
                showAsDropDown.setPopupViewValue(listOne222,mSelect2View.getText().toString());
                showAsDropDown.showAsDropDown(mSelectCardLinearLayout);
                showAsDropDown.setOnItemClickListener(position2 -> {
                    // industryPosition is read by refresh in mode 1 only when the label is no
                    // longer "行业分类".
                    industryPosition = position2;
                    mSelect2View.setText(listOne222.get(position2));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
            case 2:
                List<String> listZERO = new ArrayList<>();
                if (mReceiveInviteSearchBean!=null&&mReceiveInviteSearchBean.getData().getTimeList()!=null){
                    timeListBeans = mReceiveInviteSearchBean.getData().getTimeList();
                    for (ReceiveInviteSearchBean.DataBean.TimeListBean timeListBean: mReceiveInviteSearchBean.getData().getTimeList()){
                        listZERO.add(timeListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow shareWebTextPopupWindow22 =
                        new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                shareWebTextPopupWindow22.setOnDismissListener(this);
                shareWebTextPopupWindow22.setPopupViewValue(listZERO,mSelect2View.getText().toString());
                shareWebTextPopupWindow22.showAsDropDown(mSelectCardLinearLayout);
                shareWebTextPopupWindow22.setOnItemClickListener(position22 -> {
                    // In mode 2 time lives on the second card, so refresh reads mSelect2View
                    // against "时间" for this mode.
                    timePosition = position22;
                    mSelect2View.setText(listZERO.get(position22));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
        }
    }

    /**
     * Only mode 2 uses this card, as its amount filter. It shares amountListBeans and
     * amountPosition with the mode 0 amount card, and refresh reads mSelect3View for mode 2.
     */
    @Override
    public void onSelectCard3RelativeLayout() {
        if (position == 2){
            List<String> listZERO222 = new ArrayList<>();
            if (mReceiveInviteSearchBean!=null&&mReceiveInviteSearchBean.getData().getAmountList()!=null){
                amountListBeans = mReceiveInviteSearchBean.getData().getAmountList();
                for (ReceiveInviteSearchBean.DataBean.AmountListBean amountListBean:mReceiveInviteSearchBean.getData().getAmountList()){
                    listZERO222.add(amountListBean.getShowValue());
                }
            }
            RecyclerPopupWindow shareWebTextPopupWindow =
                    new RecyclerPopupWindow(this,getHeight());
            mRecyclerView.setAlpha(0.1f);
            shareWebTextPopupWindow.setOnDismissListener(this);
            shareWebTextPopupWindow.setPopupViewValue(listZERO222,mSelect3View.getText().toString());
            shareWebTextPopupWindow.showAsDropDown(mSelectCardLinearLayout);
            shareWebTextPopupWindow.setOnItemClickListener(position22 -> {
                amountPosition = position22;
                mSelect3View.setText(listZERO222.get(position22));
                mPullToRefreshLayout.autoRefresh();
            });
        }
    }

    /**
     * Fourth card: time in mode 0, the multi-filter MorePopupWindow in mode 1, and sort order in
     * mode 2.
     */
    @Override
    public void onSelectCard4RelativeLayout() {
        switch (position){
            case 0:
                List<String> listZERO22 = new ArrayList<>();
                if (mReceiveInviteSearchBean!=null&&mReceiveInviteSearchBean.getData().getTimeList()!=null){
                    timeListBeans = mReceiveInviteSearchBean.getData().getTimeList();
                    for (ReceiveInviteSearchBean.DataBean.TimeListBean timeListBean: mReceiveInviteSearchBean.getData().getTimeList()){
                        listZERO22.add(timeListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow shareWebTextPopupWindow222 =
                        new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                shareWebTextPopupWindow222.setOnDismissListener(this);
                shareWebTextPopupWindow222.setPopupViewValue(listZERO22,mSelect4View.getText().toString());
                shareWebTextPopupWindow222.showAsDropDown(mSelectCardLinearLayout);
                shareWebTextPopupWindow222.setOnItemClickListener(position22 -> {
                    timePosition = position22;
                    mSelect4View.setText(listZERO22.get(position22));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
            case 1:
                MorePopupWindow reportReasonPopupWindow
                        = new MorePopupWindow(this);
                mRecyclerView.setAlpha(0.1f);
                // Passes the current kind, status and lastRegisterSelect so the popup can show the
                // existing choice. The new values come back through onValue because this activity
                // is the item listener.
                reportReasonPopupWindow.setPopViewValue(mBusinessInquiryResultSearchBean,kind,status,lastRegisterSelect);
                reportReasonPopupWindow.setOnDismissListener(this);
                reportReasonPopupWindow.setOnItemOnClickListener(this);
                reportReasonPopupWindow.showAsDropDown(mSelectCardLinearLayout);
                break;
            case 2:
                List<String> listZERO2222 = new ArrayList<>();
                if (mReceiveInviteSearchBean!=null&&mReceiveInviteSearchBean.getData().getOrder()!=null){
                    orderBeanList = mReceiveInviteSearchBean.getData().getOrder();
                    for (ReceiveInviteSearchBean.DataBean.OrderBean timeListBean: mReceiveInviteSearchBean.getData().getOrder()){
                        listZERO2222.add(timeListBean.getShowValue());
                    }
                }
                RecyclerPopupWindow shareWebTextPopupWindow2222 =
                        new RecyclerPopupWindow(this,getHeight());
                mRecyclerView.setAlpha(0.1f);
                shareWebTextPopupWindow2222.setOnDismissListener(this);
                shareWebTextPopupWindow2222.setPopupViewValue(listZERO2222,mSelect4View.getText().toString());
                shareWebTextPopupWindow2222.showAsDropDown(mSelectCardLinearLayout);
                shareWebTextPopupWindow2222.setOnItemClickListener(position22 -> {
                    // orderPosition is read in mode 2 once the label is no longer "排序".
                    orderPosition = position22;
                    mSelect4View.setText(listZERO2222.get(position22));
                    mPullToRefreshLayout.autoRefresh();
                });
                break;
        }
    }

    /**
     * Expects at least four values in the order kind, status, register, lastRegisterSelect; fewer
     * values throw ArrayIndexOutOfBoundsException. The label shows kind, or "更多筛选" when kind is
     * empty. The mode 1 request sends these fields directly and never compares this label.
     */
    @Override
    public void onValue(String... value) {
        kind = value[0];
        status = value[1];
        register = value[2];
        lastRegisterSelect = value[3];
        mSelect4View.setText(TextUtils.isEmpty(kind)?"更多筛选":kind);
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        int statusBarHeight1 = getStatusBarHeight(this);
        // mView is a spacer resized to the status bar height, so content starts below the status
        // bar.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight1;
        mView.setLayoutParams(params);
        // The order of these grid entries defines the position values 0, 1 and 2 used throughout
        // the activity.
        List<String> list = new ArrayList<>();
        list.add("查项目");
        list.add("查企业");
        list.add("查业绩");
        mAdapter = new IntegratedSelectAdapter(mContext,list);
        mAdapter.setSelection(0);
        mGridView.setAdapter(mAdapter);
        // Starts with any search text passed in the "search" extra.
        mSearchEditText.setText(getIntent().getStringExtra("search"));
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.autoRefresh();
        position = 0;
        mSelect1View.setText("全国");
        mSelect2View.setText("金额");
        mSelect4View.setText("时间");
        mSelect3RelativeLayout.setVisibility(View.GONE);
        // Fetches the options used by modes 0 and 2. Company options are fetched only when mode 1
        // is chosen in onItemClick.
        mPresenter.requestInviteSearch();
    }
    /**
     * Highlights the tapped entry and resets every card label to its placeholder. The stored
     * option indexes are left as they are, but refresh ignores them while the labels show
     * placeholders, so switching modes starts with no filters.
     */
    @OnItemClick({R.id.gridView})
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position1, long id) {
        if (mAdapter!=null){
            mAdapter.setSelection(position1);
            mAdapter.notifyDataSetChanged();
        }
        switch (position1){
            case 0:
                position = 0;
                mSelect1View.setText("全国");
                mSelect2View.setText("金额");
                mSelect4View.setText("时间");

                mSelect3RelativeLayout.setVisibility(View.GONE);

                break;
            case 1:
                position = 1;
                // Clears the MorePopupWindow choices so an earlier company filter is not sent
                // again.
                kind = "";
                status = "";
                register = "";
                lastRegisterSelect = "";
                mSelect1View.setText("全国");
                mSelect2View.setText("行业分类");
                mSelect4View.setText("更多筛选");

                mSelect3RelativeLayout.setVisibility(View.GONE);
                // The city and industry cards of mode 1 stay empty until companySearchSuccess
                // stores this result.
                mPresenter.requestCompanySearch();
                break;
            case 2:
                position = 2;
                mSelect1View.setText("全国");
                mSelect2View.setText("时间");
                mSelect3View.setText("金额");
                mSelect4View.setText("排序");

                mSelect3RelativeLayout.setVisibility(View.VISIBLE);

                break;
        }
        // Reloads page 1 for the newly selected mode.
        mPullToRefreshLayout.autoRefresh();
    }

    @Override
    public int setContentViewId() {
        return R.layout.integrated_select;
    }

    @Override
    public void createPresenter() {
        mPresenter = new IntegratedSelectPresenter(this,this);
    }

    /**
     * Starts a new search from page 1. All three result lists are cleared so the next success
     * callback rebuilds from an empty list. The request type follows position, and each filter is
     * empty while its card shows the placeholder.
     */
    @Override
    public void refresh() {
        more = 1;
        loadingMore = false;
        mBidItemListBean.clear();
        mTenderListBean.clear();
        itemListBeanList.clear();
        switch (position){
            case 0:
                RequestTenderListBean mRequestTenderListBean = new RequestTenderListBean();
                mRequestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                mRequestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                // "全国" means no city filter and is sent as an empty string; any other label text
                // is sent as the city.
                mRequestTenderListBean.setCity(mSelect1View.getText().toString().equals("全国")?"":mSelect1View.getText().toString());
                // In mode 0 the amount comes from the second card and the time from the fourth
                // card.
                mRequestTenderListBean.setAmount(mSelect2View.getText().toString().equals("金额")?"":amountListBeans.get(amountPosition).getValue());
                mRequestTenderListBean.setTime(mSelect4View.getText().toString().equals("时间")?"":timeListBeans.get(timePosition).getValue());
                mRequestTenderListBean.setKey(mSearchEditText.getText().toString());
                mRequestTenderListBean.setType("招标采购");
                // The page goes as a string, for example "1" right after a refresh.
                mRequestTenderListBean.setPage(""+more);
                mPresenter.requestTenderList(mRequestTenderListBean);
                break;
            case 1:
                // Arguments in order: page, city, industry value, kind, status, register, search
                // key.
                mPresenter.requestCompanyList(new BusinessInquiryListBean(""+more,
                        mSelect1View.getText().toString().equals("全国")?"":mSelect1View.getText().toString(),
                        mSelect2View.getText().toString().equals("行业分类")?"":industryListBeans.get(industryPosition).getValue(),
                        kind,status,register,
                         mSearchEditText.getText().toString()));
                break;
            case 2:
                RequestBidItemListBean mRequestBidItemListBean = new RequestBidItemListBean();
                mRequestBidItemListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                mRequestBidItemListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mRequestBidItemListBean.setCity(mSelect1View.getText().toString().equals("全国")?"":mSelect1View.getText().toString());
                // In mode 2 the amount comes from the third card, the time from the second and the
                // order from the fourth.
                mRequestBidItemListBean.setAmount(mSelect3View.getText().toString().equals("金额")?"":amountListBeans.get(amountPosition).getValue());
                mRequestBidItemListBean.setTime(mSelect2View.getText().toString().equals("时间")?"":timeListBeans.get(timePosition).getValue());
                mRequestBidItemListBean.setKey(mSearchEditText.getText().toString());
                mRequestBidItemListBean.setType("中标公告");
                mRequestBidItemListBean.setOrder(mSelect4View.getText().toString().equals("排序")?"":orderBeanList.get(orderPosition).getValue());
                mRequestBidItemListBean.setPage(""+more);
                mPresenter.requestBidItemList(mRequestBidItemListBean);
                break;
        }
    }

    /**
     * Requests the next page with the same filters as refresh but keeps the lists, so the success
     * callback appends. For example, after a refresh more is 1, so the first loadMore sends "2";
     * if that call fails, onRequestFails returns more to 1 so a retry asks for "2" again.
     */
    @Override
    public void loadMore() {
        more = more + 1;
        loadingMore = true;
        switch (position){
            case 0:
                RequestTenderListBean mRequestTenderListBean = new RequestTenderListBean();
                mRequestTenderListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                mRequestTenderListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mRequestTenderListBean.setCity(mSelect1View.getText().toString().equals("全国")?"":mSelect1View.getText().toString());
                mRequestTenderListBean.setAmount(mSelect2View.getText().toString().equals("金额")?"":amountListBeans.get(amountPosition).getValue());
                mRequestTenderListBean.setTime(mSelect4View.getText().toString().equals("时间")?"":timeListBeans.get(timePosition).getValue());
                mRequestTenderListBean.setKey(mSearchEditText.getText().toString());
                mRequestTenderListBean.setType("招标采购");
                mRequestTenderListBean.setPage(""+more);
                mPresenter.requestTenderList(mRequestTenderListBean);
                break;
            case 1:
                mPresenter.requestCompanyList(new BusinessInquiryListBean(""+more,
                        mSelect1View.getText().toString().equals("全国")?"":mSelect1View.getText().toString(),
                        mSelect2View.getText().toString().equals("行业分类")?"":industryListBeans.get(industryPosition).getValue(),
                         kind,status,register,
                        mSearchEditText.getText().toString()));
                break;
            case 2:
                RequestBidItemListBean mRequestBidItemListBean = new RequestBidItemListBean();
                mRequestBidItemListBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                mRequestBidItemListBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mRequestBidItemListBean.setCity(mSelect1View.getText().toString().equals("全国")?"":mSelect1View.getText().toString());
                mRequestBidItemListBean.setAmount(mSelect3View.getText().toString().equals("金额")?"":amountListBeans.get(amountPosition).getValue());
                mRequestBidItemListBean.setTime(mSelect2View.getText().toString().equals("时间")?"":timeListBeans.get(timePosition).getValue());
                mRequestBidItemListBean.setKey(mSearchEditText.getText().toString());
                mRequestBidItemListBean.setType("中标公告");
                mRequestBidItemListBean.setOrder(mSelect4View.getText().toString().equals("排序")?"":orderBeanList.get(orderPosition).getValue());
                mRequestBidItemListBean.setPage(""+more);
                mPresenter.requestBidItemList(mRequestBidItemListBean);
                break;
        }
    }

    /**
     * Appends the page to the mode 0 list and ends both the refresh and the load-more indicators.
     * Paging stays open only when getMore() equals "1"; any other value, including null, disables
     * it. A new adapter is built over the whole list each time.
     */
    @Override
    public void tenderListSuccess(Object o) {
        ReceiveTenderListBean mReceiveTenderListBean = (ReceiveTenderListBean) o;
        mTenderListBean.addAll(mReceiveTenderListBean.getData().getItemList());
        loadingMore = false;
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        if ("1".equals(mReceiveTenderListBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        if (mTenderListBean.size() == 0){
            // With no results the recycler fills its parent and gets select position -1. Otherwise
            // it wraps its content and receives the current mode as select position.
            mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            mIntegrateSelectRecyclerAdapter =
                    new IntegrateSelectRecyclerAdapter(mContext);
            mIntegrateSelectRecyclerAdapter.setProgramValue(mTenderListBean);
            mIntegrateSelectRecyclerAdapter.setSelectPosition(-1);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mIntegrateSelectRecyclerAdapter);
        }else {
            mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            mIntegrateSelectRecyclerAdapter =
                    new IntegrateSelectRecyclerAdapter(mContext);
            mIntegrateSelectRecyclerAdapter.setProgramValue(mTenderListBean);
            mIntegrateSelectRecyclerAdapter.setSelectPosition(position);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mIntegrateSelectRecyclerAdapter);
        }
    }

    /**
     * Same flow as tenderListSuccess for mode 2 results, handed to the adapter through
     * setBidValue.
     */
    @Override
    public void bidItemListSuccess(Object o) {
        ReceiveBidItemListBean mReceiveBidItemListBean = (ReceiveBidItemListBean) o;
        mBidItemListBean.addAll(mReceiveBidItemListBean.getData().getItemList());
        loadingMore = false;
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
        if ("1".equals(mReceiveBidItemListBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        if (mBidItemListBean.size() == 0){
            mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            mIntegrateSelectRecyclerAdapter =
                    new IntegrateSelectRecyclerAdapter(mContext);
            mIntegrateSelectRecyclerAdapter.setBidValue(mBidItemListBean);
            mIntegrateSelectRecyclerAdapter.setSelectPosition(-1);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mIntegrateSelectRecyclerAdapter);
        }else {
            mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            mIntegrateSelectRecyclerAdapter =
                    new IntegrateSelectRecyclerAdapter(mContext);
            mIntegrateSelectRecyclerAdapter.setBidValue(mBidItemListBean);
            mIntegrateSelectRecyclerAdapter.setSelectPosition(position);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mIntegrateSelectRecyclerAdapter);
        }
    }

    /**
     * Same flow for mode 1 company results through setCompanyValue. Here load-more is finished
     * before refresh, which only matters to the layout's own state.
     */
    @Override
    public void companyListSuccess(Object o) {
        BusinessInquiryResultListBean mBusinessInquiryResultListBean = (BusinessInquiryResultListBean) o;
        itemListBeanList.addAll(mBusinessInquiryResultListBean.getData().getItemList());
        loadingMore = false;
        mPullToRefreshLayout.finishLoadMore();
        mPullToRefreshLayout.finishRefresh();
        if ("1".equals(mBusinessInquiryResultListBean.getData().getMore())){
            mPullToRefreshLayout.setCanLoadMore(true);
        }else {
            mPullToRefreshLayout.setCanLoadMore(false);
        }
        if (itemListBeanList.size() == 0){
            mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
            mIntegrateSelectRecyclerAdapter =
                    new IntegrateSelectRecyclerAdapter(mContext);
            mIntegrateSelectRecyclerAdapter.setCompanyValue(itemListBeanList);
            mIntegrateSelectRecyclerAdapter.setSelectPosition(-1);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mIntegrateSelectRecyclerAdapter);
        }else {
            mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            mIntegrateSelectRecyclerAdapter =
                    new IntegrateSelectRecyclerAdapter(mContext);
            mIntegrateSelectRecyclerAdapter.setCompanyValue(itemListBeanList);
            mIntegrateSelectRecyclerAdapter.setSelectPosition(position);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mIntegrateSelectRecyclerAdapter);
        }
    }

    /**
     * Stores the city, amount, time and order options. Popups opened before this arrives see no
     * options.
     */
    @Override
    public void inviteSearchSuccess(Object o) {
        mReceiveInviteSearchBean = (ReceiveInviteSearchBean) o;
    }

    /**
     * Stores the city and industry options read by the mode 1 cards and passed to MorePopupWindow.
     */
    @Override
    public void companySearchSuccess(Object o) {
        mBusinessInquiryResultSearchBean = (BusinessInquiryResultSearchBean) o;
    }

    /**
     * Shows o.toString() as a short toast, so o must not be null. Only a failed loadMore rolls the
     * page back; a failed refresh leaves more at 1. Both indicators are stopped so the layout can
     * accept new gestures.
     */
    @Override
    public void onRequestFails(Object o) {
        Toast.makeText(mContext,o.toString(),Toast.LENGTH_SHORT).show();
        if (loadingMore) {
            more = more - 1;
            loadingMore = false;
        }
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.finishLoadMore();
    }


    /**
     * Spacer view sized in initView to the status bar height.
     */
    @BindView(R.id.includeView)
    View mView;


    /**
     * Restores full opacity after any filter popup closes, undoing the 0.1 alpha set when it
     * opened.
     */
    @Override
    public void onDismiss() {
        mRecyclerView.setAlpha(1.0f);
    }

}
