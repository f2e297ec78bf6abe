package com.lt.net.contract;

/**
 * Index 的 view 与 presenter 接口。
 */
public interface IndexContract {
    interface IIndexView<T> {
        void onRequestFails(T data);

        void tenderListSuccess(T data);
    }

    interface IIndexPresenter<T> {
        void requestTenderList(T data);
    }
}
