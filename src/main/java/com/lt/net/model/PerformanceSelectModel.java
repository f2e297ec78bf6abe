/*
 * Supports performance lookups with a parameterless inviteSearch request and a filtered, paged
 * bidItemList request. Both are answered through the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 业绩查询Model
 */
public class PerformanceSelectModel extends BaseModel {

    /**
     * 邀标查询
     *
     * @param rxObservable
     */
    public void requestInviteSearch(RxObservable rxObservable) {
        // Takes no input, so there is no guard before sending.
        observable().inviteSearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 中标查询所有列表
     *
     * @param rxObservable
     * @param requestBidItemListBean
     */
    public void requestTenderList(RxObservable rxObservable, RequestBidItemListBean requestBidItemListBean) {
        // The request goes to bidItemList with a RequestBidItemListBean, not to tenderList. A null
        // bean sends nothing.
        if (requestBidItemListBean == null) {
            return;
        }
        // The ten keys and their order match IntegratedSelectModel.requestBidItemList.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestBidItemListBean.getOpenid());
        requestMap.put("token", requestBidItemListBean.getToken());
        requestMap.put("city", requestBidItemListBean.getCity());
        requestMap.put("amount", requestBidItemListBean.getAmount());
        requestMap.put("time", requestBidItemListBean.getTime());
        requestMap.put("phone", requestBidItemListBean.getPhone());
        requestMap.put("key", requestBidItemListBean.getKey());
        requestMap.put("type", requestBidItemListBean.getType());
        requestMap.put("order", requestBidItemListBean.getOrder());
        requestMap.put("page", requestBidItemListBean.getPage());
        observable().bidItemList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
