/*
 * Sends check-focus, focus and quit-focus requests through UrlModel and reports each result to the
 * view. All three methods cast their argument to RequestFocusBean and share one callback shape. A
 * null result or any exception gives a fixed message, and a nonzero MessageBean error code gives
 * the server's message. Only the check converts its response, via GsonUtils.modelToB into
 * ReceiveCheckFocusBean; focus and quit-focus pass the MessageBean straight to focuesSuccess and
 * quitFocuesSuccess.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.UrlContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveCheckFocusBean;
import com.lt.net.entity.RequestFocusBean;
import com.lt.net.model.UrlModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class UrlPresenter extends BasePresenter<UrlContract.IUrlView<Object>,UrlModel> implements UrlContract.IUrlPresenter<Object> {
    public UrlPresenter(Context context, UrlContract.IUrlView<Object> view) {
        super(context, view,new UrlModel());
    }

    @Override
    public void requestCheckFocus(Object object) {
        mModel.requestCheckFocus(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null){
                        // This fixed text uses an ASCII comma, while requestFocus and
                        // requestQuitFocus use a full-width one, so the strings are not identical
                        // across methods.
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0){
                        ReceiveCheckFocusBean checkFocusBean = GsonUtils.modelToB(object, ReceiveCheckFocusBean.class);
                        mView.checkFocusSuccess(checkFocusBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String e) {
                mView.onRequestFails(e);
            }
        },(RequestFocusBean)object);
    }

    @Override
    public void requestFocus(Object object) {
        mModel.requestFocus(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null){
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0){
                        // The view receives the MessageBean itself; no response-specific bean is
                        // built for this request.
                        mView.focuesSuccess(messageBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String e) {
                mView.onRequestFails(e);
            }
        }, (RequestFocusBean) object);
    }

    @Override
    public void requestQuitFocus(Object object) {
        mModel.requestQuitFocus(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null){
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0){
                        // Mirrors requestFocus, reporting instead to quitFocuesSuccess with the
                        // unconverted MessageBean.
                        mView.quitFocuesSuccess(messageBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String e) {
                mView.onRequestFails(e);
            }
        },(RequestFocusBean)object);
    }
}
