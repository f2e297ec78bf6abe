/*
 * Issues two constructor queries: one with no request body, and one with nine filter, paging and
 * identity fields for the list. Both send through observable() and apply the transformer from
 * RxTransformer.switchSchedulers for this model. Results go only to the RxObservable the caller
 * passes in.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestConstructorListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 建造师查询Model
 */
public class ArchitectSelectModel extends BaseModel {

    /**
     * 建造师查询
     *
     * @param rxObservable
     */
    public void requestConstructorSearch(RxObservable rxObservable) {
        // No request body is built here, because the constructorSearch call takes no arguments.
        observable().constructorSearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 建造师列表查询
     *
     * @param rxObservable
     * @param requestConstructorListBean
     */
    public void requestConstructorListSearch(RxObservable rxObservable, RequestConstructorListBean requestConstructorListBean) {
        // A null bean skips the request entirely, and the observer is never subscribed.
        if (requestConstructorListBean == null) {
            return;
        }
        // Nine String values, including openid and token, go into the map under the keys shown.
        // page is passed through as the String the bean returns.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("keywords", requestConstructorListBean.getKeywords());
        requestMap.put("specialty", requestConstructorListBean.getSpecialty());
        requestMap.put("category", requestConstructorListBean.getCategory());
        requestMap.put("openid", requestConstructorListBean.getOpenid());
        requestMap.put("token", requestConstructorListBean.getToken());
        requestMap.put("page", requestConstructorListBean.getPage());
        requestMap.put("level", requestConstructorListBean.getLevel());
        requestMap.put("time", requestConstructorListBean.getTime());
        requestMap.put("city", requestConstructorListBean.getCity());
        observable().constructorListSearch(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
