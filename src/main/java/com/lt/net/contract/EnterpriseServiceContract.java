/*
 * Declares a single no-argument index request and the view's success and failure callbacks for it.
 */
package com.lt.net.contract;

/**
 * EnterpriseService 的 view 与 presenter 接口。
 */
public interface EnterpriseServiceContract {
    interface IEnterpriseServiceView<T> {
        void requestIndexSuccess(T data);

        void onRequestFails(T data);
    }

    interface IEnterpriseServicePresenter<T> {
        void requestIndex();
    }
}
