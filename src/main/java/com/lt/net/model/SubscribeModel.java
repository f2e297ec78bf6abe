/*
 * Fetches one page of the user's subscriptions by sending openid, token and page to subscribeList.
 * The caller's RxObservable is subscribed to the reply.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestSubscribeListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 订阅 Model
 */
public class SubscribeModel extends BaseModel {

    /**
     * 获取订阅列表
     *
     * @param rxObservable 回调RxObserver<T>
     * @param requestSubscribeListBean 需要提交的参数
     */
    public void requestSubscribeList(RxObservable rxObservable, RequestSubscribeListBean requestSubscribeListBean) {
        // Null input returns at once, so no request is sent and no callback follows.
        if (requestSubscribeListBean == null){
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestSubscribeListBean.getOpenid());
        requestMap.put("token", requestSubscribeListBean.getToken());
        requestMap.put("page", requestSubscribeListBean.getPage());
        observable().subscribeList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
