/*
 * Password-change screen: initData sizes a status-bar spacer and sets the title and save labels.
 * onClick finishes the screen when the back image is tapped and shows a short toast when save is
 * tapped.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

public class UpdatePsdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveOnClickView;


    /**
     * This screen creates no presenter.
     */
    @Override
    public void createPresenter() {
    }

    @Override
    protected void initData() {
        // Size the placeholder view to the status bar height
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        mTitleTextView.setText(getString(R.string.update_psd));
        mSaveOnClickView.setText(getString(R.string.save));
    }

    @Override
    @OnClick({R.id.imageOnClickView, R.id.saveOnClickView})
    public void onClick(View v) {
        // Both bound ids share this handler; any other id is ignored.
        switch (v.getId() ) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.saveOnClickView:
                Toast.makeText(this, "SaveImgActivity", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.update_psd;
    }
}
