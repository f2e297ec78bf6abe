/*
 * Drives the combined search screen. Five requests go through one IntegratedSelectModel, and each
 * reply maps to its own view callback. Every success handler follows the same steps: a null reply
 * or any exception shows a fixed retry message, the reply is cast to MessageBean, and error code 0
 * converts it with GsonUtils.modelToB into the bean that matches the request. requestInviteSearch
 * and requestCompanySearch take no argument, while the three list requests cast their Object
 * argument to a request bean. Model failures arrive as a string that is passed straight to
 * onRequestFails.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.IntegratedSelectContract;
import com.lt.net.entity.BusinessInquiryListBean;
import com.lt.net.entity.BusinessInquiryResultListBean;
import com.lt.net.entity.BusinessInquiryResultSearchBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.model.IntegratedSelectModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class IntegratedSelectPresenter extends BasePresenter<IntegratedSelectContract.IIntegratedSelectView<Object>, IntegratedSelectModel> implements IntegratedSelectContract.IIntegratedSelectPresenter<Object> {

    public IntegratedSelectPresenter(Context context, IntegratedSelectContract.IIntegratedSelectView<Object> iView) {
        // A new IntegratedSelectModel is created per presenter, and mView and mModel below are
        // inherited from BasePresenter.
        super(context, iView, new IntegratedSelectModel());
    }

    @Override
    public void requestInviteSearch() {
        // With no argument, the model alone decides what is fetched; a successful reply becomes a
        // ReceiveInviteSearchBean.
        mModel.requestInviteSearch(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    // A reply that is not a MessageBean fails this cast, and the catch shows the
                    // fixed retry message.
                    MessageBean messageBean = (MessageBean) entity;
                    if (messageBean.getError() == 0) {
                        mView.inviteSearchSuccess(GsonUtils.modelToB(entity, ReceiveInviteSearchBean.class));
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            // Model failures arrive as text and are shown to the view unchanged.
            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        });
    }

    @Override
    public void requestTenderList(Object object) {
        // The cast to RequestTenderListBean is evaluated before the model is called and lies
        // outside any try, so a wrong argument type throws to the caller.
        mModel.requestTenderList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) entity;
                    // Error 0 is the only success code; any other value shows the server's own
                    // message.
                    if (messageBean.getError() == 0) {
                        mView.tenderListSuccess(GsonUtils.modelToB(entity, ReceiveTenderListBean.class));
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
        }, (RequestTenderListBean) object);
    }

    @Override
    public void requestBidItemList(Object object) {
        // The bid-item reply reaches bidItemListSuccess as a ReceiveBidItemListBean; the
        // RequestBidItemListBean cast is again evaluated at the call.
        mModel.requestBidItemList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) entity;
                    if (messageBean.getError() == 0) {
                        mView.bidItemListSuccess(GsonUtils.modelToB(entity, ReceiveBidItemListBean.class));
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
        }, (RequestBidItemListBean) object);
    }

    @Override
    public void requestCompanyList(Object object) {
        // The argument is cast to BusinessInquiryListBean at call time, and a successful reply
        // becomes a BusinessInquiryResultListBean.
        mModel.requestCompanyList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) entity;
                    if (messageBean.getError() == 0) {
                        mView.companyListSuccess(GsonUtils.modelToB(entity, BusinessInquiryResultListBean.class));
                    } else {
                        // Only this handler shows the fixed retry text for a nonzero error code
                        // instead of messageBean.getMessage(), so the server's reason does not
                        // reach the view for company lists.
                        mView.onRequestFails("发生异常，请稍后重试");
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        }, (BusinessInquiryListBean) object);
    }

    @Override
    public void requestCompanySearch() {
        // Like requestInviteSearch, this request takes no argument; the reply is converted to
        // BusinessInquiryResultSearchBean.
        mModel.requestCompanySearch(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) entity;
                    if (messageBean.getError() == 0) {
                        mView.companySearchSuccess(GsonUtils.modelToB(entity, BusinessInquiryResultSearchBean.class));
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
        });
    }
}
