/*
 * Displays a web page in a WebView under a title bar, with an optional bottom bar for sharing,
 * following, downloading and contacting service. initData reads the Intent extras, sets up the
 * WebView, and, when a procure_id is given, starts a pull-to-refresh that asks the presenter for
 * the follow status. The presenter callbacks then keep attentionState and the follow icon in step.
 * There are two download paths: document links tapped inside the page are fetched directly, while
 * the download button first asks the server for a PDF link through item_pdf and then saves that
 * file into a fixed folder on external storage. Script in the page can open another instance of
 * this screen through the JS2AndroidUtil bridge.
 */
package com.lt.net.activity;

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
import com.lt.net.view.MyWebView;
import com.lt.net.view.SharePopupWindow;
import com.lt.pulltorefresh.BaseRefreshListener;
import com.lt.pulltorefresh.PullToRefreshLayout;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.IOException;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlActivity3 extends SaveImgActivity implements View.OnClickListener, BaseRefreshListener, UrlContract.IUrlView<Object>, PopupWindow.OnDismissListener {
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.webView)
    MyWebView mWebView;
    @BindView(R.id.shareTextView)
    TextView mShareTextView;
    @BindView(R.id.downTextView)
    TextView mDownloadTextView;
    @BindView(R.id.attentionTextView)
    TextView mAttentionTextView;
    @BindView(R.id.serviceTextView)
    TextView mServiceTextView;
    @BindView(R.id.bottomLinearLayout)
    LinearLayout mBottomLinearLayout;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Page address from the "url" extra; item_pdf also sends it to the server, with "/info/1"
     * appended for fromType 0.
     */
    private String url;
    /**
     * Name from the "name" extra; used as the share title and as the base name of the saved PDF.
     */
    private String pdfName;
    /**
     * Item id from the "procure_id" extra; when it is empty, pull-to-refresh and the follow check
     * are never set up.
     */
    private String procure_id;
    /**
     * Follow state: 0 means not followed, and any other value means followed. The server status is
     * stored as it comes, and a successful follow stores -1, so onClick only ever tests against 0.
     */
    private int attentionState = 0;
    /**
     * Created lazily by item_pdf; until then it is null, and the download callbacks skip showing
     * or hiding it.
     */
    private PromptDialog mPromptDialog;
    @BindView(R.id.itemAttentionView)
    View mView;
    /**
     * Link used when sharing; when empty at share time it is replaced, and the field keeps a fixed
     * default.
     */
    private String share_url;

    @Override
    public void createPresenter() {
        mPresenter = new UrlPresenter(this, this);
    }

    @Override
    public void focuesSuccess(Object mData) {
        // Any non-zero value counts as followed, so the next tap on the follow button sends an
        // unfollow request.
        attentionState = -1;
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu_select), null, null);
    }

    @Override
    public void onRequestFails(Object error) {
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();
        // Ends the refresh spinner on failure as well, so a failed follow check does not leave the
        // list refreshing.
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void checkFocusSuccess(Object mData) {
        ReceiveCheckFocusBean bean = (ReceiveCheckFocusBean) mData;
        mPullToRefreshLayout.finishRefresh();
        // The server status is stored unchanged; status 0 shows the plain icon and every other
        // value shows the selected icon.
        attentionState = bean.getData().getFocus().getStatus();
        if (bean.getData().getFocus().getStatus() == 0) {
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu), null, null);
        } else {
            mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu_select), null, null);
        }
    }

    @Override
    public void quitFocuesSuccess(Object mData) {
        attentionState = 0;
        mAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_guanzhu), null, null);
        // Posts an event so that other screens listening on the default EventBus can react to the
        // unfollow.
        EventBus.getDefault().post(new QxGzEvent());
    }

    /**
     * Runs on pull-to-refresh and on the autoRefresh started in initData. It sends openid, token
     * and procure_id from shared preferences, and the reply arrives in checkFocusSuccess or
     * onRequestFails, both of which end the refresh.
     */
    @Override
    public void refresh() {
        if (!StringUtil.isEmpty(procure_id)) {
            RequestFocusBean bean = new RequestFocusBean();
            bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            bean.setProcure_id(procure_id);
            mPresenter.requestCheckFocus(bean);
        }
    }

    /**
     * Left empty because load-more is switched off in initData.
     */
    @Override
    public void loadMore() {

    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height, so the content below starts under
        // the status bar.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mSaveTextView.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        pdfName = getIntent().getStringExtra("name");
        procure_id = getIntent().getStringExtra("procure_id");
        share_url = getIntent().getStringExtra("share_url");
        // The bottom action bar stays visible only when the caller passes isDisplay=true; a
        // missing extra hides it.
        if (!getIntent().getBooleanExtra("isDisplay", false)) {
            mBottomLinearLayout.setVisibility(View.GONE);
        }
        String title = getIntent().getStringExtra("title");
        mTitleTextView.setText(StringUtil.getString(title));
        mWebView.setClickable(true);
        mWebView.setJavaScriptEnabled(true);
        // Makes JS2AndroidUtil available to page script under the name "test".
        mWebView.addJavascriptInterface(new JS2AndroidUtil(), "test");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.contains("docx")) {
                    download(s, "docx");
                } else if (s.contains("doc")) {
                    download(s, "doc");
                } else if (s.contains("pdf")) {
                    download(s, "pdf");
                } else if (s.contains("xls")) {
                    download(s, "xls");
                } else {
                    mWebView.loadUrl(s);
                }
                return true;
            }
        });
        mWebView.loadUrl(url);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView webView = (WebView) view;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 如果HitTestResult为空
                if (hitTestResult == null) {
                    return false;
                }
                int i = hitTestResult.getType();
                if (i == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                // 长按图片时询问是否保存
                if (i == WebView.HitTestResult.IMAGE_TYPE) {
                    final String saveImgUrl = hitTestResult.getExtra();
                    // Asks for storage read and write permission before showing the save prompt. A
                    // refusal sends the user to this app's system settings page.
                    AndPermission.with(UrlActivity3.this)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                            .onGranted(data -> {
                                baseHintDialog = new BaseHintDialog(mContext, "是否保存图片?", new BaseHintDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        // Fetches the image and saves it on a new thread. It first
                                        // sends SAVE_BEGIN to the inherited handler, and the save
                                        // is skipped when returnBitMap gives null.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                                                Bitmap bitmap = returnBitMap(saveImgUrl);
                                                if (bitmap != null) {
                                                    saveImageToPhotos(mContext, bitmap);
                                                }
                                            }
                                        }).start();
                                    }
                                });
                                baseHintDialog.show();
                            })
                            .onDenied(data -> {
                                Toast.makeText(UrlActivity3.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            })
                            .start();
                }
                return false;
            }
        });
        // Follow status only has meaning for a specific item, so pull-to-refresh is wired up and
        // triggered only when procure_id is present.
        if (!StringUtil.isEmpty(procure_id)) {
            mPullToRefreshLayout.setRefreshListener(this);
            mPullToRefreshLayout.setCanLoadMore(false);
            mPullToRefreshLayout.autoRefresh();
        }

        // Membership gate: for the five listed titles, a user whose "is_vip" preference is not
        // exactly "1" gets the dialog. Any choice in it closes this screen; type 2 opens the
        // purchase screen first.
        if (("中标项目".equals(title) || "人员资质详情".equals(title) || "招标详情".equals(title) || "经营异常详情".equals(title) || "供应商详情".equals(title)) && !"1".equals(SharedPreferenceUtils.getInstance(mContext).getString("is_vip"))) {
            CheckVipDialog checkVip = new CheckVipDialog(this, new CheckVipDialog.ClickListener() {
                @Override
                public void click(int type) {
                    if (type == 2) {
                        startActivity(BuyMemberActivity.class);
                    }
                    finish();
                }
            });
            checkVip.show();
        }
    }

    @OnClick({R.id.imageOnClickView, R.id.shareLayout, R.id.attentionLayout, R.id.downloadLayout, R.id.serviceLayout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.shareLayout:
                // Type 0 shares to WeChat Moments and any other type shares to a friend. Both use
                // pdfName as the text.
                SharePopupWindow mSharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.ClickListener() {
                    @Override
                    public void click(int type) {
                        if (StringUtil.isEmpty(share_url)) {
                            share_url = "http://www.site.example/home/index/down";
                        }
                        if (type == 0) {
                            ShareTools.getInstance(UrlActivity3.this).shareToWxMoments(StringUtil.getString(pdfName), StringUtil.getString(pdfName), share_url, "");
                        } else {
                            ShareTools.getInstance(UrlActivity3.this).shareToWxFriends("分享", StringUtil.getString(pdfName), share_url, "");
                        }
                    }
                });
                mSharePopupWindow.setOnDismissListener(this);
                mSharePopupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the window to 40% opacity while the popup is open; onDismiss, registered as
                // the popup's dismiss listener, restores full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);
                break;
            case R.id.attentionLayout:
                // Sends a follow request while not followed and an unfollow request otherwise. The
                // result comes back through focuesSuccess or quitFocuesSuccess.
                if (attentionState == 0) {
                    RequestFocusBean bean = new RequestFocusBean();
                    bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    bean.setProcure_id(procure_id);
                    mPresenter.requestFocus(bean);
                } else {
                    RequestFocusBean bean = new RequestFocusBean();
                    bean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                    bean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
                    bean.setProcure_id(procure_id);
                    mPresenter.requestQuitFocus(bean);
                }
                break;
            case R.id.downloadLayout:
                AndPermission.with(this)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                        .onGranted(data -> {
                            // The on-screen title chooses the endpoint. Two titles use fromType 0
                            // with the item PDF endpoint, and all others use fromType 1 with the
                            // company PDF endpoint.
                            if ("中标项目".equals(mTitleTextView.getText().toString()) || "招标详情".equals(mTitleTextView.getText().toString())) {
                                item_pdf(0, "/companyThree/ThreeBidItemList/item_pdf");
                            } else {
                                item_pdf(1, "/companyThree/ThreeBidItemList/company_pdf");
                            }
                        })
                        .onDenied(data -> {
                            Toast.makeText(UrlActivity3.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        })
                        .start();
                break;
            case R.id.serviceLayout:
                startActivity(new Intent(mContext, ContactServiceActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for a PDF link and passes it to download(String). The loading dialog opened
     * here must be closed on every failure branch, because download(String) closes it on its own
     * exits.
     */
    private void item_pdf(int fromType, String qqurl) {
        if (mPromptDialog == null) {
            mPromptDialog = new PromptDialog(this);
        }
        mPromptDialog.showLoading("下载中");
        new UiTask() {
            // Carries the raw reply from onRun to onUiRun. It stays null when there is no network
            // or the request throws, and onUiRun reports that as a failed download.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                if (fromType == 0) {
                    // For fromType 0, "/info/1" is appended to the page address. For example, an
                    // address ending in "/p/9" is sent as ".../p/9/info/1".
                    basePost.putParam("url", url + "/info/1");
                } else {
                    basePost.putParam("url", url);
                }
                basePost.putParam("id", procure_id);
                // The empty-string prefix turns a missing preference into the text "null" instead
                // of a null parameter.
                basePost.putParam("openid", "" + SharedPreferenceUtils.getInstance(mContext).getString("openid"));
                basePost.putParam("token", "" + SharedPreferenceUtils.getInstance(mContext).getString("token"));
                try {
                    if (NetworkUtil.getNetWorkStatus(UrlActivity3.this)) {
                        string = HttpUtils.getBaseDataReturn(qqurl, basePost);
                    } else {
                        ToastUtil.show(UrlActivity3.this, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (string == null) {
                    ToastUtil.show(mContext, "下载失败");
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    // Only error 0 counts as success; any other code shows the server's "message".
                    // A missing key throws JSONException and is shown as a failed download.
                    if (json.getInt("error") == 0) {
                        Item_pdfBean bean = HttpUtils.fromJson(string, Item_pdfBean.class);
                        if (bean != null && bean.getData() != null) {
                            download(bean.getData().getPdf_url());
                        } else {
                            if (mPromptDialog != null) {
                                mPromptDialog.dismissImmediately();
                                mPromptDialog.dismiss();
                            }
                            ToastUtil.show(UrlActivity3.this, "加载数据失败！");
                        }

                    } else {
                        if (mPromptDialog != null) {
                            mPromptDialog.dismissImmediately();
                            mPromptDialog.dismiss();
                        }
                        ToastUtil.show(UrlActivity3.this, json.getString("message"));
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
     * Canonical paths resolve ".." segments, so a name such as "../x" that leaves the folder fails
     * the prefix test. The appended separator stops a sibling folder whose name merely begins with
     * the folder name from matching. An IOException is treated as outside.
     */
    private boolean isInDownloadFolder(String path) {
        try {
            String base = new File(Environment.getExternalStorageDirectory() + "/示例资料库").getCanonicalPath();
            return new File(path).getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Saves the file as "<pdfName>.pdf" in the fixed folder. A file that already exists is not
     * downloaded again; the user is told where to find it. Relative links get a fixed server
     * prefix, while links starting with "http" are used as they are.
     */
    private void download(String downloadUrl) {
        String filePath = Environment.getExternalStorageDirectory() + "/示例资料库/" + StringUtil.getString(pdfName) + ".pdf";
        if (!isInDownloadFolder(filePath)) {
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            ToastUtil.show(mContext, "下载失败");
            return;
        }
        if (new File(filePath).exists()) {
            ToastUtil.show(mContext, "文件已下载,请前往手机\"文件管理/示例资料库\"里查看");
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            return;
        }

        // A null link passes the first test, because "".equals(null) is false, and is then caught
        // by the null check, so both empty and null links reach the "no link" toast.
        if (!"".equals(downloadUrl) && downloadUrl != null) {
            if (!downloadUrl.startsWith("http")) {
                downloadUrl = "http://app.example:9501/" + downloadUrl;
            }
            // Tagged with this activity. The loading dialog is reopened in onStart, and each
            // outcome closes it before showing a result.
            new MyOkHttp().download().url(downloadUrl).filePath(filePath).tag(this).enqueue(new DownloadResponseHandler() {
                @Override
                public void onStart(long totalBytes) {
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
                    BaseHintDialog2 baseHintDialog2 = new BaseHintDialog2(UrlActivity3.this, "下载成功", "请前往手机\"文件管理/示例资料库\"里查看", new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                }

                @Override
                public void onProgress(long progress, long total) {

                }

                @Override
                public void onFailure(String error_msg) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                    ToastUtil.show(UrlActivity3.this, error_msg);
                }
            });
        } else {
            if (mPromptDialog != null) {
                mPromptDialog.dismissImmediately();
                mPromptDialog.dismiss();
            }
            ToastUtil.show(this, "未获取到下载链接");
        }
    }

    /**
     * Used for document links tapped in the page. The file name is the current time in
     * milliseconds plus the given suffix, so each tap saves a new file and never finds an existing
     * one. The dialog appears only if item_pdf created it earlier.
     */
    private void download(String downloadUrl, String suffix) {
        if (!"".equals(downloadUrl) && downloadUrl != null) {
            if (!downloadUrl.startsWith("http")) {
                downloadUrl = "http://app.example:9501/" + downloadUrl;
            }
            // For example, suffix "pdf" at time 1700000000000 saves to "<external
            // storage>/<folder>/1700000000000.pdf".
            new MyOkHttp().download().url(downloadUrl).filePath(Environment.getExternalStorageDirectory() + "/示例资料库/" + System.currentTimeMillis() + "." + suffix).tag(this).enqueue(new DownloadResponseHandler() {
                @Override
                public void onStart(long totalBytes) {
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
                    BaseHintDialog2 baseHintDialog2 = new BaseHintDialog2(UrlActivity3.this, "下载成功", "请前往手机\"文件管理/示例资料库\"里查看", new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {

                        }
                    });
                    baseHintDialog2.show();
                }

                @Override
                public void onProgress(long progress, long total) {

                }

                @Override
                public void onFailure(String error_msg) {
                    if (mPromptDialog != null) {
                        mPromptDialog.dismissImmediately();
                        mPromptDialog.dismiss();
                    }
                    ToastUtil.show(UrlActivity3.this, error_msg);
                }
            });
        } else {
            ToastUtil.show(this, "未获取到下载链接");
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_url;
    }

    /**
     * Restores full window opacity after the share popup, undoing the 0.4 alpha set in onClick.
     */
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    /**
     * Bridge object called by page script, registered in initData as "test".
     */
    public class JS2AndroidUtil {
        @JavascriptInterface
        public void clickAction(String routerUrl) {
            Log.e("CompanyDetailsActivity", String.format("访问的地址为：%s", routerUrl));
            if (!StringUtil.isEmpty(routerUrl)) {
                if (!StringUtil.isEmpty(routerUrl)) {
                    String[] strings = routerUrl.split("\\|");
                    String[] strings1 = routerUrl.split("/");
                    if (strings1.length > 0 && strings.length > 1) {
                        String[] ss = strings1[strings1.length - 1].split("\\.");
                        if (ss.length > 0) {
                            Intent intent0 = new Intent(mContext, UrlActivity3.class);
                            intent0.putExtra("url", strings[0] + "?from=ios");
                            intent0.putExtra("procure_id", "" + ss[0]);
                            intent0.putExtra("name", strings[1]);
                            intent0.putExtra("share_url", strings[0]);
                            intent0.putExtra("title", "招标详情");
                            intent0.putExtra("isDisplay", true);
                            mContext.startActivity(intent0);
                        } else {
                            ToastUtil.show(mContext, "暂无数据");
                        }

                    } else {
                        ToastUtil.show(mContext, "暂无数据");
                    }
                } else {
                    ToastUtil.show(mContext, "暂无数据");
                }
            }
        }
    }

}
