/*
 * Handles account login and the login verification-code request through LoginModel. Both requests
 * cast their Object argument at call time, then treat the reply as a MessageBean: error 0 is
 * success, any other code shows the server message, and a null reply or exception shows a fixed
 * retry message. A successful login is converted to LoginStateBean, reported to the view, then
 * handed to the model with the context for saving.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.LoginContract;
import com.lt.net.entity.AccountLoginBean;
import com.lt.net.entity.LoginStateBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.model.LoginModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class LoginPresenter  extends BasePresenter<LoginContract.ILoginView<Object>, LoginModel<Object>> implements LoginContract.ILoginPresenter<Object> {

    public LoginPresenter(Context context, LoginContract.ILoginView<Object> iLoginView) {
        super(context, iLoginView, new LoginModel<Object>());
    }

    /**
     * 请求登录
     * @param object   AccountLoginBean
     */
    @Override
    public void requestLogin(Object object) {
        // The argument must be an AccountLoginBean; a wrong type throws at the call, outside the
        // try.
        mModel.requestLogin(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try{
                    if(entity==null){
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    MessageBean messageBean=(MessageBean) entity;
                    if(messageBean.getError()==0){
                        mView.requestLoginSuccess(GsonUtils.modelToB(entity, LoginStateBean.class));
                        // Saving runs after the view hears of success and converts the reply a
                        // second time; if saving throws, the catch also sends the retry message,
                        // so the view can get both callbacks.
                        mModel.saveLoginInfo(GsonUtils.modelToB(entity, LoginStateBean.class),mContext);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        },(AccountLoginBean) object);
    }

    /**
     * 请求登录验证码
     * @param object   String
     */
    @Override
    public void requestLoginCode(Object object) {
        // The argument is cast to String at call time, before the model is reached.
        mModel.requestLoginCode(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try{
                    if(entity==null){
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    MessageBean messageBean=(MessageBean) entity;
                    if(messageBean.getError()==0){
                        // The code reply goes to the view as the raw MessageBean with no
                        // conversion; only its error code and message are checked.
                        mView.requestLoginCodeSuccess(messageBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        },(String)object);
    }
}
