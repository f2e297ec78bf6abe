/*
 * Website navigation screen. initView sizes the status bar spacer, hides the save button and shows
 * the title. onClick closes the activity.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.pulltorefresh.PullToRefreshLayout;

/**
 * 网址导航
 */
public class WebsiteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.itemAttentionView)
    View mView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.defaultLinearLayout)
    LinearLayout mLinearLayout;

    @Override
    protected void initView() {
        // The spacer view mView is given the status bar height as its height.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mSaveTextView.setVisibility(View.GONE);
        // The title is set visible and then filled from the website string resource.
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(getString(R.string.website));
    }


    @Override
    public int setContentViewId() {
        return R.layout.activity_website;
    }


    @Override
    @OnClick({R.id.imageOnClickView})
    public void onClick(View view) {
        finish();
    }


    @Override
    public void createPresenter() {

    }
}
