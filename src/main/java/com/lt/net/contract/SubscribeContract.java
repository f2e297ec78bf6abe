package com.lt.net.contract;

/**
 * Subscribe 的 view 与 presenter 接口。
 */
public interface SubscribeContract {
    interface ISubscribeView<T> {
        void onRequestFails(T data);

        void subscribeListSuccess(T data);
    }

    interface ISubscribePresenter<T> {
        void requestSubscribeList(T data);
    }
}
