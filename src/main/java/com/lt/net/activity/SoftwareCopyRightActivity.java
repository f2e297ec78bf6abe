package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.SoftwareCopyContract;
import com.lt.net.presenter.SoftwareCopyPresenter;

public class SoftwareCopyRightActivity extends BaseActivity<SoftwareCopyPresenter> implements View.OnClickListener, SoftwareCopyContract.ISoftwareCopyView<Object> {

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;
    @BindView(R.id.itemAttentionView)
    View mView;

    /**
     * create presenter
     */
    @Override
    public void createPresenter() {
        // mContext comes from BaseActivity. The presenter reports back to this activity through
        // the SoftwareCopyContract view methods.
        this.mPresenter = new SoftwareCopyPresenter(mContext, this);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        //自适应状态栏大小造影 透明
        int statusBarHeight = getStatusBarHeight(this);
        // The spacer's height is set to the status bar height, so the content starts below the
        // status bar.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight;
        mView.setLayoutParams(params);

        // The shared title bar's save button is hidden, and the title shows the opus_copy_right
        // string.
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(getString(R.string.opus_copy_right));
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_opus_copy_right;
    }

    /**
     * 监听返回成功的数据
     */
    @Override
    public void softwareCopyRightListSuccess(Object data) {

    }

    /**
     * 监听请求接口失败
     */
    @Override
    public void onRequestFails(Object error) {
    }

    /**
     * Only imageOnClickView is routed here, so any call closes the screen.
     */
    @Override
    @OnClick(R.id.imageOnClickView)
    public void onClick(View v) {
        finish();
    }
}
