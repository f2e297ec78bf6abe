/*
 * Handles membership queries: a subscription-list count, a VIP status check, a seven-day VIP
 * request and member info. requestSubscribeListCount, checkMemVip and senvenDaysVip validate the
 * reply inside their anonymous callbacks, while requestMemberInfo routes it through
 * checkMemberInfo. All of them treat error code 0 as success. checkMemVip and senvenDaysVip take
 * the same CheckMemVipBean type but call different model methods and report to different view
 * methods.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.CheckMemVipContract;
import com.lt.net.entity.CheckMemVipBean;
import com.lt.net.entity.MemberInfoResultBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.MineInfoBean;
import com.lt.net.entity.ReceiveSubscribeListCountBean;
import com.lt.net.entity.RequestSubscribeListCountBean;
import com.lt.net.model.CheckMemVipModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class CheckMemVipPresenter extends BasePresenter<CheckMemVipContract.ICheckMemVipView<Object>, CheckMemVipModel> implements CheckMemVipContract.ICheckMemVipPresenter<Object> {


    public CheckMemVipPresenter(Context context, CheckMemVipContract.ICheckMemVipView<Object> iView) {
        super(context, iView, new CheckMemVipModel());
    }

    @Override
    public void requestSubscribeListCount(Object object) {
        // The raw RxObservable type makes onSuccess receive Object. The cast to MessageBean
        // therefore happens here, and any other reply type lands in the catch.
        mModel.requestSubscribeListCount(new RxObservable() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) o;
                    if (messageBean.getError() == 0) {
                        // Converts the envelope into ReceiveSubscribeListCountBean for
                        // subscribeListCount.
                        mView.subscribeListCount(GsonUtils.modelToB(o, ReceiveSubscribeListCountBean.class));
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);

            }
        }, (RequestSubscribeListCountBean) object);
    }

    @Override
    public void checkMemVip(Object object) {
        mModel.checkMemVip(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                try {
                    // The callback is typed to MessageBean, so only the null check is needed
                    // before reading the error code.
                    if (messageBean == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    if (messageBean.getError() == 0) {
                        // The envelope reaches the view unconverted; senvenDaysVipSuccess below
                        // does the same.
                        mView.checkMemVipSuccess(messageBean);
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String str) {
            }
        }, (CheckMemVipBean) object);
    }

    @Override
    public void senvenDaysVip(Object object) {
        // The argument is cast to CheckMemVipBean, the same type checkMemVip uses, before the
        // request is made.
        mModel.senvenDaysVip(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                try {
                    if (messageBean == null) {
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    if (messageBean.getError() == 0) {
                        mView.senvenDaysVipSuccess(messageBean);
                    } else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常,请稍后重试");
                }
            }

            @Override
            public void onFail(String str) {
            }
        }, (CheckMemVipBean) object);
    }

    @Override
    public void requestMemberInfo(Object object) {
        // The view-facing method is requestMemberInfo, but it calls the model's requestMineInfo
        // and casts the argument to MineInfoBean.
        mModel.requestMineInfo(new RxObservable<MessageBean>() {
            @Override
            public void onSuccess(MessageBean messageBean) {
                checkMemberInfo(messageBean);
            }

            @Override
            public void onFail(String str) {
                mView.onRequestFails(str);
            }
        }, (MineInfoBean) object);
    }

    @Override
    public void checkMemberInfo(Object object) {
        try {
            if (object == null) {
                mView.onRequestFails("发生异常,请稍后重试");
                return;
            }
            MessageBean messageBean = (MessageBean) object;
            if (messageBean.getError() == 0) {
                // Converts the envelope into MemberInfoResultBean; any other error code shows the
                // server's message instead.
                mView.requestMemberInfoSuccess(GsonUtils.modelToB(object, MemberInfoResultBean.class));
            } else {
                mView.onRequestFails(messageBean.getMessage());
            }
        } catch (Exception e) {
            mView.onRequestFails("发生异常,请稍后重试");
        }
    }
}
