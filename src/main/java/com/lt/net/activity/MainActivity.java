/*
 * Runs the app's four-tab main screen and, on start, fires three server requests: a subscription
 * count that drives a badge on the third tab, a VIP status check, and an update query. The
 * presenter reports results back through the view callbacks below. EventBus events re-run the
 * count query, switch tabs, or reset the download guard. The update state (server data, target
 * package file, dialog and click flag) lives in fields shared by getUpdateInfo, the dialog
 * callback, onRestart and onDestroy.
 */
package com.lt.net.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.allenliu.versionchecklib.utils.AppUtils;
import com.lt.navigation.view.EasyNavigationBar;
import com.lt.net.DownAPKService;
import com.lt.net.R;
import com.lt.net.base.BaseActivity;
import com.lt.net.contract.CheckMemVipContract;
import com.lt.net.entity.CheckMemVipBean;
import com.lt.net.entity.CheckMemVipResult;
import com.lt.net.entity.GetUpdateInfoBean;
import com.lt.net.entity.JsonBean;
import com.lt.net.entity.MemberInfoResultBean;
import com.lt.net.entity.MineInfoBean;
import com.lt.net.entity.ReceiveSubscribeListCountBean;
import com.lt.net.entity.RequestSubscribeListCountBean;
import com.lt.net.entity.event.UpDyMessageEvent;
import com.lt.net.entity.event.UpDyMessageEvent2;
import com.lt.net.entity.event.UpFailEvent;
import com.lt.net.fragment.CheckFirmFragment;
import com.lt.net.fragment.IndexFragment;
import com.lt.net.fragment.MineFragment;
import com.lt.net.fragment.SubscriptionFragment;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.presenter.CheckMemVipPresenter;
import com.lt.net.utils.GetApkDir;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.QtVipDialog;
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

public class MainActivity extends BaseActivity<CheckMemVipPresenter> implements CheckMemVipContract.ICheckMemVipView<Object> {

    //底部导航文字
    private String[] tabText = {"首页", "查企业", "订阅", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.tab_main_no, R.mipmap.tab_select_no, R.mipmap.tab_sub_no, R.mipmap.tab_mine_no};
    //选中时icon
    private int[] selectIcon = {R.mipmap.tab_main_yes, R.mipmap.tab_select_yes, R.mipmap.tab_sub_yes, R.mipmap.tab_mine_yes};

    /**
     * Being static, it can be reached without an instance of this activity, and each initView
     * replaces it with the bar from the current layout.
     */
    public static EasyNavigationBar mNavigationBar;

    /**
     * 当前应用的版本code码(内部版本号)
     */
    private int currentVersionCode;
    /**
     * Path for the package of the server's version; the update dialog treats an existing file at
     * this path as ready to install.
     */
    private File file;//apk文件
    private GetUpdateInfoBean.DataBean appUpdataBean;//服务器返回数据

    private UpApkDialog upApkDialog;//下载提示框
    /**
     * Loading indicator for the VIP claim. It is created on first use in the dialog callback and
     * hidden again in every presenter result callback.
     */
    private PromptDialog mPromptDialog;

    @Override
    public void createPresenter() {
        mPresenter = new CheckMemVipPresenter(mContext, this);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * The order must match tabText and both icon arrays; index 2 is the subscription tab that
     * subscribeListCount and upDyMessageEvent address.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNavigationBar = findViewById(R.id.navigationBar);

        fragments.add(new IndexFragment());
        fragments.add(new CheckFirmFragment());
        fragments.add(new SubscriptionFragment());
        fragments.add(new MineFragment());

        // The bar pairs titles, icons and fragments by position, so the three arrays and the
        // fragment list need the same length.
        mNavigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .tabTextSize(10)
                .normalTextColor(getResources().getColor(R.color.colorTabNormal))
                .selectTextColor(getResources().getColor(R.color.colorTabSelect))
                .navigationBackground(getResources().getColor(R.color.colorTabBg))
                .fragmentManager(getSupportFragmentManager())
                .navigationHeight(49)
                .build();

        // This count request goes through the presenter built in createPresenter; its answer
        // arrives in subscribeListCount.
        RequestSubscribeListCountBean requestSubscribeListCountBean = new RequestSubscribeListCountBean();
        requestSubscribeListCountBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
        requestSubscribeListCountBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
        mPresenter.requestSubscribeListCount(requestSubscribeListCountBean);

        // From here on, mPresenter is a new instance built with this activity as context.
        // checkMemVip and every later call go through it.
        mPresenter = new CheckMemVipPresenter(this, this);
        CheckMemVipBean bean = new CheckMemVipBean(SharedPreferenceUtils.getInstance(this).getString("openid"),
                SharedPreferenceUtils.getInstance(this).getString("token"));

        mPresenter.checkMemVip(bean);

        // If the package lookup fails, currentVersionCode stays 0, so any server version_code
        // above 0 is treated as newer.
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            currentVersionCode = packageInfo.versionCode;
            Log.e("SetActivity", "版本号   " + currentVersionCode + "版本名:   " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs after currentVersionCode is set, because the update comparison reads it.
        getUpdateInfo();
    }

    /**
     * Posts to /index/getUpdateInfo with an empty parameter list. On error == 0 it either offers
     * the newer package or deletes the package cached for the server's version; any other error
     * value shows the server's msg.
     */
    public void getUpdateInfo() {
        ArrayList<JsonBean> mJsonBean = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, new MyOkHttp(), "/index/getUpdateInfo", mJsonBean, new HttpUtils.HttpResult() {

            @Override
            public void onSuccess(int code, String response) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without an "error" or "msg" key makes getInt or getString throw
                    // JSONException, which is caught below, so nothing is shown.
                    if (jsonObject.getInt("error") == 0) {
                        GetUpdateInfoBean getUpdateInfoBean = HttpUtils.fromJson(response, GetUpdateInfoBean.class);
                        appUpdataBean = getUpdateInfoBean.getData();
                        //安装包存放地址
                        if (appUpdataBean != null) {
                            // The path is keyed by the server's version code, for example
                            // version_code 12 gives initAPKDir(this, "12"). It is set before the
                            // comparison so both branches can use it.
                            file = new File(GetApkDir.initAPKDir(MainActivity.this, "" + getUpdateInfoBean.getData().getVersion_code()));
                            // With currentVersionCode 10, a server code of 12 shows the prompt. A
                            // server code of 10 or lower goes to the cleanup branch.
                            if (appUpdataBean.getVersion_code() > currentVersionCode) {
                                AndPermission.with(MainActivity.this)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                // getUpdateInfo can run again from onRestart, so any
                                                // earlier dialog is dismissed before the field is
                                                // overwritten.
                                                clearUpapk();
                                                upApkDialog = new UpApkDialog(MainActivity.this, appUpdataBean, new UpApkDialog.ClickListener() {
                                                    @Override
                                                    public void click() {
                                                        // There are three cases. If the file exists, it is
                                                        // installed; if a download was already started
                                                        // (click != 0), only a toast appears; otherwise
                                                        // DownAPKService starts with the URL and version,
                                                        // and click is set to 1 so more taps don't start
                                                        // another download.
                                                        if (file != null && file.exists()) {
                                                            AppUtils.installApk(MainActivity.this, file);
                                                        } else {
                                                            if (click != 0) {
                                                                ToastUtil.show(MainActivity.this, "更新包下载中...");
                                                            } else {
                                                                Intent intent = new Intent(MainActivity.this, DownAPKService.class);
                                                                intent.putExtra("apk_url", appUpdataBean.getUrl() + "");
                                                                intent.putExtra("newVersion", "" + appUpdataBean.getVersion_code());
                                                                startService(intent);
                                                                click = 1;
                                                            }
                                                        }
                                                    }
                                                });
                                                // With force == 1 the dialog ignores back presses
                                                // and outside taps. onRestart then re-queries, so
                                                // the prompt comes back after the user leaves and
                                                // returns.
                                                if (appUpdataBean.getForce() == 1) {
                                                    upApkDialog.setCanceledOnTouchOutside(false);
                                                    upApkDialog.setCancelable(false);
                                                }
                                                upApkDialog.show();
                                            }
                                        })
                                        .onDenied(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                Toast.makeText(MainActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                                // On denial it opens this app's system details page
                                                // so the user can grant storage access there;
                                                // FLAG_ACTIVITY_NEW_TASK is added to the intent.
                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        })
                                        .start();

                            } else {
                                // When no newer version exists, only read access is requested, and
                                // once it is granted the package file for the server's version is
                                // deleted if present.
                                AndPermission.with(MainActivity.this)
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
                                                Toast.makeText(MainActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();

                                            }
                                        })
                                        .start();

                            }
                        }
                    } else {
                        ToastUtil.show(MainActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error_msg) {
                // A failed request only shows the message; no update state changes.
                ToastUtil.show(MainActivity.this, StringUtil.getString(error_msg));
            }
        });
    }

    /**
     * Casts the presenter result to ReceiveSubscribeListCountBean. A non-empty num shows a badge
     * on tab 2 with that count ("3" gives 3, and "0" still shows a badge with 0). A null or empty
     * num hides the badge. A non-numeric num makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public void subscribeListCount(Object object) {
        ReceiveSubscribeListCountBean countBean = (ReceiveSubscribeListCountBean) object;
        if (!TextUtils.isEmpty(countBean.getData().getNum())) {
            mNavigationBar.setHintPoint(2, true);
            mNavigationBar.setMsgPointCount(2, Long.parseLong(countBean.getData().getNum()));
        } else {
            mNavigationBar.setHintPoint(2, false);
        }

    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * fall outside the 2000 ms window.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at t=10000 sets firstTime; a second press at 11500 differs by
                // 1500 < 2000 and exits, while one at 12500 shows the hint again and resets
                // firstTime.
                if (secondTime - firstTime < 2000) {
                    finish();
                    // After finish, System.exit ends the whole process, not just this activity.
                    System.exit(0);
                } else {
                    ToastUtil.show(this, "再按一次返回键退出");
                    firstTime = System.currentTimeMillis();
                }
                // Returning true consumes the back key, so the default handling that closes the
                // activity never runs. Other keys fall through to super.
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkMemVipSuccess(Object o) {
        // Only status 0 shows the dialog; any other status does nothing. Confirming the dialog
        // shows the loading indicator and calls senvenDaysVip, whose answer arrives in
        // senvenDaysVipSuccess or onRequestFails.
        CheckMemVipResult result = GsonUtils.modelToB(o, CheckMemVipResult.class);
        if (result.getData().getStatus() == 0) {
            QtVipDialog dia = new QtVipDialog(this, () -> {
                if (mPromptDialog != null) {
                    mPromptDialog.showLoading("提交中");
                } else {
                    mPromptDialog = new PromptDialog(this);
                    mPromptDialog.showLoading("提交中");
                }

                CheckMemVipBean bean = new CheckMemVipBean(SharedPreferenceUtils.getInstance(this).getString("openid"),
                        SharedPreferenceUtils.getInstance(this).getString("token"));

                mPresenter.senvenDaysVip(bean);
            });

            dia.show();
        }
    }

    @Override
    public void senvenDaysVipSuccess(Object o) {
        if (mPromptDialog != null) {
            mPromptDialog.dismiss();
            mPromptDialog.dismissImmediately();
        }
        // A successful claim is followed by a member info request, whose callback stores the VIP
        // fields and shows the success toast.
        mPresenter.requestMemberInfo(new MineInfoBean(SharedPreferenceUtils.getInstance(mContext).getString("openid"), SharedPreferenceUtils.getInstance(mContext).getString("token")));
    }

    @Override
    public void requestMemberInfoSuccess(Object object) {
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
            mPromptDialog.dismiss();
        }

        // A null result skips the stored VIP fields but still shows the success toast.
        if (object != null) {
            MemberInfoResultBean resultBean = (MemberInfoResultBean) object;
            SharedPreferenceUtils.getInstance(mContext).putString("is_vip", resultBean.getData().getIs_vip());
            SharedPreferenceUtils.getInstance(mContext).putString("vip_endtime", resultBean.getData().getVip_endtime());
        }
        ToastUtil.show(MainActivity.this, "领取成功");
    }

    @Override
    public void onRequestFails(Object o) {
        // Failures only hide the loading indicator; no message is shown here.
        if (mPromptDialog != null) {
            mPromptDialog.dismissImmediately();
            mPromptDialog.dismiss();
        }
    }

    /**
     * Refreshes the subscription badge and switches the bar to the subscription tab at index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDyMessageEvent(UpDyMessageEvent messageEvent) {
        if (messageEvent != null) {
            RequestSubscribeListCountBean requestSubscribeListCountBean = new RequestSubscribeListCountBean();
            requestSubscribeListCountBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            requestSubscribeListCountBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            mPresenter.requestSubscribeListCount(requestSubscribeListCountBean);
            mNavigationBar.selectTab(2);
        }
    }

    /**
     * Same refresh as upDyMessageEvent but without changing the selected tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDyMessageEvent2(UpDyMessageEvent2 messageEvent) {
        if (messageEvent != null) {
            RequestSubscribeListCountBean requestSubscribeListCountBean = new RequestSubscribeListCountBean();
            requestSubscribeListCountBean.setOpenid(SharedPreferenceUtils.getInstance(mContext).getString("openid"));
            requestSubscribeListCountBean.setToken(SharedPreferenceUtils.getInstance(mContext).getString("token"));
            mPresenter.requestSubscribeListCount(requestSubscribeListCountBean);
        }
    }

    /**
     * Clearing the flag lets the next dialog tap start the download service again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upFailEvent(UpFailEvent messageEvent) {
        click = 0;
    }

    /**
     * Download guard for the update dialog: 0 means no download has been started, 1 means
     * DownAPKService was started and is assumed still running.
     */
    private int click = 0;//点击事件

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a known forced update triggers a fresh query. The query shows the blocking dialog
        // again, or deletes the cached package if the version is no longer newer.
        if (appUpdataBean != null && appUpdataBean.getForce() == 1) {
            getUpdateInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the update dialog is closed so neither outlives the
        // destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearUpapk();
    }

    /**
     * 关闭下载提示框
     */
    private void clearUpapk() {
        // Nulling the field lets the next update prompt build a fresh dialog.
        if (upApkDialog != null) {
            upApkDialog.dismiss();
            upApkDialog = null;
        }
    }
}
