/*
 * Loads a company's punishment list: requestPunishList sends a RequestCompanyDetailsBean through
 * PunishModel, and the callback decides what the view receives. A reply with error 0 is turned
 * back into JSON and its data array is inspected. The view gets a ReceivePunishBean only when
 * records exist and the bare MessageBean otherwise, so punishListSuccess must accept both types.
 * Every non-zero error code, null reply or exception yields the fixed retry text rather than the
 * server's message.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lt.net.base.BasePresenter;
import com.lt.net.contract.PunishContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceivePunishBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.model.PunishModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class PunishPresenter extends BasePresenter<PunishContract.IPunishView<Object>, PunishModel> implements PunishContract.IPunishPresenter<Object> {
    public PunishPresenter(Context context, PunishContract.IPunishView<Object> iPunishView) {
        super(context, iPunishView, new PunishModel());
    }

    @Override
    public void requestPunishList(Object data) {
        mModel.requestPunishList(new RxObservable() {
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
                        // Only map to the full bean when the "data" array has entries
                        String jsonStr = GsonUtils.moduleToJson(data);
                        // If the JSON is not an object or data is not an array, Gson throws and
                        // the catch reports the generic failure; a missing data key returns null
                        // instead. For example, "data": [] has size 0 and takes the MessageBean
                        // branch.
                        JsonArray jsonArray = new JsonParser().parse(jsonStr)
                                .getAsJsonObject().getAsJsonArray("data");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mView.punishListSuccess(GsonUtils.modelToB(data, ReceivePunishBean.class));
                        } else {
                            mView.punishListSuccess(messageBean);
                        }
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
