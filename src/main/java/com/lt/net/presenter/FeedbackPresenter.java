/*
 * Sends a complaint for the feedback screen. requestAddComplaint passes an AddComplaintBean to the
 * model and hands the reply to submitFeedback. submitFeedback calls requestSuccess with the
 * unconverted MessageBean on error code 0 and calls onRequestFails otherwise.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.FeedbackContract;
import com.lt.net.entity.AddComplaintBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.model.FeedbackModel;
import com.lt.net.utils.rxhelper.RxObservable;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.IFeedbackView<Object>, FeedbackModel> implements FeedbackContract.IFeedbackPresenter<Object> {
    public FeedbackPresenter(Context context, FeedbackContract.IFeedbackView<Object> iView) {
        super(context, iView, new FeedbackModel());
    }



    @Override
    public void requestAddComplaint(Object object) {
        // The argument is cast to AddComplaintBean before the request is built, so a wrong type
        // throws here rather than in the callback.
        mModel.requestAddComplaint(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                // submitFeedback sends nothing; it only checks the reply of the request already
                // made.
                submitFeedback(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        },(AddComplaintBean) object);
    }

    @Override
    public void submitFeedback(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // The view gets the raw envelope, because a complaint reply is not converted to a
                // typed result.
                mView.requestSuccess(messageBean);
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
