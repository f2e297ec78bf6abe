/*
 * Resets a password by phone number and verification code. Button clicks reach onClick, which
 * picks an action by view id: close the screen, toggle password visibility, request a code, or
 * submit the reset. Requests go through ForgetPasswordPresenter, which reports back through
 * requestVerificationCodeSuccess, retrievePasswordSuccess or onRequestFails. The promptDialog
 * created in initView is shared by the submit step and these callbacks to show loading, success
 * and error states.
 */
package com.lt.net.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.ForgetPasswordContract;
import com.lt.net.entity.RegisterBean;
import com.lt.net.presenter.ForgetPasswordPresenter;
import com.lt.net.utils.CountDownTimerUtils;
import com.lt.net.utils.Md5Utils;

import me.leefeng.promptlibrary.PromptDialog;

public class RetrievePasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements View.OnClickListener, ForgetPasswordContract.IForgetPwdView<Object> {

    @BindView(R.id.phoneEditText)
    EditText mPhoneEditText;
    @BindView(R.id.verificationCodeEditText)
    EditText mVerificationCodeEditText;
    @BindView(R.id.passwordEditText)
    EditText mPasswordEditText;
    @BindView(R.id.passwordImageView)
    ImageView mPasswordImageView;
    @BindView(R.id.getItNowTextView)
    TextView mGetItNowTextView;
    @BindView(R.id.mView)
    View mView;
    /**
     * Created in initView; the null checks in the callbacks guard against a result that arrives
     * before that.
     */
    private PromptDialog promptDialog;

    /**
     * true means the password is shown as plain text; it starts false to match the hidden input
     * type set by the layout.
     */
    private boolean isSelect = false;//是否是选择状态


    @Override
    public void createPresenter() {
        // The activity is passed both as context and as the view, so presenter results come back
        // to the callbacks below.
        mPresenter = new ForgetPasswordPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Sets the placeholder mView to the status bar height, so the content below it starts
        // under the status bar.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);

        promptDialog = new PromptDialog(this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.retrieve_password;
    }


    @Override
    public void requestVerificationCodeSuccess(Object isSuccess) {
        // Runs a countdown of 60 000 ms with 1 000 ms ticks on the get-code text, that is 60 ticks
        // of one second. The countdown starts only after the server accepts the request, not when
        // the button is tapped.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mGetItNowTextView, 60 * 1000, 1000);
        countDownTimerUtils.start();
    }


    @Override
    public void retrievePasswordSuccess(Object data) {
        if (promptDialog != null)
            promptDialog.showSuccess("修改成功");
    }

    @Override
    public void onRequestFails(Object errorMsg) {
        // Shows the error's text in the shared dialog, which replaces any loading state started by
        // submitForgetPwd.
        if (promptDialog != null)
            promptDialog.showError(errorMsg.toString());
    }

    @Override
    public void showHiddenPassword() {
        //显示密码
        if (isSelect) {
            isSelect = false;
            mPasswordImageView.setImageResource(R.mipmap.gone);
            // The variation is combined with TYPE_CLASS_TEXT, because an input type needs a class
            // as well as a variation.
            mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text already typed.
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        } else {
            isSelect = true;
            mPasswordImageView.setImageResource(R.mipmap.visible);
            mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        }
    }

    @Override
    public void submitForgetPwd() {
        String phone = mPhoneEditText.getText().toString();
        String verificationCode = mVerificationCodeEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        // The fields are checked in the order phone, code, password. The first empty one shows its
        // toast and stops the method, so only one message appears. A field holding only spaces
        // counts as non-empty.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(RetrievePasswordActivity.this, getString(R.string.user_tips_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(RetrievePasswordActivity.this, getString(R.string.user_tips_code), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(RetrievePasswordActivity.this, getString(R.string.user_tips_psd), Toast.LENGTH_SHORT).show();
            return;
        }
        if (promptDialog != null)
            promptDialog.showLoading("修改中");
        // Only the password is MD5-hashed before sending; the phone and the code go out as typed,
        // packed into a RegisterBean.
        RegisterBean registerBean = new RegisterBean(phone, Md5Utils.md5Encode(password), verificationCode);
        mPresenter.requestForgetPwd(registerBean);
    }

    @Override
    public void submitForgetPwdCode() {
        String phone = mPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(RetrievePasswordActivity.this, getString(R.string.user_tips_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the phone number is needed to request a code; the countdown starts later, in
        // requestVerificationCodeSuccess.
        mPresenter.requestForgetPwdCode(phone);
    }

    @Override
    @OnClick({R.id.blanckRelativeLayout, R.id.getItNowTextView, R.id.passwordRelativeLayout, R.id.submitTextView})
    public void onClick(View view) {
        // Each case matches one id from the @OnClick list above; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.blanckRelativeLayout:
                finish();
                break;
            case R.id.passwordRelativeLayout:
                showHiddenPassword();
                break;
            case R.id.getItNowTextView:
                submitForgetPwdCode();
                break;
            case R.id.submitTextView:
                submitForgetPwd();
                break;
        }
    }
}
