/*
 * Connects a company-details screen to its data model. Each non-empty request method gives the
 * model an RxObservable callback and the caller's request bean, cast to the type that request
 * needs. When the model answers, the callback reads the result as a MessageBean and checks its
 * error code. It then either passes data to a view success method or sends a text message through
 * onRequestFails. The three focus requests take a RequestCompanyFocusBean, while the detail and
 * list requests take a RequestCompanyDetailsBean and reduce the reply to a single site URL through
 * the inherited mModel and mView.
 */
package com.lt.net.presenter;

import android.content.Context;

import com.lt.net.base.BasePresenter;
import com.lt.net.contract.CompanyDetailsContract;
import com.lt.net.entity.CompanyDelBean;
import com.lt.net.entity.CompanyGsBean;
import com.lt.net.entity.MessageBean;
import com.lt.net.entity.ReceiveCheckFocusBean;
import com.lt.net.entity.RequestCompanyDetailsBean;
import com.lt.net.entity.RequestCompanyFocusBean;
import com.lt.net.model.CompanyDetailsModel;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.rxhelper.RxObservable;

/**
 * @ 类名 ：CompanyDetailsPresenter
 */
public class CompanyDetailsPresenter extends BasePresenter<CompanyDetailsContract.ICompanyDetailsView<Object>,CompanyDetailsModel> implements CompanyDetailsContract.ICompanyDetailsPresenter<Object> {

    /**
     * Gives the base class a newly created CompanyDetailsModel, so each presenter instance has its
     * own model. The view passed here receives every success and failure callback made below.
     */
    public CompanyDetailsPresenter(Context context, CompanyDetailsContract.ICompanyDetailsView<Object> view) {
        super(context, view, new CompanyDetailsModel());
    }

    @Override
    public void requestBidItemList(Object data) {

    }

    @Override
    public void requestConstructorListSearch(Object data) {

    }

    /**
     * Sends the focus check for a company to the model. data must be a RequestCompanyFocusBean or
     * null. The cast runs before the model call, so a wrong type throws ClassCastException to the
     * caller and never reaches the callback's try block.
     */
    @Override
    public void requestCheckFocusCompany(Object data) {
        mModel.requestCheckFocusCompany(new RxObservable() {
            @Override
            public void onSuccess(Object object) {

                try {
                    // A null result gets the generic retry text ("an error occurred, please try
                    // again later") instead of being cast. The return keeps the success path from
                    // running.
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常,请稍后重试");
                        return;
                    }
                    // If the model delivers some other type, this cast throws ClassCastException.
                    // The catch below turns that into the generic retry message.
                    MessageBean messageBean = (MessageBean) object;
                    // Error code 0 is the only success value. Any other code, for example 1, sends
                    // the server's own message text to the view instead.
                    if (messageBean.getError() == 0) {
                        // GsonUtils.modelToB converts this same reply object into a
                        // ReceiveCheckFocusBean. The fields the view reads therefore come from the
                        // payload whose error code was just checked.
                        mView.requestCheckFocusCompanySuccess(GsonUtils.modelToB(object,ReceiveCheckFocusBean.class));
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    // Catching Exception covers both the cast and the conversion, so a malformed
                    // reply never escapes the callback. The view sees only the generic retry text,
                    // and the cause is dropped.
                    mView.onRequestFails("发生异常,请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                // Failures reported by the model arrive as a string and go to the view unchanged,
                // so the user sees whatever text the model supplied.
                mView.onRequestFails(method);
            }
        }, (RequestCompanyFocusBean) data);
    }

    /**
     * Follows the same flow as requestCheckFocusCompany with the same RequestCompanyFocusBean
     * argument. On success, though, the view receives the MessageBean itself rather than a
     * converted bean, so only its error code and message are checked here.
     */
    @Override
    public void requestFocusCompany(Object data) {
        mModel.requestFocusCompany(new RxObservable() {
            @Override
            public void onSuccess(Object object) {

                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    // If the object is not a MessageBean, this cast fails inside the try, and the
                    // result is reported as the generic retry text.
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        mView.requestFocusCompanySuccess(messageBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyFocusBean) data);
    }

    /**
     * Mirrors requestFocusCompany. A zero error code hands the raw MessageBean to
     * requestQuitFocusCompanySuccess. Any other code, a null result or an unreadable result ends
     * in onRequestFails.
     */
    @Override
    public void requestQuitFocusCompany(Object data) {
        mModel.requestQuitFocusCompany(new RxObservable() {
            @Override
            public void onSuccess(Object object) {

                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        mView.requestQuitFocusCompanySuccess(messageBean);
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyFocusBean) data);
    }

    /**
     * Requests the employee list with a RequestCompanyDetailsBean. On success the view receives
     * only the site_url of the first list item; the list itself is not passed on.
     */
    @Override
    public void requestEmployeeList(Object data) {
        mModel.requestEmployeeList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    // This MessageBean view of the reply is used only for the error check. The
                    // list data is read from a second, converted copy below.
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        // The reply is serialised back to JSON with GsonUtils.moduleToJson and
                        // parsed again as CompanyDelBean. This reinterprets the same payload under
                        // a type that exposes data and itemList.
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        // A missing data block and an empty item list both end in the same "no
                        // data yet" message, so the view cannot tell the two apart.
                        if (companyDelBean.getData() != null) {
                            // The null check runs first, so size() is never called on a null list.
                            // For example, an itemList of three entries yields entry 0's URL, and
                            // an empty list of size 0 yields the no-data message.
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                // Every list and detail request in this presenter uses the same
                                // requestUrlSuccess. A view that starts several of them receives
                                // URLs with nothing marking which request produced each one.
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        // Only a nonzero error code takes this branch. The JSON round trip above
                        // is skipped entirely, so no parse happens for a failed reply.
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    // Any exception from the cast, the JSON round trip or the getter chain
                    // collapses to the generic retry text.
                    mView.onRequestFails("发生异常，请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                // Failures from the model reach the view without the "no data yet" or retry
                // wording added here.
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the partner list with a RequestCompanyDetailsBean. Its handling matches
     * requestEmployeeList: a zero error code leads to the first item's site_url, and a missing or
     * empty list leads to the shared no-data message.
     */
    @Override
    public void requestPartnerList(Object data) {
        mModel.requestPartnerList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the company detail. Unlike the list requests, the reply is parsed as CompanyGsBean,
     * whose data is a single object, so there is no list and no size check.
     */
    @Override
    public void requestCompanyDetail(Object data) {
        mModel.requestCompanyDetail(new RxObservable() {
            @Override
            public void onSuccess(Object object) {

                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        // This is the same serialise-and-reparse step as in the list requests, but
                        // into CompanyGsBean, so the payload must hold a data object rather than
                        // an itemList.
                        CompanyGsBean companyGsBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyGsBean.class);
                        // Only a null data block produces the no-data message. When data is
                        // present, whatever getSite_url returns is passed to the view, including
                        // null.
                        if (companyGsBean.getData() != null) {
                                mView.requestUrlSuccess(companyGsBean.getData().getSite_url());
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the patent list with a RequestCompanyDetailsBean and reduces the reply to one URL.
     * For example, with two items in itemList only item 0's site_url reaches requestUrlSuccess,
     * and item 1 is ignored.
     */
    @Override
    public void requestPatentList(Object data) {
        mModel.requestPatentList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    // A zero code is needed before the CompanyDelBean parse. Any other code passes
                    // getMessage() straight to onRequestFails.
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }

            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    @Override
    public void requestQualificationList(Object data) {

    }

    @Override
    public void requestSoftwareCopyRightList(Object data) {
        mModel.requestSoftwareCopyRightList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        // The converted copy is what supplies itemList. The MessageBean cast a few
                        // lines up only decides whether this parse runs at all.
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    @Override
    public void requestTenderList(Object data) {

    }

    /**
     * Requests the website list, again reduced to the first item's site_url. Because data is cast
     * when the call is made, passing a RequestCompanyFocusBean here fails at once in the caller,
     * not in the callback.
     */
    @Override
    public void requestWebsiteList(Object data) {
        mModel.requestWebsiteList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            // A list of size 1 already satisfies this check. Anything above zero
                            // leads to the first entry's URL.
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the trademark list. The view learns of a null result, a nonzero error code or a
     * parse failure only through onRequestFails. The server's message text is used only in the
     * nonzero-code case.
     */
    @Override
    public void requestTradeMarkList(Object data) {
        mModel.requestTradeMarkList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            // Both conditions must hold before get(0) is read. Otherwise the
                            // no-data message is sent and requestUrlSuccess is not called.
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the notice list with the same CompanyDelBean parsing. An empty itemList and a null
     * data block give identical no-data text.
     */
    @Override
    public void requestNoticeList(Object data) {
        mModel.requestNoticeList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            // The && short-circuits, so a null itemList goes to the no-data branch
                            // without calling size().
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the announce list with a RequestCompanyDetailsBean. The reply follows the same
     * route: error-code check, JSON round trip, then the first item's site_url or the no-data
     * message.
     */
    @Override
    public void requestAnnounceList(Object data) {
        mModel.requestAnnounceList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            // For an itemList of size 0 this condition is false and the no-data
                            // text is sent. For size 5 only index 0 is read.
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the punish list and handles the reply like the other list requests. A
     * ClassCastException from the MessageBean cast is caught below and reported as the generic
     * retry text.
     */
    @Override
    public void requestPunishList(Object data) {
        mModel.requestPunishList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            // Reading get(0) is only reached after both the null check and the
                            // positive size check have passed, so an empty list cannot cause an
                            // index error here.
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }

    /**
     * Requests the judgement list, the last of the list requests. The RequestCompanyDetailsBean
     * cast is checked at the call, and the reply is turned into at most one URL for
     * requestUrlSuccess.
     */
    @Override
    public void requestJudgementList(Object data) {
        mModel.requestJudgementList(new RxObservable() {
            @Override
            public void onSuccess(Object object) {
                try {
                    if (object == null) {
                        //返回数据异常
                        mView.onRequestFails("发生异常，请稍后重试");
                        return;
                    }
                    MessageBean messageBean = (MessageBean) object;
                    if (messageBean.getError() == 0) {
                        CompanyDelBean companyDelBean = HttpUtils.fromJson(GsonUtils.moduleToJson(object),CompanyDelBean.class);
                        if (companyDelBean.getData() != null) {
                            // With itemList null or empty, the view gets "no data yet". With at
                            // least one entry, it gets entry 0's site_url as the only result of
                            // this request.
                            if (companyDelBean.getData().getItemList() != null && companyDelBean.getData().getItemList().size() > 0) {
                                mView.requestUrlSuccess(companyDelBean.getData().getItemList().get(0).getSite_url());
                            }else {
                                //暂无数据
                                mView.onRequestFails("暂无数据");
                            }
                        }else {
                            mView.onRequestFails("暂无数据");
                        }
                    }else {
                        mView.onRequestFails(messageBean.getMessage());
                    }
                }catch (Exception e) {
                    mView.onRequestFails("发生异常，请稍后重试");
                }
            }

            @Override
            public void onFail(String method) {
                // As with every request here, the model's failure text is forwarded as is, and no
                // wording is added by this presenter.
                mView.onRequestFails(method);
            }
        }, (RequestCompanyDetailsBean) data);
    }
}
