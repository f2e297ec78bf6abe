/*
 * Bundles five search requests: two parameterless menu lookups, inviteSearch and companySearch,
 * and three filtered, paged list requests for tenders, bid items and companies. Each list method
 * turns its bean into a map, wraps it with generateRequestBody and sends it through the matching
 * observable() call. It then applies RxTransformer.switchSchedulers for this model and subscribes
 * the caller's RxObservable. The methods share no fields, so any of them can be called alone and
 * in any order.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.BusinessInquiryListBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 招标/邀标/中标/订阅结果查询Model
 */
public class IntegratedSelectModel extends BaseModel {

    /**
     * 邀标查询
     *
     * @param rxObservable
     */
    public void requestInviteSearch(RxObservable rxObservable) {
        // Same inviteSearch call as PerformanceSelectModel.requestInviteSearch, and it needs no
        // input.
        observable().inviteSearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 企业信息查询菜单查询
     *
     * @param rxObservable
     */
    public void requestCompanySearch(RxObservable rxObservable) {
        // Identical to BusinessInquiryModel.requestCompanySearch.
        observable().companySearch()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 招标查询所有列表
     *
     * @param rxObservable
     * @param requestTenderListBean
     */
    public void requestTenderList(RxObservable rxObservable, RequestTenderListBean requestTenderListBean) {
        // Null input means no request and no callback.
        if (requestTenderListBean == null) {
            return;
        }
        // Ten keys are sent, a subset of the fourteen that IndexModel sends to the same tenderList
        // call. area, query_time, subscribe_id and focus_company_id are left out.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestTenderListBean.getOpenid());
        requestMap.put("token", requestTenderListBean.getToken());
        requestMap.put("city", requestTenderListBean.getCity());
        requestMap.put("amount", requestTenderListBean.getAmount());
        requestMap.put("time", requestTenderListBean.getTime());
        requestMap.put("phone", requestTenderListBean.getPhone());
        requestMap.put("key", requestTenderListBean.getKey());
        requestMap.put("type", requestTenderListBean.getType());
        requestMap.put("order", requestTenderListBean.getOrder());
        requestMap.put("page", requestTenderListBean.getPage());
        // The reply for this list reaches rxObservable only after the switchSchedulers transformer
        // is composed in.
        observable().tenderList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 中标查询所有列表
     *
     * @param rxObservable
     * @param requestBidItemListBean
     */
    public void requestBidItemList(RxObservable rxObservable, RequestBidItemListBean requestBidItemListBean) {
        // Returns before building anything when the bean is null.
        if (requestBidItemListBean == null) {
            return;
        }
        // Uses the same ten key names as requestTenderList, read from a RequestBidItemListBean
        // instead.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestBidItemListBean.getOpenid());
        requestMap.put("token", requestBidItemListBean.getToken());
        requestMap.put("city", requestBidItemListBean.getCity());
        requestMap.put("amount", requestBidItemListBean.getAmount());
        requestMap.put("time", requestBidItemListBean.getTime());
        requestMap.put("phone", requestBidItemListBean.getPhone());
        requestMap.put("key", requestBidItemListBean.getKey());
        requestMap.put("type", requestBidItemListBean.getType());
        requestMap.put("order", requestBidItemListBean.getOrder());
        requestMap.put("page", requestBidItemListBean.getPage());
        // Only the endpoint differs from the tender request: bidItemList instead of tenderList.
        observable().bidItemList(generateRequestBody(requestMap))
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
        // A null bean skips the company list request.
        if (businessInquiryListBean == null) {
            return;
        }
        // The key set matches BusinessInquiryModel.requestCompanyList exactly.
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
