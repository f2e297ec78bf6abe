/*
 * Resets a password through two requests. The first sends a mobile number to forgetPwdCode, and
 * the second submits the mobile, new password and verification code to forgetPwd. Nothing in this
 * class links the two calls: the code sent is whatever the caller places in the RegisterBean.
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
 * 忘记密码Model
 */
public class ForgetPasswordModel extends BaseModel {

    /**
     * 忘记密码发送验证码
     *
     * @param rxObservable
     * @param phoneNumber
     */
    public void requestForgetPwdCode(RxObservable rxObservable, String phoneNumber) {
        // TextUtils.isEmpty treats both null and a zero-length number as empty, and either case
        // sends nothing.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", phoneNumber);
        observable().forgetPwdCode(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * 忘记密码重置密码
     *
     * @param rxObservable
     * @param forgetPasswordBean
     */
    public void requestForgetPwd(RxObservable rxObservable, RegisterBean forgetPasswordBean) {
        // A null bean returns before any request is built.
        if (forgetPasswordBean == null){
            return;
        }
        // Reuses RegisterBean and sends the same three keys as RegisterModel.requestRegister, but
        // to forgetPwd.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", forgetPasswordBean.getMobile());
        requestMap.put("password", forgetPasswordBean.getPassword());
        requestMap.put("verifyCode", forgetPasswordBean.getVerifyCode());
        observable().forgetPwd(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

}
