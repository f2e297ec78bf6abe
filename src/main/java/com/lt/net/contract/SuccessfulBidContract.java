/*
 * Pairs a view and a presenter for a bid list screen: the presenter's two requests report back
 * through the view's matching success callbacks or through onRequestFails.
 */
package com.lt.net.contract;

/**
 * SuccessfulBid 的 view 与 presenter 接口。
 */
public interface SuccessfulBidContract {
    interface ISuccessfulBidView<T> {
        void onRequestFails(T data);

        void inviteSearchSuccess(T data);

        void bidItemListSuccess(T data);

        void onSelect1CardOnClick();

        void onSelect2CardOnClick();

        void onSelect3CardOnClick();

        void onSelect4CardOnClick();
    }

    interface ISuccessfulBidPresenter<T> {
        void requestBidItemList(T data);

        void requestInviteSearch();
    }
}
