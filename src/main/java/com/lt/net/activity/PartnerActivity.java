/*
 * Shows a static partner page: the bound title bar gets a status-bar-height spacer, the partner
 * title and a hidden save label, and the back view closes the activity.
 * PartnerActivity_ViewBinding fills in its views by writing these package-private fields directly,
 * and it routes back clicks to onClick.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

/**
 * 合伙人
 */
public class PartnerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;


    @Override
    protected void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.partner));
        mSaveTextView.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the back view is bound to this handler, so every click finishes the activity.
     */
    @OnClick({R.id.imageOnClickView})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_partner;
    }
}
