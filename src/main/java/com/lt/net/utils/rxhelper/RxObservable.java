/*
 * Base RxJava Observer for requests: every onNext goes to onSuccess, and every error is mapped to
 * a user-facing message for onFail. onSubscribe and onComplete do nothing, so the Disposable is
 * not kept.
 */
package com.lt.net.utils.rxhelper;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调：成功 onSuccess，失败 onFail（可读的错误文字）
 */
public abstract class RxObservable<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // An HTTP 500 reply becomes 服务器异常(500)，请稍后重试; error types not listed here get the generic
        // message.
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            msg = "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析异常，请稍后重试";
        } else {
            msg = "请求失败，请稍后重试";
        }
        onFail(msg);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String msg);

}
