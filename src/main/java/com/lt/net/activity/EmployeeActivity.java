/*
 * Shows a fixed employee screen: initView sizes the status-bar spacer, sets the title from
 * resources and hides the save button, and the back view finishes the activity.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

public class EmployeeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @Override
    protected void initView() {
        // Gives the spacer the status bar's height so the title bar sits below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight;
        mView.setLayoutParams(params);
        mTitleTextView.setText(getString(R.string.employee));
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_employee;
    }

    @Override
    @OnClick({R.id.imageOnClickView})
    public void onClick(View v) {
        // Only the back view is routed here, so every click closes the screen.
        finish();
    }

    /**
     * No presenter is needed.
     */
    @Override
    public void createPresenter() {

    }
}
