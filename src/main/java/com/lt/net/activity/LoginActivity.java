/*
 * Drives the login screen: it sizes a spacer view to the status bar, checks the server for a newer
 * build, and passes checked phone and MD5-hashed password input to AccountLoginPresenter, which
 * answers through loginSuccess or onRequestFails. When the server's version code is above the
 * installed one, storage permissions are requested and UpApkDialog offers to install a saved
 * package or start DownAPKService, once per click-flag cycle. EventBus, registered in initView and
 * released in onDestroy, resets that flag on UpFailEvent, and onRestart repeats the check while a
 * forced update is pending.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.utils.AppUtils;
import com.lt.net.DownAPKService;
import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.AccountLoginContract;
import com.lt.net.entity.AccountLoginBean;
import com.lt.net.entity.GetUpdateInfoBean;
import com.lt.net.entity.JsonBean;
import com.lt.net.entity.event.UpFailEvent;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.presenter.AccountLoginPresenter;
import com.lt.net.utils.GetApkDir;
import com.lt.net.utils.Md5Utils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.UpApkDialog;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登陆页面
 */

public class LoginActivity extends BaseActivity<AccountLoginPresenter> implements View.OnClickListener,
        AccountLoginContract.IAccountLoginView<Object> {


    /**
     * Views below are injected by ButterKnife from the login layout; they are null before binding
     * and set back to null by unbind.
     */
    @BindView(R.id.phoneEditTextView)
    EditText mPhoneEditText;
    @BindView(R.id.passwordEditTextView)
    EditText mPasswordEditText;
    @BindView(R.id.passwordImageView)
    ImageView mPasswordDisplayImageView;
    /**
     * initView resizes this spacer to the status bar height.
     */
    @BindView(R.id.mView)
    View mView;

    /**
     * Created in initView; each use checks it for null first.
     */
    private PromptDialog mPromptDialog;

    // Check Password is display or hidden
    private boolean isSelect = false;
    //更新弹出框
    private UpApkDialog upApkDialog;
    /**
     * Latest update data from the server; it stays null until getUpdateInfo succeeds with data,
     * and onRestart uses it to decide whether to check again.
     */
    private GetUpdateInfoBean.DataBean appUpdataBean;
    /**
     * Installed versionCode read in initView; it stays 0 if the package lookup fails, so any
     * server version above 0 then counts as newer.
     */
    private int currentVersionCode;
    /**
     * Expected location of the package for the server's version code; if it exists, the dialog
     * button installs it instead of downloading.
     */
    private File file;
    /**
     * 0 until the dialog button starts DownAPKService, then 1 so further taps only show a
     * downloading toast; upFailEvent sets it back to 0.
     */
    private int click = 0;

    @Override
    public int setContentViewId() {
        return R.layout.login;
    }

    @Override
    public void createPresenter() {
        mPresenter = new AccountLoginPresenter(this, this);
    }

    @Override
    public void onRequestFails(Object error) {
        if (mPromptDialog != null) {
            mPromptDialog.showError(error.toString());
        }
    }

    @Override
    protected void initView() {
        // Matches the spacer's height to the status bar height from getStatusBarHeight.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mPromptDialog = new PromptDialog(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            // versionCode is the integer compared with the server's version_code; versionName is
            // only logged.
            currentVersionCode = info.versionCode;//当前应用的版本号
            Log.e("SetActivity", "版本号   " + currentVersionCode + "版本名:   " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getUpdateInfo();
    }

    /**
     * Requests update info with no parameters and, depending on the response, prompts for an
     * update, deletes a stale package, or toasts the server's message.
     */
    public void getUpdateInfo() {
        String methodUpdateInfo = "/index/getUpdateInfo";
        ArrayList<JsonBean> lsJson = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, new MyOkHttp(), methodUpdateInfo, lsJson, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // A null body is ignored without any message.
                if (response == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // error 0 means success; any other value shows the server's msg text.
                    if (jsonObject.getInt("error") == 0) {
                        GetUpdateInfoBean bean = HttpUtils.fromJson(response, GetUpdateInfoBean.class);
                        appUpdataBean = bean.getData();
                        if (appUpdataBean != null) {
                            // Example: server version_code 12 with installed 11 builds the path
                            // from "12" and takes the update branch; a server code of 11 or lower
                            // takes the cleanup branch.
                            file = new File(GetApkDir.initAPKDir(LoginActivity.this, "" + bean.getData().getVersion_code()));
                            if (appUpdataBean.getVersion_code() > currentVersionCode) {//需要下载安装
                                AndPermission.with(LoginActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new com.yanzhenjie.permission.Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Dismisses a dialog left from an earlier check, such as
                                        // the onRestart recheck, before the reference is replaced.
                                        if (upApkDialog != null) {
                                            upApkDialog.dismiss();
                                        }
                                        upApkDialog = new UpApkDialog(LoginActivity.this, appUpdataBean, new UpApkDialog.ClickListener() {
                                            @Override
                                            public void click() {
                                                // A package already at the expected path is
                                                // installed directly, without a new download.
                                                if (file != null && file.exists()) {
                                                    AppUtils.installApk(LoginActivity.this, file);
                                                } else {
                                                    // click stays 1 after the service is started here,
                                                    // so repeated taps do not start a second download.
                                                    if (click != 0) {
                                                        ToastUtil.show(LoginActivity.this, "更新包下载中...");
                                                    } else {
                                                        Intent mi = new Intent(LoginActivity.this, DownAPKService.class);
                                                        // Both extras are sent as strings built by
                                                        // concatenation.
                                                        mi.putExtra("apk_url", appUpdataBean.getUrl() + "");
                                                        mi.putExtra("newVersion", appUpdataBean.getVersion_code() + "");
                                                        startService(mi);
                                                        click = 1;
                                                    }
                                                }
                                            }
                                        });
                                        // force == 1 keeps the dialog from closing on back press
                                        // or outside tap.
                                        if (appUpdataBean.getForce() == 1) {
                                            upApkDialog.setCanceledOnTouchOutside(false);
                                            upApkDialog.setCancelable(false);
                                        }
                                        upApkDialog.show();
                                    }
                                }).onDenied(new com.yanzhenjie.permission.Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // Without storage permission no update dialog is shown;
                                        // the user is sent to this app's system settings page to
                                        // grant it.
                                        Toast.makeText(LoginActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }).start();

                            } else {
                                // No update is needed, so with read permission a package left at
                                // the path for the server version is deleted.
                                AndPermission.with(LoginActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new com.yanzhenjie.permission.Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        if (file != null && file.exists()) {
                                            file.delete();//不需要下载安装，删除之前的更新包
                                        }
                                    }
                                }).onDenied(new com.yanzhenjie.permission.Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(LoginActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                    }
                                }).start();
                            }
                        }
                    } else {
                        ToastUtil.show(LoginActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // A failed request only toasts the error text; appUpdataBean keeps its earlier
                // value.
                ToastUtil.show(LoginActivity.this, StringUtil.getString(error));
            }
        });
    }

    @Override
    public void loginSuccess(Object result) {
        // Shows success, then opens MainActivity and finishes, so Back does not return to login.
        if (mPromptDialog != null) {
            mPromptDialog.showSuccess("登陆成功");
        }

        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void submitLoginRequest() {
        String mobile = mPhoneEditText.getText().toString();
        String pwd = mPasswordEditText.getText().toString();

        // An empty phone or password stops the request with a toast; no format check is made on
        // either value.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, getString(R.string.user_tips_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.user_tips_psd, Toast.LENGTH_SHORT).show();
            return;
        }

        if (mPromptDialog != null) {
            mPromptDialog.showLoading("登陆中");
        }
        // The password goes to the presenter hashed by Md5Utils, not as typed.
        mPresenter.requestAccountLogin(new AccountLoginBean(mobile, Md5Utils.md5Encode(pwd)));
    }

    /**
     * Toggles isSelect and switches the field between masked and visible password input, swapping
     * the eye icon to match.
     */
    public void showHiddenPassword() {
        if (isSelect) {
            isSelect = false;
            mPasswordDisplayImageView.setImageResource(R.mipmap.gone);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Puts the cursor back at the end of the text after the input type changes.
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        } else {
            isSelect = true;
            mPasswordDisplayImageView.setImageResource(R.mipmap.visible);
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        }
    }

    /**
     * ButterKnife routes taps on these six views here, and the switch dispatches on the view id.
     */
    @OnClick({R.id.loginTextView, R.id.forgetPasswordTextView, R.id.newUserRegisterTextView, R.id.smsLoginTextView, R.id.protocolTextView, R.id.displayRelativeLayout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginTextView:
                submitLoginRequest();
                break;

            case R.id.forgetPasswordTextView:
                startActivity(RetrievePasswordActivity.class);
                break;

            case R.id.newUserRegisterTextView:
                startActivity(RegisterActivity.class);
                break;

            case R.id.smsLoginTextView:
                // The SMS-login entry opens SplashActivity with a fade transition and finishes
                // this screen.
                startActivity(SplashActivity.class);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finish();
                break;

            case R.id.protocolTextView:
                Toast.makeText(LoginActivity.this, "protocol", Toast.LENGTH_SHORT).show();
                break;

            case R.id.displayRelativeLayout:
                showHiddenPassword();
                break;

            default:
                break;
        }
    }

    /**
     * Runs on the main thread when an UpFailEvent is posted, letting the next dialog tap start the
     * download again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upFailEvent(UpFailEvent event) {
        click = 0;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A forced update still pending when the user comes back, for example from settings or the
        // installer, triggers a new check that shows the dialog again.
        if (appUpdataBean != null) {
            if (appUpdataBean.getForce() == 1) {
                getUpdateInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this destroyed activity, and dismisses the
        // dialog so its window is not leaked.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);// 解注册
        }
        if (upApkDialog != null) {
            upApkDialog.dismiss();
            upApkDialog = null;
        }
    }
}
