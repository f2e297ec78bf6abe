/*
 * Declares the feedback view's submit, success and failure callbacks and a presenter with
 * requestAddComplaint and submitFeedback.
 */
package com.lt.net.contract;

/**
 * Feedback 的 view 与 presenter 接口。
 */
public interface FeedbackContract {
    interface IFeedbackView<T> {
        void onRequestFails(T data);

        void requestSuccess(T data);

        void submitRequest();
    }

    interface IFeedbackPresenter<T> {
        void requestAddComplaint(T data);

        void submitFeedback(T data);
    }
}
