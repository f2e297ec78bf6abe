/*
 * Lets the user type and submit feedback. submitRequest rejects empty text, shows a loading
 * dialog, builds an AddComplaintBean from the stored openid and token plus the text, and hands it
 * to the presenter. The presenter answers through requestSuccess or onRequestFails, which turn the
 * dialog into a success or error message. The title bar's back view finishes the activity, and its
 * relabelled save view opens ContactServiceActivity.
 */
package com.lt.net.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.FeedbackContract;
import com.lt.net.entity.AddComplaintBean;
import com.lt.net.presenter.FeedbackPresenter;
import com.lt.net.utils.SharedPreferenceUtils;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements View.OnClickListener, FeedbackContract.IFeedbackView<Object> {
    @BindView(R.id.inputEditText)
    EditText mInputEditText;
    /**
     * Created in initData; the callbacks and submitRequest check it for null before use.
     */
    private PromptDialog mPromptDialog;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.saveOnClickView)
    TextView mSaveTextView;

    @Override
    public void createPresenter() {
        mPresenter = new FeedbackPresenter(this, this);
    }

    @Override
    public void onRequestFails(Object exception) {
        // Failure replaces the loading state with an error message and also toasts the exception
        // text.
        if (mPromptDialog != null) {
            mPromptDialog.showError("提交失败");
        }
        Toast.makeText(this, exception.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestSuccess(Object response) {
        // Success only changes the dialog; the typed text stays and the activity remains open.
        if (mPromptDialog != null) {
            mPromptDialog.showSuccess("提交成功");
        }
    }

    @Override
    protected void initData() {
        // Matches the spacer view's height to the status bar.
        int height = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = height;
        mView.setLayoutParams(layoutParams);
        // The save view is reused as the entry to contact service, so its label is replaced.
        mSaveTextView.setText(getString(R.string.service));
        mTitleTextView.setText(getString(R.string.feedback));
        mPromptDialog = new PromptDialog(this);
    }

    @OnClick({R.id.imageOnClickView, R.id.submitButton, R.id.saveOnClickView})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.saveOnClickView:
                startActivity(ContactServiceActivity.class);
                break;
            case R.id.submitButton:
                submitRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void submitRequest() {
        String contentString = mInputEditText.getText().toString();
        // isEmpty is false for whitespace, so text made only of spaces is still submitted.
        if (TextUtils.isEmpty(contentString)) {
            Toast.makeText(this, "请输入问题描述在提交", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPromptDialog != null) {
            mPromptDialog.showLoading("提交中");
        }
        // openid and token are read from shared preferences on every submit, so the latest stored
        // values are sent.
        AddComplaintBean addComplaintBean = new AddComplaintBean(SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token"), contentString);
        mPresenter.requestAddComplaint(addComplaintBean);
    }

    @Override
    public int setContentViewId() {
        return R.layout.mine_feedback;
    }
}
