/*
 * Drives a purchase-history screen with three requests sent through PurchaseHistoryModel: the
 * order list, a repayment and an order deletion. Each gets a typed RxObservable<MessageBean> and a
 * request bean cast from the caller's Object. The order-list reply is routed through the public
 * checkOrderList, which the contract also exposes, so an already-received reply can be validated
 * the same way. Each success path first rejects a null reply with the fixed retry text, then
 * treats error 0 as success and otherwise shows the server's message.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.PurchaseHistoryContract;
import com.lt.net.entity.BuyMemberBean;
import com.lt.net.entity.DelOrderBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.OrderListBean;
import com.lt.net.entity.PurchaseHistoryBean;
import com.lt.net.model.PurchaseHistoryModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class PurchaseHistoryPresenter extends BasePresenter<PurchaseHistoryContract.IPurchaseHistoryView<Object>, PurchaseHistoryModel> implements PurchaseHistoryContract.IPurchaseHistoryPresenter<Object> {
    public PurchaseHistoryPresenter(Context context, PurchaseHistoryContract.IPurchaseHistoryView<Object> view) {
        super(context, view, new PurchaseHistoryModel());
    }

    @Override
    public void requestOrderList(Object data) {
        // Calls the model's recharge-order list endpoint; a non-PurchaseHistoryBean argument
        // throws ClassCastException at the trailing cast before any request is made.
        mModel.requestRechargeOrderList(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                checkOrderList(data);
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        }, (PurchaseHistoryBean) data);
    }

    @Override
    public void requestRePay(Object data) {
        mModel.requestRePay(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                try {
                    if (data == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    if (data.getError() == 0) {
                        // The raw MessageBean is passed on unconverted, unlike the order list,
                        // which is mapped to OrderListBean.
                        mView.requestRePaySuccess(data);
                    } else {
                        mView.onRequestFails(data.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {
            }
        }, (BuyMemberBean) data);
    }

    @Override
    public void checkOrderList(Object json) {
        try {
            if (json == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) json;
            if (messageBean.getError() == 0) {
                mView.requestOrderListSuccess(GsonUtils.modelToB(json, OrderListBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void delOrder(Object data) {
        mModel.delOrder(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                try {
                    if (data == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    if (data.getError() == 0) {
                        // Only the error code matters here; no reply data reaches the view.
                        mView.delOrderSuccess();
                    } else {
                        mView.onRequestFails(data.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String error) {

            }
        }, (DelOrderBean) data);
    }
}
