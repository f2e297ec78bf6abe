/*
 * Starts company screens directly, with an id extra, and checks what they show. List rows are
 * counted against the stored company's arrays. The tests also check the empty-state view, each
 * screen's title and the city picker's side bar.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.AddressSelectActivity;
import com.lt.net.activity.AnnounceActivity;
import com.lt.net.activity.CompanyDetailActivity;
import com.lt.net.activity.EmployeeActivity;
import com.lt.net.activity.NoticeActivity;
import com.lt.net.activity.PartnerActivity;
import com.lt.net.activity.PatentActivity;
import com.lt.net.activity.PunishActivity;
import com.lt.net.activity.SoftwareCopyRightActivity;
import com.lt.net.activity.TradeMarkActivity;
import com.lt.net.activity.WebsiteActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company screens that nothing in the app starts, opened by intent with their extras. */
public class CompanyInfoScreensTest extends AppTestCase {

    @Test
    public void openedByIntentTheyShowWhatTheirCodeLoads() {
        loginAs("13900001401");
        // The expected row counts are the sizes of the stored company's punishments and trademarks
        // arrays.
        assertEquals(server.store.find("companies", "2").getAsJsonArray("punishments").size(),
                rows(open(PunishActivity.class, "2"), R.id.recyclerView));
        assertEquals(server.store.find("companies", "3").getAsJsonArray("trademarks").size(),
                rows(open(TradeMarkActivity.class, "3"), R.id.recyclerView));
        // Company 3 must show the empty-state view on the punishment screen.
        assertEquals(View.VISIBLE, open(PunishActivity.class, "3").findViewById(R.id.defaultLinearLayout).getVisibility());

        Class<?>[] titled = {SoftwareCopyRightActivity.class, CompanyDetailActivity.class, AnnounceActivity.class, EmployeeActivity.class,
                NoticeActivity.class, PartnerActivity.class, PatentActivity.class, WebsiteActivity.class};
        // titles lines up with titled by index, so both arrays must have the same length.
        String[] titles = {"软件著作权", "企业详情", "公告", "主要人员", "公告信息", "股东信息", "专利信息", "网站信息"};
        for (int i = 0; i < titled.length; i++) {
            // asSubclass turns the Class<?> into a Class of an Activity so that the generic open
            // accepts it.
            assertEquals(titles[i], text(open(titled[i].asSubclass(Activity.class), "3"), R.id.titleTextView));
        }

        AddressSelectActivity cities = start(AddressSelectActivity.class);
        assertTrue(rows(cities, R.id.recyclerView) > 0);
        View bar = cities.findViewById(R.id.waveSideBar);
        long now = SystemClock.uptimeMillis();
        // A down event at the bar's horizontal centre and y = 1, the top of the side bar, must
        // toast the first letter. No up event is sent.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
        settle();
        assertEquals("A", toast());
    }

    private <T extends Activity> T open(Class<T> cls, String id) {
        return start(cls, new Intent(app, cls).putExtra("id", id));
    }

    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Returns 0 while the list has no adapter.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
