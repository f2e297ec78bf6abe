/*
 * Fetches the tender list using ten string filter fields, and fetches the query conditions. Both
 * go through observable() with switchSchedulers applied and report to the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 浙江政采 Model
 */
public class WinTheBidModel extends BaseModel {

    /**
     * 招标列表
     *
     * @param rxObservable
     * @param requestTenderListBean
     */
    public void requestTenderList(RxObservable rxObservable, RequestTenderListBean requestTenderListBean) {
        // A null bean returns without sending, so the observer is never called.
        if (requestTenderListBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // All ten keys are copied as the bean returns them; an unset filter is still put into the
        // map as a null value.
        requestMap.put("openid", requestTenderListBean.getOpenid());
        requestMap.put("token", requestTenderListBean.getToken());
        requestMap.put("city", requestTenderListBean.getCity());
        requestMap.put("amount", requestTenderListBean.getAmount());
        requestMap.put("time", requestTenderListBean.getTime());
        requestMap.put("phone", requestTenderListBean.getPhone());
        requestMap.put("key", requestTenderListBean.getKey());
        requestMap.put("type", requestTenderListBean.getType());
        requestMap.put("order", requestTenderListBean.getOrder());
        requestMap.put("page", requestTenderListBean.getPage());
        observable().tenderList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 查询条件
     *
     * @param rxObservable
     */
    public void requestInviteSearch(RxObservable rxObservable) {
        // No bean and no body, so the request is always sent; it is the same inviteSearch endpoint
        // that SuccessfulBidModel uses.
        observable().inviteSearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
