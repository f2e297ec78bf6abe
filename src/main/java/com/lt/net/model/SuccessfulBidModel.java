/*
 * Fetches the winning-bid list using ten string filter fields, and fetches the query conditions.
 * Both requests go through observable() with switchSchedulers applied, and the result goes to the
 * caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 中标查询 Model
 */
public class SuccessfulBidModel extends BaseModel {

    /**
     * 中标列表
     *
     * @param rxObservable
     * @param requestBidItemListBean
     */
    public void requestBidItemList(RxObservable rxObservable, RequestBidItemListBean requestBidItemListBean) {
        // A null bean returns without sending, so rxObservable is never notified.
        if (requestBidItemListBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // All ten keys are copied as the bean returns them; HashMap takes null values, so an unset
        // filter is still put under its key.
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

    /**
     * 查询条件
     *
     * @param rxObservable
     */
    public void requestInviteSearch(RxObservable rxObservable) {
        // Takes no bean and sends no body, so there is no guard and the request is always made;
        // WinTheBidModel calls the same inviteSearch endpoint.
        observable().inviteSearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
