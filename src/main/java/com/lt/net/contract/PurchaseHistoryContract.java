/*
 * Declares the order history view and presenter for listing, repaying and deleting orders, and the
 * delete success callback, unlike the others, carries no data.
 */
package com.lt.net.contract;

/**
 * PurchaseHistory 的 view 与 presenter 接口。
 */
public interface PurchaseHistoryContract {
    interface IPurchaseHistoryView<T> {
        void onRequestFails(T data);

        void requestOrderListSuccess(T data);

        void requestRePaySuccess(T data);

        void delOrderSuccess();
    }

    interface IPurchaseHistoryPresenter<T> {
        void requestOrderList(T data);

        void requestRePay(T data);

        void checkOrderList(T data);

        void delOrder(T data);
    }
}
