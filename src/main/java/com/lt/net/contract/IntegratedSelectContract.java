/*
 * Declares the combined search view, with four card click callbacks, result callbacks for tenders,
 * bid items, companies and two search-condition loads, and one failure callback.
 */
package com.lt.net.contract;

/**
 * IntegratedSelect 的 view 与 presenter 接口。
 */
public interface IntegratedSelectContract {
    interface IIntegratedSelectView<T> {
        void onSelectCard1RelativeLayout();

        void onSelectCard2RelativeLayout();

        void onSelectCard3RelativeLayout();

        void onSelectCard4RelativeLayout();

        void tenderListSuccess(T data);

        void bidItemListSuccess(T data);

        void companyListSuccess(T data);

        void inviteSearchSuccess(T data);

        void companySearchSuccess(T data);

        void onRequestFails(T data);
    }

    interface IIntegratedSelectPresenter<T> {
        /**
         * The two condition requests take no payload, while the three list requests each take one.
         */
        void requestInviteSearch();

        void requestTenderList(T data);

        void requestBidItemList(T data);

        void requestCompanyList(T data);

        void requestCompanySearch();
    }
}
