/*
 * Requests an exception list through BusinessAbnormalModel and reports the result to the view.
 * requestExceptionList passes the model an RxObservable whose success path calls
 * checkExceptionList, while transport failures go straight to onRequestFails with the model's
 * message. checkExceptionList reports a null response, a non-zero error code or any thrown
 * exception as a failure. On error code 0 it converts the MessageBean into
 * BusinessAbnormalResultBean.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.BusinessAbnormalContract;
import com.lt.net.entity.BusinessAbnormalBean;
import com.lt.net.entity.BusinessAbnormalResultBean;
import com.lt.net.model.BusinessAbnormalModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class BusinessAbnormalPresenter extends BasePresenter<BusinessAbnormalContract.IBusinessAbnormalView<Object>,BusinessAbnormalModel> implements BusinessAbnormalContract.IBusinessAbnormalPresenter<Object> {

    public BusinessAbnormalPresenter(Context context, BusinessAbnormalContract.IBusinessAbnormalView<Object> iBusinessAbnormalView) {
        super(context, iBusinessAbnormalView, new BusinessAbnormalModel());
    }

    @Override
    public void requestExceptionList(Object bean) {
        mModel.requestExceptionList(new RxObservable<com.lt.net.entity.MessageBean>() {
            @Override
            public void onSuccess(com.lt.net.entity.MessageBean o) {
                checkExceptionList(o);
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        }, (BusinessAbnormalBean) bean);
    }

    @Override
    public void checkExceptionList(Object o) {
        try {
            // Null is tested first so getError is never called on a null response.
            if (o == null) {
                mView.onRequestFails( "发生异常,请稍后重试");
            } else {
                com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                if (messageBean.getError() == 0) {
                    // The conversion sits inside the try, so an exception from modelToB or the
                    // cast produces the generic failure message instead of escaping.
                    mView.requestExceptionListSuccess((BusinessAbnormalResultBean) GsonUtils.modelToB(o, BusinessAbnormalResultBean.class));
                } else {
                    mView.onRequestFails(messageBean.getMessage());
                }
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
