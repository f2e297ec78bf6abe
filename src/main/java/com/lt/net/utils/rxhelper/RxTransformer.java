/*
 * Returns a transformer that subscribes upstream on the io scheduler and delivers results on the
 * Android main thread; apply it with compose before subscribing.
 */
package com.lt.net.utils.rxhelper;

import com.lt.net.base.BaseModel;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：io 线程请求，主线程回调
 */
public class RxTransformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers(BaseModel baseModel) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
