/*
 * Requests the tender list through IndexModel and turns the reply into a view callback. The model
 * reports through an RxObservable; the reply is treated as a MessageBean whose error code decides
 * between converting it to ReceiveTenderListBean for tenderListSuccess or passing the server
 * message to onRequestFails.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.IndexContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.model.IndexModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class IndexPresenter extends BasePresenter<IndexContract.IIndexView<Object>, IndexModel> implements IndexContract.IIndexPresenter<Object> {

    public IndexPresenter(Context context, IndexContract.IIndexView<Object> iView) {
        // mView and mModel used below are inherited from BasePresenter, which receives this view
        // and a new IndexModel.
        super(context, iView, new IndexModel());
    }

    @Override
    public void requestTenderList(Object object) {
        // The request cast is evaluated when the call is made, outside the try, so an argument
        // that is not a RequestTenderListBean throws ClassCastException to the caller instead of
        // reaching onRequestFails.
        mModel.requestTenderList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    // A reply of another type throws ClassCastException here, and the catch turns
                    // it into the fixed retry message.
                    MessageBean messageBean = (MessageBean) entity;
                    if (messageBean.getError() == 0) {
                        mView.tenderListSuccess(GsonUtils.modelToB(entity, ReceiveTenderListBean.class));
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        },(RequestTenderListBean)object);
    }
}
