/*
 * Shows the company detail screen with a fixed title: it sizes the status bar spacer, sets the
 * title text, hides the save button and closes when the back view is tapped.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @Override
    protected void initView() {
        // The spacer's height is set to the status bar height so the title sits below it.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.companyDetail));
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_company_detail;
    }

    @OnClick(R.id.imageOnClickView)
    @Override
    public void onClick(View view) {
        // imageOnClickView is the only view bound to this method, so every click closes the
        // screen.
        finish();
    }
}
