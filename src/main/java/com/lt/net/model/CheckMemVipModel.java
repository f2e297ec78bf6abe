/*
 * Sends four account requests that each need only openid and token: checkMemVip,
 * subscribeListCount, senvenDaysVip and memberInfo. Each method builds a two-entry map from its
 * bean, turns it into a body with generateRequestBody, and calls a different observable()
 * endpoint. It then applies RxTransformer.switchSchedulers for this model and subscribes the
 * caller's RxObservable. No state is kept between calls.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.CheckMemVipBean;
import com.lt.net.entity.MineInfoBean;
import com.lt.net.entity.RequestSubscribeListCountBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * check/验证是否是会员 Model
 */
public class CheckMemVipModel extends BaseModel {

    /**
     * check/验证是否是会员
     *
     * @param rxObservable 回调RxObserver<T>
     * @param checkMemVipBean 需要提交的参数
     */
    public void checkMemVip(RxObservable rxObservable, CheckMemVipBean checkMemVipBean) {
        // Null input ends the call with no request and no callback to rxObservable.
        if (checkMemVipBean == null) {
            return;
        }
        // Only openid and token are sent. checkMemVip and senvenDaysVip build identical maps from
        // the same bean type and differ only in the endpoint called.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", checkMemVipBean.getOpenid());
        requestMap.put("token", checkMemVipBean.getToken());
        observable().checkMemVip(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 获取订阅记录 总数
     *
     * @param rxObservable 回调RxObserver<T>
     * @param requestSubscribeListCountBean 需要提交的参数
     */
    public void requestSubscribeListCount(RxObservable rxObservable, RequestSubscribeListCountBean requestSubscribeListCountBean) {
        // As in the other methods here, a null bean skips the request silently.
        if (requestSubscribeListCountBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestSubscribeListCountBean.getOpenid());
        requestMap.put("token", requestSubscribeListCountBean.getToken());
        // The count comes back through rxObservable, and this method itself returns nothing.
        observable().subscribeListCount(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 新用户7天vip体验
     *
     * @param rxObservable 回调RxObserver<T>
     * @param checkMemVipBean 需要提交的参数
     */
    public void senvenDaysVip(RxObservable rxObservable, CheckMemVipBean checkMemVipBean) {
        // Returns early on null, so the request is sent only when a bean is present.
        if (checkMemVipBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", checkMemVipBean.getOpenid());
        requestMap.put("token", checkMemVipBean.getToken());
        observable().senvenDaysVip(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 获取个人信息
     *
     * @param rxObservable 回调RxObserver<T>
     * @param mineInfoBean 需要提交的参数
     */
    public void requestMineInfo(RxObservable rxObservable, MineInfoBean mineInfoBean) {
        // Same guard as above: null means no request.
        if (mineInfoBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", mineInfoBean.getOpenid());
        requestMap.put("token", mineInfoBean.getToken());
        // Calls memberInfo with the same two fields as MineInformationModel.requestMineInfo.
        observable().memberInfo(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
