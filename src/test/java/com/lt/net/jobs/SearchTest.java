/*
 * Drives the home tab's search screens against the test server and checks each result count
 * against the same filters applied directly to the server's "procure" table. Each test opens a
 * screen, types a keyword or picks filter cards, and compares count(a) with procure(...) built
 * from the predicates at the bottom, which read row fields through s(). Result rows are then
 * tapped, and the started Intent's target class and extras are checked. procure() caps
 * expectations at 10, so the comparisons cover the first loaded page, except in the load-more
 * test, which counts every won row.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.ArchitectSelectActivity;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.IntegratedSelectActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.PerformanceSelectActivity;
import com.lt.net.activity.QualificationSelectActivity;
import com.lt.net.activity.SuccessfulBidActivity;
import com.lt.net.activity.UrlActivity2;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.activity.WinTheBidActivity;

import org.junit.Test;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The searches of the home tab: keyword search, 中标, 浙江政采, 资质, 业绩 and 建造师. */
public class SearchTest extends AppTestCase {

    /**
     * Rows whose city field is exactly 杭州市; a row without a city reads as "" and fails.
     */
    private static final Predicate<JsonObject> HANGZHOU = p -> s(p, "city").equals("杭州市");
    /**
     * Half-open range: 1000000 passes, 5000000 fails. A row without an amount counts as 0 and
     * fails. This is the range the amount card's row 3 is expected to select on these screens.
     */
    private static final Predicate<JsonObject> ONE_TO_FIVE_MILLION = p -> amount(p) >= 1000000 && amount(p) < 5000000;

    @Test
    public void keywordSearchOverProjectsCompaniesAndResults() {
        loginAs("13900001011");
        MainActivity main = start(MainActivity.class);
        // A search with the keyword field still empty must start no screen.
        click(main, R.id.searchTextView);
        assertNull(nextIntent());
        type(main, R.id.searchContentEditText, "杭州");
        click(main, R.id.searchTextView);
        // The keyword carries over into the new screen's field.
        IntegratedSelectActivity a = (IntegratedSelectActivity) next();
        assertEquals("杭州", text(a, R.id.searchContentEditText));
        // Before any card is picked, only tender rows mentioning the keyword are expected.
        assertEquals(procure(tender().and(mentions("杭州"))), count(a));
        // Card 1 row 1 is checked below as the 杭州市 city filter, and card 2 row 3 as the amount
        // range.
        pickCard(a, R.id.select1RelativeLayout, 1);
        pickCard(a, R.id.select2RelativeLayout, 3);
        assertEquals(procure(tender().and(HANGZHOU).and(ONE_TO_FIVE_MILLION).and(mentions("杭州"))), count(a));

        // The new keyword is only typed, not submitted; switching to grid tab 1 is what loads
        // companies for it.
        type(a, R.id.searchContentEditText, "浙江");
        pick(a.findViewById(R.id.gridView), 1);
        assertEquals("更多筛选", text(a, R.id.select_4));
        click(a, R.id.select4RelativeLayout);
        // Sort, online status and registered-capital choices are made in the more-filters popup
        // and applied together by its save button.
        pick(popup(R.id.companySortView), 0);
        pick(popup(R.id.onlineStatusView), 1);
        pick(popup(R.id.registerCapitalView), 5);
        click(popup(R.id.saveTextView));
        assertEquals(1, count(a));
        assertEquals("浙江之江建设集团有限公司", rowText(a, 0, R.id.titleTextView));
        // The row's phone icon must fire a tel: intent of its own, apart from tapping the row
        // itself.
        click(row(list(a), 0).findViewById(R.id.payPhoneImageView));
        assertEquals("tel:0571-81000000", nextIntent().getDataString());
        click(row(list(a), 0));
        assertEquals(CompanyUrlActivity.class.getName(), nextIntent().getComponent().getClassName());

        type(a, R.id.searchContentEditText, "老旧小区");
        pick(a.findViewById(R.id.gridView), 2);
        pickCard(a, R.id.select1RelativeLayout, 1);
        // This expectation has no amount range, so the amount pick made on the first tab must not
        // apply after switching to tab 2.
        assertEquals(procure(won().and(HANGZHOU).and(mentions("老旧小区"))), count(a));
        click(row(list(a), 0));
        Intent detail = nextIntent();
        assertEquals(UrlActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("中标项目", detail.getStringExtra("title"));
        // isShowGz defaults to 0 here, so only an explicit 1 from the screen passes.
        assertEquals(1, detail.getIntExtra("isShowGz", 0));
    }

    @Test
    public void winningBidSearchSendsCityAmountTimeAndOrder() {
        SuccessfulBidActivity a = start(SuccessfulBidActivity.class);
        type(a, R.id.searchContentEditText, "杭州");
        click(a, R.id.searchTextView);
        assertEquals(procure(won().and(mentions("杭州"))), count(a));
        pickCard(a, R.id.select1RelativeLayout, 1);
        pickCard(a, R.id.select2RelativeLayout, 3);
        // Card 3 row 5 is the window of 365 days. Card 4 only orders the rows, so it changes the
        // label but not the count.
        pickCard(a, R.id.select3RelativeLayout, 5);
        pickCard(a, R.id.select4RelativeLayout, 2);
        assertEquals("金额从高到低", text(a, R.id.select_4));
        assertEquals(procure(won().and(mentions("杭州")).and(HANGZHOU).and(ONE_TO_FIVE_MILLION).and(p -> days(p) <= 365)), count(a));
        click(row(list(a), 0));
        assertEquals("中标项目", nextIntent().getStringExtra("title"));

        // A keyword that matches nothing must show the empty-state layout and count as 0, because
        // count() treats the lone placeholder row as empty.
        type(a, R.id.searchContentEditText, "无此项目");
        click(a, R.id.searchTextView);
        assertEquals(0, count(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.defaultLinearLayout).getVisibility());
    }

    @Test
    public void zhejiangProcurementSearchFiltersByAmountAndTime() {
        WinTheBidActivity a = start(WinTheBidActivity.class);
        // Unfiltered, the first page holds 10 rows.
        assertEquals(10, count(a));
        pickCard(a, R.id.select2RelativeLayout, 4);
        // Card 2 row 4 is expected to be the [5000000, 10000000) range, restricted to 浙江政采 rows.
        assertEquals(procure(p -> s(p, "type").equals("浙江政采") && amount(p) >= 5000000 && amount(p) < 10000000), count(a));
        // The row's text is compared after dropping its first character and trimming spaces.
        assertEquals("杭州滨江区医用耗材竞价采购", rowText(a, 0, R.id.contentTextView).substring(1).trim());
        click(row(list(a), 0));
        Intent detail = nextIntent();
        assertEquals(UrlActivity3.class.getName(), detail.getComponent().getClassName());
        assertEquals("招标详情", detail.getStringExtra("title"));

        // Card 4 row 2 narrows the already filtered list to nothing.
        pickCard(a, R.id.select4RelativeLayout, 2);
        assertEquals(0, count(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.defaultLinearLayout).getVisibility());
    }

    @Test
    public void qualificationSearchFiltersByCityCategoryAndLevel() {
        QualificationSelectActivity a = start(QualificationSelectActivity.class);
        type(a, R.id.searchContentEditText, "建设");
        click(a, R.id.searchTextView);
        assertEquals(3, count(a));
        pickCard(a, R.id.select1RelativeLayout, 1);
        pickCard(a, R.id.select2RelativeLayout, 0);
        assertEquals(1, count(a));
        assertEquals("建筑工程施工总承包特级", rowText(a, 0, R.id.titleTextView));
        click(row(list(a), 0));
        assertEquals("资质查询", nextIntent().getStringExtra("title"));

        pickCard(a, R.id.select3RelativeLayout, 1);
        assertEquals(0, count(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.defaultLinearLayout).getVisibility());
    }

    @Test
    public void performanceSearchFiltersByTimeAndAmount() {
        PerformanceSelectActivity a = start(PerformanceSelectActivity.class);
        type(a, R.id.searchContentEditText, "杭州");
        click(a, R.id.searchTextView);
        assertEquals(procure(won().and(mentions("杭州"))), count(a));
        // On this screen card 2 is time and card 3 is amount, the reverse of cards 2 and 3 on the
        // winning-bid screen.
        pickCard(a, R.id.select2RelativeLayout, 2);
        pickCard(a, R.id.select3RelativeLayout, 3);
        assertEquals("近一周", text(a, R.id.select_2));
        // 近一周 is checked as a release within 7 days of today, as counted by days().
        assertEquals(procure(won().and(mentions("杭州")).and(ONE_TO_FIVE_MILLION).and(p -> days(p) <= 7)), count(a));
        click(row(list(a), 0));
        Intent detail = nextIntent();
        assertEquals("中标项目", detail.getStringExtra("title"));
        assertEquals(1, detail.getIntExtra("isShowGz", 0));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        PerformanceSelectActivity a = start(PerformanceSelectActivity.class);
        assertEquals(10, count(a));
        // The first load-more runs while offline and fails; the second, online, must fetch the
        // page the first one missed. If the failure had moved the page index on, that page's rows
        // would be absent and the total would fall short.
        offline(a::loadMore);
        a.loadMore();
        settle();
        // The expected value is every won row, uncapped, so all of them must fit in the first page
        // plus the one fetched here.
        int won = 0;
        for (JsonElement e : server.store.table("procure")) {
            won += won().test(e.getAsJsonObject()) ? 1 : 0;
        }
        assertEquals(won, count(a));
    }

    @Test
    public void constructorSearchIgnoresABlankKeywordAndFiltersBySpecialtyAndLevel() {
        ArchitectSelectActivity a = start(ArchitectSelectActivity.class);
        type(a, R.id.searchContentEditText, "浙江");
        click(a, R.id.searchTextView);
        assertEquals(3, count(a));
        // A keyword of only spaces must not replace the previous search, so the 3 results stay.
        type(a, R.id.searchContentEditText, "  ");
        click(a, R.id.searchTextView);
        assertEquals(3, count(a));

        // 浙江 is typed again so that the card picks search with it rather than with the blank.
        type(a, R.id.searchContentEditText, "浙江");
        pickCard(a, R.id.select2RelativeLayout, 1);
        pickCard(a, R.id.select3RelativeLayout, 2);
        assertEquals(1, count(a));
        assertEquals("浙江之江建设集团有限公司", rowText(a, 0, R.id.titleTextView));
        click(row(list(a), 0));
        assertEquals("人员资质详情", nextIntent().getStringExtra("title"));
    }

    /** A filter popup closed without a choice leaves that filter unset (the card keeps its placeholder). */
    @Test
    public void constructorFilterOpenedWithoutChoiceKeepsEverySpecialty() {
        ArchitectSelectActivity a = start(ArchitectSelectActivity.class);
        click(a, R.id.select2RelativeLayout);
        click(a, R.id.select3RelativeLayout);
        type(a, R.id.searchContentEditText, "浙江");
        click(a, R.id.searchTextView);
        assertEquals(3, count(a));
    }

    /** Opens a filter card and taps a row of its drop-down list. */
    private void pickCard(Activity a, int card, int position) {
        click(a, card);
        click(row(popup(R.id.itemAddressSelectRecyclerView), position));
    }

    private void pick(AdapterView<?> grid, int position) {
        // Builds the row view from the grid's own adapter and passes the position as both position
        // and id. It then settles so the search the click starts has finished.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * A missing adapter counts as 0; otherwise the adapter count is returned, except in the
     * placeholder case. Example: 1 item with neither titleTextView nor contentTextView gives 0,
     * and 1 item with a title gives 1.
     */
    private static int count(Activity a) {
        RecyclerView list = list(a);
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // the search screens show an empty list as one "暂无数据" row
        return n == 1 && row(list, 0).findViewById(R.id.titleTextView) == null && row(list, 0).findViewById(R.id.contentTextView) == null ? 0 : n;
    }

    private static String rowText(Activity a, int position, int id) {
        return ((TextView) row(list(a), position).findViewById(id)).getText().toString();
    }

    /**
     * Counts the "procure" rows passing the filter and caps the result at 10, the size of the
     * first loaded page. For example, 14 matches expect 10 and 3 matches expect 3.
     */
    private static int procure(Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonElement e : server.store.table("procure")) {
            n += filter.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return Math.min(n, 10);
    }

    private static Predicate<JsonObject> tender() {
        return p -> s(p, "type").equals("招标采购");
    }

    private static Predicate<JsonObject> won() {
        return p -> s(p, "type").equals("中标公告");
    }

    /**
     * Looks for the word in the title, procuring company and bidding company joined into one
     * string; missing fields add nothing.
     */
    private static Predicate<JsonObject> mentions(String word) {
        return p -> (s(p, "tendering_tile") + s(p, "procure_company_name") + s(p, "bid_company_name")).contains(word);
    }

    /**
     * A missing or empty amount counts as 0; any other value must parse as a number or the test
     * throws.
     */
    private static double amount(JsonObject p) {
        return s(p, "amount").isEmpty() ? 0 : Double.parseDouble(s(p, "amount"));
    }

    /**
     * Counts days from release_date to today. release_date must be in ISO yyyy-MM-dd form or
     * LocalDate.parse throws. A row released today gives 0, so it passes days <= 7.
     */
    private static long days(JsonObject p) {
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(s(p, "release_date")), java.time.LocalDate.now());
    }

    /**
     * Missing keys read as "", so the predicates compare against an empty string instead of
     * failing on null.
     */
    private static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
