/*
 * Settings screen that shows the cache size and the installed version name, and lets the user go
 * back, log out, open the security and about pages, clear the cache or check for an update. Each
 * tapped row reaches onClick, which dispatches on the view id. The update check reads the server's
 * latest version and compares its version code with the one read in initData. It then either
 * offers a dialog that installs an already downloaded package or starts DownAPKService, or it
 * deletes a leftover package file. The click field blocks repeat downloads until an UpFailEvent
 * arrives over EventBus, which is why initData registers this activity and onDestroy unregisters
 * it.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.utils.AppUtils;
import com.lt.net.DownAPKService;
import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.GetUpdateInfoBean;
import com.lt.net.entity.JsonBean;
import com.lt.net.entity.event.UpFailEvent;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.utils.ActivityCollector;
import com.lt.net.utils.DataCleanManager;
import com.lt.net.utils.GetApkDir;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.BaseHintDialog;
import com.lt.net.view.UpApkDialog;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.itemAttentionView)
    View mView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.tvNc)
    TextView tvNc;
    @BindView(R.id.tvBbh)
    TextView tvBbh;

    /**
     * A new dialog is built on each permission grant in the update flow; onDestroy dismisses it
     * and clears the field.
     */
    private UpApkDialog upApkDialog;
    /**
     * Holds the update data from the latest successful check; the dialog's click callback reads
     * the download URL and version code from it later.
     */
    private GetUpdateInfoBean.DataBean appUpdataBean;
    /**
     * Set from PackageInfo.versionCode in initData; if the package lookup fails it stays 0, so any
     * server version code above 0 counts as newer.
     */
    private int currentVersionCode;//当前版本
    /**
     * Expected location of the package for the server's version code; it is rebuilt on each
     * successful check and shared by the install and delete paths.
     */
    private File file;
    /**
     * 0 means no download has been started from this screen. Starting DownAPKService sets it to 1,
     * and only upFailEvent sets it back to 0, so taps in between just show a toast.
     */
    private int click = 0;//未操作
    private BaseHintDialog cleanDialog;

    @OnClick({R.id.imageOnClickView, R.id.exitLoginRelativeLayout, R.id.safetyRelativeLayout, R.id.clearCacheRelativeLayout,
            R.id.aboutUsRelativeLayout, R.id.llCheckVersion})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageOnClickView:
                finish();
                break;
            case R.id.exitLoginRelativeLayout:
                exitLoginDialog();
                break;
            case R.id.safetyRelativeLayout://安全中心
                startActivity(VerifyIdentidyActivity.class);
                break;
            case R.id.clearCacheRelativeLayout://清除缓存
                // The dialog is created on the first clear-cache tap and reused afterwards, so its
                // listener is bound only once.
                if (cleanDialog == null) {
                    cleanDialog = new BaseHintDialog(this, "清除缓存", "是否清除缓存", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            // On success the size label is set straight to "0.00M" rather than
                            // being measured again.
                            if (DataCleanManager.clearAllCache(SettingActivity.this)) {
                                tvNc.setText("0.00M");
                                ToastUtil.show(SettingActivity.this, "缓存已清理");
                            } else {
                                ToastUtil.show(SettingActivity.this, "清理失败");
                            }
                        }
                    });
                }
                cleanDialog.show();
                break;
            case R.id.aboutUsRelativeLayout://关于我们
                // The about page opens in UrlActivity with a fixed title, isDisplay false and a
                // fixed address.
                Intent intent = new Intent(mContext, UrlActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("isDisplay", false);
                intent.putExtra("url", "http://www.appmaker.example/home/index/about ");
                startActivity(intent);
                break;
            case R.id.llCheckVersion:
                //版本检测
                getUpdateInfo();
                break;
        }
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public int setContentViewId() {
        return R.layout.mine_setting;
    }

    @Override
    protected void initData() {
        // The check keeps a second initData call from registering again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stretches the placeholder view to the status bar height so that the title row sits below
        // the status bar.
        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
        mTitleTextView.setText(getString(R.string.setting));
        // The shared title bar's save button has no use on this screen.
        findViewById(R.id.saveOnClickView).setVisibility(View.GONE);
        try {
            // Any exception while the cache size is measured falls back to showing "0.00M".
            tvNc.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            tvNc.setText("0.00M");
        }
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // If the package is not found, currentVersionCode keeps 0 and the version label is
            // left empty.
            info = manager.getPackageInfo(getPackageName(), 0);
            currentVersionCode = info.versionCode;
            tvBbh.setText("" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            tvBbh.setText("");
        }
    }

    /**
     * 获取更新包的信息
     */
    public void getUpdateInfo() {
        // The update request carries no parameters.
        ArrayList<JsonBean> params = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, new MyOkHttp(), "/index/getUpdateInfo", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // A null response ends the check with no message to the user.
                    if (response == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException if "error" is missing; the catch below only logs
                    // it. A value of 0 means success, and any other value shows the server's
                    // "msg".
                    int error = jsonObject.getInt("error");

                    if (error == 0) {
                        GetUpdateInfoBean bean = HttpUtils.fromJson(response, GetUpdateInfoBean.class);
                        appUpdataBean = bean.getData();
                        if (appUpdataBean == null) {
                            return;
                        }

                        // The file is built before the comparison so that both branches use it;
                        // for example, a server version_code of 12 passes "12" to
                        // GetApkDir.initAPKDir.
                        file = new File(GetApkDir.initAPKDir(SettingActivity.this, bean.getData().getVersion_code() + ""));
                        // Example: with version 10 installed, a server code of 12 takes the update
                        // branch, while 10 or 9 takes the "latest version" branch.
                        if (appUpdataBean.getVersion_code() > currentVersionCode) {

                            //----------权限检测----------
                            AndPermission.with(SettingActivity.this)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                            .READ_EXTERNAL_STORAGE)
                                    .onGranted(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {//有权限，弹出更新对话框
                                            // The dialog opens only after storage permission is
                                            // granted, because the package is stored as a file.
                                            upApkDialog = new UpApkDialog(SettingActivity.this, appUpdataBean, new UpApkDialog.ClickListener() {

                                                @Override
                                                public void click() {//安装或下载
                                                    // A package already present for that version is
                                                    // installed at once; only when it is absent does a
                                                    // download start.
                                                    if (file != null && file.exists()) {
                                                        AppUtils.installApk(SettingActivity.this, file);
                                                    } else {
                                                        // A download started earlier and not yet reported as
                                                        // failed blocks a second service start.
                                                        if (click != 0) {
                                                            ToastUtil.show(SettingActivity.this, "更新包下载中...");
                                                            return;
                                                        }
                                                        //开启服务下载新版本
                                                        Intent intent = new Intent(SettingActivity.this, DownAPKService.class);
                                                        // The URL and version code are both passed as
                                                        // strings.
                                                        intent.putExtra("apk_url", appUpdataBean.getUrl() + "");
                                                        intent.putExtra("newVersion", appUpdataBean.getVersion_code() + "");
                                                        startService(intent);
                                                        click = 1;
                                                    }
                                                }
                                            });
                                            // A force value of 1 makes the dialog impossible to
                                            // close with back or an outside touch, so the user
                                            // must update.
                                            if (appUpdataBean.getForce() == 1) {
                                                upApkDialog.setCanceledOnTouchOutside(false);
                                                upApkDialog.setCancelable(false);
                                            }
                                            upApkDialog.show();
                                        }
                                    }).onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {//无权限
                                    Toast.makeText(SettingActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                    // When permission is denied, the user is sent to this app's
                                    // system details page; NEW_TASK is added to the intent's
                                    // flags.
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).start();
                        } else {//不用更新
                            ToastUtil.show(SettingActivity.this, "已是最新版本!");

                            AndPermission.with(SettingActivity.this)
                                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .onGranted(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {//有权限
                                            // With no newer version, a package file left for the
                                            // server's version is deleted, because the installed
                                            // version is at least as new.
                                            if (file != null && file.exists()) {
                                                file.delete();//已经安装
                                            }
                                        }
                                    }).onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {//无权限
                                    Toast.makeText(SettingActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                }
                            }).start();
                        }
                    } else {
                        ToastUtil.show(SettingActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request shows its error text after it passes through
                // StringUtil.getString.
                ToastUtil.show(SettingActivity.this, StringUtil.getString(error_msg));
            }
        });
    }

    /**
     * 退出登录的对话框
     */
    private void exitLoginDialog() {
        // Cancel only closes the prompt; confirm logs the user out.
        final PromptDialog promptDialog = new PromptDialog(this);

        promptDialog.showWarnAlert("你确定要退出登录？", new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismissImmediately();
            }
        }), new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Replaces the push alias with a fixed value, sequence 1.
                JPushInterface.setAlias(SettingActivity.this, 1, "asddddddddddd");
                // Login state is cleared before SplashActivity starts, and all tracked activities
                // are finished last, so only the splash screen is left.
                SharedPreferenceUtils.getInstance(mContext).putBoolean("loginState", false);
                startActivity(SplashActivity.class);
                ActivityCollector.finshAllActivity();
            }
        }));
    }

    /**
     * Runs on the main thread when a download fails and resets click, so the next tap starts the
     * download again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upFailEvent(UpFailEvent event) {
        click = 0;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and dismisses both dialogs so that nothing stays tied to this
        // finished activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (upApkDialog != null) {
            upApkDialog.dismiss();
            upApkDialog = null;
        }
        if (cleanDialog != null) {
            cleanDialog.dismiss();
            cleanDialog = null;
        }

    }
}
