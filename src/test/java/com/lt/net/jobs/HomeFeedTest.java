/*
 * Drives the home tab of MainActivity against the test server: the three tender feeds with a
 * location fix or without one, paging and pull-to-refresh, the city picker, the banner and VIP
 * image, and the ten-cell service grid. The fix comes from the "lt.location" system property,
 * written as "province,city,district". A test sets it before starting MainActivity, and
 * clearLocation removes it afterwards. The helpers reach into the fragment tree: feed finds a
 * pager page's list inside the "tab0" fragment, count reads that list's adapter size so it can be
 * polled, and title and rowWith read row text.
 */
package com.lt.net.jobs;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.ArchitectSelectActivity;
import com.lt.net.activity.BusinessAbnormalActivity;
import com.lt.net.activity.BusinessInquiryActivity;
import com.lt.net.activity.BuyMemberActivity;
import com.lt.net.activity.EnterpriseServiceCenterActivity;
import com.lt.net.activity.JoinSupplierActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.OpponentMonitoringActivity;
import com.lt.net.activity.PerformanceSelectActivity;
import com.lt.net.activity.QualificationSelectActivity;
import com.lt.net.activity.SelectCityActivity;
import com.lt.net.activity.SuccessfulBidActivity;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.activity.WinTheBidActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The home tab: the three tender feeds from the location fix, the region picker, the banner and the service grid. */
public class HomeFeedTest extends AppTestCase {

    /**
     * Runs after every test so a fix set by one test cannot leak into a later one; tests that
     * never set the property run with no fix.
     */
    @After
    public void clearLocation() {
        System.clearProperty("lt.location");
    }

    @Test
    public void fixInZhejiangFillsTheThreeFeedsOfThatDistrictAndARowOpensTheDetail() {
        loginAs("13900001001");
        System.setProperty("lt.location", "浙江省,杭州市,西湖区");
        MainActivity main = start(MainActivity.class);
        // Waits only for page 2 to reach its two rows, then reads pages 0 and 1 without waiting,
        // so they are expected to be loaded by then.
        waitFor(() -> count(feed(main, 2)) == 2);
        assertEquals(3, count(feed(main, 0)));
        assertEquals(2, count(feed(main, 1)));
        // The address label shows only the city part of the fix.
        assertEquals("杭州市", text(main, R.id.addressTextView));

        // Opening the first tender of page 0 must launch UrlActivity3 with the detail title and
        // that tender's id as "procure_id".
        click(row(feed(main, 0), 0));
        Intent detail = nextIntent();
        assertEquals(UrlActivity3.class.getName(), detail.getComponent().getClassName());
        assertEquals("招标详情", detail.getStringExtra("title"));
        assertEquals("1001", detail.getStringExtra("procure_id"));
    }

    @Test
    public void withoutFixTheWholeProvinceLoadsPagesOnScrollAndRefreshesOnPull() {
        loginAs("13900001002");
        MainActivity main = start(MainActivity.class);
        // With no fix the whole province loads, and its first page holds 10 rows.
        waitFor(() -> count(feed(main, 0)) == 10);
        View scroll = main.findViewById(R.id.interceptScrollView);
        // Scrolling far past the end loads the next page: 10 rows plus the 4 rows of the second
        // page gives 14.
        scroll.scrollBy(0, 1000000);
        waitFor(() -> count(feed(main, 0)) == 14);

        // The pull is made from the top of the content; the count falling back to 10 shows that a
        // refresh replaces the list with page one instead of appending to it.
        scroll.scrollTo(0, 0);
        pullDown(main.findViewById(R.id.pullToRefreshLayout));
        waitFor(() -> count(feed(main, 0)) == 10);
    }

    @Test
    public void pickedDistrictReloadsTheFeedsAndTheLocatedCityBringsTheFixBack() {
        loginAs("13900001003");
        System.setProperty("lt.location", "浙江省,杭州市,西湖区");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> count(feed(main, 0)) == 3);

        // Opens SelectCityActivity, where a city is chosen in rcyList and a district in rcyList2;
        // the district tap goes to the row's titleTextView.
        click(main, R.id.addressTextView);
        SelectCityActivity pick = (SelectCityActivity) next();
        click(rowWith(pick.findViewById(R.id.rcyList), "宁波市"));
        click(rowWith(pick.findViewById(R.id.rcyList2), "海曙区").findViewById(R.id.titleTextView));
        // The picked district narrows page 0 to one row, and the label switches to the picked
        // city.
        waitFor(() -> count(feed(main, 0)) == 1);
        assertEquals("宁波市", text(main, R.id.addressTextView));
        assertEquals("宁波海曙区视频监控系统升级项目招标公告", title(feed(main, 0), 0));

        click(main, R.id.addressTextView);
        pick = (SelectCityActivity) next();
        // Choosing the city entry in rcyList2 returns to the fix, so page 0 is back to its three
        // rows.
        click(rowWith(pick.findViewById(R.id.rcyList2), "杭州市").findViewById(R.id.titleTextView));
        waitFor(() -> count(feed(main, 0)) == 3);
    }

    @Test
    public void bannerVipImageAndTheTenGridCellsOpenTheirScreens() {
        loginAs("13900001004");
        MainActivity main = start(MainActivity.class);
        // The banner and the VIP image both lead to BuyMemberActivity.
        click(main, R.id.banner);
        assertEquals(BuyMemberActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(main, R.id.openVipImageView);
        assertEquals(BuyMemberActivity.class.getName(), nextIntent().getComponent().getClassName());

        GridView grid = main.findViewById(R.id.gridView);
        List<String> opened = new ArrayList<>();
        // Each cell is clicked with a fresh view from the adapter and followed by exactly one
        // nextIntent, so opened[i] is the screen of cell i; the expected list below is in grid
        // order.
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            opened.add(nextIntent().getComponent().getClassName());
        }
        List<String> expected = new ArrayList<>();
        for (Class<?> c : Arrays.asList(EnterpriseServiceCenterActivity.class, SuccessfulBidActivity.class, WinTheBidActivity.class,
                QualificationSelectActivity.class, PerformanceSelectActivity.class, ArchitectSelectActivity.class,
                BusinessInquiryActivity.class, BusinessAbnormalActivity.class, OpponentMonitoringActivity.class, JoinSupplierActivity.class)) {
            expected.add(c.getName());
        }
        assertEquals(expected, opened);
    }

    /** The list of feed page 0 招标公告, 1 中标公告 (建设工程), 2 拟在建项目 (采购意向). */
    private static RecyclerView feed(MainActivity main, int page) {
        Fragment index = main.getSupportFragmentManager().findFragmentByTag("tab0");
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; tab0 must
        // already be attached and the page created before this lookup.
        Fragment f = index.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":" + page);
        // Every page uses the same list id, so the page number alone picks the feed.
        return f.getView().findViewById(R.id.toBeBuiltRecyclerView);
    }

    private static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so waitFor conditions can be polled before the list
        // is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        // Trims the row text, drops its first character and trims again; for example " X 标题 "
        // becomes "X 标题", then " 标题", then "标题".
        return ((TextView) row(list, position).findViewById(R.id.contentTextView)).getText().toString().trim().substring(1).trim();
    }

    private static View rowWith(RecyclerView list, String text) {
        // Compares the exact titleTextView text of each row in adapter order and returns the first
        // match; with no match it fails with an AssertionError naming the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(R.id.titleTextView)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger pulling the content down by 300px and letting go. */
    private void pullDown(View layout) {
        // Every event shares the down time t. The ten moves step 30px every 10ms, so y goes from
        // 100 to 400, and the up at t+120 lands at 400, making a 300px pull.
        long t = SystemClock.uptimeMillis();
        float y = 100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + 300, 0));
        settle();
    }
}
