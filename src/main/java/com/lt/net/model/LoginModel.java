/*
 * Logs in with a mobile number and a verification code. requestLoginCode asks the server for a
 * code, requestLogin submits the number and code, and saveLoginInfo writes the returned account
 * fields into SharedPreferenceUtils. Both requests deliver their replies only to the RxObservable
 * passed in. Storing the result therefore depends on the caller handing a LoginStateBean response
 * to saveLoginInfo.
 */
package com.lt.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.lt.net.base.BaseModel;
import com.lt.net.entity.AccountLoginBean;
import com.lt.net.entity.LoginStateBean;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.rxhelper.RxObservable;
import com.lt.net.utils.rxhelper.RxTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录Model
 */
public class LoginModel<T> extends BaseModel {

	/**
	 * 登录验证码
	 * @param rxObservable
	 * @param phoneNumber
	 */
	public void requestLoginCode(RxObservable rxObservable, String phoneNumber) {
		// TextUtils.isEmpty rejects empty or null phone numbers before any request is built.
		if (TextUtils.isEmpty(phoneNumber)) {
			return;
		}
		// Only the mobile key is sent to loginCode.
		Map<String, String> requestMap = new HashMap<>();
		requestMap.put("mobile", phoneNumber);
		observable().loginCode(generateRequestBody(requestMap))
				.compose(RxTransformer.switchSchedulers(this))
				.subscribe(rxObservable);
	}

	/**
	 * 验证码登录
	 * @param rxObservable
	 * @param accountLoginBean
	 */
	public void requestLogin(RxObservable rxObservable, AccountLoginBean accountLoginBean) {
		// With a null bean nothing is sent and the observer is not subscribed.
		if (accountLoginBean == null){
			return;
		}
		Map<String, String> requestMap = new HashMap<>();
		requestMap.put("mobile", accountLoginBean.getMobile());
		// The bean's password getter supplies the verification code, which is sent under the key
		// verifyCode. Callers therefore put the entered code in the password field of
		// AccountLoginBean.
		requestMap.put("verifyCode", accountLoginBean.getPassword());
		// The body goes to codeLogin rather than to the login call used by AccountLoginModel.
		observable().codeLogin(generateRequestBody(requestMap))
				.compose(RxTransformer.switchSchedulers(this))
				.subscribe(rxObservable);
	}

	/**
	 * responseBean must be a LoginStateBean at runtime or the cast throws ClassCastException. The
	 * stored keys and their order match AccountLoginModel.saveLoginInfo exactly.
	 */
	public void saveLoginInfo(T responseBean, Context context) {
		LoginStateBean loginStateBean = (LoginStateBean) responseBean;
		SharedPreferenceUtils spUtils = SharedPreferenceUtils.getInstance(context);
		// loginState is set to true ahead of the eighteen profile strings.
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
