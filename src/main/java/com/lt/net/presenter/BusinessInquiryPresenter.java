/*
 * Runs the business-inquiry screen's two network calls and turns each reply into a typed result
 * for the view. Each request gives the model an RxObservable callback. On success, the MessageBean
 * envelope goes to a matching check method, which treats error code 0 as success and converts the
 * envelope with GsonUtils.modelToB. Any other code, a null reply, a transport failure or an
 * exception ends in the view's onRequestFails.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.BusinessInquiryContract;
import com.lt.net.entity.BusinessInquiryListBean;
import com.lt.net.entity.BusinessInquiryResultListBean;
import com.lt.net.entity.BusinessInquiryResultSearchBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.model.BusinessInquiryModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class BusinessInquiryPresenter extends BasePresenter<BusinessInquiryContract.IBusinessInquiryView<Object>, BusinessInquiryModel> implements BusinessInquiryContract.IBusinessInquiryPresenter<Object> {
    /**
     * The model is created here, so each presenter instance owns its own BusinessInquiryModel.
     */
    public BusinessInquiryPresenter(Context context, BusinessInquiryContract.IBusinessInquiryView<Object> iView) {
        super(context, iView, new BusinessInquiryModel());
    }

    @Override
    public void requestCompanyList(Object object) {
        mModel.requestCompanyList(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkCompanyList(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        }, (BusinessInquiryListBean) object);
    }

    /**
     * 按公司获取相关信息
     */
    @Override
    public void requestCompanySearch() {
        // Takes no parameters, so what to search for is left to the model; the reply goes through
        // checkCompanySearch.
        mModel.requestCompanySearch(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkCompanySearch(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        });
    }

    @Override
    public void checkCompanyList(Object object) {
        try {
            // A null reply gets the same fixed retry text as an exception, so the view cannot tell
            // the two apart.
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            // Only error 0 counts as success. For example, error 1 forwards the server's own
            // message string unchanged to onRequestFails.
            if (messageBean.getError() == 0) {
                mView.requestCompanyListSuccess(GsonUtils.modelToB(object, BusinessInquiryResultListBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            // Reached when the cast or the GsonUtils conversion fails, so a malformed reply
            // becomes the generic retry text instead of escaping the callback.
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void checkCompanySearch(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // Same flow as checkCompanyList, but the envelope is converted into
                // BusinessInquiryResultSearchBean.
                mView.requestCompanySearchSuccess(GsonUtils.modelToB(object, BusinessInquiryResultSearchBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
