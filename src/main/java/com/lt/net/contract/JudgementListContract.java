/*
 * Declares one judgement-list request and the view's success and failure callbacks for it.
 */
package com.lt.net.contract;

/**
 * JudgementList 的 view 与 presenter 接口。
 */
public interface JudgementListContract {
    interface IJudgementListView<T> {
        void onRequestFails(T data);

        void judgementListSuccess(T data);
    }

    interface IJudgementListPresenter<T> {
        void requestJudgementList(T data);
    }
}
