package com.lt.net;

import cn.jpush.android.api.JPushInterface;

import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * 应用入口
 */
public class Application extends android.app.Application {

    /**
     * Connectivity as last read, in onCreate and again on each isNetConnected call.
     */
    private boolean sIsNetConnected;
    public static IWXAPI iwxapi;
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        //判断网络状态
        sIsNetConnected = NetworkUtil.getNetWorkStatus(this);
        //实例化微信api
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        // Registration must follow createWXAPI so later WeChat calls through the static iwxapi use
        // this app id.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // 初始化 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化 极光推送
        JPushInterface.init(this);
        x.Ext.init(this);
    }

    public static Application getInstance() {
        if (application == null) {
            application = new Application();
        }
        return application;
    }


    /**
     * Returns the current connectivity and shows a "check network" toast as a side effect whenever it
     * is false.
     */
    public boolean isNetConnected() {
        sIsNetConnected = NetworkUtil.getNetWorkStatus(getApplicationContext());
        if (!sIsNetConnected) {
            ToastUtil.show(getApplicationContext(), "请检查网络");
        }
        return sIsNetConnected;
    }

}
