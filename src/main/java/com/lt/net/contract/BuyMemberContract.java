/*
 * Declares the membership purchase view, with submit, result and failure callbacks, and a
 * presenter with request and check methods for the plan list and the recharge submission, plus
 * goPay.
 */
package com.lt.net.contract;

/**
 * BuyMember 的 view 与 presenter 接口。
 */
public interface BuyMemberContract {
    interface IBuyMemberView<T> {
        void submitOrder();

        void requestSubmitRechargeSuccess(T data);

        void requestComboListSuccess(T data);

        void onRequestFails(T data);
    }

    interface IBuyMemberPresenter<T> {
        void requestComboList();

        void checkComboList(T data);

        void requestSubmitRecharge(T data);

        void checkSubmitRecharge(T data);

        void goPay(T data);
    }
}
