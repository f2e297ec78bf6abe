/*
 * Loads the judgement list for a company request bean and reports it to the view in one of two
 * shapes. On error code 0 the reply is serialized back to JSON and its "data" array is inspected.
 * A non-empty array yields a ReceiveJudgementListBean, while a missing or empty array hands the
 * raw MessageBean to the same judgementListSuccess callback, so the view receives either type.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lt.net.base.BasePresenter;
import com.lt.net.contract.JudgementListContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveJudgementListBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.model.JudgementListModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class JudgementListPresenter extends BasePresenter<JudgementListContract.IJudgementListView<Object>, JudgementListModel> implements JudgementListContract.IJudgementListPresenter<Object> {

    public JudgementListPresenter(Context context, JudgementListContract.IJudgementListView<Object> iView) {
        super(context, iView, new JudgementListModel());
    }

    @Override
    public void requestJudgementList(Object object) {
        // The argument is cast to RequestCompanyDetailsBean when the call is made, outside the try
        // below.
        mModel.requestJudgementList(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object entity) {
                try {
                    if (entity == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) entity;
                    if (messageBean.getError() == 0) {
                        // The reply is re-serialized and parsed so its data field can be read as a
                        // raw JSON tree; getAsJsonArray throws if data exists but is not an array,
                        // and the catch turns that into the retry message.
                        String jsonData = GsonUtils.moduleToJson(entity);
                        JsonObject jsonObject = new JsonParser().parse(jsonData).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        // For example, data [] has size 0 and an absent data gives null, so both
                        // cases take the else branch.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            mView.judgementListSuccess(GsonUtils.modelToB(entity, ReceiveJudgementListBean.class));
                        } else {
                            // data 为空时直接回传原始消息
                            mView.judgementListSuccess(messageBean);
                        }
                    } else {
                        // A nonzero error code shows the fixed retry text, not the server message.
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
        }, (RequestCompanyDetailsBean) object);
    }
}
