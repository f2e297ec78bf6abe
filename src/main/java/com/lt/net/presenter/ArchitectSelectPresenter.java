/*
 * Fetches constructor data through ArchitectSelectModel for two view callbacks.
 * requestConstructorListSearch sends a RequestConstructorListBean and delivers a
 * ReceiveConstructorListBean. requestConstructorSearch sends no request bean and delivers a
 * ReceiveConstructorSearchBean. Both results pass the same gate: a null response, a non-zero
 * MessageBean error or any exception reports failure through onRequestFails, and error 0 converts
 * the MessageBean with GsonUtils.modelToB into the target type. Transport failures pass the
 * model's message to the view unchanged.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.ArchitectSelectContract;
import com.lt.net.entity.ReceiveConstructorListBean;
import com.lt.net.entity.ReceiveConstructorSearchBean;
import com.lt.net.entity.RequestConstructorListBean;
import com.lt.net.model.ArchitectSelectModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class ArchitectSelectPresenter extends BasePresenter<ArchitectSelectContract.IArchitectSelectView<Object>,ArchitectSelectModel> implements ArchitectSelectContract.IArchitectSelectPresenter<Object> {

    public ArchitectSelectPresenter(Context context, ArchitectSelectContract.IArchitectSelectView<Object> iArchitectSelectView) {
        super(context, iArchitectSelectView, new ArchitectSelectModel());
    }

    @Override
    public void requestConstructorListSearch(Object bean) {
        mModel.requestConstructorListSearch(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            // The conversion sits inside the try, so an exception from modelToB or
                            // the cast is reported with the generic message instead of escaping
                            // onSuccess.
                            mView.requestConstructorListSearchSuccess((ReceiveConstructorListBean) GsonUtils.modelToB(o, ReceiveConstructorListBean.class));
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
        }, (RequestConstructorListBean) bean);
    }

    @Override
    public void requestConstructorSearch() {
        // No request bean is needed; the model call takes only the observer.
        mModel.requestConstructorSearch(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            // The response is converted into ReceiveConstructorSearchBean only
                            // when the error code is 0.
                            mView.requestConstructorSearchSuccess((ReceiveConstructorSearchBean) GsonUtils.modelToB(o, ReceiveConstructorSearchBean.class));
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
        });
    }
}
