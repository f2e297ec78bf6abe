package com.lt.net.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lt.net.base.BasePresenter;
import com.lt.net.contract.SoftwareCopyContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveSoftwareCopyRightBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.model.SoftwareCopyModel;
import com.lt.net.utils.StringConverter;
import com.lt.net.utils.rxhelper.RxObservable;

public class SoftwareCopyPresenter extends BasePresenter<SoftwareCopyContract.ISoftwareCopyView<Object>, SoftwareCopyModel> implements SoftwareCopyContract.ISoftwareCopyPresenter<Object> {
    public SoftwareCopyPresenter(Context context, SoftwareCopyContract.ISoftwareCopyView<Object> iSoftwareCopyView) {
        super(context, iSoftwareCopyView, new SoftwareCopyModel());
    }

    @Override
    public void requestSoftwareCopyRightList(Object data) {
        mModel.requestSoftwareCopyRightList(new RxObservable() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                try {
                    if (data == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }

                    MessageBean messageBean = (MessageBean) data;
                    if (messageBean.getError() == 0) {
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapter(String.class, new StringConverter());
                        Gson gson = builder.create();
                        // The reply is serialized to JSON and parsed back into the target class,
                        // so every String field in that class is read through StringConverter.
                        ReceiveSoftwareCopyRightBean receiveSoftwareCopyRightBean = gson.fromJson(gson.toJson(data), ReceiveSoftwareCopyRightBean.class);
                        mView.softwareCopyRightListSuccess(receiveSoftwareCopyRightBean);
                    } else {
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
        }, (RequestCompanyDetailsBean) data);
    }
}
