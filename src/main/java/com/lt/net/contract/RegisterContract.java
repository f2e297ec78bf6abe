/*
 * Declares the registration view, with code and register results, failure, two submit actions and
 * a password visibility toggle, and a presenter with request and check methods for both calls.
 */
package com.lt.net.contract;

/**
 * Register 的 view 与 presenter 接口。
 */
public interface RegisterContract {
    interface IRegisterView<T> {
        void onRequestFails(T data);

        void requestVerificationCodeSuccess(T data);

        void registerSuccess(T data);

        void submitRegister();

        void submitRegisterCode();

        void showHiddenPassword();
    }

    interface IRegisterPresenter<T> {
        void requestRegister(T data);

        void requestRegisterCode(T data);

        void checkRegisterJson(T data);

        void checkRegisterCodeJson(T data);
    }
}
