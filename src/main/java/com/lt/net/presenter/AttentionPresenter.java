/*
 * Loads two followed lists, companies and tenders, through AttentionModel and delivers each to its
 * own view callback. Each method casts its Object argument to the request type the model expects
 * and passes an anonymous RxObservable. On success a null response, a non-zero MessageBean error
 * or any exception leads to onRequestFails. Error 0 converts the MessageBean with
 * GsonUtils.modelToB into the matching receive bean. Transport failures pass the model's message
 * straight to the view.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.AttentionContract;
import com.lt.net.entity.ReceiveFocusCompanyBean;
import com.lt.net.entity.ReceiveFocusTenderListBean;
import com.lt.net.entity.RequestFocusCompanyBean;
import com.lt.net.entity.RequestFocusTenderListBean;
import com.lt.net.model.AttentionModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class AttentionPresenter extends BasePresenter<AttentionContract.IAttentionView<Object>,AttentionModel> implements AttentionContract.IAttentionPresenter<Object> {

    public AttentionPresenter(Context context, AttentionContract.IAttentionView<Object> iAttentionView) {
        super(context, iAttentionView, new AttentionModel());
    }

    @Override
    public void requestFocusCompanyList(Object bean) {
        mModel.requestFocusCompanyList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // Null is checked before the cast so getError is never called on a null
                    // response.
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            // The conversion into ReceiveFocusCompanyBean runs inside the try, so
                            // a failed conversion still reaches the view as onRequestFails.
                            mView.focusCompanyListSuccess((ReceiveFocusCompanyBean) GsonUtils.modelToB(o, ReceiveFocusCompanyBean.class));
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        }, (RequestFocusCompanyBean) bean);
    }

    @Override
    public void requestFocusTenderList(Object bean) {
        mModel.requestFocusTenderList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            // The response is converted into ReceiveFocusTenderListBean only when
                            // the error code is 0; otherwise the server's message is shown.
                            mView.focusTenderListSuccess((ReceiveFocusTenderListBean) GsonUtils.modelToB(o, ReceiveFocusTenderListBean.class));
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        }, (RequestFocusTenderListBean) bean);
    }
}
