/*
 * Declares the qualification search view, with list and condition results, a failure callback and
 * four card clicks, and a presenter that requests and checks both, where only the condition
 * request takes no payload.
 */
package com.lt.net.contract;

/**
 * QualificationSelect 的 view 与 presenter 接口。
 */
public interface QualificationSelectContract {
    interface IQualificationSelectView<T> {
        void onRequestFails(T data);

        void requestQualificationListSuccess(T data);

        void requestQualificationSearchSuccess(T data);

        void onSelect1CardOnClick();

        void onSelect2CardOnClick();

        void onSelect3CardOnClick();

        void onSelect4CardOnClick();
    }

    interface IQualificationSelectPresenter<T> {
        void requestQualificationList(T data);

        void requestQualificationSearch();

        void checkQualificationList(T data);

        void checkQualificationSearch(T data);
    }
}
