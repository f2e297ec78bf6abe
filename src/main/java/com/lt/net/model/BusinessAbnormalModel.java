/*
 * Posts a paged keyword search for the abnormal-business list. The page and keywords are turned
 * into a request body, and the caller's RxObservable is subscribed to the result.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.BusinessAbnormalBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 经营异常名录查询Model
 */
public class BusinessAbnormalModel extends BaseModel {

    /**
     * 经营异常名录查询
     *
     * @param rxObservable
     */
    public void requestExceptionList(RxObservable rxObservable, BusinessAbnormalBean businessAbnormalBean) {
        // With a null bean no request is sent and the observer gets no callback.
        if (businessAbnormalBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("page", businessAbnormalBean.getPage());
        requestMap.put("keywords", businessAbnormalBean.getKeywords());
        observable().exceptionList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
