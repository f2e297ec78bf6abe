/*
 * Shares a web page link to WeChat Moments or a chat through the static iwxapi field of the app's
 * Application class. Both public methods funnel into one private method that differs only by
 * scene.
 */
package com.lt.net.utils;

import android.app.Activity;

import com.lt.net.Application;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享（网页）：朋友圈 / 好友
 */
public class ShareTools {

    private final Activity activity;

    private ShareTools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static ShareTools getInstance(Activity activity) {
        return new ShareTools(activity);
    }

    /**
     * 分享到朋友圈
     */
    public void shareToWxMoments(String title, String description, String url, String imageUrl) {
        share(title, description, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享给好友
     */
    public void shareToWxFriends(String title, String description, String url, String imageUrl) {
        share(title, description, url, SendMessageToWX.Req.WXSceneSession);
    }

    private void share(String title, String description, String url, int scene) {
        // Application.iwxapi must already be set, or this line throws.
        if (!Application.iwxapi.isWXAppInstalled()) {
            ToastUtil.show(activity, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        // Title and description become the card text; no thumbnail is set on the message.
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string distinct, so a reply can be matched to its
        // request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        Application.iwxapi.sendReq(req);
    }

}
