/*
 * Reads and updates the user's profile. requestMineInfo sends openid and token to memberInfo, and
 * requestUpdateInfo sends them plus eight editable fields to updateInfo. Both deliver the reply to
 * the caller's RxObservable after the RxTransformer.switchSchedulers transformer.
 */
package com.lt.net.model;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.MineInfoBean;
import com.lt.net.entity.UpdateInfoBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息Model
 */
public class MineInformationModel extends BaseModel {

    /**
     * A null bean skips the request, and nothing is subscribed.
     */
    public void requestMineInfo(RxObservable rxObservable, MineInfoBean mineInfoBean) {
        if (mineInfoBean == null) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", mineInfoBean.getOpenid());
        requestMap.put("token", mineInfoBean.getToken());
        observable().memberInfo(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * Returns early on a null bean.
     */
    public void requestUpdateInfo(RxObservable rxObservable, UpdateInfoBean updateInfoBean) {
        if (updateInfoBean == null) {
            return;
        }
        // The key names match the preference keys that saveLoginInfo writes in the login models,
        // but this method does not touch stored preferences.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("openid", updateInfoBean.getOpenid());
        requestMap.put("token", updateInfoBean.getToken());
        requestMap.put("realname", updateInfoBean.getRealname());
        requestMap.put("email", updateInfoBean.getEmail());
        requestMap.put("com_name", updateInfoBean.getCom_name());
        requestMap.put("job_name", updateInfoBean.getJob_name());
        requestMap.put("industry_name", updateInfoBean.getIndustry_name());
        requestMap.put("city", updateInfoBean.getCity());
        requestMap.put("address", updateInfoBean.getAddress());
        requestMap.put("pro_num", updateInfoBean.getPro_num());

        observable().updateInfo(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
