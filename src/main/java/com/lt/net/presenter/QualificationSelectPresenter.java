/*
 * Serves a qualification-selection screen with two requests through QualificationSelectModel: a
 * list query driven by a QualificationSelectListBean and a parameterless search query. Each
 * callback delegates its reply to a public check method, which the contract also exposes, and
 * routes transport errors straight to onRequestFails. Both check methods share the same rules. A
 * null or non-MessageBean reply, or any exception while converting, gives the fixed retry text.
 * Error 0 passes the reply through GsonUtils.modelToB into the result bean, and any other code
 * shows the server's message.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.QualificationSelectContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.QualificationSelectListBean;
import com.lt.net.entity.QualificationSelectListResultBean;
import com.lt.net.entity.QualificationSelectSearchBean;
import com.lt.net.model.QualificationSelectModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class QualificationSelectPresenter extends BasePresenter<QualificationSelectContract.IQualificationSelectView<Object>, QualificationSelectModel> implements QualificationSelectContract.IQualificationSelectPresenter<Object> {
    public QualificationSelectPresenter(Context context, QualificationSelectContract.IQualificationSelectView<Object> iQualificationSelectView) {
        super(context, iQualificationSelectView, new QualificationSelectModel());
    }

    @Override
    public void requestQualificationList(Object data) {
        // The argument is cast to QualificationSelectListBean when the call is built, so a wrong
        // type fails in the caller, not in the callback.
        mModel.requestQualificationList(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                checkQualificationList(data);
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        }, (QualificationSelectListBean) data);
    }

    @Override
    public void requestQualificationSearch() {
        // The model is given only the callback; no request bean is sent for the search query.
        mModel.requestQualificationSearch(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                checkQualificationSearch(data);
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        });
    }

    @Override
    public void checkQualificationList(Object json) {
        try {
            if (json == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) json;
            if (messageBean.getError() == 0) {
                // For example, a reply with error 0 reaches requestQualificationListSuccess as a
                // QualificationSelectListResultBean, while a reply with error 5 passes only its
                // message text.
                mView.requestQualificationListSuccess(GsonUtils.modelToB(json, QualificationSelectListResultBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void checkQualificationSearch(Object json) {
        try {
            if (json == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) json;
            if (messageBean.getError() == 0) {
                mView.requestQualificationSearchSuccess(GsonUtils.modelToB(json, QualificationSelectSearchBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
