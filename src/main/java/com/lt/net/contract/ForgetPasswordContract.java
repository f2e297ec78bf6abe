/*
 * Declares the password-reset view, with code and reset results, failure, a password visibility
 * toggle and two submit actions, and a presenter with request and check methods for both calls.
 */
package com.lt.net.contract;

/**
 * ForgetPassword 的 view 与 presenter 接口。
 */
public interface ForgetPasswordContract {
    interface IForgetPwdView<T> {
        void requestVerificationCodeSuccess(T data);

        void retrievePasswordSuccess(T data);

        void onRequestFails(T data);

        void showHiddenPassword();

        void submitForgetPwd();

        void submitForgetPwdCode();
    }

    interface IForgetPwdPresenter<T> {
        void requestForgetPwd(T data);

        void requestForgetPwdCode(T data);

        void checkForgetPsdCodeJson(T data);

        void checkForgetPsdJson(T data);
    }
}
