/*
 * Sends an account login request through AccountLoginModel and turns the response into view
 * callbacks. requestAccountLogin gives the model an RxObservable: a successful response goes to
 * checkJson, and a transport failure goes straight to onRequestFails with the model's message.
 * checkJson treats a null response, a non-zero error code or any thrown exception as a failure. On
 * error code 0 it notifies the view first and then asks the model to save the login state.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.AccountLoginContract;
import com.lt.net.entity.AccountLoginBean;
import com.lt.net.entity.LoginStateBean;
import com.lt.net.model.AccountLoginModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class AccountLoginPresenter extends BasePresenter<AccountLoginContract.IAccountLoginView<Object>,AccountLoginModel<Object>> implements AccountLoginContract.IAccountLoginPresenter<Object> {

    public AccountLoginPresenter(Context context, AccountLoginContract.IAccountLoginView<Object> iAccountLoginView) {
        super(context, iAccountLoginView, new AccountLoginModel<>());
    }

    @Override
    public void requestAccountLogin(Object bean) {
        mModel.requestAccountLogin(new RxObservable<com.lt.net.entity.MessageBean>() {
            @Override
            public void onSuccess(com.lt.net.entity.MessageBean o) {
                checkJson(o);
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        }, (AccountLoginBean) bean);
    }

    @Override
    public void checkJson(Object o) {
        try {
            // The null check comes before the cast, so a null response gets the generic failure
            // message instead of a NullPointerException on getError.
            if (o == null) {
                mView.onRequestFails( "发生异常,请稍后重试");
            } else {
                com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                if (messageBean.getError() == 0) {
                    // The response is converted to LoginStateBean twice, once for the view and
                    // once for saving. Because loginSuccess runs first, an exception during the
                    // save still lands in the catch and also reports a failure to the view.
                    mView.loginSuccess((LoginStateBean) GsonUtils.modelToB(o, LoginStateBean.class));
                    //保存登录信息
                    mModel.saveLoginInfo((LoginStateBean) GsonUtils.modelToB(o, LoginStateBean.class),mContext);
                } else {
                    mView.onRequestFails(messageBean.getMessage());
                }
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
