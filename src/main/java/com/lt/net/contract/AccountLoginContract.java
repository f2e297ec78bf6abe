/*
 * Declares the account-login view callbacks and presenter methods, and each inner interface is
 * generic with its own T for payloads.
 */
package com.lt.net.contract;

/**
 * AccountLogin 的 view 与 presenter 接口。
 */
public interface AccountLoginContract {
    interface IAccountLoginView<T> {
        void onRequestFails(T data);

        void loginSuccess(T data);

        void submitLoginRequest();
    }

    interface IAccountLoginPresenter<T> {
        void requestAccountLogin(T data);

        void checkJson(T data);
    }
}
