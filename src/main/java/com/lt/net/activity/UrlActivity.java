/*
 * Shows a web page from the intent's URL and adds a bottom bar for following an item, contacting
 * service, sharing and downloading a PDF. Follow state is asked for through the presenter in
 * refresh and kept in attentionState; the presenter callbacks update it along with the icon, and
 * the attention button reads it to choose between follow and unfollow. For a download, permission
 * is requested first, then item_pdf asks the backend for a PDF link on a worker, checks the JSON
 * on the UI thread, and hands the link to download, which saves it under external storage using
 * pdfName. Long-pressing an image offers to save it, and page script reaches native code through
 * JS2AndroidUtil, which may forward text to dealWith.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.contract.UrlContract;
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
import com.lt.net.view.SharePopupWindow;
import com.lt.pulltorefresh.BaseRefreshListener;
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
 * @Description: 文件下载
 */

public  class UrlActivity extends SaveImgActivity implements View.OnClickListener, BaseRefreshListener, UrlContract.IUrlView<Object>, PopupWindow.OnDismissListener {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.bottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    @BindView(R.id.downTextView)
    TextView mDownloadTextView;
    /**
     * Spacer view at the top of the layout; initView sets its height to the status bar height.
     */
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.attentionTextView)
    TextView mAttentionTextView;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.serviceTextView)
    TextView mServiceTextView;
    @BindView(R.id.shareTextView)
    TextView mShareTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    /**
     * Created on first use in item_pdf, so download callbacks check it for null before they
     * dismiss it.
     */
    private PromptDialog mPromptDialog;
    /**
     * All three come from intent extras in initData. url is both the page loaded in the WebView
     * and the url parameter sent when a PDF is requested; pdfName becomes the saved file name;
     * procure_id identifies the item for follow and PDF requests.
     */
    private String url, procure_id, pdfName;
    /**
     * 0 means not followed. checkFocusSuccess copies the server status and focuesSuccess stores
     * -1, and onClick treats any nonzero value as followed, so the next tap sends an unfollow
     * request.
     */
    private int attentionState = 0;

    @Override
    public void createPresenter() {
        // The presenter reports its results back through the IUrlView callbacks implemented below.
        mPresenter = new UrlPresenter(this, this);
    }

    @Override
    public void focuesSuccess(Object obj_bean) {
        // Stores -1 rather than a server status; any nonzero value counts as followed in onClick.
        attentionState = -1;
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu_select),null,null);
    }

    //请求失败
    @Override
    public void onRequestFails(Object obj_bean) {
        // Shows the failure payload's toString text, whatever object the presenter passed.
        Toast.makeText(mContext, obj_bean.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void checkFocusSuccess(Object obj_bean) {
        // The cast assumes the presenter delivers a ReceiveCheckFocusBean here. Status 0 gets the
        // plain icon and any other value the selected one.
        ReceiveCheckFocusBean checkFocusBean = (ReceiveCheckFocusBean) obj_bean;
        attentionState = checkFocusBean.getData().getFocus().getStatus();
        if (checkFocusBean.getData().getFocus().getStatus() == 0)
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu),null,null);
        else
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu_select),null,null);
    }

    @Override
    public void quitFocuesSuccess(Object obj_bean) {
        attentionState = 0;
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu),null,null);
        // Posts QxGzEvent so EventBus subscribers elsewhere can react to the removed follow.
        EventBus.getDefault().post(new QxGzEvent());
    }


    @Override
    public void refresh() {
        // With no procure_id no status query is sent, so attentionState keeps its initial 0 and
        // the plain icon stays.
        if(!StringUtil.isEmpty(procure_id)){
            RequestFocusBean bean =  new RequestFocusBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setProcure_id(procure_id);
            mPresenter.requestCheckFocus(bean);
        }
    }

    @Override
    protected void initView() {
        // Sizes the spacer to the status bar height so the content below starts under the bar.
        int result = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = result;
        mView.setLayoutParams(layoutParams);
        // The save button inherited from the layout is hidden on this screen.
        mSaveTextView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        pdfName = getIntent().getStringExtra("name");
        procure_id = getIntent().getStringExtra("procure_id");
        // The bottom action bar stays visible only when the isDisplay extra is true; a missing
        // extra defaults to false and hides it.
        if(!getIntent().getBooleanExtra("isDisplay",false))
        mBottomLinearLayout.setVisibility(View.GONE);
        final String title = getIntent().getStringExtra("title");
        mTitleTextView.setText(StringUtil.getString(title));
        mWebView.setClickable(true);//设置可以操作
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page scripts and for the bridge object added below to be
        // callable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//这两句保证自适应
        webSettings.setLoadWithOverviewMode(true);
        //设置布局大小的算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //添加自定义的js方法
        mWebView.addJavascriptInterface(new UrlActivity.JS2AndroidUtil(), "test");
        mWebView.setWebViewClient(new WebViewClient() {
            //URL重定向会执行的函数
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView; returning true tells the
                // WebView the app handled the URL, so no outside browser opens.
                mWebView.loadUrl(url);
                return true;
            }
            //在网页加载出现错误时会执行的函数
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Both error overrides only defer to the default handling; no error UI is shown.
                super.onReceivedError(view, request, error);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.loadUrl(url);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test result describes what sat under the long-pressed point.
                final WebView.HitTestResult htr = ((WebView) v).getHitTestResult();//获取所点击的内容
                if (htr == null) {
                    return false;
                }
                int type = htr.getType();//获取内容的类型
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                // Only image hits get special handling; every path returns false, so the WebView's
                // default long-press behaviour still runs.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    //获取图片的地址
                    final String saveImgUrl = htr.getExtra();
                    // Storage permissions are requested before the confirm dialog, because the
                    // image is saved to shared storage.
                    AndPermission.with(UrlActivity.this)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            // 申请权限成功时回调这个方法。
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    baseHintDialog = new BaseHintDialog(mContext, "是否保存图片?", new BaseHintDialog.ClickListener() {
                                        @Override
                                        public void click() {
                                            // Fetching and saving run on a new thread; SAVE_BEGIN
                                            // is sent through the inherited mHandler so the UI can
                                            // react on its own thread.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                                                    Bitmap bitmap = returnBitMap(saveImgUrl);
                                                    if (bitmap == null) {
                                                    } else {
                                                        saveImageToPhotos(mContext, bitmap);
                                                    }
                                                }
                                            }).start();
                                        }
                                    });
                                    baseHintDialog.show();
                                }
                            })
                            // 申请权限失败时回调这个方法，而且你可以通过失败的权限列表判断权限被拒绝还是勾选了不再询问并拒绝。
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // On denial the user is told to enable file access, and the
                                    // app's system settings page is opened; FLAG_ACTIVITY_NEW_TASK
                                    // lets that screen start as its own task.
                                    Toast.makeText(UrlActivity.this,
                                            "请开启文件读写权限",
                                            Toast.LENGTH_LONG).show();
                                    // 打开应用详情设置页
                                    Uri uri = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).
                            // 执行
                            start();
                }
                return false;
            }
        });
        if(!StringUtil.isEmpty(procure_id)){

        }
        // Member gate: for five specific titles, when the stored is_vip value is not "1", a dialog
        // opens. Every choice closes this screen, and index 2 first opens BuyMemberActivity.
        if(("中标项目".equals(title) || "人员资质详情".equals(title) ||"招标详情".equals(title) || "经营异常详情".equals(title)||"供应商详情".equals(title))&&!"1".equals(SharedPreferenceUtils.getInstance(mContext).getString("is_vip"))){
            new CheckVipDialog(this, new CheckVipDialog.ClickListener() {
                @Override
                public void click(int index) {
                    if(index==2)
                        startActivity(BuyMemberActivity.class);
                    finish();
                }
            }).show();
        }
    }

    public class JS2AndroidUtil {

        @JavascriptInterface
        public void clickAction(String url) {//被JS调用的方法必须加入@JavascriptInterface注解
            Log.e("CompanyDetailsActivity", String.format("访问的地址为：%s", url));
            if (StringUtil.isEmpty(url)) {
                return;
            }

            // The page's text is matched by substring. Text containing the copy-contact phrase
            // only shows a "copied" toast, text containing the "expect" phrase is shown as is, and
            // anything else is sent to dealWith as the service value.
            if (url.contains("复制微信")) {
                ToastUtil.show(UrlActivity.this, "复制成功");
            } else if (url.contains("期待")) {
                ToastUtil.show(UrlActivity.this, url);
            }
            else {
                dealWith(url);
            }

        }
    }

    /**
     * i picks the url parameter: 0 sends the page url with "/info/1" appended (page "abc" gives
     * "abc/info/1"), and any other value sends the page url unchanged. address is the backend path
     * the request is posted to.
     */
    private void item_pdf(final int i, final String address) {
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(this);
        }
                                // The loading dialog shows before the request. Every failure path
                                // below dismisses it, while the success path leaves it up for
                                // download to close.
                                mPromptDialog.showLoading("下载中");
                                new UiTask() {
                                    // Filled on the worker in onRun and read on the UI thread in
                                    // onUiRun. It stays null when there is no network, when the
                                    // call throws, or when nothing comes back.
                                    String response = null;

                                    @Override
                                    public void onRun() {
                                        BasePost post = new BasePost();
                                        if(i == 0)
                                        post.putParam("url", url+"/info/1");
                                        else
                                            post.putParam("url", url);
                                        post.putParam("id", procure_id);
                                        post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                                        post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                                        try {
                                            // Without a network the request is skipped, so
                                            // response stays null and onUiRun reports the download
                                            // as failed.
                                            if (NetworkUtil.getNetWorkStatus(UrlActivity.this)) {
                                                response = HttpUtils.getBaseDataReturn(address, post);
                                            } else {
                                                ToastUtil.show(UrlActivity.this, "请先连接网络");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onUiRun() {
                                        if (response == null) {
                                            ToastUtil.show(mContext, "下载失败");
                                            if (mPromptDialog != null) {
                                                mPromptDialog.dismissImmediately();
                                                mPromptDialog.dismiss();
                                            }
                                            return;
                                        }
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            // error 0 means success. A missing or non-numeric
                                            // error field throws JSONException, which lands in the
                                            // catch below as a failed download.
                                            if (json.getInt("error") == 0) {
                                                Item_pdfBean pdfBean = HttpUtils.fromJson(response, Item_pdfBean.class);

                                                if (pdfBean == null || pdfBean.getData() == null) {
                                                    if (mPromptDialog != null) {
                                                        mPromptDialog.dismissImmediately();
                                                        mPromptDialog.dismiss();
                                                    }
                                                    ToastUtil.show(UrlActivity.this, "加载数据失败！");
                                                    return;
                                                }
                                                // The loading dialog is still showing here; download
                                                // dismisses it on each outcome.
                                                download(pdfBean.getData().getPdf_url());
                                            } else {
                                                if (mPromptDialog != null) {
                                                    mPromptDialog.dismissImmediately();
                                                    mPromptDialog.dismiss();
                                                }
                                                ToastUtil.show(UrlActivity.this, json.getString("message"));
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

    private void download(final String url) {
        // The target is a fixed folder under the external storage root plus pdfName and ".pdf". If
        // that file already exists, nothing is fetched again and the user is pointed to the
        // folder.
        File file = new File(Environment.getExternalStorageDirectory() + "/浙江招标信息网/" + StringUtil.getString(pdfName) + ".pdf");
        if (file.exists() ) {
            ToastUtil.show(mContext, "文件已下载,请前往手机\"文件管理/浙江招标信息网\"里查看");
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            return;
        }
        // "".equals(null) is false, so a null link still reaches the url == null test and gets the
        // same message as an empty one.
        if ("".equals(url) || url == null) {
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            ToastUtil.show(this, "未获取到下载链接");
            return;
        }
        String urlTemp = "";
        // Links starting with "http" (https too) are used as they are; any other link is treated
        // as a path on the fixed API host, so "files/a.pdf" becomes that base followed by
        // "files/a.pdf".
        if (url.startsWith("http")) {
            urlTemp = url;
        } else {
            urlTemp = "http://api.example:9501/" + url;
        }
        // A new client is made for each download; tag(this) ties the request to this activity.
        MyOkHttp myOkHttp = new MyOkHttp();
        // The save path is built exactly as in the existence check above, so a finished download
        // is found by that check next time.
        myOkHttp.download().url(urlTemp).filePath(Environment.getExternalStorageDirectory() + "/浙江招标信息网/" + StringUtil.getString(pdfName) + ".pdf").tag(this).enqueue(new DownloadResponseHandler() {
            @Override
            public void onFinish(File downloadFile) {
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
                // Success dialog; its click listener does nothing beyond closing it.
                new BaseHintDialog2(UrlActivity.this, "下载成功", "请前往手机\"文件管理/浙江招标信息网\"里查看", new BaseHintDialog2.ClickListener() {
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
                // Failure closes the loading dialog and shows the library's error text.
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
                ToastUtil.show(UrlActivity.this, error_msg);
            }

            @Override
            public void onStart(long total) {
                // Shows the loading text again once transfer begins, in case the dialog was
                // dismissed.
                if (mPromptDialog != null) {
                    mPromptDialog.showLoading("下载中");
                }
            }
        });

    }

    @Override
    public int setContentViewId() {
        // Layout that supplies every view bound with @BindView above.
        return R.layout.activity_url_new;
    }

    @Override
    public void loadMore() {

    }

    /**
     * ButterKnife sends clicks on these five views here. The back image finishes the activity.
     */
    @OnClick({R.id.serviceLayout, R.id.imageOnClickView, R.id.attentionLayout, R.id.shareLayout, R.id.downloadLayout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.attentionLayout:
                // Chooses follow or unfollow from the cached state; the presenter callbacks then
                // update attentionState and the icon.
                if (attentionState == 0) {
                    RequestFocusBean bean= new RequestFocusBean();
                    bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    bean.setProcure_id(procure_id);
                    mPresenter.requestFocus(bean);
                }else{
                    RequestFocusBean bean= new RequestFocusBean();
                    bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    bean.setProcure_id(procure_id);
                    mPresenter.requestQuitFocus(bean);
                }
                break;
            case R.id.serviceLayout:
                startActivity(new Intent(mContext, ContactServiceActivity.class));
                break;
            case R.id.downloadLayout:
                AndPermission.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        // 申请权限成功时回调这个方法。
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The endpoint is chosen by the displayed title: the two bid
                                // titles use item_pdf with i = 0, and every other title uses
                                // company_pdf with i = 1.
                                if ("中标项目".equals(mTitleTextView.getText().toString()) || "招标详情".equals(mTitleTextView.getText().toString())) {
                                    item_pdf(0,"/companyThree/ThreeBidItemList/item_pdf");
                                } else {
                                    item_pdf(1,"/companyThree/ThreeBidItemList/company_pdf");
                                }
                            }
                        })
                        // 申请权限失败时回调这个方法，而且你可以通过失败的权限列表判断权限被拒绝还是勾选了不再询问并拒绝。
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Toast.makeText(UrlActivity.this,
                                        "请开启文件读写权限",
                                        Toast.LENGTH_LONG).show();
                                // 打开应用详情设置页
                                Uri uri = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).
                        // 执行
                        start();
                break;
            case R.id.shareLayout:
                // Index 0 shares to moments with pdfName as both title and text; any other index
                // shares to friends with a fixed title. Both use the same fixed share link and an
                // empty last argument.
                SharePopupWindow shareWindow = new SharePopupWindow(mContext, new SharePopupWindow.ClickListener() {
                    @Override
                    public void click(int index) {
                        if (0 == index) {
                            ShareTools.getInstance(UrlActivity.this).shareToWxMoments(StringUtil.getString(pdfName), StringUtil.getString(pdfName), "http://share.example/home/index/down", "");
                        } else {
                            ShareTools.getInstance(UrlActivity.this).shareToWxFriends("分享", StringUtil.getString(pdfName), "http://share.example/home/index/down", "");
                        }
                    }
                });
                // This activity is the dismiss listener, so onDismiss undoes the dimming applied
                // next.
                shareWindow.setOnDismissListener(this);
                shareWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //使屏幕背景变为半透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Window alpha 0.4 dims the screen behind the popup until it is dismissed.
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                break;
        }
    }
    @Override
    public void onDismiss() {
        // Restores full window opacity after the share popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the page-supplied text as the service parameter, together with stored openid and
     * token, to the registration endpoint; error 0 shows a success toast, and otherwise the server
     * message is shown.
     */
    private void dealWith(final String service) {
        new UiTask() {
            String response = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                // Prefixing "" turns a null value into the text "null" rather than passing null to
                // putParam.
                post.putParam("service", "" + service);
                post.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                post.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));

                try {
                    if (NetworkUtil.getNetWorkStatus(UrlActivity.this)) {
                        response = HttpUtils.getBaseDataReturn("/Enterprice/Eindex/dealWith", post);
                    } else {
                        ToastUtil.show(UrlActivity.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUiRun() {
                // A null response, meaning no network or a failed call, ends here with no further
                // message.
                if (response == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("error") == 0) {
                        ToastUtil.show(UrlActivity.this, "登记成功");
                    } else {
                        ToastUtil.show(UrlActivity.this, json.getString("message"));
                    }
                } catch (JSONException e) {
                    // Unparsable JSON is only logged; the user sees nothing.
                    e.printStackTrace();
                }

            }
        }.execute();
    }


    /**
     * Same flow as download, but for an image: the file is named after the current time in
     * milliseconds, and there is no existence check.
     */
    private void downloadImg(final String url) {
        if ("".equals(url) || url == null) {
            ToastUtil.show(this, "未获取到下载链接");
            return;
        }
        String urlTemp = "";
        if (url.startsWith("http")) {
            urlTemp = url;
        } else {
            urlTemp = "http://api.example:9501/" + url;
        }
        MyOkHttp myOkHttp = new MyOkHttp();
        // The millisecond timestamp gives each call its own file name, so earlier images are not
        // overwritten.
        String str = String.valueOf(System.currentTimeMillis());
        myOkHttp.download().url(urlTemp).filePath(Environment.getExternalStorageDirectory() + "/浙江招标信息网/" + str + ".jpg").tag(this).enqueue(new DownloadResponseHandler() {
            @Override
            public void onFinish(File downloadFile) {
                // mPromptDialog may still be null here if item_pdf never ran, hence the check.
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
                new BaseHintDialog2(UrlActivity.this, "下载成功", "请前往手机\"文件管理/浙江招标信息网\"里查看", new BaseHintDialog2.ClickListener() {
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
                if (mPromptDialog != null) {
                    mPromptDialog.dismissImmediately();
                    mPromptDialog.dismiss();
                }
                // Shows the library's error text after the loading dialog is closed.
                ToastUtil.show(UrlActivity.this, error_msg);
            }

            @Override
            public void onStart(long total) {
                // Only an existing dialog is reshown; this method never creates one.
                if (mPromptDialog != null) {
                    mPromptDialog.showLoading("下载中");
                }
            }
        });
    }

}
