/*
 * Registers an account through two requests. requestRegisterCode asks for a code for a mobile
 * number, and requestRegister sends the mobile, password and that code. The class keeps no state
 * between them.
 */
package com.lt.net.model;

import android.text.TextUtils;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.RegisterBean;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册Model
 */
public class RegisterModel extends BaseModel {

    /**
     * A null bean sends nothing and the observer is never subscribed.
     */
    public void requestRegister(RxObservable rxObservable, RegisterBean registerBean) {
        if (registerBean == null) {
            return;
        }
        // Same three keys as ForgetPasswordModel.requestForgetPwd, sent to register instead.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", registerBean.getMobile());
        requestMap.put("password", registerBean.getPassword());
        requestMap.put("verifyCode", registerBean.getVerifyCode());
        observable().register(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    public void requestRegisterCode(RxObservable rxObservable, String phoneNumber) {
        // Null and zero-length numbers both fail TextUtils.isEmpty and skip the request.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", phoneNumber);
        observable().registerCode(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
