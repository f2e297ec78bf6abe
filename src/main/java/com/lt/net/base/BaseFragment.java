/*
 * Mirrors the activity base for fragments. The layout is inflated in onCreateView, and once the
 * view exists, onViewCreated binds ButterKnife to it and then calls createPresenter, initView and
 * initData in that order. onViewCreated runs every time the fragment's view is recreated, so the
 * presenter is built again each time. Unlike the activity base, nothing here registers with
 * ActivityCollector.
 */
package com.lt.net.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：布局、ButterKnife 绑定、Presenter 创建和初始化
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected Context mContext;
    protected P mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set only once the fragment is attached, and startActivity below depends on
        // it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        createPresenter();
        initView();
        initData();
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 创建 Presenter（给 mPresenter 赋值）
     */
    public abstract void createPresenter();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 屏幕高度
     */
    public int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 打开 Activity
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

}
