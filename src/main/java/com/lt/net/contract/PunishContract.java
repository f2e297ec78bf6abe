package com.lt.net.contract;

/**
 * Punish 的 view 与 presenter 接口。
 */
public interface PunishContract {
    interface IPunishView<T> {
        void onRequestFails(T data);

        void punishListSuccess(T data);
    }

    interface IPunishPresenter<T> {
        void requestPunishList(T data);
    }
}
