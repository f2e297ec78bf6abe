/*
 * Wraps three order requests: listing orders by page and status, paying an existing order again
 * with a chosen pay type, and deleting an order. Each method copies its bean's fields, plus openid
 * and token, into a string map. It turns the map into a request body and sends it through the
 * matching observable() call with switchSchedulers applied. The result is handed to the caller's
 * RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.BuyMemberBean;
import com.lt.net.entity.DelOrderBean;
import com.lt.net.entity.PurchaseHistoryBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买记录 Model
 */
public class PurchaseHistoryModel extends BaseModel {

    /**
     * 订单列表
     *
     * @param rxObservable
     * @param purchaseHistoryBean
     */
    public void requestRechargeOrderList(RxObservable rxObservable, PurchaseHistoryBean purchaseHistoryBean) {
        // A null bean skips the request entirely; the observer gets no callback.
        if (purchaseHistoryBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // page and status are both passed as strings, as the bean returns them; the list is
        // filtered by status and paged by page.
        requestMap.put("page", purchaseHistoryBean.getPage());
        requestMap.put("status", purchaseHistoryBean.getStatus());
        requestMap.put("openid", purchaseHistoryBean.getOpenid());
        requestMap.put("token", purchaseHistoryBean.getToken());
        observable().rechargeOrderList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 重新支付
     *
     * @param rxObservable
     * @param buyMemberBean
     */
    public void requestRePay(RxObservable rxObservable, BuyMemberBean buyMemberBean) {
        // Same guard as the list request: null means nothing is sent.
        if (buyMemberBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // The order id says which order to pay again, and pay_type says how it is paid this time.
        requestMap.put("id", buyMemberBean.getId());
        requestMap.put("pay_type", buyMemberBean.getPay_type());
        requestMap.put("openid", buyMemberBean.getOpenid());
        requestMap.put("token", buyMemberBean.getToken());
        observable().rePay(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 取消订单
     *
     * @param rxObservable
     * @param delOrderBean
     */
    public void delOrder(RxObservable rxObservable, DelOrderBean delOrderBean) {
        // A null bean again returns without sending anything.
        if (delOrderBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // Only the order id plus openid and token are sent; no status or page is needed here.
        requestMap.put("id", delOrderBean.getId());
        requestMap.put("openid", delOrderBean.getOpenid());
        requestMap.put("token", delOrderBean.getToken());
        observable().delOrder(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
