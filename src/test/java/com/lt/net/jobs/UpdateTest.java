/*
 * Checks version checking and APK updates against the test server. publish writes version.json
 * into the server's data folder, and unpublish deletes it and clears lt.server.apk after each
 * test, so every test starts with no newer version. The settings test first sees no update, then
 * publishes version 2 and serves this app's own package so the install path is reached. The
 * forced-update tests publish version 3 with force 1. Robolectric records started services instead
 * of running them, so DownAPKService is built by hand with the intent the dialog started.
 */
package com.lt.net.jobs;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.lt.net.AppTestCase;
import com.lt.net.DownAPKService;
import com.lt.net.R;
import com.lt.net.activity.SettingActivity;
import com.lt.net.activity.SmsCodeLoginActivity;
import com.lt.net.utils.GetApkDir;
import com.lt.net.view.UpApkDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 版本检测: 没有新版本时"已是最新版本!"; 服务器发布新版本后弹出 UpApkDialog, 立即更新由 DownAPKService 下载并交给安装程序. */
public class UpdateTest extends AppTestCase {

    @After
    public void unpublish() {
        new File(server.getDataDir(), "version.json").delete();
        System.clearProperty("lt.server.apk");
    }

    @Test
    public void settingsFindsTheNewerVersionAndDownloadsIt() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.llCheckVersion);
        assertEquals("已是最新版本!", toast());

        publish(2, 0);
        // Without this property the served file is not an APK, as the forced-update test shows,
        // and the service would delete it instead of installing.
        serveThisAppsPackage();
        click(setting, R.id.llCheckVersion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpApkDialog);
        // The hint carries version_code 2 from version.json, not version_name 1.2.
        assertEquals("最新版本号: 2\n是否立即更新?", ((TextView) dialog.findViewById(R.id.tvHint)).getText().toString());
        click(dialog.findViewById(R.id.tvQueDing));
        Intent download = shadowOf(app).getNextStartedService();
        // The download URL is the apk field of version.json under /apk/ on the test server.
        assertEquals(server.baseUrl() + "/apk/app-release.apk", download.getStringExtra("apk_url"));

        // xUtils 下载完成(振动 250 ms); 包名是本应用的: 交给安装程序
        Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
        // The download finishes asynchronously; the installer activity only appears once it is
        // saved.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(250, shadowOf((Vibrator) app.getSystemService(Vibrator.class)).getMilliseconds());
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file's path is keyed by the version code "2", matching the hint, not by the
        // name 1.2.
        assertEquals(GetApkDir.initAPKDir(app, "2"), install.getData().getPath());
    }

    @Test
    public void forcedUpdateOnTheStartScreenDownloadsOnceAndInstallsAReadyFile() throws Exception {
        publish(3, 1);
        start(SmsCodeLoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpApkDialog);
        // force 1 makes the dialog impossible to dismiss.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.tvQueDing));
        Intent download = shadowOf(app).getNextStartedService();
        assertNotNull(download);
        // A second tap while the download runs only toasts; no second service is started.
        click(dialog.findViewById(R.id.tvQueDing));
        assertEquals("更新包下载中...", toast());
        assertNull(shadowOf(app).getNextStartedService());

        // 服务器给的文件不是安装包(生成的 zip): 删除并提示失败, UpFailEvent 让按钮可以再次下载
        Robolectric.buildService(DownAPKService.class, download).create().startCommand(0, 1);
        waitFor(() -> "文件下载失败！".equals(toast()));
        // The file that is not an APK is deleted, so a later tap cannot install it.
        assertFalse(new File(GetApkDir.initAPKDir(app, "3")).exists());
        click(dialog.findViewById(R.id.tvQueDing));
        assertNotNull(shadowOf(app).getNextStartedService());

        // With a file already at the version's path, the button skips the download and goes
        // straight to the installer.
        File apk = new File(GetApkDir.initAPKDir(app, "3"));
        assertTrue(apk.createNewFile());
        click(dialog.findViewById(R.id.tvQueDing));
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void forcedUpdateShowsOneDialogWhenTheUserComesBack() throws Exception {
        publish(3, 1);
        ActivityController<SmsCodeLoginActivity> login = Robolectric.buildActivity(SmsCodeLoginActivity.class).setup();
        settle();
        // Leaving and coming back must not stack dialogs: exactly one UpApkDialog may be showing
        // afterwards.
        login.pause().stop().restart().start().resume();
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpApkDialog && d.isShowing()).count());

        // 下载中进程被杀: 系统不带 Intent 重启服务
        DownAPKService service = Robolectric.buildService(DownAPKService.class).create().get();
        // A null intent is what the system passes when it restarts the service after its process
        // dies; START_NOT_STICKY keeps the system from restarting it again.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
    }

    /** 服务器的安装包: aapt 打出的本应用包(清单 + 资源, 无 dex) */
    private static void serveThisAppsPackage() throws Exception {
        Properties build = new Properties();
        // The Android Gradle plugin writes this file for unit tests that include Android
        // resources; android_resource_apk is the path of the app's resource package.
        try (InputStream in = UpdateTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            build.load(in);
        }
        System.setProperty("lt.server.apk", build.getProperty("android_resource_apk"));
    }

    private static void publish(int versionCode, int force) throws Exception {
        // For example, publish(2, 0) writes version_code 2, version_name "1.2", force 0 and apk
        // "app-release.apk", with empty size and content.
        Files.writeString(new File(server.getDataDir(), "version.json").toPath(), "{\"version_code\": " + versionCode
                + ", \"version_name\": \"1." + versionCode + "\", \"force\": " + force + ", \"apk\": \"app-release.apk\", \"size\": \"\", \"content\": \"\"}");
    }
}
