/*
 * Downloads an update APK from the URL passed in the start intent into a folder chosen by the new
 * version, showing download progress in one notification, then installs it only if the archive
 * belongs to this app's package. Otherwise the file is deleted, a toast is shown and an
 * UpFailEvent is posted; download errors take the same toast-and-event path. onStartCommand reads
 * the extras and hands the URL and path to DownFile, and xUtils then calls back into the anonymous
 * ProgressCallback. builder and mNotificationManager are created in onStarted and reused by
 * onLoading, onSuccess and onError, so those callbacks depend on onStarted having run first.
 */
package com.lt.net;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.allenliu.versionchecklib.utils.AppUtils;
import com.lt.net.entity.event.UpFailEvent;
import com.lt.net.utils.GetApkDir;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownAPKService extends Service {

    /**
     * One notification ID is used for the initial notice, every progress refresh and the final
     * cancel, so each update replaces the same entry instead of adding a new one.
     */
    private final int NotificationID = 65536;
    private String newVersion;
    /**
     * Created in onStarted and mutated on each onLoading call before being rebuilt and re-posted.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager = null;

    private String APK_dir = "";//安装包保存目录名

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand");
        // A null intent carries no URL or version, so only this start request is stopped and the
        // system is asked not to recreate the service.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        String url = intent.getStringExtra("apk_url");//获取传递过来的URL

        String newVersion = intent.getStringExtra("newVersion");//获取传递过来的版本号
        Log.e("DownAPKService", "DownAPKService:url=" + url);
        // The save path depends on the version extra, so each version gets its own location.
        String apkDir = GetApkDir.initAPKDir(getApplicationContext(), newVersion);//初始化APK保存路径
        DownFile(url, apkDir);//传递地址/apk_dir
        // The download runs asynchronously through xUtils, so this returns at once with the
        // default start mode while the callbacks finish the work.
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * 只需要传递 url 和 path即可
     *
     * @param url  文件地址
     * @param path 文件保存路径
     */
    private void DownFile(String url, final String path) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(path);
        // Auto-resume lets xUtils continue a partially saved file at the same path instead of
        // restarting from zero.
        params.setAutoResume(true);
        params.setAutoRename(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                Log.e("DownAPKService", "文件下载完成");
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(250);
                // The service asks to stop here, but the rest of this callback still runs,
                // including the install and the notification cancel.
                stopSelf();
                //保存的地址 变成一个新文件
                //安装APK
                File file = new File(result.getPath());
                // The archive's package name must equal this app's, so an APK for another app is
                // never passed to the installer.
                if (isPackageOfThisApp(file)) {
                    AppUtils.installApk(DownAPKService.this, file);
                } else {
                    Log.e("DownAPKService", "安装包与当前应用不一致");
                    file.delete();
                    Toast.makeText(getApplicationContext(), "文件下载失败！", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new UpFailEvent());
                }
                mNotificationManager.cancel(NotificationID);//取消通知
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("DownAPKService", "文件下载失败" + ex.getMessage());
                mNotificationManager.cancel(NotificationID);//取消通知
                Toast.makeText(getApplicationContext(), "文件下载失败！", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new UpFailEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("DownAPKService", "文件下载结束，停止下载器");
            }

            @Override
            public void onFinished() {
                Log.e("DownAPKService", "文件下载完成");
            }

            @Override
            public void onWaiting() {
                Log.e("DownAPKService", "文件下载处于等待状态");
            }

            @Override
            public void onStarted() {
                Toast.makeText(getApplicationContext(), "开始后台下载更新文件...", Toast.LENGTH_SHORT).show();
                System.out.println("开始下载文件");
                // The manager is first obtained here; onLoading, onSuccess and onError use this
                // same reference.
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                //Android O版本适配
                if (Build.VERSION.SDK_INT >= 26) {
                    //自己维护通知渠道
                    NotificationChannel channel = new NotificationChannel("my_channel_01", "浙江招标信息网", NotificationManager.IMPORTANCE_LOW);
                    Log.i("DownAPKService", channel.toString());
                    // From API 26 a notification is only shown if its channel exists, so the
                    // channel is registered before notify is called.
                    mNotificationManager.createNotificationChannel(channel);

                    builder = new NotificationCompat.Builder(getApplicationContext());
                    builder.setSmallIcon(R.mipmap.logo);//设置图标
                    builder.setTicker("正在下载新版本");   //手机状态栏的提示
                    builder.setContentTitle(getApplicationName());    //设置标题
                    builder.setContentText("正在下载,请稍后...");    //正文
                    builder.setNumber(0);   //显示数量
                    // Must match the ID of the channel created above, or the notification is not
                    // displayed on API 26+.
                    builder.setChannelId("my_channel_01");//新构造
                    builder.setAutoCancel(true);//点击后自动消失
                } else {
                    // Below API 26 there are no channels, so the builder is set up the same way
                    // without a channel ID.
                    builder = new NotificationCompat.Builder(getApplicationContext());
                    builder.setSmallIcon(R.mipmap.logo);//设置图标
                    builder.setTicker("正在下载新版本");   //手机状态栏的提示
                    builder.setContentTitle(getApplicationName());    //设置标题
                    builder.setContentText("正在下载,请稍后...");    //正文内容
                    builder.setNumber(0);   //显示数量
                    builder.setAutoCancel(true);//点击后自动消失
                }
                //下载文件之前添加一个进度为0的通知
                mNotificationManager.notify(NotificationID, builder.build());  //显示通知
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Byte counts are narrowed to int for setProgress. Example: current 512, total
                // 2048 fills the bar to a quarter, and getPercent shows "25.00%".
                int cur = Long.valueOf(current).intValue();
                int tot = Long.valueOf(total).intValue();
                builder.setProgress(tot, cur, false);
                //计算百分比
                builder.setContentInfo(getPercent(cur, tot));
                //刷新通知
                mNotificationManager.notify(NotificationID, builder.build());
                Log.i("DownAPKService", "current：" + current + "，total：" + total);
            }
        });
    }


    /**
     * 判断安装包是否为当前应用的安装包
     */
    private boolean isPackageOfThisApp(File apk) {
        // getPackageArchiveInfo yields null when the file cannot be parsed as a package, which
        // this check treats as not this app.
        PackageInfo info = getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info != null && getPackageName().equals(info.packageName);
    }

    /**
     * 计算百分比
     */
    private String getPercent(int current, int total) {
        // The ratio is formatted as a percentage with two decimals, e.g. 1 of 3 gives 0.3333 and
        // the text "33.33%".
        double rate = current * 1.0 / total;
        DecimalFormat df = new DecimalFormat("0.00%");
        return df.format(rate);
    }

    /**
     * 获取当前程序的名字
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            // The app label read here becomes the notification title.
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

}
