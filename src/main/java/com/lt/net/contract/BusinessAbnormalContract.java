/*
 * Declares the exception-list view callbacks and presenter methods, and the presenter has both a
 * request and a check step.
 */
package com.lt.net.contract;

/**
 * BusinessAbnormal 的 view 与 presenter 接口。
 */
public interface BusinessAbnormalContract {
    interface IBusinessAbnormalView<T> {
        void onRequestFails(T data);

        void requestExceptionListSuccess(T data);
    }

    interface IBusinessAbnormalPresenter<T> {
        void requestExceptionList(T data);

        void checkExceptionList(T data);
    }
}
