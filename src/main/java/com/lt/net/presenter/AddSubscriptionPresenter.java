/*
 * Runs six subscription requests through AddSubscriptionModel and maps each result onto its own
 * view callback. Each method builds an anonymous RxObservable for the model, and each onSuccess
 * applies the same gate. A null response, a MessageBean with a non-zero error or any thrown
 * exception goes to onRequestFails; error 0 goes to the success callback. Some callbacks receive
 * the MessageBean itself and others a bean converted by GsonUtils.modelToB. Methods that take an
 * Object bean cast it to the request type the model call expects, so a wrong type throws before
 * the model is reached.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.AddSubscribeContract;
import com.lt.net.entity.ReceiveSubscribeBean;
import com.lt.net.entity.ReceiveSupplySearchBean;
import com.lt.net.entity.RequestAddSubscribeBean;
import com.lt.net.entity.RequestDelSubscribeBean;
import com.lt.net.entity.RequestEditSubscribeBean;
import com.lt.net.model.AddSubscriptionModel;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

public class AddSubscriptionPresenter extends BasePresenter<AddSubscribeContract.IAddSubscribeContractView<Object>,AddSubscriptionModel> implements AddSubscribeContract.IAddSubscribeContractPresenter<Object> {

    public AddSubscriptionPresenter(Context context, AddSubscribeContract.IAddSubscribeContractView<Object> iAddSubscribeContractView) {
        super(context, iAddSubscribeContractView, new AddSubscriptionModel());
    }

    @Override
    public void requestSubscribe(Object bean) {
        // bean must be a RequestDelSubscribeBean, which the model receives as the request. On
        // error 0 the response is converted into ReceiveSubscribeBean for subscribeSuccess.
        mModel.requestSubscribe(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // The null test comes first, so getError is never called on a null response.
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        // A response that is not a MessageBean throws ClassCastException here. The
                        // catch below reports it with the generic message, so the view always gets
                        // exactly one callback.
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            mView.subscribeSuccess((ReceiveSubscribeBean) GsonUtils.modelToB(o, ReceiveSubscribeBean.class));
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        }, (RequestDelSubscribeBean) bean);
    }

    @Override
    public void requestAddSubscribe(Object bean) {
        // bean must be a RequestAddSubscribeBean.
        mModel.requestAddSubscribe(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            // addSubscribeSuccess receives the MessageBean as it is, with no
                            // conversion.
                            mView.addSubscribeSuccess(messageBean);
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        }, (RequestAddSubscribeBean) bean);

    }

    @Override
    public void requestSubscribeCondition() {
        // Takes no request bean; the model call receives only the observer. The result is again
        // passed on as the raw MessageBean.
        mModel.requestSubscribeCondition(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            mView.subscribeConditionSuccess(messageBean);
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        });

    }

    @Override
    public void requestSupplySearch() {
        // Takes no request bean. On error 0 the MessageBean is converted by GsonUtils.modelToB
        // into ReceiveSupplySearchBean.
        mModel.requestSupplySearch(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            // The conversion runs inside the try, so an exception from modelToB or
                            // the cast is reported with the generic message instead of escaping
                            // onSuccess.
                            mView.supplySearchSuccess((ReceiveSupplySearchBean) GsonUtils.modelToB(o, ReceiveSupplySearchBean.class));
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        });

    }


    @Override
    public void requestDelSubscribe(Object bean) {
        // bean must be a RequestDelSubscribeBean. On success delSubscribeSuccess receives the
        // unconverted MessageBean.
        mModel.requestDelSubscribe(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            mView.delSubscribeSuccess(messageBean);
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                mView.onRequestFails(msg);
            }
        },(RequestDelSubscribeBean)bean);

    }

    @Override
    public void requestEditSubscribe(Object bean) {
        // bean must be a RequestEditSubscribeBean. On success editSubscribeSuccess receives the
        // unconverted MessageBean.
        mModel.requestEditSubscribe(new RxObservable<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    if (o == null) {
                        mView.onRequestFails("发生异常，请稍后重试");
                    } else {
                        com.lt.net.entity.MessageBean messageBean = (com.lt.net.entity.MessageBean) o;
                        if (messageBean.getError() == 0) {
                            mView.editSubscribeSuccess(messageBean);
                        } else {
                            mView.onRequestFails(messageBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String msg) {
                // This onFail passes the view the generic message rather than the model's msg.
                mView.onRequestFails("发生异常，请稍后重试");
            }
        },(RequestEditSubscribeBean)bean);

    }
}
