/*
 * Declares the profile view and presenter, where the presenter requests and checks both member
 * info and updates, and the view gets success callbacks, a failure callback and checkSubmitValue.
 */
package com.lt.net.contract;

/**
 * MineInformation 的 view 与 presenter 接口。
 */
public interface MineInformationContract {
    interface IMineInformationView<T> {
        void onRequestFails(T data);

        void checkSubmitValue(T data);

        void requestMemberInfoSuccess(T data);

        void updateMemberInfoSuccess(T data);
    }

    interface IMineInformationPresenter<T> {
        void requestMemberInfo(T data);

        void requestUpdateInfo(T data);

        void checkMemberInfo(T data);

        void checkUpdateInfo(T data);
    }
}
