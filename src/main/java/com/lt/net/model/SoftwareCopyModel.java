package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 软件著作权 Model
 */
public class SoftwareCopyModel extends BaseModel {

    /**
     * 软件著作权列表
     *
     * @param rxObservable
     * @param requestCompanyDetailsBean
     */
    public void requestSoftwareCopyRightList(RxObservable rxObservable, RequestCompanyDetailsBean requestCompanyDetailsBean) {
        // A null bean returns at once: no request is made and rxObservable is never notified.
        if (requestCompanyDetailsBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("id", requestCompanyDetailsBean.getId());
        requestMap.put("openid", requestCompanyDetailsBean.getOpenid());
        requestMap.put("token", requestCompanyDetailsBean.getToken());
        requestMap.put("page", requestCompanyDetailsBean.getPage());
        observable().softwareCopyRightList(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
