/*
 * Drives password recovery through two independent requests: requestForgetPwdCode asks for a
 * verification code, and requestForgetPwd submits the reset with a RegisterBean. Each reply goes
 * to its own check method. That method passes the unconverted MessageBean to the view on error
 * code 0 and sends every other outcome, including null replies and exceptions, to onRequestFails.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.ForgetPasswordContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.RegisterBean;
import com.lt.net.model.ForgetPasswordModel;
import com.lt.net.utils.rxhelper.RxObservable;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.IForgetPwdView<Object>, ForgetPasswordModel> implements ForgetPasswordContract.IForgetPwdPresenter<Object> {
    public ForgetPasswordPresenter(Context context, ForgetPasswordContract.IForgetPwdView<Object> iView) {
        super(context, iView, new ForgetPasswordModel());
    }

    @Override
    public void requestForgetPwd(Object object) {
        // The reset reply is checked by checkForgetPsdJson, while the code reply uses
        // checkForgetPsdCodeJson.
        mModel.requestForgetPwd(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkForgetPsdJson(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        }, (RegisterBean) object);
    }

    @Override
    public void requestForgetPwdCode(Object object) {
        // The argument is sent as its toString text, so any object type is accepted, but a null
        // argument throws before the request starts.
        mModel.requestForgetPwdCode(new RxObservable<MessageBean>() {

            @Override
            public void onSuccess(MessageBean messageBean) {
                checkForgetPsdCodeJson(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        }, object.toString());
    }

    @Override
    public void checkForgetPsdCodeJson(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // Success reports only that a code was requested; the envelope is passed on
                // without conversion.
                mView.requestVerificationCodeSuccess(messageBean);
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void checkForgetPsdJson(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // A reset succeeds only on error 0; for example, a non-zero code shows the
                // server's message through onRequestFails.
                mView.retrievePasswordSuccess(messageBean);
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }


}
