/*
 * Exercises the three detail-page activities against the test server. It covers page loading and
 * link handling in the WebView, the membership gate, PDF downloads and the files they leave,
 * sharing, saving an image by long press, the service screen and the JavaScript bridge's
 * clickAction. Pages are opened with the extras the lists pass. The WebView is driven through
 * Robolectric's shadow: the WebViewClient for taps, a hit-test result plus the long-click listener
 * for presses, and the interface named test for bridge calls. The dialog helpers tell dialogs
 * apart by whether they are showing and whether they hold a tvHint view.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.BuyMemberActivity;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.ContactServiceActivity;
import com.lt.net.activity.UrlActivity;
import com.lt.net.activity.UrlActivity2;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.view.CheckVipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Detail pages (UrlActivity, UrlActivity2, UrlActivity3): reading, downloads, sharing and the page's actions. */
public class DetailPageTest extends AppTestCase {

    @Test
    public void readPageAndDownloadLinkedFile() {
        loginAsVip("13900001301");
        UrlActivity2 page = open(UrlActivity2.class, "中标项目", "1015", "杭州西湖区老旧小区改造工程中标结果公告");
        // Opening must load the URL built by open, and no dialog may show for a member.
        assertEquals(page("1015"), shadowOf(webView(page)).getLastLoadedUrl());
        assertNull(shownDialog());

        // A link to another tender page must load in the same WebView rather than open a new
        // screen.
        tapLink(page, page("1016"));
        assertEquals(page("1016"), shadowOf(webView(page)).getLastLoadedUrl());
        // A link to a PDF starts a download, and the hint dialog appears once it finishes.
        tapLink(page, server.baseUrl() + "/pdf/item/1015.pdf");
        waitFor(() -> hintDialog() != null);
        assertEquals("下载成功", text(hintDialog(), R.id.tvTitle));
        // The regex must match the whole name, digits then .pdf, so exactly one file named by
        // number must have been saved.
        assertEquals(1, saved("\\d+\\.pdf").size());
    }

    @Test
    public void gatedTitlesShowVipGateWithoutMembership() {
        loginAs("13900001302");
        UrlActivity3 tender = open(UrlActivity3.class, "招标详情", "1001", "杭州西湖区智慧校园信息化建设项目招标公告");
        assertEquals(page("1001"), shadowOf(webView(tender)).getLastLoadedUrl());
        // For a non-member the gated title shows a CheckVipDialog over the loaded page.
        Dialog gate = shownDialog();
        assertTrue(gate instanceof CheckVipDialog);
        // Back leaves the gate open. Closing it finishes the page and starts nothing.
        gate.onBackPressed();
        assertTrue(gate.isShowing());
        click(gate.findViewById(R.id.ivClose));
        assertTrue(tender.isFinishing());
        assertNull(nextIntent());

        // The supplier title is gated too. Its claim button finishes the page and opens
        // BuyMemberActivity.
        UrlActivity supplier = open(UrlActivity.class, "供应商详情", "7001", "杭州明远办公设备有限公司");
        click(shownDialog().findViewById(R.id.tvLq));
        assertTrue(supplier.isFinishing());
        assertEquals(BuyMemberActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void downloadPdfOnceUnderItsName() throws Exception {
        loginAsVip("13900001303");
        UrlActivity3 tender = open(UrlActivity3.class, "招标详情", "1001", "杭州西湖区智慧校园信息化建设项目招标公告");
        click(tender, R.id.downloadLayout);
        waitFor(() -> hintDialog() != null);
        // The hint names the folder the PDF was saved in, which is where the file is then read
        // from.
        assertEquals("请前往手机\"文件管理/示例资料库\"里查看", text(hintDialog(), R.id.tvHint));
        File pdf = new File(Environment.getExternalStorageDirectory(), "示例资料库/杭州西湖区智慧校园信息化建设项目招标公告.pdf");
        // ISO-8859-1 maps each byte to one char, so the file's first bytes can be compared with
        // the PDF signature.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // After the dialog is dismissed, a second download of the same title must be refused with
        // a toast instead.
        click(hintDialog().findViewById(R.id.tvQueDing));
        click(tender, R.id.downloadLayout);
        waitFor(() -> ("文件已下载,请前往手机\"文件管理/示例资料库\"里查看").equals(toast()));
    }

    @Test
    public void downloadWithoutPdfOnServerSaysNoLink() {
        loginAsVip("13900001304");
        // There is no PDF for item 99999. The toast must appear, no dialog may remain, and no file
        // with the page's name may be saved.
        UrlActivity2 page = open(UrlActivity2.class, "中标项目", "99999", "无此项目");
        click(page, R.id.downloadLayout);
        waitFor(() -> "未获取到下载链接".equals(toast()));
        assertNull(shownDialog());
        assertTrue(saved("无此项目\\.pdf").isEmpty());
    }

    @Test
    public void shareToWechatSaysWechatIsMissing() {
        loginAsVip("13900001305");
        UrlActivity3 tender = open(UrlActivity3.class, "招标详情", "1002", "台州路桥区道路照明设施改造工程招标公告");
        click(tender, R.id.shareLayout);
        // While the share popup shows, the window must be dimmed to alpha 0.4. Choosing WeChat
        // closes the popup and restores alpha 1.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.4f, tender.getWindow().getAttributes().alpha, 0.001f);

        click(popup.getContentView().findViewById(R.id.wxFriendsView));
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(popup.isShowing());
        assertEquals(1f, tender.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void longPressImageSavesItToGallery() {
        loginAsVip("13900001306");
        UrlActivity supplier = open(UrlActivity.class, "供应商详情", "7001", "杭州明远办公设备有限公司");
        // The long press reports an image hit at the license URL. Confirming the dialog saves it,
        // and exactly one .jpg must then be in DCIM.
        longPressImage(webView(supplier), server.baseUrl() + "/static/license-7001.png");
        assertEquals("是否保存图片?", text(hintDialog(), R.id.tvHint));
        click(hintDialog().findViewById(R.id.tvQueDing));
        waitFor(() -> "图片保存成功,请到相册查找".equals(toast()));
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertEquals(1, dcim.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }

    @Test
    public void longPressInsideWrappedWebViewAsksToSave() {
        loginAsVip("13900001307");
        UrlActivity3 tender = open(UrlActivity3.class, "招标详情", "1003", "嘉兴桐乡市办公家具采购项目公开招标公告");
        // This page's WebView sits inside a container, so the long-press path is covered for the
        // wrapped layout as well.
        longPressImage(webView(tender), server.baseUrl() + "/static/ewm.png");
        assertEquals("是否保存图片?", text(hintDialog(), R.id.tvHint));
    }

    @Test
    public void contactServiceFromDetailPage() {
        loginAsVip("13900001308");
        UrlActivity2 page = open(UrlActivity2.class, "中标项目", "1017", "嘉兴桐乡市河道综合整治工程中标公告");
        click(page, R.id.serviceLayout);
        Activity service = next();
        assertTrue(service instanceof ContactServiceActivity);
        // The service screen fills in its WeChat id later, so the test waits for that text.
        waitFor(() -> "微信号:kefu_service01".equals(text(service, R.id.tvWxh)));
    }

    @Test
    public void pageBridgeActions() {
        loginAsVip("13900001309");
        UrlActivity enterprise = start(UrlActivity.class, new Intent(app, UrlActivity.class)
                .putExtra("title", "资质代办").putExtra("url", server.baseUrl() + "/page/service/s1.html"));
        ((UrlActivity.JS2AndroidUtil) bridge(enterprise)).clickAction("资质代办咨询");
        // A service name sent from the page must record an enquiry on the server, and the first
        // enquiries row must carry that name.
        waitFor(() -> "登记成功".equals(toast()));
        assertEquals("资质代办咨询", server.store.table("enquiries").get(0).getAsJsonObject().get("service").getAsString());

        UrlActivity2 bid = open(UrlActivity2.class, "中标项目", "1017", "嘉兴桐乡市河道综合整治工程中标公告");
        ((UrlActivity2.JS2AndroidUtil) bridge(bid)).clickAction("浙江之江建设集团有限公司");
        // A company name sent from the bid page leads to the dossier only after a later step, so
        // the test waits until an activity has been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent company = nextIntent();
        assertEquals(CompanyUrlActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("浙江之江建设集团有限公司", company.getStringExtra("name"));

        UrlActivity3 tender = open(UrlActivity3.class, "招标详情", "1001", "杭州西湖区智慧校园信息化建设项目招标公告");
        ((UrlActivity3.JS2AndroidUtil) bridge(tender)).clickAction(page("1007") + "|另一条招标");
        // A bridge text of the form url|name on a tender page opens another tender. The new url
        // gets ?from=ios added, the id 1007 is taken from the page URL and the name is the part
        // after the bar.
        Intent other = nextIntent();
        assertEquals(UrlActivity3.class.getName(), other.getComponent().getClassName());
        assertEquals(page("1007") + "?from=ios", other.getStringExtra("url"));
        assertEquals("1007", other.getStringExtra("procure_id"));
        assertEquals("另一条招标", other.getStringExtra("name"));
    }

    @Test
    public void bridgeTextsThatOnlyToast() {
        loginAsVip("13900001310");
        UrlActivity enterprise = start(UrlActivity.class, new Intent(app, UrlActivity.class)
                .putExtra("title", "资质代办").putExtra("url", server.baseUrl() + "/page/service/s1.html"));
        ((UrlActivity.JS2AndroidUtil) bridge(enterprise)).clickAction("复制微信号");
        // These texts only toast, so the enquiries table must hold nothing for this user
        // afterwards.
        assertEquals("复制成功", toast());
        ((UrlActivity.JS2AndroidUtil) bridge(enterprise)).clickAction("更多服务敬请期待");
        settle();
        assertEquals("更多服务敬请期待", toast());
        assertFalse(server.store.table("enquiries").toString().contains("13900001310"));

        UrlActivity2 bid = open(UrlActivity2.class, "中标项目", "1017", "嘉兴桐乡市河道综合整治工程中标公告");
        ((UrlActivity2.JS2AndroidUtil) bridge(bid)).clickAction("不存在的公司");
        // An unknown company name must toast no data and start nothing.
        waitFor(() -> "暂无数据".equals(toast()));
        assertNull(nextIntent());
    }


    /** Opens a detail page with the extras the lists give it. */
    private <T extends Activity> T open(Class<T> cls, String title, String id, String name) {
        // Only the supplier title uses supplier pages; every other title gets a tender URL. For
        // example, id 1015 gives <base>/page/tender/1015.html.
        String kind = "供应商详情".equals(title) ? "supplier" : "tender";
        return start(cls, new Intent(app, cls).putExtra("url", server.baseUrl() + "/page/" + kind + "/" + id + ".html")
                .putExtra("procure_id", id).putExtra("name", name).putExtra("title", title).putExtra("isDisplay", true));
    }

    private String page(String id) {
        return server.baseUrl() + "/page/tender/" + id + ".html";
    }

    private static WebView webView(Activity activity) {
        View v = activity.findViewById(R.id.webView);
        // The webView id may name the WebView itself or a container that holds it as its first
        // child.
        return v instanceof WebView ? (WebView) v : (WebView) ((ViewGroup) v).getChildAt(0);
    }

    private Object bridge(Activity activity) {
        // Returns the object the activity registered on its WebView under the name test.
        return shadowOf(webView(activity)).getJavascriptInterface("test");
    }

    /** A tap on a link in the page: the WebView asks the activity's WebViewClient. */
    private void tapLink(Activity activity, String url) {
        WebView webView = webView(activity);
        // Calls the client directly, as the WebView would for a link, and ignores its return
        // value. It then settles so any load or download the link starts has run.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        settle();
    }

    private void longPressImage(WebView webView, String imageUrl) {
        // The hit-test result tells the long-click listener that an image at imageUrl was pressed.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        // Robolectric's WebView has no Chromium behind performLongClick: the press reaches the view's listener directly.
        shadowOf(webView).getOnLongClickListener().onLongClick(webView);
        settle();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is still showing, so dismissed dialogs do not
        // count.
        return d != null && d.isShowing() ? d : null;
    }

    /** The shown BaseHintDialog / BaseHintDialog2 (not the loading overlay). */
    private static Dialog hintDialog() {
        Dialog d = shownDialog();
        // Only dialogs that hold a tvHint view qualify, which leaves out the loading overlay.
        return d != null && d.findViewById(R.id.tvHint) != null ? d : null;
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView in the dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The files saved in the folders of the external storage whose names match. */
    private static List<File> saved(String name) {
        // Looks one level down, at the files directly inside each folder at the top of external
        // storage. The regex must match the whole file name. A null listing, as for a plain file
        // or a missing storage folder, counts as empty.
        List<File> files = new ArrayList<>();
        File[] dirs = Environment.getExternalStorageDirectory().listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            File[] in = dir.listFiles();
            for (File f : in == null ? new File[0] : in) {
                if (f.getName().matches(name)) {
                    files.add(f);
                }
            }
        }
        return files;
    }
}
