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
     * Connectivity is read once in onCreate and never updated, so isNetConnected reports the state
     * at app start, not the current one.
     */
    private boolean sIsNetConnected;
    public static IWXAPI iwxapi;
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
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
     * Returns the startup snapshot and shows a "check network" toast as a side effect whenever it
     * is false.
     */
    public boolean isNetConnected() {
        if (!sIsNetConnected) {
            ToastUtil.show(getApplicationContext(), "请检查网络");
        }
        return sIsNetConnected;
    }

}
