/*
 * Wraps a WebView that fills this RelativeLayout and forwards most WebSettings and loading calls
 * to it. It also adds a user-agent suffix, back-key history navigation and HTML5 fullscreen video
 * handling. Fullscreen runs through the inner MyChromeClient: it hides the WebView and the header
 * layout, moves the page's custom view into the video container, and reverses all of that when
 * fullscreen ends. The header and video container come from setHeaderLayout and setVideoLayout, so
 * both must be set before any page enters fullscreen. inCustomView and hideCustomView let the host
 * check for and leave fullscreen, and onPause, onResume and distroy pass lifecycle calls on to the
 * WebView.
 */
package com.lt.net.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class MyWebView extends RelativeLayout {

    private FrameLayout videoview = null;
    private RelativeLayout headerLinear = null;
    private WebView mWebView = null;
    private MyChromeClient chromeClient;
    private ProgressBar progressBar = null;
    private RelativeLayout progressBar_circle = null;
    private Activity activity;
    private Context context;

    private int barHeight = 8;
    private boolean isAdd = false;
    /**
     * Style codes accepted by setProgressStyle; progressStyle starts as Horizontal.
     */
    public static int Circle = 1;
    public static int Horizontal = 2;
    private int progressStyle = Horizontal;


    public MyWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        //这里我们使用LayoutParams.MATCH_PARENT, 让内部的Webview铺满RootLayout
        mWebView = new WebView(context);
        // init runs from every constructor, so the inner WebView and its chrome client exist
        // before any forwarding method can be called.
        addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 设置WebChromeClient
        chromeClient = new MyChromeClient(mWebView);
        mWebView.setWebChromeClient(chromeClient);
        // Pages receive the WebView's default user agent with ";woxin_android" appended.
        String oldAgent = mWebView.getSettings().getUserAgentString();
        String newAgent= oldAgent+";woxin_android";
        mWebView.getSettings().setUserAgentString(newAgent);
        mWebView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so the matching key-up does not trigger a second step
                // back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        // When fullscreen video is showing, a back press also leaves fullscreen
                        // after stepping back in history.
                        if (inCustomView()) {
                            hideCustomView();
                        }
                        return true;
                    }
                }
                // With no history, or for any other key, the event is left unconsumed for the host
                // to handle.
                return false;
            }
        });


    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }


    /**
     * 全屏html5视频改变大小
     */
    public void setVideoLayout(FrameLayout videoview) {
        this.videoview = videoview;
    }

    /**
     * 头部布局
     */
    public void setHeaderLayout(RelativeLayout headerLinear) {
        this.headerLinear = headerLinear;
    }

    /**
     * 进度条高度
     */
    public void setBarHeight(int height) {
        barHeight = height;
    }

    /**
     * 设置进度条风格, 默认为Horizontal,还可以设置为Circle
     */
    public void setProgressStyle(int progressStyle) {
        this.progressStyle = progressStyle;
    }


    /**
     * The WebView covers the whole layout, so the click setting goes to it instead of to this
     * container.
     */
    @Override
    public void setClickable(boolean flag) {
        mWebView.setClickable(flag);
    }

    // 长按落在内部的WebView上，监听也要设在它身上（回调里的v就是WebView）
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mWebView.setOnLongClickListener(l);
    }

    public void setUseWideViewPort(boolean flag) {
        mWebView.getSettings().setUseWideViewPort(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        mWebView.getSettings().setBlockNetworkImage(flag);
    }

    public void setSupportZoom(boolean flag) {
        mWebView.getSettings().setSupportZoom(flag);
    }

    public void setBuiltInZoomControls(boolean flag) {
        mWebView.getSettings().setBuiltInZoomControls(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mWebView.getSettings().setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(flag);
    }


    public void setCacheMode(int cacheMode) {
        mWebView.getSettings().setCacheMode(cacheMode);
    }

    public void setWebViewClient(WebViewClient mWebViewClient) {
        mWebView.setWebViewClient(mWebViewClient);
    }

    /**
     * Replacing the chrome client removes the built-in fullscreen and geolocation handling, while
     * hideCustomView still calls the internal client.
     */
    public void setWebChromeClient(WebChromeClient mWebChromeClient) {
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setAppCacheEnabled(boolean flag) {
        mWebView.getSettings().setAppCacheEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        mWebView.getSettings().setDatabaseEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mWebView.getSettings().setDomStorageEnabled(flag);
    }

    public void setAppCachePath(String appCachePath) {
        mWebView.getSettings().setAppCachePath(appCachePath);
    }

    public void setDatabasePath(String dbFile) {
        mWebView.getSettings().setDatabasePath(dbFile);
    }

    public void setAllowFileAccess(boolean allowFileAccess) {
        mWebView.getSettings().setAllowFileAccess(allowFileAccess);
    }

    public void setAppCacheMaxSize(long maxSize) {
        mWebView.getSettings().setAppCacheMaxSize(maxSize);
    }

    /**
     * Without an argument the layout algorithm is set to NARROW_COLUMNS.
     */
    public void setLayoutAlgorithm() {
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm layoutAlgorithm) {
        mWebView.getSettings().setLayoutAlgorithm(layoutAlgorithm);
    }

    public void setLoadWithOverviewMode(boolean flag) {
        mWebView.getSettings().setLoadWithOverviewMode(flag);
    }

    public void setSavePassword(boolean flag) {
        mWebView.getSettings().setSavePassword(flag);
    }

    public void setSaveFormData(boolean flag) {
        mWebView.getSettings().setSaveFormData(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        mWebView.getSettings().setGeolocationEnabled(flag);
    }

    public void setGeolocationDatabasePath(String path) {
        // 设置定位的数据库路径
        mWebView.getSettings().setGeolocationDatabasePath(path);
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        mWebView.setDownloadListener(downloadListener);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    /**
     * Non-null only while a page's fullscreen view is attached to the video container;
     * inCustomView reads it.
     */
    private View xCustomView;
    /**
     * Callback of the current fullscreen view, told it was hidden when onHideCustomView exits
     * fullscreen.
     */
    private WebChromeClient.CustomViewCallback myCallBack = null;

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }


    /**
     * pauseTimers affects the JavaScript timers of every WebView in the process, not just this
     * one; onResume restarts them before resuming the view.
     */
    public void onPause() {
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    public void distroy() {
        // After destroy the inner WebView must not be used again.
        if (mWebView != null)
            mWebView.destroy();
    }

    public void onResume() {
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    public void GoBack() {
        mWebView.goBack();
    }

    public class MyChromeClient extends WebChromeClient {

        private View xprogressvideo;
        private Bitmap xdefaltvideo;

        /**
         * The same WebView that the outer class holds; its visibility is toggled around
         * fullscreen.
         */
        WebView webView = null;

        public MyChromeClient(WebView mwebView) {
            this.webView = mwebView;
        }

        // 播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // headerLinear and videoview are used here without null checks.
            webView.setVisibility(View.GONE);
            headerLinear.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);

            // Only one custom view is kept. When one is already attached, the new callback is
            // told it was hidden and the new view is not added.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // Records the view and its callback so that onHideCustomView and inCustomView can find
            // them later.
            videoview.addView(view);
            xCustomView = view;
            myCallBack = callback;

        }

        // 视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // The guard makes a call with no fullscreen active do nothing, so a second call does
            // not notify the callback twice.
            if (xCustomView == null)// 不是全屏播放状态
                return;
            xCustomView.setVisibility(View.GONE);
            // The view is removed and the field cleared before the page is shown again; the
            // callback is told last, once the layout is restored.
            videoview.removeView(xCustomView);
            xCustomView = null;
            videoview.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            headerLinear.setVisibility(View.VISIBLE);
            myCallBack.onCustomViewHidden();

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // 定义地理位置服务
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Asks the user every time a page requests location. OK grants it for the origin,
            // while Cancel or backing out denies it. The third argument false means the decision
            // is not retained.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }

}
