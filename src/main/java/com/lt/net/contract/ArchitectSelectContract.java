/*
 * Declares the constructor-search view callbacks and presenter requests, where the list search
 * takes a payload and the condition search takes none.
 */
package com.lt.net.contract;

/**
 * ArchitectSelect 的 view 与 presenter 接口。
 */
public interface ArchitectSelectContract {
    interface IArchitectSelectView<T> {
        void requestConstructorSearchSuccess(T data);

        void requestConstructorListSearchSuccess(T data);

        void onRequestFails(T data);
    }

    interface IArchitectSelectPresenter<T> {
        void requestConstructorListSearch(T data);

        void requestConstructorSearch();
    }
}
