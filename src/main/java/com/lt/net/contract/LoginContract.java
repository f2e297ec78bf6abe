/*
 * Declares login and login-code requests on the presenter, each answered by its own success
 * callback or by the shared failure callback.
 */
package com.lt.net.contract;

/**
 * Login 的 view 与 presenter 接口。
 */
public interface LoginContract {
    interface ILoginView<T> {
        void requestLoginCodeSuccess(T data);

        void requestLoginSuccess(T data);

        void onRequestFails(T data);
    }

    interface ILoginPresenter<T> {
        void requestLogin(T data);

        void requestLoginCode(T data);
    }
}
