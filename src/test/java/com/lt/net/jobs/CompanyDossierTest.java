/*
 * Tests the company dossier screen under both outcomes of its membership gate. Without membership
 * a CheckVipDialog blocks the screen. For a member the tests check the page, the purchase list,
 * the bridge routes, download, share, service, recreation and follow. Dossiers are opened with the
 * same url, id and name extras the company lists send. Expected values come from the server's
 * companies and focus_companies tables. Routes are driven as a link in the page would drive them,
 * by calling clickAction on the WebView's JavaScript interface named test through reflection and
 * then settling.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.BidItemActivity;
import com.lt.net.activity.BiddingActivity;
import com.lt.net.activity.BuyMemberActivity;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.ContactServiceActivity;
import com.lt.net.activity.MineAttentionActivity;
import com.lt.net.activity.PersonnelCertificateActivity;
import com.lt.net.activity.QualificationActivity;
import com.lt.net.activity.UrlActivity;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.fragment.attention.CompanyFragment;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.view.CheckVipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company dossier (CompanyUrlActivity): its membership gate, and behind it the page, routes, actions and follow. */
public class CompanyDossierTest extends AppTestCase {

    /** The page's sub-information routes, their titles and the company field that holds their entries. */
    private static final String[][] ROUTES = {
            {"CompanyThree/ThreeItemList/judgementList", "裁判文书", "judgements"},
            {"CompanyThree/ThreeItemList/punishList", "行政处罚", "punishments"},
            {"CompanyThree/ThreeItemList/announceList", "法院公告", "announcements"},
            {"CompanyThree/ThreeItemList/noticeList", "开庭公告", "notices"},
            {"CompanyTwo/TwoExtensionList/tradeMarkList", "商标信息", "trademarks"},
            {"CompanyTwo/TwoExtensionList/websiteList", "网站备案", "websites"},
            {"CompanyTwo/TTwoItemList/softwareCopyRightList", "软件著作权", "software"},
            {"CompanyTwo/TTwoItemList/patentList", "专利信息", "patents"},
            {"Company/ItemDetail/companyDetail", "工商信息", null},
            {"CompanyTwo/TwoExtensionList/partnerList", "股东信息", "partners"},
            {"CompanyTwo/TwoExtensionList/employeeList", "主要成员", "employees"},
    };

    @Test
    public void withoutMembershipTheGateClosesTheDossierOrOpensBuyMember() {
        loginAs("13900001201");
        CompanyUrlActivity a = dossier("1");
        // The gate must be showing as soon as the dossier starts. A back press must leave it open.
        // Its close button finishes the dossier and starts nothing.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof CheckVipDialog && gate.isShowing());
        gate.onBackPressed();
        assertTrue(gate.isShowing());
        click(gate.findViewById(R.id.ivClose));
        assertTrue(a.isFinishing());
        assertNull(nextIntent());

        // A second dossier checks the other exit: the claim button opens BuyMemberActivity and
        // also finishes the dossier.
        CompanyUrlActivity b = dossier("1");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLq));
        assertEquals(BuyMemberActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void memberSeesThePagePurchasesAndEveryRoute() {
        loginAsVip("13900001202");
        // the seed's 招标采购 notice 1009 names company 6 as its purchaser
        JsonObject company = company("6");
        String name = company.get("name").getAsString();
        CompanyUrlActivity a = dossier("6");
        // For a member no dialog has been shown at all, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(webView(a)).getLastLoadedUrl().endsWith("/page/company/6.html"));

        RecyclerView purchases = a.findViewById(R.id.recyclerView);
        // Exactly one purchase row is expected, for the notice that names company 6. Clicking it
        // opens the tender detail with that notice's id.
        assertEquals(1, purchases.getAdapter().getItemCount());
        click(row(purchases, 0));
        Intent tender = nextIntent();
        assertEquals(UrlActivity3.class.getName(), tender.getComponent().getClassName());
        assertEquals("招标详情", tender.getStringExtra("title"));
        assertEquals("1009", tender.getStringExtra("procure_id"));

        // Four parallel arrays are indexed together. Each route must open its screen, pass the
        // company name and fill the list with the given id.
        Class<?>[] screens = {BiddingActivity.class, PersonnelCertificateActivity.class, BidItemActivity.class, QualificationActivity.class};
        String[] routes = {"companyThree/ThreeItemList/tenderList", "companyThree/ThreeItemList/constructorListSearch",
                "companyThree/ThreeBidItemList/bidItemList", "CompanyTwo/TTwoItemList/qualificationList"};
        int[] lists = {R.id.toBeBuiltRecyclerView, R.id.recyclerView, R.id.recyclerView, R.id.recyclerView};
        for (int i = 0; i < screens.length; i++) {
            // Each route URL is the server base, the route and ?id=6, e.g.
            // <base>/companyThree/ThreeItemList/tenderList?id=6.
            js(a, server.baseUrl() + "/" + routes[i] + "?id=6");
            Activity screen = next();
            assertEquals(screens[i], screen.getClass());
            assertEquals(name, screen.getIntent().getStringExtra("name"));
            RecyclerView list = screen.findViewById(lists[i]);
            assertTrue(screens[i].getSimpleName(), list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }

        for (String[] route : ROUTES) {
            // Clears earlier toasts so the no-data check below can only match a toast raised by
            // this route.
            ShadowToast.reset();
            js(a, server.baseUrl() + "/" + route[0] + "?id=6");
            Intent page = nextIntent();
            // A route whose company field holds an empty array must open nothing and toast
            // instead. A route with a null field, or with entries, must open UrlActivity with the
            // route's title.
            if (route[2] != null && company.getAsJsonArray(route[2]).size() == 0) {
                assertNull(route[1], page);
                assertEquals("暂无数据", toast());
            } else {
                assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
                assertEquals(route[1], page.getStringExtra("title"));
                // The expected page is named after the route's last segment. For example,
                // CompanyThree/ThreeItemList/judgementList gives a URL ending
                // /page/company/6/judgementList.html.
                assertTrue(page.getStringExtra("url").endsWith("/page/company/6/" + route[0].substring(route[0].lastIndexOf('/') + 1) + ".html"));
            }
        }
        // A tel: URL passed through the bridge must become a dial intent.
        js(a, "tel:" + company.get("phone_number").getAsString());
        assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
    }

    @Test
    public void memberDownloadsThePdfSharesAndReachesService() {
        loginAsVip("13900001203");
        CompanyUrlActivity a = dossier("4");
        // no notice names company 4: its 招投标 tab shows the empty state
        assertEquals(View.VISIBLE, a.findViewById(R.id.defaultLinearLayout).getVisibility());
        // The expected file is in the app's folder on external storage, named after company 4 with
        // .pdf added.
        File pdf = new File(Environment.getExternalStorageDirectory() + "/示例资讯网/" + company("4").get("name").getAsString() + ".pdf");
        click(a, R.id.downloadLayout);
        // The download finishes later, so the test waits for the file and then for the result
        // dialog that has a tvTitle.
        waitFor(pdf::exists);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        assertEquals("下载成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(pdf.length() > 0);
        // A second download for the same company must be refused with the already-downloaded
        // toast.
        click(a, R.id.downloadLayout);
        assertTrue(toast().startsWith("文件已下载"));

        click(a, R.id.shareLayout);
        // The share panel is the most recently added window, so the label is looked for in the
        // last window view.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        tapText(windows.get(windows.size() - 1), "微信好友");
        assertEquals("您还未安装微信客户端", toast());

        click(a, R.id.serviceLayout);
        assertEquals(ContactServiceActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void aPdfThatCanNotBeHadLeavesNoLoadingDialog() {
        loginAsVip("13900001205");
        // no record has id 999: the server gives no PDF link
        CompanyUrlActivity none = start(CompanyUrlActivity.class, new Intent(app, CompanyUrlActivity.class)
                .putExtra("url", server.baseUrl() + "/page/company/999.html").putExtra("id", "999").putExtra("name", "无此企业"));
        // No company has id 999, so the download gets no link. The loading dialog must be gone
        // once the toast appears.
        click(none, R.id.downloadLayout);
        waitFor(() -> "未获取到下载链接".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CompanyUrlActivity a = dossier("5");
        // With the saved token replaced, the server refuses the download, and again the dialog
        // must be gone afterwards.
        SharedPreferenceUtils.getInstance(app).putString("token", "expired");
        click(a, R.id.downloadLayout);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDossierComesBackWholeWhenTheSystemRecreatesIt() {
        loginAsVip("13900001206");
        // recreate destroys and rebuilds the activity after setup. The rebuilt one must load the
        // page again and refill the one-row purchase list.
        CompanyUrlActivity a = Robolectric.buildActivity(CompanyUrlActivity.class, dossierIntent("6")).setup().recreate().get();
        settle();
        assertTrue(shadowOf(webView(a)).getLastLoadedUrl().endsWith("/page/company/6.html"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void followAndUnfollowFromTheDossierReloadTheFollowedCompanies() {
        String mobile = "13900001204";
        loginAsVip(mobile);
        CompanyUrlActivity a = dossier("3");
        TextView attention = a.findViewById(R.id.attentionTextView);
        // The follow state is read from the drawable above the label.
        assertEquals(R.mipmap.ic_guanzhu, icon(attention));
        click(a, R.id.attentionLayout);
        assertEquals(R.mipmap.ic_guanzhu_select, icon(attention));
        // One click must write exactly one focus_companies row for this user.
        assertEquals(1, follows(mobile));
        // A newly opened dossier must already show the followed state, so the state is read back
        // from the server.
        assertEquals(R.mipmap.ic_guanzhu_select, icon(dossier("3").findViewById(R.id.attentionTextView)));

        MineAttentionActivity attended = start(MineAttentionActivity.class);
        // Stays null if no CompanyFragment is attached, and the test then fails at the count
        // below.
        RecyclerView companies = null;
        for (Fragment f : attended.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyFragment) {
                companies = f.getView().findViewById(R.id.biddingRecyclerView);
            }
        }
        assertEquals(1, companies.getAdapter().getItemCount());
        // Unfollowing on the first dossier must also empty the followed list that is already open,
        // without restarting that screen.
        click(a, R.id.attentionLayout);
        assertEquals(R.mipmap.ic_guanzhu, icon(attention));
        assertEquals(0, follows(mobile));
        assertEquals(0, companies.getAdapter().getItemCount());
    }


    /** The dossier as the company lists open it. */
    private CompanyUrlActivity dossier(String id) {
        return start(CompanyUrlActivity.class, dossierIntent(id));
    }

    /**
     * Builds the url from the server base and the id, and takes the name from the stored company.
     * The id must exist in the companies table, or reading the name fails.
     */
    private Intent dossierIntent(String id) {
        return new Intent(app, CompanyUrlActivity.class)
                .putExtra("url", server.baseUrl() + "/page/company/" + id + ".html").putExtra("id", id)
                .putExtra("name", company(id).get("name").getAsString());
    }

    private static JsonObject company(String id) {
        return server.store.find("companies", id);
    }

    /**
     * Counts the focus_companies rows whose user_id equals the id of the user stored for this
     * mobile.
     */
    private static int follows(String mobile) {
        String user = server.store.user(mobile).get("id").getAsString();
        int n = 0;
        for (JsonElement e : server.store.table("focus_companies")) {
            n += e.getAsJsonObject().get("user_id").getAsString().equals(user) ? 1 : 0;
        }
        return n;
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable; the shadow reports the resource id it
     * was created from.
     */
    private static int icon(TextView v) {
        return shadowOf(v.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static WebView webView(Activity a) {
        // The view with id webView is a container, and its first child is the WebView.
        return (WebView) ((android.view.ViewGroup) a.findViewById(R.id.webView)).getChildAt(0);
    }

    /** The page calls test.clickAction(url), as its links do. */
    private void js(Activity a, String url) {
        // getMethod finds only public methods, and setAccessible lets the call through even when
        // the bridge's class is not public. Any reflection failure is rethrown as an
        // AssertionError, so the test fails with the cause.
        Object bridge = shadowOf(webView(a)).getJavascriptInterface("test");
        try {
            Method m = bridge.getClass().getMethod("clickAction", String.class);
            m.setAccessible(true);
            m.invoke(bridge, url);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Settles so that any activity start or toast caused by the bridge call is visible to the
        // assertions that follow.
        settle();
    }
}
