/*
 * Gives every activity one fixed startup order in onCreate: register with ActivityCollector,
 * inflate the subclass layout, bind ButterKnife views, then call createPresenter, initView and
 * initData. Because createPresenter runs first, mPresenter is ready inside both init hooks.
 * onDestroy unregisters the activity again.
 */
package com.lt.net.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lt.net.utils.ActivityCollector;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局、ButterKnife 绑定、Presenter 创建和初始化
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity {

    protected Context mContext;
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(setContentViewId());
        // Binding has to follow setContentView, or the annotated views would not exist yet.
        ButterKnife.bind(this);
        mContext = this;
        createPresenter();
        initView();
        initData();
    }

    /**
     * 布局 id
     */
    public abstract int setContentViewId();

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
        // Looks up the platform's status_bar_height dimen by name, and a zero id means it was not
        // found, so the method returns 0.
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
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

}
