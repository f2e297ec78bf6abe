/*
 * Connects a win-the-bid view to WinTheBidModel for two requests: a tender list that takes a
 * RequestTenderListBean, and an invite search that takes no argument. Each request passes an
 * RxObservable to the model. On success, a MessageBean with error code 0 is converted by
 * GsonUtils.modelToB into ReceiveTenderListBean or ReceiveInviteSearchBean for the view. A nonzero
 * code forwards the server's message to onRequestFails, and null results or exceptions give a
 * fixed message.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.WinTheBidContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveInviteSearchBean;
import com.lt.net.entity.ReceiveTenderListBean;
import com.lt.net.entity.RequestTenderListBean;
import com.lt.net.model.WinTheBidModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class WindTheBidPresenter extends BasePresenter<WinTheBidContract.WinTheDidView<Object>,WinTheBidModel> implements WinTheBidContract.WinTheBidPresenter<Object> {
    public WindTheBidPresenter(Context context, WinTheBidContract.WinTheDidView<Object> view) {
        super(context, view,new WinTheBidModel());
    }

    @Override
    public void requestTenderList(Object object) {
        mModel.requestTenderList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null){
                        // The fixed text here uses an ASCII comma, unlike the full-width comma in
                        // requestInviteSearch below.
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    // A result that is not a MessageBean fails this cast and is reported with the
                    // fixed message by the catch.
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0){
                        ReceiveTenderListBean tenderListBean = GsonUtils.modelToB(object, ReceiveTenderListBean.class);
                        mView.tenderListSuccess(tenderListBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String e) {
                // Transport-level failure text from the model goes to the view unchanged.
                mView.onRequestFails(e);
            }
        },(RequestTenderListBean)object);
    }

    /**
     * The handling matches SuccessfulBidPresenter.requestInviteSearch, but the request runs
     * against WinTheBidModel and reports to this view.
     */
    @Override
    public void requestInviteSearch() {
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
