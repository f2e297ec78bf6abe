/*
 * Submits a complaint's content with the user's openid and token as a request body. The server's
 * reply goes to the caller's RxObservable.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.AddComplaintBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉反馈Model
 */
public class FeedbackModel extends BaseModel {

    public void requestAddComplaint(RxObservable rxObservable, AddComplaintBean addComplaintBean) {
        // A null bean sends nothing and leaves the observer unsubscribed.
        if (addComplaintBean == null){
            return;
        }
        // The three keys are taken straight from the bean, with no trimming or length check on
        // content.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", addComplaintBean.getOpenid());
        requestMap.put("token", addComplaintBean.getToken());
        requestMap.put("content", addComplaintBean.getContent());
        observable().addComplaint(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
