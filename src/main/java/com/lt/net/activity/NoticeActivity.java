/*
 * Static notice screen. initView sizes the status-bar spacer, sets the notice title, and hides the
 * shared layout's save button, and the back view finishes the activity.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {

    @OnClick(R.id.imageOnClickView)
    @Override
    public void onClick(View v) {
        finish();
    }

    @BindView(R.id.itemAttentionView)
    View mView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @Override
    public int setContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.notice));
        // The layout includes a save view that this screen does not use, so it is hidden.
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty because this screen uses no presenter.
     */
    @Override
    public void createPresenter() {

    }
}
