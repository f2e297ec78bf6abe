/*
 * Sends subscription requests. Each method copies fields of a request bean into a string map,
 * turns it into a body with generateRequestBody, calls the matching endpoint on observable(),
 * applies RxTransformer.switchSchedulers and subscribes the caller's RxObservable. Methods that
 * take a bean return before any request when the bean is null, and the caller's observer then gets
 * no callback. The condition and area lookups take no bean and send no body.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestAddSubscribeBean;
import com.lt.net.entity.RequestDelSubscribeBean;
import com.lt.net.entity.RequestEditSubscribeBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 订阅 添加/编辑/删除 Model
 */
public class AddSubscriptionModel extends BaseModel {

    /**
     * 获取订阅详情
     *
     * @param rxObservable
     * @param requestDelSubscribeBean
     */
    public void requestSubscribe(RxObservable rxObservable, RequestDelSubscribeBean requestDelSubscribeBean) {
        // A null bean ends the call here, with no request and no callback to rxObservable.
        if (requestDelSubscribeBean == null) {
            return;
        }
        // The detail lookup reuses RequestDelSubscribeBean and sends the same three keys as
        // delete: id, openid and token.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestDelSubscribeBean.getId());
        requestMap.put("openid", requestDelSubscribeBean.getOpenid());
        requestMap.put("token", requestDelSubscribeBean.getToken());
        observable().subscribe(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 添加订阅
     *
     * @param rxObservable
     * @param requestAddSubscribeBean
     */
    public void requestAddSubscribe(RxObservable rxObservable, RequestAddSubscribeBean requestAddSubscribeBean) {
        if (requestAddSubscribeBean == null) {
            return;
        }
        // Map keys are the request field names; a getter that returns null is stored as a null
        // value, which HashMap allows.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestAddSubscribeBean.getOpenid());
        requestMap.put("token", requestAddSubscribeBean.getToken());
        requestMap.put("keywords", requestAddSubscribeBean.getKeywords());
        requestMap.put("type", requestAddSubscribeBean.getType());
        requestMap.put("city", requestAddSubscribeBean.getCity());
        requestMap.put("area", requestAddSubscribeBean.getArea());
        // send and send_time go as the bean's strings; this model does not check or convert them.
        requestMap.put("send", requestAddSubscribeBean.getSend());
        requestMap.put("send_time", requestAddSubscribeBean.getSend_time());
        observable().addSubscribe(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 订阅条件（信息类型）
     *
     * @param rxObservable
     */
    public void requestSubscribeCondition(RxObservable rxObservable) {
        // No input, so there is no null check and the request is made on every call.
        observable().subscribeCondition()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 地区查询
     *
     * @param rxObservable
     */
    public void requestSupplySearch(RxObservable rxObservable) {
        // Also takes no input; the lookup is made on every call and the reply goes to
        // rxObservable.
        observable().supplySearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 删除订阅
     *
     * @param rxObservable
     * @param requestDelSubscribeBean
     */
    public void requestDelSubscribe(RxObservable rxObservable, RequestDelSubscribeBean requestDelSubscribeBean) {
        // Same guard and same three keys as the detail request; only the endpoint, delSubscribe,
        // differs.
        if (requestDelSubscribeBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestDelSubscribeBean.getId());
        requestMap.put("openid", requestDelSubscribeBean.getOpenid());
        requestMap.put("token", requestDelSubscribeBean.getToken());
        observable().delSubscribe(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 编辑订阅
     *
     * @param rxObservable
     * @param requestEditSubscribeBean
     */
    public void requestEditSubscribe(RxObservable rxObservable, RequestEditSubscribeBean requestEditSubscribeBean) {
        if (requestEditSubscribeBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // Edit sends every key that add sends plus id, so the map has nine entries against add's
        // eight.
        requestMap.put("id", requestEditSubscribeBean.getId());
        requestMap.put("openid", requestEditSubscribeBean.getOpenid());
        requestMap.put("token", requestEditSubscribeBean.getToken());
        requestMap.put("keywords", requestEditSubscribeBean.getKeywords());
        requestMap.put("type", requestEditSubscribeBean.getType());
        requestMap.put("city", requestEditSubscribeBean.getCity());
        requestMap.put("area", requestEditSubscribeBean.getArea());
        requestMap.put("send", requestEditSubscribeBean.getSend());
        requestMap.put("send_time", requestEditSubscribeBean.getSend_time());
        observable().editSubscribe(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
