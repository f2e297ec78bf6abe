/*
 * Drives the enterprise service centre and the supplier pages in Robolectric against the test
 * server held by AppTestCase, and each test first logs in under its own phone number. Taps and
 * typed text go through base-class helpers. Results are read back from started intents, toasts,
 * adapter counts and the server's store tables. submitSays presses submit and expects one toast,
 * so the join test can fill the form field by field and watch the check move on to the next
 * missing field. pick answers the picture selector's result with image files from the app's mipmap
 * folder.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.EnterpriseServiceCenterActivity;
import com.lt.net.activity.JoinSupplierActivity;
import com.lt.net.activity.JoinSupplierEditActivity;
import com.lt.net.activity.UrlActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enterprise service centre, the supplier list and joining as a supplier. */
public class SuppliersTest extends AppTestCase {

    @Test
    public void enterpriseServiceCellsOpenPagesOrToast() {
        loginAs("13900001441");
        EnterpriseServiceCenterActivity centre = start(EnterpriseServiceCenterActivity.class);
        assertEquals(4, ((GridView) centre.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(3, ((GridView) centre.findViewById(R.id.enterpriseGridView)).getAdapter().getCount());
        tapText(centre.getWindow().getDecorView(), "资质代办");
        Intent page = nextIntent();
        assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("资质代办", page.getStringExtra("title"));
        // The page URL starts with the test server's base URL, so the cell's link is resolved
        // against that server.
        assertEquals(server.baseUrl() + "/page/service/s1.html", page.getStringExtra("url"));

        tapText(centre.getWindow().getDecorView(), "知识产权");
        // 知识产权 has no page: it only toasts, and nothing may be started, so nextIntent gives null.
        assertEquals("敬请期待", toast());
        assertNull(nextIntent());
    }

    @Test
    public void supplierListPagesSearchesAndOpensTheGatedPage() {
        loginAs("13900001442");
        JoinSupplierActivity suppliers = start(JoinSupplierActivity.class);
        RecyclerView list = suppliers.findViewById(R.id.recyclerView);
        // The first load shows 10 rows; scrolling far past the end loads more, which on this data
        // adds one row, for 11, and arrives asynchronously, hence waitFor.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 1000000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        type(suppliers, R.id.searchContentEditText, "软件");
        click(suppliers, R.id.searchTextView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("杭州云帆软件有限公司", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
        click(row(list, 0));
        Intent page = nextIntent();
        assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("供应商详情", page.getStringExtra("title"));
        // The default here is true, so the check fails both when the extra is true and when it is
        // missing; the page must be opened with isDisplay set to false.
        assertFalse(page.getBooleanExtra("isDisplay", true));
    }

    @Test
    public void joinAsSupplierChecksEachFieldThenUploadsAndAdds() {
        loginAs("13900001443");
        JoinSupplierActivity suppliers = start(JoinSupplierActivity.class);
        click(suppliers, R.id.joinSupplierRelativeLayout);
        JoinSupplierEditActivity form = (JoinSupplierEditActivity) next();
        // Each submit with the form incomplete toasts the message for the first empty field in
        // this order; filling that field moves the check to the next one.
        submitSays(form, "请输入公司名");
        type(form, R.id.etCompanyName, "杭州新锐建材有限公司");
        submitSays(form, "请输入法人名");
        type(form, R.id.etOperName, "王五");
        submitSays(form, "姓名");
        type(form, R.id.etName, "赵六");
        submitSays(form, "请输入手机号");
        type(form, R.id.etPhone, "13700000000");
        submitSays(form, "请选择行业");
        click(form, R.id.industryLayout);
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "交通运输");
        submitSays(form, "请选择地区");
        click(form, R.id.regionLayout);
        // The region popup is kept because two taps are made in it, first the city and then 全市;
        // after that the label shows only the city name.
        PopupWindow region = shadowOf(app).getLatestPopupWindow();
        tapText(region.getContentView(), "湖州市");
        tapText(region.getContentView(), "全市");
        assertEquals("湖州市", text(form, R.id.regionTextView));
        submitSays(form, "请输入详细地址");
        type(form, R.id.addressTextView, "文一路100号");
        submitSays(form, "请上传营业执照");
        pick(form, form.findViewById(R.id.llYyzz), "logo.png");
        // Waits until the server has stored the licence, so the next submit is checked against a
        // finished upload.
        waitFor(() -> server.store.table("uploads").size() == 1);
        submitSays(form, "请输入资质名");
        type(form, R.id.erZz, "建筑工程施工总承包二级");
        submitSays(form, "请上传资质证书");
        pick(form, form.findViewById(R.id.llZzzs), "quye.png");
        waitFor(() -> server.store.table("uploads").size() == 2);
        submitSays(form, "请输入主营项目");
        type(form, R.id.etScope, "建材销售");
        pick(form, row(form.findViewById(R.id.rcyList), 0).findViewById(R.id.ivImage), "dijia.png", "duishou.png");
        // After the two project pictures are picked from the grid's first cell, the grid holds 3
        // items.
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.rcyList)).getAdapter().getItemCount());

        click(form, R.id.tj);
        // Submitting a complete form asks for confirmation first; nothing is added until 确定 is
        // tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvQueDing));
        waitFor(() -> "添加成功".equals(toast()));
        assertTrue(form.isFinishing());
        JsonObject added = server.store.findBy("suppliers", "company_name", "杭州新锐建材有限公司");
        assertEquals("交通运输", added.get("industry_name").getAsString());
        // scope_img holds the project pictures joined by commas, so two pictures give two parts.
        assertEquals(2, added.get("scope_img").getAsString().split(",").length);
        // The total is 4 uploads: the licence, the certificate and the two project pictures. Only
        // 2 were stored before submit, so the project pictures are uploaded on submit.
        assertEquals(4, server.store.table("uploads").size());
        RecyclerView list = suppliers.findViewById(R.id.recyclerView);
        // The supplier list behind the closed form refreshes and shows the new company in its
        // first row.
        waitFor(() -> "杭州新锐建材有限公司".equals(((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString()));
    }

    private void submitSays(Activity form, String message) {
        click(form, R.id.tj);
        // The toast is read right after the click, so the validation message must appear without
        // waiting.
        assertEquals(message, toast());
    }

    /** Taps the view that opens the picture picker and answers as the picker does, with these images of the app's art. */
    private void pick(Activity form, android.view.View opener, String... images) {
        click(opener);
        Intent picker = nextIntent();
        // Makes sure the opener launched the picture selector and not some other page.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String image : images) {
            LocalMedia media = new LocalMedia();
            // The path is relative to the working directory of the test run, which must be the
            // module folder for these files to exist.
            media.setPath(new File("src/main/res/mipmap/" + image).getAbsolutePath());
            picked.add(media);
        }
        // PictureSelector builds the result intent itself, so the form reads it the way it reads a
        // real pick; settle lets the work that follows run before the caller checks.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle();
    }
}
