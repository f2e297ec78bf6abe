/*
 * Declares the company-detail view and presenter. The presenter can request many company lists and
 * the detail itself, but the view has success callbacks only for bid items, qualifications,
 * tenders, a URL result and the three company-follow calls.
 */
package com.lt.net.contract;

/**
 * CompanyDetails 的 view 与 presenter 接口。
 */
public interface CompanyDetailsContract {
    interface ICompanyDetailsView<T> {
        void requestUrlSuccess(T data);

        void onRequestFails(T data);

        void requestCheckFocusCompanySuccess(T data);

        void requestFocusCompanySuccess(T data);

        void requestQuitFocusCompanySuccess(T data);

        void requestBidItemListSuccess(T data);

        void requestQualificationListSuccess(T data);

        void requestTenderListSuccess(T data);
    }

    interface ICompanyDetailsPresenter<T> {
        void requestBidItemList(T data);

        void requestConstructorListSearch(T data);

        void requestCheckFocusCompany(T data);

        void requestFocusCompany(T data);

        void requestQuitFocusCompany(T data);

        void requestEmployeeList(T data);

        void requestPartnerList(T data);

        void requestCompanyDetail(T data);

        void requestPatentList(T data);

        void requestQualificationList(T data);

        void requestSoftwareCopyRightList(T data);

        void requestTenderList(T data);

        void requestWebsiteList(T data);

        void requestTradeMarkList(T data);

        void requestNoticeList(T data);

        void requestAnnounceList(T data);

        void requestPunishList(T data);

        void requestJudgementList(T data);
    }
}
