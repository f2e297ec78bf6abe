package com.lt.net.contract;

/**
 * SoftwareCopy 的 view 与 presenter 接口。
 */
public interface SoftwareCopyContract {
    interface ISoftwareCopyView<T> {
        void softwareCopyRightListSuccess(T data);

        void onRequestFails(T data);
    }

    interface ISoftwareCopyPresenter<T> {
        void requestSoftwareCopyRightList(T data);
    }
}
