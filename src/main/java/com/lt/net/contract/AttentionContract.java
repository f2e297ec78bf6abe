/*
 * Declares view callbacks for the followed-company and followed-tender lists plus a failure
 * callback, together with the two matching presenter requests.
 */
package com.lt.net.contract;

/**
 * Attention 的 view 与 presenter 接口。
 */
public interface AttentionContract {
    interface IAttentionView<T> {
        void focusCompanyListSuccess(T data);

        void focusTenderListSuccess(T data);

        void onRequestFails(T data);
    }

    interface IAttentionPresenter<T> {
        void requestFocusCompanyList(T data);

        void requestFocusTenderList(T data);
    }
}
