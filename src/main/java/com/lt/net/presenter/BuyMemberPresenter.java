/*
 * Loads membership packages, submits a recharge order and starts a WeChat payment for the
 * member-purchase screen. requestComboList and requestSubmitRecharge pass their replies to check
 * methods that accept error code 0 and report anything else through onRequestFails. goPay is a
 * separate step: it copies a WXPaymentBean into a WeChat PayReq and sends it through the static
 * Application.iwxapi, so that field must be non-null before goPay runs.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.Application;
import com.lt.net.base.BasePresenter;
import com.lt.net.contract.BuyMemberContract;
import com.lt.net.entity.BuyMemberBean;
import com.lt.net.entity.ComboListBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.WXPaymentBean;
import com.lt.net.model.BuyMemberModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class BuyMemberPresenter extends BasePresenter<BuyMemberContract.IBuyMemberView<Object>, BuyMemberModel> implements BuyMemberContract.IBuyMemberPresenter<Object> {

    public BuyMemberPresenter(Context context, BuyMemberContract.IBuyMemberView<Object> iView) {
        super(context, iView, new BuyMemberModel());
    }

    @Override
    public void requestComboList() {
        mModel.requestComboList(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                // The list reply is validated and converted in checkComboList rather than inline.
                checkComboList(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        });
    }

    @Override
    public void checkComboList(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // Converts the envelope into ComboListBean before handing it to the view.
                mView.requestComboListSuccess(GsonUtils.modelToB(object, ComboListBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void requestSubmitRecharge(Object object) {
        // The argument is cast to BuyMemberBean when the call is built, so a wrong type fails
        // before any request is made.
        mModel.requestSubmitRecharge(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkSubmitRecharge(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        }, (BuyMemberBean) object);
    }

    @Override
    public void checkSubmitRecharge(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常，请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // Unlike the list call, the raw MessageBean is passed on without conversion, so
                // the view must read any order data from the envelope itself.
                mView.requestSubmitRechargeSuccess(messageBean);
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void goPay(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常，请稍后重试");
                return;
            }
            // A non-WXPaymentBean argument throws ClassCastException, which the catch below only
            // logs, so the view receives no callback in that case.
            WXPaymentBean wxpaymentbean = (WXPaymentBean) object;
            PayReq request = new PayReq();
            request.appId = wxpaymentbean.getAppid();
            request.partnerId = wxpaymentbean.getPartnerid();
            request.prepayId = wxpaymentbean.getPrepayid();
            request.packageValue = wxpaymentbean.getAPackage();
            request.nonceStr = wxpaymentbean.getNoncestr();
            request.timeStamp = wxpaymentbean.getTimestamp();
            request.sign = wxpaymentbean.getSign();

            // The install check runs after the request is built. When WeChat is missing, the view
            // gets a not-installed message and nothing is sent.
            if (!Application.iwxapi.isWXAppInstalled()) {
                mView.onRequestFails("您还未安装微信客户端");
                return;
            }
            // The boolean returned by sendReq is ignored, and goPay itself never calls a success
            // method on the view.
            Application.iwxapi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
