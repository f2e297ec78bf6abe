/*
 * Runs one scenario over 对手监控 against the test server. OpponentMonitoringActivity hosts a
 * monitored-companies tab and a dynamics tab, which tab finds by fragment class.
 * AddOpponentMonitoringActivity searches companies and adds the selected ones. The test adds a
 * company, sees a duplicate refused, filters the monitored list, opens a company page and deletes
 * the company. Each step is compared with the focus_companies table in the store.
 */
package com.lt.net.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.AddOpponentMonitoringActivity;
import com.lt.net.activity.CompanyUrlActivity;
import com.lt.net.activity.OpponentMonitoringActivity;
import com.lt.net.fragment.OpponentDynamicsFragment;
import com.lt.net.fragment.OpponentMonitoringFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 对手监控: the monitored companies and their dynamics; adding, searching and deleting monitored companies. */
public class OpponentMonitoringTest extends AppTestCase {

    @Test
    public void addSearchDeleteAndOpenMonitoredCompanies() {
        String mobile = "13900001301";
        loginAs(mobile);
        OpponentMonitoringActivity a = start(OpponentMonitoringActivity.class);
        View monitored = tab(a, OpponentMonitoringFragment.class);
        RecyclerView dynamics = tab(a, OpponentDynamicsFragment.class).findViewById(R.id.biddingRecyclerView);
        // The empty-state layout shows while nothing is monitored.
        assertEquals(View.VISIBLE, monitored.findViewById(R.id.defaultLinearLayout).getVisibility());

        click(a, R.id.saveOnClickView);
        AddOpponentMonitoringActivity add = (AddOpponentMonitoringActivity) next();
        // Saving with nothing selected keeps the add screen open.
        click(add, R.id.saveOnClickView);
        assertFalse(add.isFinishing());
        type(add, R.id.searchContentEditText, "宁波");
        click(add, R.id.searchTextView);
        RecyclerView found = add.findViewById(R.id.recyclerView);
        assertEquals(2, found.getAdapter().getItemCount());
        // A search made offline leaves no rows, so the search is repeated online before selecting.
        offline(add.findViewById(R.id.searchTextView)::performClick);
        assertEquals(0, found.getChildCount());
        click(add, R.id.searchTextView);
        // Tapping a row toggles it, so after rows 0, 1, 1 only row 0 is selected and one company
        // is added.
        click(row(found, 0));
        click(row(found, 1));
        click(row(found, 1));
        click(add, R.id.saveOnClickView);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        assertEquals(1, monitors(mobile));

        RecyclerView list = monitored.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("宁波甬港市政工程有限公司", ((TextView) row(list, 0).findViewById(R.id.tvName)).getText().toString());
        // Once a company is monitored, the dynamics tab has entries.
        assertTrue(dynamics.getAdapter().getItemCount() > 0);

        click(a, R.id.saveOnClickView);
        add = (AddOpponentMonitoringActivity) next();
        type(add, R.id.searchContentEditText, "甬港");
        click(add, R.id.searchTextView);
        // Picking an already monitored company gives the already-followed toast.
        click(row((RecyclerView) add.findViewById(R.id.recyclerView), 0));
        assertEquals("该企业已关注", toast());
        click(add, R.id.imageOnClickView);

        ((TextView) monitored.findViewById(R.id.searchContentEditText)).setText("东海");
        click(monitored.findViewById(R.id.searchTextView));
        // A filter that matches no monitored company shows the empty state; an empty filter brings
        // the list back.
        assertEquals(View.VISIBLE, monitored.findViewById(R.id.defaultLinearLayout).getVisibility());
        ((TextView) monitored.findViewById(R.id.searchContentEditText)).setText("");
        click(monitored.findViewById(R.id.searchTextView));
        click(row(list, 0));
        Intent company = nextIntent();
        // A row opens CompanyUrlActivity with the company's id passed as a string.
        assertEquals(CompanyUrlActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("3", company.getStringExtra("id"));

        // Deleting removes the row at once and leaves no active monitor for the user in the store.
        click(row(list, 0).findViewById(R.id.tvDelete));
        assertEquals("删除成功", toast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, monitors(mobile));
    }

    private static View tab(OpponentMonitoringActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of the given class, and fails with an
        // AssertionError naming the class when none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    private static int monitors(String mobile) {
        String user = server.store.user(mobile).get("id").getAsString();
        int n = 0;
        for (JsonElement e : server.store.table("focus_companies")) {
            JsonObject f = e.getAsJsonObject();
            // Counts only this user's rows whose info is "1"; rows with any other info value are
            // not counted.
            n += f.get("user_id").getAsString().equals(user) && f.get("info").getAsString().equals("1") ? 1 : 0;
        }
        return n;
    }
}
