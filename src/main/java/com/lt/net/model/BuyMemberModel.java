/*
 * Sends membership requests. comboList needs no input, while submitRecharge builds a map of id,
 * pay_type, openid and token from a BuyMemberBean. Both switch schedulers and deliver the reply to
 * the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.BuyMemberBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买会员 Model
 */
public class BuyMemberModel extends BaseModel {

    /**
     * 会员套餐列表
     *
     * @param rxObservable
     */
    public void requestComboList(RxObservable rxObservable) {
        observable().comboList()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 提交订单
     *
     * @param rxObservable
     * @param buyMemberBean
     */
    public void requestSubmitRecharge(RxObservable rxObservable, BuyMemberBean buyMemberBean) {
        // A null bean returns before any request, so the observer gets no callback.
        if (buyMemberBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", buyMemberBean.getId());
        // pay_type is passed on as the bean's string; this model neither checks nor converts it.
        requestMap.put("pay_type", buyMemberBean.getPay_type());
        requestMap.put("openid", buyMemberBean.getOpenid());
        requestMap.put("token", buyMemberBean.getToken());
        observable().submitRecharge(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
