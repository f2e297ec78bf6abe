/*
 * Loads a trademark list through TradeMarkModel, using the argument cast to
 * RequestCompanyDetailsBean. On error code 0, the callback serializes the response back to JSON
 * and inspects its data array before deciding what to give the view. The view's
 * tradeMarkListSuccess can therefore receive either a converted ReceiveTradeMarkBean or the bare
 * MessageBean.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lt.net.base.BasePresenter;
import com.lt.net.contract.TradeMarkContract;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveTradeMarkBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.model.TradeMarkModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class TradeMarkPresenter extends BasePresenter<TradeMarkContract.ITradeMarkView<Object>,TradeMarkModel> implements TradeMarkContract.ITradeMarkPresenter<Object> {
    public TradeMarkPresenter(Context context, TradeMarkContract.ITradeMarkView<Object> view) {
        super(context, view,new TradeMarkModel());
    }

    @Override
    public void requestTradeMarkList(Object object) {
        mModel.requestTradeMarkList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null){
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    // Unlike the other presenters here, a nonzero error code reports the fixed
                    // message rather than messageBean.getMessage().
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0){
                        // The bean is turned back into JSON and reparsed only so the data member
                        // can be checked. If data is absent, getAsJsonArray returns null; if it is
                        // present but not an array, it throws and the catch takes over.
                        String json = GsonUtils.moduleToJson(object);
                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(json);
                        JsonObject jsonObj = el.getAsJsonObject();
                        JsonArray condition = jsonObj.getAsJsonArray("data");
                        // For example, data of [] or no data field gives the view the MessageBean
                        // itself, while one or more entries gives a ReceiveTradeMarkBean built by
                        // GsonUtils.modelToB.
                        if (condition != null && condition.size() > 0) {
                            ReceiveTradeMarkBean tradeMarkBean = GsonUtils.modelToB(object, ReceiveTradeMarkBean.class);
                            mView.tradeMarkListSuccess(tradeMarkBean);
                        }else {
                            mView.tradeMarkListSuccess(messageBean);
                        }
                    }else {
                        mView.onRequestFails("发生异常，请稍后重试");
                    }
                }catch (Exception e){
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String e) {
                    mView.onRequestFails(e);
            }
        },(RequestCompanyDetailsBean)object);
    }
}
