/*
 * Fetches and updates member information through MineInformationModel. The two request methods
 * only forward the typed MessageBean reply to checkMemberInfo and checkUpdateInfo, which hold the
 * shared checks: a null reply or exception shows a fixed message, error 0 is success, and any
 * other code shows the server message. Because the check methods are public presenter methods, a
 * caller that already has a reply can run them directly.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.MineInformationContract;
import com.lt.net.entity.MemberInfoResultBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.MineInfoBean;
import com.lt.net.entity.UpdateInfoBean;
import com.lt.net.model.MineInformationModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class MineInfoPresenter extends BasePresenter<MineInformationContract.IMineInformationView<Object>, MineInformationModel> implements MineInformationContract.IMineInformationPresenter<Object> {

    public MineInfoPresenter(Context context, MineInformationContract.IMineInformationView<Object> iView) {
        super(context, iView, new MineInformationModel());
    }

    @Override
    public void requestMemberInfo(Object object) {
        // The presenter's requestMemberInfo calls the model's requestMineInfo; the argument must
        // be a MineInfoBean, cast before the call.
        mModel.requestMineInfo(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean entity) {
                checkMemberInfo(entity);
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        }, (MineInfoBean) object);
    }

    @Override
    public void requestUpdateInfo(Object object) {
        mModel.requestUpdateInfo(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean entity) {
                checkUpdateInfo(entity);
            }

            @Override
            public void onFail(String error) {
                mView.onRequestFails(error);
            }
        }, (UpdateInfoBean) object);
    }

    @Override
    public void checkMemberInfo(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            // The cast is still checked although the callback is typed MessageBean, because this
            // method accepts any Object; a wrong type is caught and shown as the fixed message.
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // A successful reply is converted to MemberInfoResultBean before reaching the
                // view.
                mView.requestMemberInfoSuccess(GsonUtils.modelToB(object, MemberInfoResultBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }

    @Override
    public void checkUpdateInfo(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发送异常，请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // An update reply is handed over as the MessageBean itself with no conversion,
                // unlike member info, which becomes a MemberInfoResultBean.
                mView.updateMemberInfoSuccess(messageBean);
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
