/*
 * Runs the phone-number and SMS-code login screen, and checks for an app update every time the
 * screen is created. LoginPresenter does the login network calls and reports back through
 * requestLoginCodeSuccess, requestLoginSuccess or onRequestFails. initView reads the launch flag,
 * registers with EventBus, reads the installed version code and then calls getUpdateInfo, which
 * fetches update data and may show an UpApkDialog that installs a cached APK or starts
 * DownAPKService. The click field stops the same dialog from starting a second download, and an
 * UpFailEvent resets it. onRestart repeats the update check only when the update is forced.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.utils.AppUtils;
import com.lt.net.DownAPKService;
import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.LoginContract;
import com.lt.net.entity.AccountLoginBean;
import com.lt.net.entity.GetUpdateInfoBean;
import com.lt.net.entity.JsonBean;
import com.lt.net.entity.LoginStateBean;
import com.lt.net.entity.event.UpFailEvent;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.presenter.LoginPresenter;
import com.lt.net.utils.ActivityCollector;
import com.lt.net.utils.CountDownTimerUtils;
import com.lt.net.utils.GetApkDir;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.UpApkDialog;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.yanzhenjie.permission.Action;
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
 * Acts as the LoginContract view: it gathers input, passes requests to mPresenter, and reacts to
 * the presenter's callbacks.
 */
public class SmsCodeLoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginContract.ILoginView<Object> {

    @BindView(R.id.phoneEditText)
    EditText mPhoneEditText;
    @BindView(R.id.verificationCodeEditText)
    EditText mVerificationCodeEditText;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.loginTextView)
    TextView mLoginTextView;
    @BindView(R.id.getItNowTextView)
    TextView mGetItNowTextView;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Read from the "flag" extra and stays 0 when there are no extras. A value of 0 hides the back
     * arrow. The Back key only finishes this screen when the value is 1; any other value closes
     * every tracked activity and exits the process.
     */
    private int flag;

    @Override
    public void createPresenter() {
        // The activity is passed as both the context and the view that receives the callbacks.
        mPresenter = new LoginPresenter(this, this);
    }

    /**
     * Called after the code request succeeds. It starts a 60,000 ms countdown that ticks every
     * 1,000 ms on the get-code button, which gives 60 ticks.
     */
    @Override
    public void requestLoginCodeSuccess(Object data) {
        //发送验证码成功，计时器开始
        new CountDownTimerUtils(mGetItNowTextView, 60000, 1000).start();

    }

    @Override
    public void requestLoginSuccess(Object data) {
        // Guarded because the dialog is only created in initView.
        if (null != mPromptDialog) {
            mPromptDialog.showSuccess(((LoginStateBean) data).getMessage());
        }
        // alias holds the trimmed phone number that onClick stored before the login request, so
        // the push alias matches the account that logged in.
        JPushInterface.setAlias(this, 1, alias);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not come back here.
        finish();
    }


    @Override
    public void onRequestFails(Object error) {
        Toast.makeText(mContext, error.toString(), Toast.LENGTH_SHORT).show();

        if (null != mPromptDialog) {
            // Closes the "logging in" loading dialog that the login click opened.
            mPromptDialog.dismissImmediately();
        }
    }

    /**
     * Created in initView. It shows the loading, success and dismiss states of a login request.
     */
    private PromptDialog mPromptDialog;
    private String alias = null;
    private String registrationID;

    @Override
    protected void initView() {
        // Without extras, flag stays 0 and ivBack keeps the visibility set in the layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            flag = extras.getInt("flag");
            ivBack.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        }
        // The check prevents a second registration if initView runs again while this instance is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //自适应状态栏大小造影 透明
        int statusBarHeight = getStatusBarHeight(this);
        // Sets the spacer view's height to the status bar height, so content starts below a
        // transparent status bar.
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.height = statusBarHeight;
        mView.setLayoutParams(params);

        mPromptDialog = new PromptDialog(this);

        //获取registerID
        registrationID = JPushInterface.getRegistrationID(this);

        //获取版本号
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        try {
            // currentVersionCode is the value that getUpdateInfo compares against. If the lookup
            // fails it stays 0, so any server version above 0 counts as newer.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            currentVersionCode = packageInfo.versionCode;
            Log.e("SetActivity", "版本号   " + currentVersionCode + "版本名:   " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Must run after currentVersionCode is set, because the newer-version test depends on it.
        getUpdateInfo();
    }

    @Override
    public int setContentViewId() {
        return R.layout.sms_code_login;
    }

    @Override
    protected void initData() {

        // Runs on every phone edit. Login is enabled only when both trimmed fields are non-empty.
        // The get-code button is enabled and recoloured only when the trimmed phone is non-empty.
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumberString = mPhoneEditText.getText().toString().trim();
                String verificationCodeString = mVerificationCodeEditText.getText().toString().trim();

                if (!TextUtils.isEmpty(phoneNumberString) && !TextUtils.isEmpty(verificationCodeString)) {
                    mLoginTextView.setEnabled(true);
                } else {
                    mLoginTextView.setEnabled(false);
                }

                if (!TextUtils.isEmpty(phoneNumberString)) {
                    mGetItNowTextView.setEnabled(true);
                    mGetItNowTextView.setTextColor(getResources().getColor(R.color.select));
                } else {
                    mGetItNowTextView.setEnabled(false);
                    mGetItNowTextView.setTextColor(getResources().getColor(R.color.not_select));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only updates the login button. The get-code button depends on the phone field alone, so
        // this watcher leaves it to the phone watcher.
        mVerificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumberString = mPhoneEditText.getText().toString().trim();
                String verificationCodeString = mVerificationCodeEditText.getText().toString().trim();

                if (!TextUtils.isEmpty(phoneNumberString) && !TextUtils.isEmpty(verificationCodeString)) {
                    mLoginTextView.setEnabled(true);
                } else {
                    mLoginTextView.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Clicks on these five ids reach this method through SmsCodeLoginActivity_ViewBinding.
     */
    @OnClick({R.id.getItNowTextView, R.id.ivBack, R.id.loginTextView, R.id.protocolTextView, R.id.llYs,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //闭关返回
            case R.id.ivBack:
                finish();
                break;

            //用户协议
            case R.id.protocolTextView:
                Intent intent = new Intent(this, UrlActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("isDisplay", false);
                intent.putExtra("url", "http://www.policy-host.example/home/index/xieyi");
                startActivity(intent);
                break;

            //隐私政策
            case R.id.llYs:
                Intent intentYs = new Intent(this, UrlActivity.class);
                intentYs.putExtra("title", "隐私政策");
                intentYs.putExtra("isDisplay", false);
                intentYs.putExtra("url", "http://www.policy-host.example/home/index/xieyi");
                startActivity(intentYs);
                break;

            //获取验证码
            case R.id.getItNowTextView:
                // Sends the trimmed phone number as typed. The only check before this is that the
                // button is enabled when the phone field is non-empty.
                mPresenter.requestLoginCode(mPhoneEditText.getText().toString().trim());
                break;

            case R.id.loginTextView://登录
                // These checks test the untrimmed text. If the phone is only spaces, alias trims
                // to empty below and the click ends with no message and no request.
                if (StringUtil.isEmpty(mPhoneEditText.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(mVerificationCodeEditText.getText().toString())) {
                    ToastUtil.show(this, "请输入密码");
                    return;
                }
                // alias must be stored before the request, because requestLoginSuccess reads it
                // later for the push alias.
                alias = getInPutAlias();
                if (TextUtils.isEmpty(alias)) {
                    return;
                }
                if (null != mPromptDialog) {
                    // The loading dialog ends either with showSuccess or with dismissImmediately
                    // in onRequestFails.
                    mPromptDialog.showLoading("登陆中");
                }
                AccountLoginBean mAccountLoginBean = new AccountLoginBean(mPhoneEditText.getText().toString().trim(),
                        mVerificationCodeEditText.getText().toString().trim());
                mPresenter.requestLogin(mAccountLoginBean);
                break;
        }
    }

    private int action = -1;

    /**
     * Stores the trimmed phone number in the alias field and returns that same value.
     */
    private String getInPutAlias() {
        alias = mPhoneEditText.getText().toString().trim();
        return alias;
    }

    private boolean isAliasAction = false;


    private UpApkDialog upApkDialog;
    /**
     * The latest update data from the server. onRestart reads its force value to decide whether to
     * check again.
     */
    private GetUpdateInfoBean.DataBean appUpdataBean;
    /**
     * Local path of the APK for the server's version code, taken from GetApkDir.initAPKDir.
     */
    private File file;
    private int currentVersionCode;
    /**
     * Set to 0 until this activity starts DownAPKService, then set to 1, so later taps on the
     * dialog show a toast instead of starting a second download. UpFailEvent sets it back to 0.
     */
    private int click = 0;

    /**
     * Runs on the main thread. Resetting click lets the next dialog tap start the download again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upFailEvent(UpFailEvent event) {
        click = 0;
    }

    /**
     * Posts to "/index/getUpdateInfo" with no parameters. An "error" value of 0 means data is
     * present. Any other value shows the server's "msg".
     */
    public void getUpdateInfo() {
        ArrayList<JsonBean> list = new ArrayList<>();
        MyOkHttp myOkHttp = new MyOkHttp();
        HttpUtils.getBaseDataReturn(this, myOkHttp, "/index/getUpdateInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int resultCode, String result) {
                // A null body is ignored without any message.
                if (result == null) {
                    return;
                }
                JSONObject myJSONObject;
                try {
                    myJSONObject = new JSONObject(result);
                    // If "error" or "msg" is missing, a JSONException is thrown and only its stack
                    // trace is printed.
                    int error = myJSONObject.getInt("error");
                    if (error == 0) {
                        GetUpdateInfoBean updateInfoBean = HttpUtils.fromJson(result, GetUpdateInfoBean.class);
                        appUpdataBean = updateInfoBean.getData();
                        if (appUpdataBean != null) {
                            // The path is built whether or not the server version is newer, so the
                            // older-version branch can delete a leftover package at the same path.
                            file = new File(GetApkDir.initAPKDir(SmsCodeLoginActivity.this, updateInfoBean.getData().getVersion_code() + ""));
                            // Example: with 12 from the server and 11 installed, the update dialog
                            // is shown. With 11 or 10 from the server, the cached file for that
                            // version is deleted instead.
                            if (appUpdataBean.getVersion_code() > currentVersionCode) {
                                // Closes a dialog from an earlier check, such as the one onRestart
                                // triggers, so dialogs do not stack.
                                if (upApkDialog != null) {
                                    upApkDialog.dismiss();
                                }
                                upApkDialog = new UpApkDialog(SmsCodeLoginActivity.this, appUpdataBean, new UpApkDialog.ClickListener() {
                                    @Override
                                    public void click() {
                                        // Storage permission is requested again on each tap.
                                        // Install or download only happens after it is granted.
                                        AndPermission.with(SmsCodeLoginActivity.this)
                                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .onGranted(new Action() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        // If the package is already on disk it is installed
                                                        // directly, without downloading again.
                                                        if (file != null && file.exists()) {
                                                            AppUtils.installApk(SmsCodeLoginActivity.this, file);

                                                        } else {
                                                            if (click != 0) {
                                                                ToastUtil.show(SmsCodeLoginActivity.this, "更新包下载中...");
                                                            } else {
                                                                Intent intentDownLoad = new Intent(SmsCodeLoginActivity.this, DownAPKService.class);
                                                                // The download URL and version are passed as
                                                                // strings. Adding "" turns a null URL into the text
                                                                // "null".
                                                                intentDownLoad.putExtra("apk_url", appUpdataBean.getUrl() + "");
                                                                intentDownLoad.putExtra("newVersion", appUpdataBean.getVersion_code() + "");
                                                                startService(intentDownLoad);
                                                                click = 1;
                                                            }
                                                        }
                                                    }
                                                })
                                                .onDenied(new Action() {
                                                    @Override
                                                    public void onAction(List<String> permissions) {
                                                        Toast.makeText(SmsCodeLoginActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                        // After the toast, opens this app's system settings
                                                        // page so the user can grant the storage
                                                        // permissions.
                                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                    }
                                                }).start();
                                    }
                                });
                                // A force value of 1 makes the dialog impossible to dismiss by an
                                // outside touch or the Back key.
                                if (appUpdataBean.getForce() == 1) {//强制更新
                                    upApkDialog.setCanceledOnTouchOutside(false);
                                    upApkDialog.setCancelable(false);
                                }
                                upApkDialog.show();
                            } else {
                                // When the installed version is equal or newer, the leftover
                                // package for the server version is deleted once read permission
                                // is granted.
                                AndPermission.with(SmsCodeLoginActivity.this)
                                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                if (file != null && file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                        })
                                        .onDenied(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                Toast.makeText(SmsCodeLoginActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                            }
                                        }).start();
                            }
                        }
                    } else {
                        ToastUtil.show(SmsCodeLoginActivity.this, myJSONObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(SmsCodeLoginActivity.this, StringUtil.getString(error_msg));

            }

        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a forced update triggers a check again, so leaving the app and coming back shows
        // the dialog again while the installed version is still older.
        if (appUpdataBean != null && appUpdataBean.getForce() == 1) {
            getUpdateInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed here so the dialog window does not outlive the activity.
        if (upApkDialog != null) {
            upApkDialog.dismiss();
            upApkDialog = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back. When flag is not 1, every activity in ActivityCollector is
        // finished and the process is ended with System.exit(0).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag == 1) {
                finish();
            } else {
                ActivityCollector.finshAllActivity();//遍历所有Activity并finish
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
