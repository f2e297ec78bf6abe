/*
 * Shows the announcement screen. initView sizes a spacer to the status bar height, hides the save
 * action and shows the announcement title. Any click on the back image closes the screen.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

//公告界面
public class AnnounceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @Override
    protected void initView() {

        // The spacer takes exactly the status bar height, so the title bar starts below it.
        int height = getStatusBarHeight(this);

        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);

        mSaveTextView.setVisibility(View.GONE);

        mTitleTextView.setVisibility(View.VISIBLE);

        mTitleTextView.setText(getString(R.string.announce));
    }

    /**
     * Only the back image is wired, so every click here finishes the activity.
     */
    @OnClick({R.id.imageOnClickView})
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Nothing is created, so mPresenter stays unset for this screen.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_announce;
    }
}
