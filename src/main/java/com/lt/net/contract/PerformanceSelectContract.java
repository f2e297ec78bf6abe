/*
 * Declares the performance search view, with four card callbacks and results for the condition
 * load and the tender list, and a presenter whose condition request takes no payload.
 */
package com.lt.net.contract;

/**
 * PerformanceSelect 的 view 与 presenter 接口。
 */
public interface PerformanceSelectContract {
    interface IPerformanceSelectView<T> {
        void inviteSearchSuccess(T data);

        void tenderListSucccess(T data);

        void onRequestFails(T data);

        void onSelectCard1Layout();

        void onSelectCard2Layout();

        void onSelectCard3Layout();

        void onSelectCard4Layout();
    }

    interface IPerformanceSelectPresenter<T> {
        void requestInviteSearch();

        void requestTenderList(T data);
    }
}
