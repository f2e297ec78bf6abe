/*
 * Starts WeChat or Alipay payments from server-issued parameters. The WeChat path only hands a
 * PayReq to the WeChat app, and no result is handled in this class. The Alipay path runs the
 * blocking payV2 on a new thread and shows its status as a toast on the main thread. Only an
 * Alipay success posts PayEvent on EventBus.
 */
package com.lt.net.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lt.net.entity.WXPaymentBean;
import com.lt.net.entity.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付：微信支付 / 支付宝支付（只有支付成功才发送 PayEvent）
 */
public class PayUtil {

    /**
     * 微信支付
     *
     * @param json  服务器返回的支付参数（appid、partnerid、prepayid、package、noncestr、timestamp、sign）
     * @param appId 微信 appid
     */
    public static void doWXPay(Context context, int type, String json, String appId) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
        // Registers this appId with WeChat before any request is sent.
        iwxapi.registerApp(appId);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.show(context, "您还未安装微信客户端");
            return;
        }
        // The JSON keys must match WXPaymentBean's fields; the seven values are then copied one by
        // one into the PayReq.
        WXPaymentBean wxPaymentBean = GsonUtils.jsonToModule(json, WXPaymentBean.class);
        PayReq request = new PayReq();
        request.appId = wxPaymentBean.getAppid();
        request.partnerId = wxPaymentBean.getPartnerid();
        request.prepayId = wxPaymentBean.getPrepayid();
        request.packageValue = wxPaymentBean.getAPackage();
        request.nonceStr = wxPaymentBean.getNoncestr();
        request.timeStamp = wxPaymentBean.getTimestamp();
        request.sign = wxPaymentBean.getSign();
        iwxapi.sendReq(request);
    }

    /**
     * 支付宝支付（payV2 在子线程调用，结果回到主线程）
     *
     * @param orderInfo 服务器返回的订单信息
     */
    public static void doAlipay(Context context, int type, String orderInfo) {
        // The context must be an Activity because PayTask takes one; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 blocks until the Alipay flow ends, which is why it runs off the main thread;
            // true asks it to show its loading indicator.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            handler.post(() -> {
                // 9000 is treated as success and 6001 as cancelled; any other status, including a
                // missing one, falls to failure.
                if ("9000".equals(resultStatus)) {
                    ToastUtil.show(context, "支付成功");
                    EventBus.getDefault().post(new PayEvent());
                } else if ("6001".equals(resultStatus)) {
                    ToastUtil.show(context, "支付已取消");
                } else {
                    ToastUtil.show(context, "支付失败");
                }
            });
        }).start();
    }

}
