/*
 * Pairs a view and a presenter: requestTenderList and requestInviteSearch report to
 * tenderListSuccess and inviteSearchSuccess, failures go to onRequestFails, and the view also
 * handles three card clicks.
 */
package com.lt.net.contract;

/**
 * WinTheBid 的 view 与 presenter 接口。
 */
public interface WinTheBidContract {
    interface WinTheDidView<T> {
        void tenderListSuccess(T data);

        void selectCard1OnClick();

        void selectCard2OnClick();

        void selectCard3OnClick();

        void inviteSearchSuccess(T data);

        void onRequestFails(T data);
    }

    interface WinTheBidPresenter<T> {
        void requestTenderList(T data);

        void requestInviteSearch();
    }
}
