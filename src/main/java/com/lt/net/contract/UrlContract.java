/*
 * Each of the three presenter requests takes a T parameter and answers through a matching view
 * success callback, or through the shared onRequestFails.
 */
package com.lt.net.contract;

/**
 * Url 的 view 与 presenter 接口。
 */
public interface UrlContract {
    interface IUrlView<T> {
        void focuesSuccess(T data);

        void onRequestFails(T data);

        void checkFocusSuccess(T data);

        void quitFocuesSuccess(T data);
    }

    interface IUrlPresenter<T> {
        void requestCheckFocus(T data);

        void requestFocus(T data);

        void requestQuitFocus(T data);
    }
}
