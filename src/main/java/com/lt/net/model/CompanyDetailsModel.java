/*
 * Wraps each company detail request in one pattern: return if the request bean is null, copy its
 * fields into a string map, turn that into a body with generateRequestBody, call the matching
 * observable() endpoint, switch schedulers and subscribe the caller's RxObservable. The check,
 * focus and quit calls send openid, token, id and info from a RequestCompanyFocusBean. The
 * remaining methods send id, openid, token and page from a RequestCompanyDetailsBean. A further
 * list endpoint needs the same map and a new observable() call.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.entity.RequestCompanyFocusBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业详情 Model
 */
public class CompanyDetailsModel extends BaseModel {

    /**
     * 查询是否已关注企业
     *
     * @param rxObservable
     * @param requestCompanyFocusBean
     */
    public void requestCheckFocusCompany(RxObservable rxObservable, RequestCompanyFocusBean requestCompanyFocusBean) {
        // A null bean skips the request entirely, and the observer then never hears back.
        if (requestCompanyFocusBean == null) {
            return;
        }
        // Check, focus and quit send exactly these four keys, so one bean filled once can serve
        // all three calls.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestCompanyFocusBean.getOpenid());
        requestMap.put("token", requestCompanyFocusBean.getToken());
        requestMap.put("id", requestCompanyFocusBean.getId());
        // info is passed through unchanged, with no default added here, so it must be set in the
        // bean beforehand.
        requestMap.put("info", requestCompanyFocusBean.getInfo());
        // Only asks for the current state; the reply reaches rxObservable after switchSchedulers.
        observable().checkFocusCompany(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 关注企业
     *
     * @param rxObservable
     * @param requestCompanyFocusBean
     */
    public void requestFocusCompany(RxObservable rxObservable, RequestCompanyFocusBean requestCompanyFocusBean) {
        // Same null guard as the check call; no request and no callback.
        if (requestCompanyFocusBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestCompanyFocusBean.getOpenid());
        requestMap.put("token", requestCompanyFocusBean.getToken());
        requestMap.put("id", requestCompanyFocusBean.getId());
        requestMap.put("info", requestCompanyFocusBean.getInfo());
        // Nothing here updates local state after the follow; the observer handles the reply.
        observable().focusCompany(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 取消关注企业
     *
     * @param rxObservable
     * @param requestCompanyFocusBean
     */
    public void requestQuitFocusCompany(RxObservable rxObservable, RequestCompanyFocusBean requestCompanyFocusBean) {
        // Same null guard; a null bean means no request.
        if (requestCompanyFocusBean == null) {
            return;
        }
        // Same body as the focus call, only sent to quitFocusCompany; OpponentMonitoringFragment
        // sends its own quit request through HttpUtils instead of this method.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestCompanyFocusBean.getOpenid());
        requestMap.put("token", requestCompanyFocusBean.getToken());
        requestMap.put("id", requestCompanyFocusBean.getId());
        requestMap.put("info", requestCompanyFocusBean.getInfo());
        observable().quitFocusCompany(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 主要成员
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestEmployeeList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // From here on each method takes a RequestCompanyDetailsBean, and a null one means no
        // request.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        // page goes as the bean's string, so to fetch the next page of members a caller sets a new
        // page on the bean and calls again.
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().employeeList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 股东信息
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestPartnerList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard as above; no request without a bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        // Shareholder pages use the same four keys as the member list; only the endpoint,
        // partnerList, differs.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().partnerList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 工商信息
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestCompanyDetail(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; without a bean nothing is sent.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        // The business info request also sends page, from the same bean the list calls use.
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().companyDetail(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 专利信息
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestPatentList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; no request without a bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        // Patent results are paged by the bean's page value, like the other list calls.
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().patentList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 软件著作权
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestSoftwareCopyRightList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; nothing is sent for a null bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        // Same id, openid, token and page body, sent to softwareCopyRightList.
        observable().softwareCopyRightList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 网站备案
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestWebsiteList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; no request without a bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        // Website filings use the shared body and go to websiteList.
        observable().websiteList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 商标信息
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestTradeMarkList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; nothing is sent for a null bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        // Trademark pages follow the bean's page string, like the other list calls.
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().tradeMarkList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 开庭公告
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestNoticeList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; no request without a bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        // The shared body goes to noticeList; the reply reaches rxObservable after
        // switchSchedulers.
        observable().noticeList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 法院公告
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestAnnounceList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; nothing is sent for a null bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        // The same four keys go to announceList.
        observable().announceList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 行政处罚
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestPunishList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; no request without a bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        // Penalty records are paged by the bean's page value.
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().punishList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 裁判文书
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestJudgementList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // Null guard; no request and no callback for a null bean.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        // The last list call uses the same body, sent to judgementList.
        observable().judgementList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
