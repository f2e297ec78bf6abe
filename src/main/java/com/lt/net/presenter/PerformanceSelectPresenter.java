/*
 * Bridges a performance-selection screen to its model: each request method hands
 * PerformanceSelectModel an RxObservable callback, and that callback turns the reply into a view
 * call. Both callbacks follow one pattern. A null reply, a reply that is not a MessageBean, or any
 * exception thrown while handling it ends in onRequestFails with the fixed retry text. An error
 * code of 0 goes to the matching success method, and any other code passes the server's message to
 * onRequestFails. Transport failures reach onFail and are forwarded unchanged; mModel and mView
 * are inherited from BasePresenter.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.PerformanceSelectContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.model.PerformanceSelectModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class PerformanceSelectPresenter extends BasePresenter<PerformanceSelectContract.IPerformanceSelectView<Object>, PerformanceSelectModel> implements PerformanceSelectContract.IPerformanceSelectPresenter<Object> {
    public PerformanceSelectPresenter(Context context, PerformanceSelectContract.IPerformanceSelectView<Object> iPerformanceSelectView) {
        super(context, iPerformanceSelectView, new PerformanceSelectModel());
    }

    @Override
    public void requestInviteSearch() {
        // The model is given only the callback here; no request bean is sent for this query.
        mModel.requestInviteSearch(new RxObservable() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }

                    // A reply of another type throws ClassCastException here, and the catch below
                    // turns it into the generic failure.
                    MessageBean messageBean = (MessageBean) data;
                    if (messageBean.getError() == 0) {
                        mView.inviteSearchSuccess(GsonUtils.modelToB(data, ReceiveInviteSearchBean.class));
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
        });
    }

    @Override
    public void requestTenderList(Object data) {
        // The trailing cast uses this method's own data parameter, not the callback's, so a caller
        // passing anything other than a RequestBidItemListBean gets a ClassCastException at call
        // time, outside the callback's try block.
        mModel.requestTenderList(new RxObservable() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }

                    MessageBean messageBean = (MessageBean) data;
                    if (messageBean.getError() == 0) {
                        mView.tenderListSucccess(GsonUtils.modelToB(data, ReceiveBidItemListBean.class));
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
        }, (RequestBidItemListBean) data);
    }
}
