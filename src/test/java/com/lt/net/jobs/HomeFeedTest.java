package com.lt.net.jobs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The home tab's tender feed, filled from the location fix. */
public class HomeFeedTest extends AppTestCase {

    @After
    public void clearLocation() {
        System.clearProperty("lt.location");
    }

    @Test
    public void fixInZhejiangFillsTheFeedOfThatDistrict() {
        loginAs("13900000101");
        System.setProperty("lt.location", "浙江省,杭州市,西湖区");
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_pager);
        System.out.println("children " + pager.getChildCount());
        RecyclerView list = (RecyclerView) pager.getChildAt(0).findViewById(R.id.toBeBuiltRecyclerView);
        System.out.println("adapter " + list.getAdapter() + " addr " + text(main, R.id.addressTextView));
        System.out.println("adapter2 " + list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
