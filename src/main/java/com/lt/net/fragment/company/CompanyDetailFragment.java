/*
 * Shows one company's detail page in a WebView and adds native actions around it: follow or
 * unfollow, share, download a PDF report, and contact support. When the fragment is created it
 * restores the page URL, company id and name from its arguments, then loads the page and starts a
 * refresh. The refresh asks the presenter for the follow status, and the presenter calls back into
 * the request*Success methods, which update the shared attentionState and the follow icon. Links
 * tapped in the page reach JS2AndroidUtil.clickAction, which either opens a native activity or
 * asks the presenter for a list URL; requestUrlSuccess then opens that URL under the title the
 * link set. The download path runs a permission check, then item_pdf to fetch the file URL, then
 * download to save it, and closes the loading dialog on every exit.
 */
package com.lt.net.fragment.company;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.activity.BidItemActivity;
import com.lt.net.activity.BiddingActivity;
import com.lt.net.activity.ContactServiceActivity;
import com.lt.net.activity.PersonnelCertificateActivity;
import com.lt.net.activity.QualificationActivity;
import com.lt.net.activity.UrlActivity;
import com.lt.net.base.BaseFragment;
import com.lt.net.contract.CompanyDetailsContract;
import com.lt.net.entity.Item_pdfBean;
import com.lt.net.entity.ReceiveCheckFocusBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.entity.RequestCompanyFocusBean;
import com.lt.net.entity.event.QxGzEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.presenter.CompanyDetailsPresenter;
import com.lt.net.utils.ShareTools;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.BaseHintDialog2;
import com.lt.net.view.MyWebView;
import com.lt.net.view.SharePopupWindow;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 企业详情页面
 */
public class CompanyDetailFragment extends BaseFragment<CompanyDetailsPresenter> implements CompanyDetailsContract.ICompanyDetailsView<Object>, BaseRefreshListener, View.OnClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.attentionTextView)
    TextView mAttentionTextView;
    @BindView(R.id.webView)
    MyWebView mWebView;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Only zero means "not followed"; onClick tests attentionState == 0 to pick follow or
     * unfollow, so any nonzero value, such as the -1 set after a follow, counts as followed.
     */
    private int attentionState = 0;//0 没关注 ，其他 关注

    private String url;//地址
    private String procure_id;//id
    private String title;//标题
    /**
     * Created on the first download request and reused after that; every download exit path checks
     * it for null before dismissing it.
     */
    private PromptDialog mPromptDialog;
    private String name;
    /**
     * Holds the same value as name; it is used as the share text and as the saved PDF's file name.
     */
    private String pdfName;

    /**
     * The system makes the fragment with this constructor when it restores the screen; onCreate
     * takes the values back from the arguments.
     */
    public CompanyDetailFragment() {
    }

    /**
     * Stores the values in fields and also in the arguments Bundle, so onCreate finds them again
     * after the system rebuilds the fragment with the empty constructor.
     */
    public CompanyDetailFragment(String url, String procure_id, String name) {
        super();
        this.url = url;
        this.name = name;
        this.procure_id = procure_id;
        this.pdfName = name;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("id", procure_id);
        arguments.putString("name", name);
        setArguments(arguments);
    }

    /**
     * Reads url, id and name back from the arguments on every creation, so it overwrites the
     * fields set by the three-argument constructor with the same values; getArguments() has to be
     * non-null here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        procure_id = getArguments().getString("id");
        name = getArguments().getString("name");
        pdfName = name;
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        mWebView.setClickable(true);
        mWebView.setJavaScriptEnabled(true);
        // Page scripts call the methods of JS2AndroidUtil through the JavaScript object named
        // "test"; setJavaScriptEnabled(true) above has to run first or those calls never happen.
        mWebView.addJavascriptInterface(new CompanyDetailFragment.JS2AndroidUtil(), "test");
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // passing it to an outside browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });


        mWebView.loadUrl(url);
        mPullToRefreshLayout.setRefreshListener(this);
        mPullToRefreshLayout.setCanLoadMore(false);
        // autoRefresh starts the pull-to-refresh animation, which calls refresh(), so the follow
        // status is fetched as soon as the page opens.
        mPullToRefreshLayout.autoRefresh();
    }

    /**
     * 请求附件网址成功
     */
    @Override
    public void requestUrlSuccess(Object object) {
        // A null result means the server gave no URL, so a toast is shown in place of UrlActivity;
        // the title passed on is whichever one clickAction set last.
        if (object != null) {
            Intent intent = new Intent(mContext, UrlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("isDisplay", false);
            intent.putExtra("url", object.toString());
            intent.putExtra("procure_id", procure_id);
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onRequestFails(Object o) {
        // Used for every presenter request, so it also ends the refresh spinner when a follow,
        // unfollow or list request fails.
        Toast.makeText(mContext, o.toString(), Toast.LENGTH_SHORT).show();
        mPullToRefreshLayout.finishRefresh();
    }


    /**
     * 查询是否关注成功。0没关注，其他 关注
     */
    @Override
    public void requestCheckFocusCompanySuccess(Object object) {
        // The object is cast without a type check, so the presenter has to pass a
        // ReceiveCheckFocusBean here; the refresh spinner stops before the status is read.
        ReceiveCheckFocusBean bean = (ReceiveCheckFocusBean) object;
        mPullToRefreshLayout.finishRefresh();
        // A status of 0 shows the plain follow icon, and any other status shows the selected icon,
        // matching the way onClick reads attentionState.
        attentionState = bean.getData().getFocus().getStatus();

        if (bean.getData().getFocus().getStatus() == 0) {
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu), null, null);
        } else {
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu_select), null, null);
        }
    }

    /**
     * 关注企业成功
     */
    @Override
    public void requestFocusCompanySuccess(Object object) {
        // -1 only marks the company as followed; the code reads attentionState only as zero or
        // nonzero.
        attentionState = -1;
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu_select), null, null);
    }

    /**
     * 取消关注企业成功
     */
    @Override
    public void requestQuitFocusCompanySuccess(Object object) {
        attentionState = 0;
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu), null, null);
        // Tells other EventBus subscribers that a follow was removed; the value 3 goes unchanged
        // into QxGzEvent.
        EventBus.getDefault().post(new QxGzEvent(3));
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Builds the same request body that the follow and unfollow calls use: openid and token
        // from SharedPreferences, the company id, and info fixed to "2".
        RequestCompanyFocusBean bean = new RequestCompanyFocusBean();
        bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        bean.setId(procure_id);
        bean.setInfo("2");
        mPresenter.requestCheckFocusCompany(bean);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {

    }

    /**
     * 点击
     */
    @OnClick({R.id.shareLayout, R.id.attentionLayout, R.id.downloadLayout, R.id.serviceLayout})
    @Override
    public void onClick(View view) {
        // Follow and unfollow send identical request beans and differ only in which presenter
        // method is called; the icon changes only in the success callbacks, not at the time of the
        // click.
        switch (view.getId()) {
            case R.id.attentionLayout://关注或取消关注
                if (attentionState == 0) {//没有关注
                    RequestCompanyFocusBean bean = new RequestCompanyFocusBean();
                    bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    bean.setId(procure_id);
                    bean.setInfo("2");
                    mPresenter.requestFocusCompany(bean);//关注
                } else {
                    RequestCompanyFocusBean bean = new RequestCompanyFocusBean();
                    bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    bean.setId(procure_id);
                    bean.setInfo("2");
                    mPresenter.requestQuitFocusCompany(bean);//取消关注
                }

                break;
            case R.id.shareLayout://分享

                // Option 0 shares to WeChat Moments with pdfName as both title and description;
                // any other option shares to a WeChat friend with a fixed title. Both share the
                // same fixed download link.
                SharePopupWindow window = new SharePopupWindow(mContext, new SharePopupWindow.ClickListener() {
                    @Override
                    public void click(int i) {
                        if (i == 0) {
                            ShareTools.getInstance(getActivity()).shareToWxMoments(StringUtil.getString(pdfName), StringUtil.getString(pdfName), "http://www.bidinfo.example/home/index/down", "");
                        } else {
                            ShareTools.getInstance(getActivity()).shareToWxFriends("分享", StringUtil.getString(pdfName), "http://www.bidinfo.example/home/index/down", "");
                        }
                    }
                });
                // Dimming the activity window to 0.4 alpha after the popup appears pairs with
                // onDismiss, which sets it back to 1; without this listener the screen would stay
                // dimmed.
                window.setOnDismissListener(CompanyDetailFragment.this);
                window.showAtLocation(mLinearLayout,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 0.4f; //设置透明度
                getActivity().getWindow().setAttributes(attributes);
                break;

            case R.id.downloadLayout://下载pdf文件
                // Asks for both external storage permissions; the PDF request starts only after
                // they are granted, because download writes into external storage.
                AndPermission.with(getActivity())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Flag 1 sends the page URL unchanged to the given route; flag 0
                                // would append "/info/1" to it in item_pdf.
                                item_pdf(1, "/companyThree/ThreeBidItemList/company_pdf");
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(getActivity(), "请开启文件读写权限", Toast.LENGTH_LONG).show();
                        // On denial the app opens its own system settings screen, using a
                        // "package:" URI, so the user can grant storage access by hand.
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).start();

                break;
            case R.id.serviceLayout://联系客服
                startActivity(new Intent(mContext, ContactServiceActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 创建Presenter
     */
    @Override
    public void createPresenter() {
        // Called by BaseFragment to build the presenter; the presenter gets this fragment as its
        // view and reports results through the callbacks above.
        mPresenter = new CompanyDetailsPresenter(mContext, this);
    }

    /**
     * 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail;
    }

    class JS2AndroidUtil {
        @JavascriptInterface
        public void clickAction(final String url) {
            Log.e("CompanyDetailsActivity", String.format("访问的地址为：%s", url));
            // An empty or null URL does nothing. Otherwise the first matching substring in the
            // chain below wins, and the matching is case-sensitive, so paths that begin with
            // "companyThree" and with "CompanyThree" land in different branches.
            if (TextUtils.isEmpty(url))
                return;
            // The first four branches open native list screens and pass only the company name;
            // they do not call the presenter.
            if (url.contains("companyThree/ThreeItemList/tenderList")) {//招标信息
                Intent intent = new Intent(mContext, BiddingActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (url.contains("companyThree/ThreeItemList/constructorListSearch")) {//人员证书
                Intent intent = new Intent(mContext, PersonnelCertificateActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (url.contains("companyThree/ThreeBidItemList/bidItemList")) {//中标项目
                Intent intent = new Intent(mContext, BidItemActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (url.contains("CompanyTwo/TTwoItemList/qualificationList")) {//资质证书
                Intent intent = new Intent(mContext, QualificationActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (url.contains("CompanyThree/ThreeItemList/judgementList")) {//裁判文书
                // Each list branch sets title before calling the presenter, because
                // requestUrlSuccess later reads this field for the UrlActivity header. Most
                // branches ask for page "1"; website, business, shareholder and member requests
                // send no page.
                title = "裁判文书";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestJudgementList(bean);
            } else if (url.contains("CompanyThree/ThreeItemList/punishList")) {//行政处罚
                title = "行政处罚";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestPunishList(bean);
            } else if (url.contains("CompanyThree/ThreeItemList/announceList")) {//法院公告
                title = "法院公告";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestAnnounceList(bean);
            } else if (url.contains("CompanyThree/ThreeItemList/noticeList")) {//开庭公告
                title = "开庭公告";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestNoticeList(bean);
            } else if (url.contains("CompanyTwo/TwoExtensionList/tradeMarkList")) {//商标信息
                title = "商标信息";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestTradeMarkList(bean);
            } else if (url.contains("CompanyTwo/TwoExtensionList/websiteList")) {//网站备案
                title = "网站备案";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mPresenter.requestWebsiteList(bean);
            } else if (url.contains("CompanyTwo/TTwoItemList/softwareCopyRightList")) {//软件著作权
                title = "软件著作权";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestSoftwareCopyRightList(bean);
            } else if (url.contains("CompanyTwo/TTwoItemList/patentList")) {//专利信息
                title = "专利信息";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                bean.setPage("1");
                mPresenter.requestPatentList(bean);
            } else if (url.contains("Company/ItemDetail/companyDetail")) {//工商信息
                title = "工商信息";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mPresenter.requestCompanyDetail(bean);
            } else if (url.contains("CompanyTwo/TwoExtensionList/partnerList")) {//股东信息
                title = "股东信息";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mPresenter.requestPartnerList(bean);
            } else if (url.contains("CompanyTwo/TwoExtensionList/employeeList")) {//主要成员
                title = "主要成员";
                RequestCompanyDetailsBean bean = new RequestCompanyDetailsBean();
                bean.setId(procure_id);
                bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                mPresenter.requestEmployeeList(bean);
            } else if (url.contains("tel:")) {//拨打电话
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        }
    }

    /**
     * Nothing is done with these three results here; the matching links in clickAction open
     * separate activities and do not send these requests.
     */
    @Override
    public void requestBidItemListSuccess(Object object) {

    }

    @Override
    public void requestQualificationListSuccess(Object object) {

    }

    @Override
    public void requestTenderListSuccess(Object object) {

    }

    /**
     * 下载
     */
    private void item_pdf(final int flag, final String qqurl) {
        // The dialog is made lazily with the activity; showLoading is called before the task
        // starts so the user sees progress during the network call.
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(getActivity());
        }
        mPromptDialog.showLoading("下载中");
        new UiTask() {
            // Filled by onRun and read by onUiRun; it stays null when there is no network, when
            // the request throws, or when the server sends nothing back, and each of these shows
            // the "download failed" toast.
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                // Only flag 0 adds "/info/1" to the page URL; the storage-permission path passes
                // 1, so the route receives the page URL as it is.
                if (flag == 0) {//详情页面的
                    post.putParam("url", url + "/info/1");
                } else {//路由
                    post.putParam("url", url);
                }
                post.putParam("id", procure_id);
                post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    // With no connection it shows a toast and skips the request, and string stays
                    // null.
                    if (NetworkUtil.getNetWorkStatus(getContext())) {
                        string = HttpUtils.getBaseDataReturn(qqurl, post);
                    } else {
                        ToastUtil.show(getContext(), "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // On every failure the dialog is dismissed both immediately and normally before
                // returning, so the loading spinner never stays on screen.
                if (string == null) {
                    ToastUtil.show(mContext, "下载失败");
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                    return;
                }

                try {
                    JSONObject object = new JSONObject(string);
                    // An "error" of 0 means success; any other value shows the server's "message"
                    // text. A missing "error" key throws JSONException and ends in the generic
                    // failure branch.
                    if (object.getInt("error") == 0) {
                        Item_pdfBean pdfBean = HttpUtils.fromJson(string, Item_pdfBean.class);
                        if (pdfBean == null || pdfBean.getData() == null) {
                            if (mPromptDialog != null) {
                                mPromptDialog.dismissImmediately();
                                mPromptDialog.dismiss();
                            }
                            ToastUtil.show(getContext(), "加载数据失败！");
                            return;
                        }
                        // The dialog stays open at this point; download takes over closing it on
                        // each of its own exits.
                        download(pdfBean.getData().getPdf_url());
                    } else {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        ToastUtil.show(getContext(), object.getString("message"));
                    }
                } catch (JSONException e) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                    ToastUtil.show(mContext, "下载失败");
                    e.printStackTrace();
                }
            }
        }.execute();


    }

    /**
     * 下载
     */
    private void download(String downloadUrl) {
        // The target path depends only on pdfName, so the same company always maps to the same
        // file; if that file is already there, no new download starts.
        File file = new File(Environment.getExternalStorageDirectory() + "/示例资讯网/" + StringUtil.getString(pdfName) + ".pdf");
        if (file.exists()) {
            ToastUtil.show(mContext, "文件已下载,请前往手机\"文件管理/示例资讯网\"里查看");
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            return;
        }
        // Null and empty URLs stop here with a toast. Putting "".equals first makes the check safe
        // for null, because equals(null) returns false before downloadUrl itself is used.
        if ("".equals(downloadUrl) || downloadUrl == null) {
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            ToastUtil.show(getContext(), "未获取到下载链接");
            return;
        }
        // A relative path such as "files/a.pdf" gets the API host's base address put in front of
        // it; a value that already starts with "http" (this also matches "https") is used
        // unchanged.
        if (!downloadUrl.startsWith("http")) {
            downloadUrl = "http://api.bidinfo.example:9501/" + downloadUrl;
        }

        // The same external-storage path as the existence check above is passed as the target, so
        // a later tap finds the saved file and skips the download.
        MyOkHttp myOkHttp = new MyOkHttp();
        myOkHttp.download()
                .url(downloadUrl)
                .filePath(Environment.getExternalStorageDirectory() + "/示例资讯网/" + StringUtil.getString(pdfName) + ".pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        // Shows the loading dialog again in case it was closed, and uses the same
                        // "downloading" text as item_pdf.
                        if (mPromptDialog != null)
                            mPromptDialog.showLoading("下载中");
                    }

                    @Override
                    public void onFinish(File file) {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }

                        // The empty click listener means the success dialog only informs the user;
                        // closing it triggers no action.
                        new BaseHintDialog2(getContext(), "下载成功", "请前往手机\"文件管理/示例资讯网\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {

                            }
                        }).show();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // Closes the dialog and shows the library's error text as it is.
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        ToastUtil.show(getContext(), error_msg);
                    }
                });
    }

    /**
     * 消失事件
     */
    @Override
    public void onDismiss() {
        // Sets the window alpha back to fully opaque, undoing the 0.4 dimming applied when the
        // share popup opened.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 1f; //设置透明度
        getActivity().getWindow().setAttributes(attributes);
    }
}
