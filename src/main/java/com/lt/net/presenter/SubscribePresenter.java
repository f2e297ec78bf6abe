/*
 * Loads a subscription list: requestSubscribeList sends a RequestSubscribeListBean through
 * SubscribeModel. On error 0, the raw RxObservable callback passes the reply through
 * GsonUtils.modelToB into a ReceiveSubscribeListBean for subscribeListSuccess. A non-zero code
 * shows the server's message, while a null reply, a non-MessageBean or any exception during
 * conversion shows the fixed retry text.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.SubscribeContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveSubscribeListBean;
import com.lt.net.entity.RequestSubscribeListBean;
import com.lt.net.model.SubscribeModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class SubscribePresenter extends BasePresenter<SubscribeContract.ISubscribeView<Object>, SubscribeModel> implements SubscribeContract.ISubscribePresenter<Object> {
    public SubscribePresenter(Context context, SubscribeContract.ISubscribeView<Object> iSubscribeView) {
        super(context, iSubscribeView, new SubscribeModel());
    }

    @Override
    public void requestSubscribeList(Object data) {
        // The callback is raw, so onSuccess receives Object and the MessageBean cast inside the
        // try is the only type check. A wrong request type instead throws at the trailing cast in
        // the caller.
        mModel.requestSubscribeList(new RxObservable() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }

                    MessageBean messageBean = (MessageBean) data;
                    if (messageBean.getError() == 0) {
                        mView.subscribeListSuccess(GsonUtils.modelToB(data, ReceiveSubscribeListBean.class));
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        }, (RequestSubscribeListBean) data);
    }
}
