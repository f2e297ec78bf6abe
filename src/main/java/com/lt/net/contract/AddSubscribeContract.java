/*
 * Declares view callbacks for subscription add, edit, delete, fetch and the two condition loads,
 * plus one shared failure callback, along with the matching presenter request methods.
 */
package com.lt.net.contract;

/**
 * AddSubscribe 的 view 与 presenter 接口。
 */
public interface AddSubscribeContract {
    interface IAddSubscribeContractView<T> {
        void addSubscribeSuccess(T data);

        void subscribeSuccess(T data);

        void delSubscribeSuccess(T data);

        void editSubscribeSuccess(T data);

        void subscribeConditionSuccess(T data);

        void supplySearchSuccess(T data);

        void onRequestFails(T data);
    }

    interface IAddSubscribeContractPresenter<T> {
        void requestSubscribe(T data);

        void requestAddSubscribe(T data);

        /**
         * These two requests take no payload, unlike the rest.
         */
        void requestSubscribeCondition();

        void requestSupplySearch();

        void requestDelSubscribe(T data);

        void requestEditSubscribe(T data);
    }
}
