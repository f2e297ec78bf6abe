/*
 * Requests two followed-item lists from the server, one for tenders and one for companies. Each
 * method copies bean fields into a map and wraps it with generateRequestBody. It then sends the
 * body through observable(), composes it with RxTransformer.switchSchedulers for this model and
 * subscribes the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestFocusCompanyBean;
import com.lt.net.entity.RequestFocusTenderListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注 Model
 */
public class AttentionModel extends BaseModel {

    /**
     * 关注招标/中标
     *
     * @param rxObservable               回调RxObserver<T>
     * @param requestFocusTenderListBean 需要提交的参数
     */
    public void requestFocusTenderList(RxObservable rxObservable, RequestFocusTenderListBean requestFocusTenderListBean) {
        // Returns before any request when the bean is null, leaving rxObservable unsubscribed.
        if (requestFocusTenderListBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestFocusTenderListBean.getOpenid());
        requestMap.put("token", requestFocusTenderListBean.getToken());
        // type is forwarded as the bean holds it, and this model does not check its value.
        requestMap.put("type", requestFocusTenderListBean.getType());
        requestMap.put("page", requestFocusTenderListBean.getPage());
        observable().focusTenderList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 获取关注企业列表
     *
     * @param rxObservable
     * @param requestFocusCompanyBean
     */
    public void requestFocusCompanyList(RxObservable rxObservable, RequestFocusCompanyBean requestFocusCompanyBean) {
        if (requestFocusCompanyBean == null) {
            return;
        }
        // Declared as a raw Map, so the compiler accepts values of any type in the puts below.
        Map requestMap = new HashMap<>();
        requestMap.put("openid", requestFocusCompanyBean.getOpenid());
        requestMap.put("token", requestFocusCompanyBean.getToken());
        requestMap.put("keywords", requestFocusCompanyBean.getKeywords());
        requestMap.put("info", requestFocusCompanyBean.getInfo());
        // Appending "" turns the page value into its String form, so a page of 2 is sent as the
        // text 2.
        requestMap.put("page", requestFocusCompanyBean.getPage() + "");

        // The body goes to getFocusCompany, and the response reaches rxObservable after the
        // switchSchedulers transformer.
        observable().getFocusCompany(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
