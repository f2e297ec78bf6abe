/*
 * Handles account registration and the verification-code request, each sent through RegisterModel
 * with a typed RxObservable<MessageBean> whose success path hands the reply to a public check
 * method. The two check methods differ in what they pass on. A failed registration sends the whole
 * MessageBean to onRequestFails, while a failed code request sends only its message string, so the
 * view needs both overloads. A null reply, a non-MessageBean or an exception always yields the
 * fixed retry text.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.RegisterContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.RegisterBean;
import com.lt.net.entity.RegisterStateBean;
import com.lt.net.model.RegisterModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class RegisterPresenter extends BasePresenter<RegisterContract.IRegisterView<Object>,
        RegisterModel> implements RegisterContract.IRegisterPresenter<Object> {
    public RegisterPresenter(Context context, RegisterContract.IRegisterView<Object> view) {
        super(context, view, new RegisterModel());
    }

    @Override
    public void requestRegister(Object data) {
        mModel.requestRegister(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkRegisterJson(messageBean);
            }

            @Override
            public void onFail(String errorMsg) {
                mView.onRequestFails(errorMsg);
            }
        }, (RegisterBean) data);
    }

    @Override
    public void requestRegisterCode(Object data) {
        // The request takes data.toString(), so a null argument throws NullPointerException before
        // the model is called, and any non-null object is sent as its string form.
        mModel.requestRegisterCode(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkRegisterCodeJson(messageBean);
            }

            @Override
            public void onFail(String errorMsg) {
                mView.onRequestFails(errorMsg);
            }
        }, data.toString());
    }

    @Override
    public void checkRegisterJson(Object data) {
        try {
            if (data == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) data;
            if (messageBean.getError() == 0) {
                // Success passes the reply through GsonUtils.modelToB into a RegisterStateBean;
                // the code request below hands its MessageBean on unconverted.
                mView.registerSuccess(GsonUtils.modelToB(data, RegisterStateBean.class));
            } else {
                mView.onRequestFails(messageBean);
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void checkRegisterCodeJson(Object data) {
        try {
            if (data == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) data;
            if (messageBean.getError() == 0) {
                mView.requestVerificationCodeSuccess(messageBean);
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
