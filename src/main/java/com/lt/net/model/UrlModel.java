/*
 * Checks, adds or removes a follow on one item identified by procure_id. All three methods build
 * the same three-key map of openid, token and procure_id. They differ only in the observable()
 * endpoint they call: checkFocus, focus or quitFocus. Results reach the caller's RxObservable
 * after switchSchedulers.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RequestFocusBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情页关注 Model
 */
public class UrlModel extends BaseModel {

    /**
     * 查询是否已关注
     *
     * @param rxObservable
     * @param requestFocusBean
     */
    public void requestCheckFocus(RxObservable rxObservable, RequestFocusBean requestFocusBean) {
        // A null bean means no request and no callback.
        if (requestFocusBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestFocusBean.getOpenid());
        requestMap.put("token", requestFocusBean.getToken());
        // procure_id is the item the follow applies to. One bean can serve the check, follow and
        // unfollow calls, since all three read the same fields.
        requestMap.put("procure_id", requestFocusBean.getProcure_id());
        observable().checkFocus(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 关注
     *
     * @param rxObservable
     * @param requestFocusBean
     */
    public void requestFocus(RxObservable rxObservable, RequestFocusBean requestFocusBean) {
        // A null bean again means nothing is sent.
        if (requestFocusBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestFocusBean.getOpenid());
        requestMap.put("token", requestFocusBean.getToken());
        requestMap.put("procure_id", requestFocusBean.getProcure_id());
        observable().focus(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 取消关注
     *
     * @param rxObservable
     * @param requestFocusBean
     */
    public void requestQuitFocus(RxObservable rxObservable, RequestFocusBean requestFocusBean) {
        // Same null guard and same map as requestFocus; only the quitFocus endpoint differs.
        if (requestFocusBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", requestFocusBean.getOpenid());
        requestMap.put("token", requestFocusBean.getToken());
        requestMap.put("procure_id", requestFocusBean.getProcure_id());
        observable().quitFocus(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
