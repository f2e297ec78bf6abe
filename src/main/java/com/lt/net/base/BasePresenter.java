/*
 * Holds the context, view and model a presenter works with, all set once by the constructor, and
 * it adds no lifecycle handling.
 */
package com.lt.net.base;

import android.content.Context;

/**
 * Presenter 基类：持有 Context、View 和 Model
 */
public class BasePresenter<V, M extends BaseModel> {

    protected Context mContext;
    protected V mView;
    protected M mModel;

    public BasePresenter(Context context, V view, M model) {
        this.mContext = context;
        this.mView = view;
        this.mModel = model;
    }

}
