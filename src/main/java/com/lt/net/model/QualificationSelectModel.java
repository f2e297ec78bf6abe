/*
 * Loads qualification data through a parameterless qualificationSearch request and a paged
 * qualificationList request filtered by city, category, level, time and keywords. Each result goes
 * to the caller's RxObservable after the RxTransformer.switchSchedulers transformer.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.QualificationSelectListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 资质查询Model
 */
public class QualificationSelectModel extends BaseModel {

    /**
     * 资质查询菜单
     * @param rxObservable
     */
    public void requestQualificationSearch(RxObservable rxObservable) {
        // No input is needed, so nothing is checked before the call.
        observable().qualificationSearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 资质查询列表
     * @param rxObservable
     * @param qualificationSelectListBean
     */
    public void requestQualificationList(RxObservable rxObservable, QualificationSelectListBean qualificationSelectListBean) {
        // A null bean ends the call without sending.
        if (qualificationSelectListBean == null) {
            return;
        }
        // All six values are Strings as the bean returns them, including page.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("page", qualificationSelectListBean.getPage());
        requestMap.put("city", qualificationSelectListBean.getCity());
        requestMap.put("category", qualificationSelectListBean.getCategory());
        requestMap.put("level", qualificationSelectListBean.getLevel());
        requestMap.put("time", qualificationSelectListBean.getTime());
        requestMap.put("keywords", qualificationSelectListBean.getKeywords());
        observable().qualificationList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
