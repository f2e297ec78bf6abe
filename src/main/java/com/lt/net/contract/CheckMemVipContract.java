/*
 * Declares view callbacks for the subscription count, VIP status, senvenDaysVip and member info,
 * with presenter methods for each, and member info has both a request and a check method.
 */
package com.lt.net.contract;

/**
 * CheckMemVip 的 view 与 presenter 接口。
 */
public interface CheckMemVipContract {
    interface ICheckMemVipView<T> {
        void subscribeListCount(T data);

        void checkMemVipSuccess(T data);

        void senvenDaysVipSuccess(T data);

        void requestMemberInfoSuccess(T data);

        void onRequestFails(T data);
    }

    interface ICheckMemVipPresenter<T> {
        void requestSubscribeListCount(T data);

        void checkMemVip(T data);

        void senvenDaysVip(T data);

        void requestMemberInfo(T data);

        void checkMemberInfo(T data);
    }
}
