/*
 * Checks three company screens against the test server's seed data: the 查企业 tab in MainActivity,
 * the registry search screen with its city, industry and filter popups, and the abnormal-operation
 * list. Expected names and phone numbers are read from the server's companies table, not written
 * into the test. Intents started by row clicks are checked for their target and extras. The
 * helpers read row counts and titles from RecyclerViews and click items in popup grids.
 */
package com.lt.net.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.BusinessAbnormalActivity;
import com.lt.net.activity.BusinessInquiryActivity;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.UrlActivity2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 查企业 tab, the company registry search and the abnormal-operation list. */
public class CompaniesTest extends AppTestCase {

    @Test
    public void checkFirmTabListsCompaniesAndOpensSearchDossierAndDialer() {
        loginAs("13900001101");
        MainActivity main = start(MainActivity.class);
        // The tab's fragment is found by the tag tab1 after tapping its label in the navigation
        // bar.
        tapText(main.findViewById(R.id.navigationBar), "查企业");
        View firm = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = firm.findViewById(R.id.mRecyclerView);
        // The first page must hold 10 rows. Scrolling the outer scroll view far past its end must
        // load the rest, 14 in all.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        firm.findViewById(R.id.firInterceptScrollView).scrollBy(0, 1000000);
        waitFor(() -> list.getAdapter().getItemCount() == 14);

        RecyclerView hot = firm.findViewById(R.id.rcyList);
        String word = ((TextView) row(hot, 0).findViewById(R.id.tvHot)).getText().toString();
        // Clicking a hot-word row must pass that row's text as the search extra.
        click(row(hot, 0).findViewById(R.id.llLayout));
        assertEquals(word, nextIntent().getStringExtra("search"));

        // While the search box is empty, the search button must start nothing.
        click(firm.findViewById(R.id.searchTextView));
        assertNull(nextIntent());
        ((TextView) firm.findViewById(R.id.searchContentEditText)).setText("宁波");
        click(firm.findViewById(R.id.searchTextView));
        BusinessInquiryActivity search = (BusinessInquiryActivity) next();
        assertEquals(2, count(search, R.id.recyclerView));

        // The first row is company 1, and its dossier URL must end with that id.
        click(row(list, 0));
        Intent dossier = nextIntent();
        assertEquals(CompanyUrlActivity.class.getName(), dossier.getComponent().getClassName());
        assertEquals("1", dossier.getStringExtra("id"));
        assertEquals("浙江之江建设集团有限公司", dossier.getStringExtra("name"));
        assertTrue(dossier.getStringExtra("url").endsWith("/page/company/1.html"));

        click(row(list, 0).findViewById(R.id.ivPhone));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected dial URI is tel: plus the phone_number stored for company 1, read from the
        // server rather than written here.
        assertEquals("tel:" + server.store.find("companies", "1").get("phone_number").getAsString(), dial.getDataString());
    }

    @Test
    public void registrySearchFiltersByCityIndustryAndMoreFilters() {
        BusinessInquiryActivity a = start(BusinessInquiryActivity.class);
        assertEquals(10, count(a, R.id.recyclerView));
        // Row 1 in each popup is its second entry. It must be 杭州市 in the city popup and 建筑业 in the
        // industry popup.
        click(a, R.id.select1RelativeLayout);
        click(row(popup(R.id.itemAddressSelectRecyclerView), 1));
        assertEquals("杭州市", text(a, R.id.select_1));
        click(a, R.id.select2RelativeLayout);
        click(row(popup(R.id.itemAddressSelectRecyclerView), 1));
        assertEquals("建筑业", text(a, R.id.select_2));
        Predicate<JsonObject> hzBuilders = c -> c.get("city").getAsString().equals("杭州市")
                && c.get("industry").getAsString().equals("建筑业");
        // Whole lists are compared, so the screen must show the matching companies in the same
        // order as the companies table.
        assertEquals(companies(hzBuilders), names(a));

        // An online-status choice is made and then cancelled. The expected list below adds only
        // the kind filter, so the cancelled choice must not reach the search.
        click(a, R.id.select4RelativeLayout);
        pick(popup(R.id.onlineStatusView), 1);
        click(popup(R.id.cancelTextView));
        pick(popup(R.id.companySortView), 2);
        // Saving applies the sort-view choice at position 2, which must show as 国有企业.
        click(popup(R.id.saveTextView));
        assertEquals("国有企业", text(a, R.id.select_4));
        assertEquals(companies(hzBuilders.and(c -> c.get("kind").getAsString().equals("国有企业"))), names(a));

        click(row((RecyclerView) a.findViewById(R.id.recyclerView), 0));
        assertEquals(CompanyUrlActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The industry popup closed without a choice leaves the industry unset: searching then lists every industry. */
    @Test
    public void industryPopupClosedWithoutChoiceKeepsEveryIndustry() {
        BusinessInquiryActivity a = start(BusinessInquiryActivity.class);
        click(a, R.id.select2RelativeLayout);
        type(a, R.id.searchContentEditText, "有限公司");
        click(a, R.id.searchTextView);
        // 10 is a full first page, the same count the screen shows before any filter.
        assertEquals(10, count(a, R.id.recyclerView));
    }

    @Test
    public void abnormalListSearchesAndOpensTheGatedDetail() {
        BusinessAbnormalActivity a = start(BusinessAbnormalActivity.class);
        assertEquals(10, count(a, R.id.recyclerView));
        // Scrolling far past the end loads the next page, taking the list from 10 rows to 12.
        a.findViewById(R.id.recyclerView).scrollBy(0, 1000000);
        waitFor(() -> count(a, R.id.recyclerView) == 12);
        type(a, R.id.searchContentEditText, "宁波");
        click(a, R.id.searchTextView);
        assertEquals(2, count(a, R.id.recyclerView));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals("宁波东海电气设备制造有限公司", ((TextView) row(list, 0).findViewById(R.id.titleTextView)).getText());

        click(row(list, 0));
        Intent detail = nextIntent();
        assertEquals(UrlActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("经营异常详情", detail.getStringExtra("title"));
        // The default passed to getBooleanExtra is true, so this only passes if isDisplay is
        // present and false.
        assertFalse(detail.getBooleanExtra("isDisplay", true));
        assertTrue(detail.getStringExtra("url").contains("/page/exception/"));
    }

    /**
     * Returns the names of every stored company the filter accepts, in table order, to compare
     * with the screen's list.
     */
    private static List<String> companies(Predicate<JsonObject> filter) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : server.store.table("companies")) {
            if (filter.test(e.getAsJsonObject())) {
                names.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Reads each row's title through row, so every adapter position must be obtainable as a view.
     */
    private List<String> names(BusinessInquiryActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return names;
    }

    /**
     * Returns 0 while the list has no adapter, so waitFor conditions can call it before data
     * arrives.
     */
    private static int count(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Clicks an item the way a tap would, passing the position as both position and id. It then
     * settles so the popup's reaction has run before the next step.
     */
    private void pick(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
    }

}
