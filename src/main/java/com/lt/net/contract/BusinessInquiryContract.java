/*
 * Declares the company-inquiry view, which handles list and search results plus three card click
 * callbacks, and a presenter with request and check methods for both the company list and the
 * search.
 */
package com.lt.net.contract;

/**
 * BusinessInquiry 的 view 与 presenter 接口。
 */
public interface BusinessInquiryContract {
    interface IBusinessInquiryView<T> {
        void onRequestFails(T data);

        void requestCompanyListSuccess(T data);

        void requestCompanySearchSuccess(T data);

        void onSelect1CardOnClick();

        void onSelect2CardOnClick();

        void onShowMoreSelectCardView();
    }

    interface IBusinessInquiryPresenter<T> {
        void requestCompanyList(T data);

        void requestCompanySearch();

        void checkCompanyList(T data);

        void checkCompanySearch(T data);
    }
}
