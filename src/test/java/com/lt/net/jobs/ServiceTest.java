/*
 * Checks the feedback, customer-service and settings screens end to end. Input is typed or tapped,
 * then the effect is read back from the server store, the toast, the clipboard, files on disk, or
 * the latest dialog, popup or started Intent. Steps that finish asynchronously are polled with
 * waitFor.
 */
package com.lt.net.jobs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.ContactServiceActivity;
import com.lt.net.activity.FeedbackActivity;
import com.lt.net.activity.SettingActivity;
import com.lt.net.activity.UrlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, customer service and settings. */
public class ServiceTest extends AppTestCase {

    @Test
    public void feedbackNeedsTextAndIsStored() {
        loginAs("13900001431");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Submitting with empty text must only show the hint toast.
        click(feedback, R.id.submitButton);
        assertEquals("请输入问题描述在提交", toast());
        type(feedback, R.id.inputEditText, "订阅推送太少了");
        click(feedback, R.id.submitButton);
        // The store is polled because the submit completes asynchronously; exactly one complaint
        // row is expected.
        waitFor(() -> server.store.table("complaints").size() == 1);
        assertEquals("订阅推送太少了", server.store.table("complaints").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(shows(ShadowDialog.getLatestDialog(), "提交成功"));
    }

    @Test
    public void contactServiceCopiesSavesAndShares() {
        loginAs("13900001432");
        ContactServiceActivity service = start(ContactServiceActivity.class);
        assertEquals("微信号:kefu_service01", text(service, R.id.tvWxh));
        // Copy must put the bare id on the clipboard, without the label prefix shown in tvWxh.
        click(service, R.id.tvFz);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_service01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A long press on the image asks before saving. Confirming writes exactly one file into
        // the app's folder on external storage, and the toast arrives asynchronously.
        service.findViewById(R.id.ivWX).performLongClick();
        settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask, "是否保存图片?"));
        click(ask.findViewById(R.id.tvQueDing));
        waitFor(() -> "图片保存成功,请到相册查找".equals(toast()));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "示例平台").listFiles().length);

        click(service, R.id.shareTextView);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        // Picking 微信朋友圈 with no 微信 client installed shows a toast and must also close the share
        // popup.
        tapText(share.getContentView(), "微信朋友圈");
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(share.isShowing());
    }

    @Test
    public void settingsClearCacheShowVersionAndAbout() throws Exception {
        loginAs("13900001433");
        File cached = new File(app.getCacheDir(), "page.html");
        // Writes 1048576 zero bytes, so the size label reads 1048576 / 1024 / 1024 = 1.00M.
        Files.write(cached.toPath(), new byte[1024 * 1024]);
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("1.00M", text(setting, R.id.tvNc));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, text(setting, R.id.tvBbh));

        // Clearing needs the confirm button of the dialog. Afterwards the label reads 0.00M and
        // the seeded file is gone.
        click(setting, R.id.clearCacheRelativeLayout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvQueDing));
        assertEquals("缓存已清理", toast());
        assertEquals("0.00M", text(setting, R.id.tvNc));
        assertFalse(cached.exists());

        click(setting, R.id.aboutUsRelativeLayout);
        Intent about = nextIntent();
        assertEquals(UrlActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
    }

    /**
     * True when any view in the dialog's window has text containing the given string;
     * findViewsWithText matches substrings and ignores case.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
