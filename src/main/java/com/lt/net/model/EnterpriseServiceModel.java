/*
 * Fetches the enterprise-service index data with a parameterless index call and subscribes the
 * caller's RxObservable to the result.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

/**
 * 企业服务Model
 */
public class EnterpriseServiceModel extends BaseModel {

    /**
     * 企业服务首页查询
     * @param rxObservable
     */
    public void requestIndex(RxObservable rxObservable) {
        observable().index()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
