/*
 * Identity check screen. initData sizes the status bar spacer, hides the save button and fills in
 * the title and a formatted prompt. onClick is wired by Butterknife to three views and handles
 * back, re-request and next step.
 */
package com.lt.net.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;

/**
 * 身份验证
 */
public class VerifyIdentidyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.itemAttentionView)
    View mView;

    @BindView(R.id.titleTextView)
    TextView mTitleTextView;

    @BindView(R.id.saveOnClickView)
    TextView mSaveOnClickView;

    @BindView(R.id.phoneTitleTextView)
    TextView mPhoneTitleView;

    @BindView(R.id.codeEditText)
    EditText mCodeEditText;
    @BindView(R.id.reacquireTextView)
    TextView mReacquireTextView;

    @Override
    protected void initData() {
        // The spacer view mView takes the status bar height as its own height.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mSaveOnClickView.setVisibility(View.GONE);
        mTitleTextView.setText(getString(R.string.verify_identidy));
        // The phone number is put into verify_identidy_title through String.format, so that string
        // needs one format specifier such as %s to receive it.
        mPhoneTitleView.setText(String.format(getString(R.string.verify_identidy_title),"13000000000"));
    }


    @OnClick({R.id.imageOnClickView, R.id.nextStepView,R.id.reacquireTextView})
    @Override
    public void onClick(View view) {
        // Ids other than these three fall through the switch and are ignored; the reacquire case
        // only shows a toast.
        switch (view.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.reacquireTextView:
                Toast.makeText(this,"Reacquire",Toast.LENGTH_SHORT).show();
                break;
            case R.id.nextStepView:
                // Opens UpdatePsdActivity through the BaseActivity helper that takes a class; this
                // screen does not call finish here.
                startActivity(UpdatePsdActivity.class);
                break;
        }
    }

    @Override
    public void createPresenter() {

    }


    @Override
    public int setContentViewId() {
        return R.layout.verify_identidy;
    }
}
