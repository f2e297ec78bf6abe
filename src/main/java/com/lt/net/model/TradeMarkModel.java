/*
 * Sends one request for a company's trademark list. It copies id, openid, token and page from the
 * bean into a map, sends it through tradeMarkList, and delivers the result to the given
 * RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 商标信息 Model
 */
public class TradeMarkModel extends BaseModel {

    /**
     * 商标信息列表
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestTradeMarkList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // A null bean returns at once; no request is sent and the observer gets nothing.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        // id selects the company and page selects the page of its trademark list.
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().tradeMarkList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
