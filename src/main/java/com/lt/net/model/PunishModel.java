/*
 * Sends one request for a company's administrative-penalty list. It copies id, openid, token and
 * page from the bean into a map, sends it through punishList, and delivers the result to the
 * caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 行政处罚 Model
 */
public class PunishModel extends BaseModel {

    /**
     * 行政处罚列表
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestPunishList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // A null bean returns without sending, so the observer gets no callback at all.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        // The map is turned into a body by generateRequestBody, and switchSchedulers(this) is
        // applied before subscribing.
        observable().punishList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
