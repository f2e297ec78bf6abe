/*
 * Fetches the enterprise-service index for its screen in a single call. The callback validates the
 * reply itself. A null reply or a failed cast gives the generic retry text. Error code 0 converts
 * the envelope to EnterpriseServiceIndexBean for requestIndexSuccess, and any other code passes on
 * the server's message.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.EnterpriseServiceContract;
import com.lt.net.entity.EnterpriseServiceIndexBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.model.EnterpriseServiceModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class EnterpriseServicePresenter  extends BasePresenter<EnterpriseServiceContract.IEnterpriseServiceView<Object>, EnterpriseServiceModel> implements EnterpriseServiceContract.IEnterpriseServicePresenter<Object> {

    public EnterpriseServicePresenter(Context context, EnterpriseServiceContract.IEnterpriseServiceView<Object> iView) {
        super(context, iView, new EnterpriseServiceModel());
    }

    @Override
    public void requestIndex() {
        // The raw RxObservable type means onSuccess gets Object, so the MessageBean cast is inside
        // the try and a wrong type is reported as the retry text.
        mModel.requestIndex(new RxObservable() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) o;
                    if (messageBean.getError() == 0) {
                        // GsonUtils.modelToB converts the whole envelope, so a conversion failure
                        // also falls into the catch below.
                        mView.requestIndexSuccess(GsonUtils.modelToB(o,EnterpriseServiceIndexBean.class));
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        });
    }
}
