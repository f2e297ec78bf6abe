/*
 * Loads the home-page tender list by copying fourteen filter, paging and identity fields from a
 * RequestTenderListBean into a request body. The body is sent through tenderList, and the reply
 * goes to the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页Model
 */
public class IndexModel extends BaseModel {

    public void requestTenderList(RxObservable rxObservable, RequestTenderListBean requestTenderListBean) {
        // A null bean ends the method before any request.
        if (requestTenderListBean == null) {
            return;
        }
        // Every value is a String as the bean returns it, including page and amount.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestTenderListBean.getOpenid());
        requestMap.put("token", requestTenderListBean.getToken());
        requestMap.put("city", requestTenderListBean.getCity());
        requestMap.put("amount", requestTenderListBean.getAmount());
        requestMap.put("time", requestTenderListBean.getTime());
        requestMap.put("phone", requestTenderListBean.getPhone());
        requestMap.put("key", requestTenderListBean.getKey());
        requestMap.put("type", requestTenderListBean.getType());
        requestMap.put("order", requestTenderListBean.getOrder());
        requestMap.put("area", requestTenderListBean.getArea());
        requestMap.put("page", requestTenderListBean.getPage());
        // area, query_time, subscribe_id and focus_company_id are sent here but not by
        // IntegratedSelectModel.requestTenderList, which builds only the other ten keys for the
        // same tenderList call.
        requestMap.put("query_time", requestTenderListBean.getQuery_time());
        requestMap.put("subscribe_id", requestTenderListBean.getSubscribe_id());
        requestMap.put("focus_company_id", requestTenderListBean.getFocus_company_id());
        observable().tenderList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
