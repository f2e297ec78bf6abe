/*
 * Connects a successful-bid view to SuccessfulBidModel. Each request method gives the model an
 * RxObservable callback and reports the outcome back through the view. In onSuccess, a null result
 * or any exception becomes onRequestFails with a fixed message. A MessageBean whose getError() is
 * 0 goes, with its target class, through GsonUtils.modelToB, and the result goes to the matching
 * success method. Any other error code forwards the server's message, and transport failures
 * arriving in onFail are passed through unchanged.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.SuccessfulBidContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveBidItemListBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.RequestBidItemListBean;
import com.lt.net.model.SuccessfulBidModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class SuccessfulBidPresenter extends BasePresenter<SuccessfulBidContract.ISuccessfulBidView<Object>,SuccessfulBidModel> implements SuccessfulBidContract.ISuccessfulBidPresenter<Object> {
    public SuccessfulBidPresenter(Context context, SuccessfulBidContract.ISuccessfulBidView<Object> view) {
        // Each presenter builds its own new SuccessfulBidModel, so separate presenter instances
        // never share a model object.
        super(context, view,new SuccessfulBidModel());
    }

    @Override
    public void requestBidItemList(Object object) {
       // The argument is cast to RequestBidItemListBean while the call is built, outside the try
       // block. A wrong type therefore throws to the caller instead of reaching onRequestFails.
       mModel.requestBidItemList(new RxObservable() {
           @Override
           public void onSuccess(Object object) {
               try {
                   if (object == null){
                       mView.onRequestFails("发生异常，请稍后重试");
                       return;
                   }
                   // A result that is not a MessageBean fails this cast, and the catch below
                   // reports it with the fixed message.
                   MessageBean messageBean = (MessageBean) object;
                   if (messageBean.getError() == 0){
                       ReceiveBidItemListBean bidItemList = GsonUtils.modelToB(object, ReceiveBidItemListBean.class);
                       mView.bidItemListSuccess(bidItemList);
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
       },(RequestBidItemListBean) object);
    }

    @Override
    public void requestInviteSearch() {
        // No request bean is taken, so the model call carries only the callback.
        mModel.requestInviteSearch(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null){
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0){
                        ReceiveInviteSearchBean inviteSearchBean = GsonUtils.modelToB(object, ReceiveInviteSearchBean.class);
                        mView.inviteSearchSuccess(inviteSearchBean);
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
        });
    }
}
