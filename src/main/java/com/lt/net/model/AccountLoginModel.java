/*
 * Sends a mobile-and-password login to the server and stores the account fields from a login
 * response in SharedPreferenceUtils. requestAccountLogin only starts the request, and the reply
 * reaches the RxObservable passed in. Nothing is stored until the caller hands that response to
 * saveLoginInfo. The two methods share no field.
 */
package com.lt.net.model;

import android.content.Context;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.AccountLoginBean;
import com.lt.net.entity.LoginStateBean;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号登录Model
 */
public class AccountLoginModel<T> extends BaseModel {

    /**
     * When accountLoginBean is null nothing happens: no request is built, and rxObservable is
     * never subscribed, so it gets no callback at all.
     */
    public void requestAccountLogin(RxObservable rxObservable, AccountLoginBean accountLoginBean) {
        if (accountLoginBean == null) {
            return;
        }
        // Keys mobile and password go to the login call. LoginModel.requestLogin instead sends the
        // same bean's password field under verifyCode.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", accountLoginBean.getMobile());
        requestMap.put("password", accountLoginBean.getPassword());
        // generateRequestBody turns the map into a body, which is sent through login on
        // observable() and composed with the transformer RxTransformer.switchSchedulers returns
        // for this model. The caller's RxObservable then subscribes and receives the response or
        // error.
        observable().login(generateRequestBody(requestMap))
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable);
    }

    /**
     * T is unchecked at compile time, so responseBean must be a LoginStateBean at runtime or the
     * cast throws ClassCastException. Each of the eighteen values read from getData() is written
     * under a preference key named like its field.
     */
    public void saveLoginInfo(T responseBean, Context context) {
        LoginStateBean loginStateBean = (LoginStateBean) responseBean;
        SharedPreferenceUtils spUtils = SharedPreferenceUtils.getInstance(context);
        // The boolean loginState flag is set to true before the profile strings are written.
        spUtils.putBoolean("loginState", true);
        spUtils.putString("realname", loginStateBean.getData().getRealname());
        spUtils.putString("mobile", loginStateBean.getData().getMobile());
        spUtils.putString("avatar", loginStateBean.getData().getAvatar());
        spUtils.putString("openid", loginStateBean.getData().getOpenid());
        spUtils.putString("email", loginStateBean.getData().getEmail());
        spUtils.putString("com_name", loginStateBean.getData().getCom_name());
        spUtils.putString("job_name", loginStateBean.getData().getJob_name());
        spUtils.putString("industry_name", loginStateBean.getData().getIndustry_name());
        spUtils.putString("province", loginStateBean.getData().getProvince());
        spUtils.putString("city", loginStateBean.getData().getCity());
        spUtils.putString("address", loginStateBean.getData().getAddress());
        spUtils.putString("pro_num", loginStateBean.getData().getPro_num());
        spUtils.putString("is_vip", loginStateBean.getData().getIs_vip());
        spUtils.putString("has_juris", loginStateBean.getData().getHas_juris());
        spUtils.putString("vip_endtime", loginStateBean.getData().getVip_endtime());
        spUtils.putString("id", loginStateBean.getData().getId());
        spUtils.putString("token", loginStateBean.getData().getToken());
        spUtils.putString("allow_notification", loginStateBean.getData().getAllow_notification());
    }

}
