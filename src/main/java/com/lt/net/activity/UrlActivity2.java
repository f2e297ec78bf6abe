/*
 * Shows a web page in a WebView with a bottom bar for following an item, sharing, contacting
 * service and downloading a document, all configured from the launching Intent in initData. Follow
 * state lives in attentionState: pull-to-refresh asks the presenter for the current status, and
 * the presenter's callbacks update that field, the attention icon and the refresh spinner.
 * Documents are downloaded one of two ways. Link taps inside the page are saved directly by file
 * type. The download button first asks the server for a PDF address through item_pdf and then
 * saves it under the name passed in the Intent. Page JavaScript can call clickAction to look up a
 * company by name and open its detail screen.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.contract.UrlContract;
import com.lt.net.entity.CompanyListApiBean;
import com.lt.net.entity.Item_pdfBean;
import com.lt.net.entity.ReceiveCheckFocusBean;
import com.lt.net.entity.RequestFocusBean;
import com.lt.net.entity.event.QxGzEvent;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.presenter.UrlPresenter;
import com.lt.net.utils.ShareTools;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.BaseHintDialog;
import com.lt.net.view.BaseHintDialog2;
import com.lt.net.view.CheckVipDialog;
import com.lt.net.view.MyWebView;
import com.lt.net.view.SharePopupWindow;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click handler, pull-to-refresh listener, presenter view and share-popup dismiss
 * listener, so the presenter, the refresh layout and the popup all call back into this one
 * instance and share its fields.
 */
public class UrlActivity2 extends SaveImgActivity implements View.OnClickListener, BaseRefreshListener, UrlContract.IUrlView<Object>, PopupWindow.OnDismissListener {
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.webView)
    MyWebView mWebView;
    @BindView(R.id.downTextView)
    TextView mDownloadTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.serviceTextView)
    TextView mServiceTextView;
    @BindView(R.id.attentionLayout)
    RelativeLayout attentionLayout;
    @BindView(R.id.shareTextView)
    TextView mShareTextView;
    @BindView(R.id.attentionTextView)
    TextView mAttentionTextView;
    @BindView(R.id.bottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    /**
     * Created lazily on the first download-button tap in item_pdf, so it stays null when only
     * in-page links are downloaded; that is why every download callback checks it for null before
     * use.
     */
    private PromptDialog mPromptDialog;
    private String pdfName;
    private String url;
    /**
     * An empty or missing value turns off the follow-status check in initData and refresh;
     * otherwise it is sent as the id for PDF requests and as the procure id for follow and
     * unfollow requests.
     */
    private String procure_id;//关注id
    /**
     * Zero means not followed. Any other value, whether a server status or the -1 set after a
     * follow, makes the attention button send an unfollow request.
     */
    private int attentionState = 0;
    /**
     * If this is empty at share time, a fixed fallback address is written into this field and kept
     * for later shares.
     */
    private String share_url;//分享的地址
    /**
     * Zero, which is also the default when the extra is absent, shows the attention button; any
     * other value hides it.
     */
    private int isShowGz;

    @Override
    public void createPresenter() {
        mPresenter = new UrlPresenter(this, this);
    }

    @Override
    public void focuesSuccess(Object data) {
        // Uses -1 rather than a server status; the click handler only tests for zero, so any
        // nonzero value makes the next tap unfollow.
        attentionState = -1;
        Drawable top_home_zb_select = getResources().getDrawable(R.mipmap.ic_guanzhu_select);
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, top_home_zb_select, null, null);
    }

    @Override
    public void onRequestFails(Object error) {
        // Also stops the spinner, so a failed status check started by autoRefresh does not leave
        // the refresh indicator running.
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void checkFocusSuccess(Object data) {
        ReceiveCheckFocusBean bean = (ReceiveCheckFocusBean) data;
        // Ends the refresh started by autoRefresh in initData or by a user pull.
        mPullToRefreshLayout.finishRefresh();
        // The raw server status is stored. Only 0 shows the plain icon; every other value shows
        // the selected icon and is treated as followed.
        attentionState = bean.getData().getFocus().getStatus();
        if (bean.getData().getFocus().getStatus() == 0) {
            Drawable top_home_zb_select = getResources().getDrawable(R.mipmap.ic_guanzhu);
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, top_home_zb_select, null, null);
        } else {
            Drawable top_home_zb_select = getResources().getDrawable(R.mipmap.ic_guanzhu_select);
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, top_home_zb_select, null, null);
        }

    }

    @Override
    public void quitFocuesSuccess(Object data) {
        attentionState = 0;
        Drawable top_home_zb_select = getResources().getDrawable(R.mipmap.ic_guanzhu);
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, top_home_zb_select, null, null);
        // Only unfollow posts a QxGzEvent, so EventBus subscribers elsewhere learn that an item
        // was removed; a follow posts nothing.
        EventBus.getDefault().post(new QxGzEvent());
    }

    @Override
    public void refresh() {
        // With no procure_id nothing is requested, so the spinner is never ended here; the
        // listener is only registered in initData when procure_id is present.
        if (!StringUtil.isEmpty(procure_id)) {
            RequestFocusBean data = new RequestFocusBean();
            data.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            data.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            data.setProcure_id(procure_id);
            mPresenter.requestCheckFocus(data);
        }
    }

    /**
     * Left empty because initData turns off load-more with setCanLoadMore(false).
     */
    @Override
    public void loadMore() {

    }

    @Override
    protected void initView() {
        //设置标题高度
        int statusHeight = getStatusBarHeight(this);
        // Sizes the spacer view to the status bar height so the title row sits below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusHeight;
        mView.setLayoutParams(layoutParams);

        // The save button is always hidden on this screen.
        mSaveTextView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Missing string extras come back as null; title and pdfName pass through
        // StringUtil.getString before being shown or used in a file name.
        url = getIntent().getStringExtra("url");
        pdfName = getIntent().getStringExtra("name");
        procure_id = getIntent().getStringExtra("procure_id");
        share_url = getIntent().getStringExtra("share_url");
        isShowGz = getIntent().getIntExtra("isShowGz",0);
        attentionLayout.setVisibility(isShowGz == 0 ? View.VISIBLE : View.GONE);
        boolean isDisplay = getIntent().getBooleanExtra("isDisplay", false);
        // The bottom action bar shows only when the caller passes isDisplay as true; the default
        // is false.
        if (!isDisplay) {
            mBottomLinearLayout.setVisibility(View.GONE);
        }
        String title = getIntent().getStringExtra("title");
        mTitleTextView.setText(StringUtil.getString(title));
        mWebView.setClickable(true);
        mWebView.setJavaScriptEnabled(true);
        //与JS交互
        mWebView.addJavascriptInterface(new JS2AndroidUtil(), "test");
        //WEB的URL加载监听
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The test matches the text anywhere in the URL, not just the extension. "docx"
                // must be checked before "doc", because any URL containing "docx" also contains
                // "doc"; for example, ".../a.docx" would otherwise be saved as .doc. Every branch
                // returns true, so the WebView never navigates by itself, and plain pages are
                // loaded through loadUrl instead.
                if (url.contains("docx")) {
                    download(url, "docx");
                } else if (url.contains("doc")) {
                    download(url, "doc");
                } else if (url.contains("pdf")) {
                    download(url, "pdf");
                } else if (url.contains("xls")) {
                    download(url, "xls");
                } else {
                    mWebView.loadUrl(url);
                }
                return true;
            }
        });
        // Initial page load; later navigations go through shouldOverrideUrlLoading above.
        mWebView.loadUrl(url);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = ((WebView) v);
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // No hit-test result means there is nothing to act on, so the long press is passed
                // on.
                if (hitTestResult == null) {
                    return false;
                }
                switch (hitTestResult.getType()) {
                    // Only a long press on an image is handled; the extra of an image hit is its
                    // source URL.
                    case WebView.HitTestResult.IMAGE_TYPE:
                        final String saveImgUrl = hitTestResult.getExtra();
                        // Asks for storage permission before saving. A grant opens a confirm
                        // dialog, and a denial sends the user to this app's settings page.
                        AndPermission.with(UrlActivity2.this)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        baseHintDialog = new BaseHintDialog(mContext, "是否保存图片?", new BaseHintDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                // Fetches the bitmap on a new thread so the network
                                                // read does not block the UI thread. SAVE_BEGIN is
                                                // sent to mHandler first; if the fetch returns null,
                                                // nothing is saved.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                                                        //url地址转换bitmap
                                                        Bitmap mBitmap = returnBitMap(saveImgUrl);
                                                        if (mBitmap != null) {
                                                            saveImageToPhotos(mContext, mBitmap);
                                                        }
                                                    }
                                                }).start();
                                            }
                                        });
                                        baseHintDialog.show();
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(UrlActivity2.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        // NEW_TASK is added so the settings screen opens as its
                                        // own task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }).start();

                        break;
                    default:
                        break;
                }
                // Every path returns false, so the long press is never consumed and default
                // WebView handling still runs.
                return false;
            }
        });

        // Starts an automatic refresh only when procure_id is present. autoRefresh leads to
        // refresh(), then requestCheckFocus, with the answer arriving in checkFocusSuccess or
        // onRequestFails.
        if (!StringUtil.isEmpty(procure_id)) {
            mPullToRefreshLayout.setRefreshListener(this);
            mPullToRefreshLayout.setCanLoadMore(false);
            mPullToRefreshLayout.autoRefresh();
        }
        //判断是否是VIP
        if (("中标项目".equals(title) || "人员资质详情".equals(title) || "招标详情".equals(title) ||
                "经营异常详情".equals(title) || "供应商详情".equals(title) || "资质查询".equals(title)) &&
                !"1".equals(SharedPreferenceUtils.getInstance(mContext).getString("is_vip"))) {
            // For the listed titles, any user whose stored is_vip is not "1", including a missing
            // value, gets this dialog. Any choice closes this screen, and position 2 first opens
            // BuyMemberActivity. The page load above has already started behind the dialog.
            CheckVipDialog checkVipDialog = new CheckVipDialog(UrlActivity2.this, new CheckVipDialog.ClickListener() {
                @Override
                public void click(int position) {
                    if (position == 2) {
                        startActivity(BuyMemberActivity.class);
                    }
                    finish();
                }
            });
            checkVipDialog.show();
        }

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_url;
    }

    /**
     * One handler covers back, share, service, download and attention; ButterKnife binds the ids
     * listed in the annotation.
     */
    @OnClick({R.id.imageOnClickView, R.id.downloadLayout, R.id.shareLayout, R.id.serviceLayout, R.id.attentionLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.imageOnClickView:
                finish();
                break;
            //分享
            case R.id.shareLayout:
                SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.ClickListener() {
                    @Override
                    public void click(int position) {
                        // The fallback is written into the field, so it is reused for every later
                        // share on this screen.
                        if (StringUtil.isEmpty(share_url)) {
                            share_url = "http://www.share.example/home/index/down";
                        }
                        // Position 0 shares to moments and any other position to friends; pdfName
                        // is used as title and description text.
                        if (position == 0) {
                            ShareTools.getInstance(UrlActivity2.this).shareToWxMoments(StringUtil.getString(pdfName), StringUtil.getString(pdfName), share_url, "");
                        } else {
                            ShareTools.getInstance(UrlActivity2.this).shareToWxFriends("分享", StringUtil.getString(pdfName), share_url, "");
                        }
                    }
                });
                sharePopupWindow.setOnDismissListener(this);
                sharePopupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the window to 40% opacity while the popup is open; onDismiss, registered
                // above, restores full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                break;
            //客服
            case R.id.serviceLayout:
                startActivity(new Intent(mContext, ContactServiceActivity.class));
                break;
            //下载
            case R.id.downloadLayout:
                AndPermission.with(UrlActivity2.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Picks the endpoint from the displayed title, which initData set
                                // from the title extra. The two listed titles use item_pdf with
                                // flag 0; all others use company_pdf with flag 1.
                                if ("中标项目".equals(mTitleTextView.getText().toString()) ||
                                        "招标详情".equals(mTitleTextView.getText().toString())) {
                                    item_pdf(0, "/companyThree/ThreeBidItemList/item_pdf");
                                } else {
                                    item_pdf(1, "/companyThree/ThreeBidItemList/company_pdf");
                                }
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Toast.makeText(UrlActivity2.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).start();
                break;
            //关注
            case R.id.attentionLayout:
                // Both branches build the same request and differ only in the presenter call:
                // follow when the state is 0, unfollow otherwise.
                if (attentionState == 0) {
                    RequestFocusBean data = new RequestFocusBean();
                    data.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    data.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    data.setProcure_id(procure_id);
                    mPresenter.requestFocus(data);
                } else {
                    RequestFocusBean data = new RequestFocusBean();
                    data.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    data.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    data.setProcure_id(procure_id);
                    mPresenter.requestQuitFocus(data);
                }
                break;
        }
    }

    //获取pdf
    private void item_pdf(int flag, String qqurl) {
        // Reused across taps, so repeated downloads show the same loading dialog.
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(this);
        }
        mPromptDialog.showLoading("下载中");

        // result is filled in onRun and read in onUiRun. It stays null when there is no network or
        // the request throws, and onUiRun reports that as a failed download.
        new UiTask() {
            String result = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                if (flag == 0) {
                    post.putParam("url", url + "/info/" + 1);
                } else {
                    post.putParam("url", url);
                }
                post.putParam("id", procure_id);
                post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));

                try {
                    if (NetworkUtil.getNetWorkStatus(UrlActivity2.this)) {
                        result = HttpUtils.getBaseDataReturn(qqurl, post);
                    } else {
                        ToastUtil.show(UrlActivity2.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // On every failure branch below, the loading dialog is dismissed before returning,
                // because it was shown at the start of item_pdf.
                if (result == null) {
                    ToastUtil.show(mContext, "下载失败");
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                    return;
                }
                try {
                    JSONObject resultObject = new JSONObject(result);
                    // An error value of 0 means success. Any other value shows the server's
                    // message; a success body without data is treated as a load failure.
                    if (resultObject.getInt("error") == 0) {
                        Item_pdfBean bean = HttpUtils.fromJson(result, Item_pdfBean.class);
                        if (bean == null || bean.getData() == null) {
                            if (mPromptDialog != null) {
                                mPromptDialog.dismissImmediately();
                                mPromptDialog.dismiss();
                            }
                            ToastUtil.show(UrlActivity2.this, "加载数据失败！");
                            return;
                        }
                        // The loading dialog stays up here; download(String) dismisses it on each
                        // of its outcomes.
                        download(bean.getData().getPdf_url());
                    } else {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        ToastUtil.show(UrlActivity2.this, resultObject.getString("message"));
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

    //下载文件
    private void download(String url) {
        // The target file comes from pdfName; null means the name resolved outside the download
        // folder, and this is reported as a failed download.
        File file = getPdfFile();
        if (file == null) {
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            ToastUtil.show(mContext, "下载失败");
            return;
        }
        // A file with the same name counts as already downloaded. For example, pdfName "report"
        // maps to report.pdf in the folder, and if that file exists only a toast is shown and no
        // request is made.
        if (file.exists()) {
            ToastUtil.show(mContext, "文件已下载,请前往手机\"文件管理/浙江招标信息网\"里查看");
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            return;
        }
        if ("".equals(url) || url == null) {
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            ToastUtil.show(this, "未获取到下载链接");
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://api.example:9501/" + url;
        }
        // A new client is built for each download, and the file is written straight to the path
        // checked above.
        MyOkHttp myOkHttp = new MyOkHttp();
        myOkHttp.download().url(url)
                .filePath(file.getPath())
                .tag(this)
                .enqueue(new DownloadResponseHandler() {

                    @Override
                    public void onStart(long totalBytes) {
                        // Shows loading again in case the dialog was closed; on the
                        // download-button path it is already showing.
                        if (mPromptDialog != null) {
                            mPromptDialog.showLoading("下载中");
                        }
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        BaseHintDialog2 baseHintDialog = new BaseHintDialog2(UrlActivity2.this, "下载成功", "请前往手机\"文件管理/浙江招标信息网\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {

                            }
                        });
                        baseHintDialog.show();
                    }

                    // Progress is ignored; only the loading dialog shows activity.
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }

                    @Override
                    public void onFailure(String error_msg) {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        ToastUtil.show(UrlActivity2.this, error_msg);
                    }
                });
    }

    private File getPdfFile() {
        // Downloads go to a fixed folder under the external storage root, named pdfName plus
        // ".pdf".
        File dir = new File(Environment.getExternalStorageDirectory() + "/浙江招标信息网/");
        File file = new File(dir, StringUtil.getString(pdfName) + ".pdf");
        try {
            // Comparing canonical paths keeps the file inside the folder. For example, pdfName
            // "../x" resolves one level up and returns null. The separator is appended so that a
            // sibling folder whose name starts with the same text does not pass.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            // If the path cannot be resolved, the result is also null, which the caller reports as
            // a failed download.
            return null;
        }
        return file;
    }

    //下载文件
    private void download(String url, String fileType) {
        // This in-page link path has no existing-file check and no name from the Intent. Each file
        // is named by the current time in milliseconds plus the type, so repeated taps create
        // separate files.
        if ("".equals(url) || url == null) {
            ToastUtil.show(this, "未获取到下载链接");
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://api.example:9501/" + url;
        }
        MyOkHttp myOkHttp = new MyOkHttp();
        myOkHttp.download().url(url)
                .filePath(Environment.getExternalStorageDirectory() + "/浙江招标信息网/" + System.currentTimeMillis() + "." + fileType)
                .tag(this)
                .enqueue(new DownloadResponseHandler() {

                    @Override
                    public void onStart(long totalBytes) {
                        // mPromptDialog is null unless the download button was used earlier, so an
                        // in-page download may run with no loading dialog.
                        if (mPromptDialog != null) {
                            mPromptDialog.showLoading("下载中");
                        }
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        BaseHintDialog2 baseHintDialog = new BaseHintDialog2(UrlActivity2.this, "下载成功", "请前往手机\"文件管理/浙江招标信息网\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {

                            }
                        });
                        baseHintDialog.show();
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }

                    @Override
                    public void onFailure(String error_msg) {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        ToastUtil.show(UrlActivity2.this, error_msg);
                    }
                });
    }

    /**
     * 与JS进行交互
     */
    public class JS2AndroidUtil {

        /**
         * @param businessPlace 业务场所名称
         */
        @JavascriptInterface
        public void clickAction(String businessPlace) {
            // Called from page JavaScript with the tapped text; empty or null text is ignored
            // after logging.
            Log.e("CompanyDetailsActivity", String.format("访问的地址为：%s", businessPlace));
            if (StringUtil.isEmpty(businessPlace)) return;
            // Text containing the copy marker only shows a confirmation toast; any other text is
            // treated as a company name to look up.
            if (businessPlace.contains("复制微信")) {
                ToastUtil.show(UrlActivity2.this, "复制成功");
            } else {
                //查询业务场所是否存在
                companyListApi(businessPlace);
            }
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming applied when the share popup was shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 查询业务场所是否存在
     */
    private void companyListApi(String name) {
        // Searches page 1 of the company list with the given name as keywords and opens the first
        // match in CompanyUrlActivity.
        new UiTask() {

            String result = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("keywords", "" + name);
                post.putParam("page", "1");
                try {
                    if (NetworkUtil.getNetWorkStatus(UrlActivity2.this)) {
                        result = HttpUtils.getBaseDataReturn("/CompanyTwo/TwoItemList/companyListApi", post);
                    } else {
                        ToastUtil.show(UrlActivity2.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                // Unlike item_pdf, a missing result is dropped silently with no toast.
                if (result == null) {
                    return;
                }
                try {
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.getInt("error") == 0) {
                        CompanyListApiBean bean = HttpUtils.fromJson(result, CompanyListApiBean.class);
                        if (bean == null || bean.getData() == null) {
                            ToastUtil.show(mContext, "加载数据失败！");
                            return;
                        }
                        // Only the first match is used, and its URL, id and name are passed on. An
                        // empty or missing list shows a no-data toast instead.
                        if (bean.getData().getItemList() != null && bean.getData().getItemList().size() > 0) {
                            Intent intent = new Intent(mContext, CompanyUrlActivity.class);
                            intent.putExtra("url", bean.getData().getItemList().get(0).getSite_url());
                            intent.putExtra("id", bean.getData().getItemList().get(0).getId());
                            intent.putExtra("name", bean.getData().getItemList().get(0).getName());
                            startActivity(intent);
                        } else {
                            ToastUtil.show(UrlActivity2.this, "暂无数据");
                        }
                    } else {
                        ToastUtil.show(UrlActivity2.this, resultObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }.execute();
    }

}
