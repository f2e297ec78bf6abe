/*
 * Queries company information through two independent requests: a parameterless companySearch and
 * a filtered, paged companyList. Both route the call through observable() and the
 * RxTransformer.switchSchedulers transformer before subscribing the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.BusinessInquiryListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业信息查询Model
 */
public class BusinessInquiryModel extends BaseModel {

    /**
     * 企业信息查询菜单查询
     *
     * @param rxObservable
     */
    public void requestCompanySearch(RxObservable rxObservable) {
        // Takes no filter input, so there is no null check before sending.
        observable().companySearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 企业信息列表
     *
     * @param rxObservable
     * @param businessInquiryListBean
     */
    public void requestCompanyList(RxObservable rxObservable, BusinessInquiryListBean businessInquiryListBean) {
        // A null bean returns early, so nothing is sent and rxObservable is not subscribed.
        if (businessInquiryListBean == null) {
            return;
        }
        // Seven filter fields, page through keywords, are sent.
        // IntegratedSelectModel.requestCompanyList builds the same key set.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("page", businessInquiryListBean.getPage());
        requestMap.put("city", businessInquiryListBean.getCity());
        requestMap.put("industry", businessInquiryListBean.getIndustry());
        requestMap.put("kind", businessInquiryListBean.getKind());
        requestMap.put("status", businessInquiryListBean.getStatus());
        requestMap.put("capi", businessInquiryListBean.getCapi());
        requestMap.put("keywords", businessInquiryListBean.getKeywords());
        observable().companyList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }
}
