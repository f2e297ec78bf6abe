/*
 * Exercises the 订阅 tab, the subscription editor and the follow buttons against the test server's
 * store. Tests seed rows straight into the "subscriptions", "focus_items" and "focus_companies"
 * tables while holding a lock on the store. They then drive the screens and read the same tables
 * back through subscriptions() and follows(), filtered by the logged-in user's id. Lists are
 * checked with waitFor on their adapters because they fill asynchronously, and taps are checked
 * through the next started Intent or activity.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.AddSubscriptionActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.MineAttentionActivity;
import com.lt.net.activity.SubscriptionDetailsActivity;
import com.lt.net.activity.UrlActivity2;
import com.lt.net.activity.UrlActivity3;
import com.lt.net.fragment.attention.BuiltFragment;
import com.lt.net.fragment.attention.CompanyFragment;
import com.lt.net.fragment.attention.LowPriceFragment;
import com.lt.net.fragment.attention.SuccessBidFragment;
import com.lt.net.fragment.attention.TenderFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 订阅 tab (keyword subscriptions and their matches) and follows (关注) of tenders and results. */
public class SubscriptionsTest extends AppTestCase {

    @Test
    public void subscriptionTabPagesUnreadCountsAndOpensTappedRow() {
        String mobile = "13900001201";
        loginAs(mobile);
        // ids 95..105: as text, "100".."105" sort before "95"
        for (int i = 95; i <= 105; i++) {
            // Only id 100 gets a keyword expected to have matches, so exactly one row should carry
            // an unread count.
            seedSubscription(mobile, "" + i, i == 100 ? "智慧校园" : "无匹配" + i, "全省", "全省", "0");
        }
        MainActivity main = start(MainActivity.class);
        RecyclerView list = subscriptionList(main);
        // Only 10 of the 11 subscriptions load at first; the 11th arrives after scrolling.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Row 0 is id "100", the first in text order, with 3 unread matches, and the same number
        // must show on the tab.
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.messageCountTextView)).getText().toString());
        assertTrue(tabBadge(main, "3"));

        // Scrolling far past the end triggers the next page load.
        list.scrollBy(0, 1000000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // the rows are in the adapter's order (ids as text), not the server's: the tapped row opens its own subscription
        String shown = ((TextView) row(list, 1).findViewById(R.id.titleTextView)).getText().toString();
        click(row(list, 1).findViewById(R.id.relativeLayout));
        Intent details = nextIntent();
        assertEquals(SubscriptionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(shown, details.getStringExtra("title"));
        // In text order row 1 is "101", so that id must travel with the tapped row.
        assertEquals("101", details.getStringExtra("id"));
    }

    @Test
    public void subscriptionMatchesMarkReadAndOpenDetailOrEdit() {
        String mobile = "13900001202";
        loginAs(mobile);
        // A single subscription, expected to have 3 matches.
        String id = seedSubscription(mobile, "201", "智慧校园", "全省", "全省", "0");
        MainActivity main = start(MainActivity.class);
        RecyclerView list = subscriptionList(main);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.relativeLayout));
        SubscriptionDetailsActivity details = (SubscriptionDetailsActivity) next();
        assertEquals("智慧校园", text(details, R.id.titleTextView));
        RecyclerView matches = details.findViewById(R.id.recyclerView);
        waitFor(() -> matches.getAdapter() != null && matches.getAdapter().getItemCount() == 3);
        // seen: the list's and the tab's unread badges go
        waitFor(() -> !tabBadge(main, "3"));
        // isShown is false if the badge layout or any of its parents is hidden.
        assertFalse(row(list, 0).findViewById(R.id.messageRelativeLayout).isShown());

        click(row(matches, 0).findViewById(R.id.linearLayout));
        Intent tender = nextIntent();
        assertEquals(UrlActivity3.class.getName(), tender.getComponent().getClassName());
        assertEquals("招标详情", tender.getStringExtra("title"));
        // The first match carries procure_id 1001 into the tender page.
        assertEquals("1001", tender.getStringExtra("procure_id"));

        click(details, R.id.saveOnClickView);
        Intent edit = nextIntent();
        assertEquals(AddSubscriptionActivity.class.getName(), edit.getComponent().getClassName());
        // The editor opens in update mode with this subscription's id.
        assertTrue(edit.getBooleanExtra("isUpdate", false));
        assertEquals(id, edit.getStringExtra("id"));
    }

    @Test
    public void addSubscriptionWithTypeRegionPushAndTime() {
        String mobile = "13900001203";
        loginAs(mobile);
        MainActivity main = start(MainActivity.class);
        click(subscriptionTab(main).findViewById(R.id.saveOnClickView));
        AddSubscriptionActivity add = (AddSubscriptionActivity) next();
        assertEquals("添加订阅", text(add, R.id.titleTextView));
        // Saving with an empty keyword only toasts and stores nothing.
        click(add, R.id.saveTextView);
        assertEquals("请输入关键字", toast());
        assertEquals(0, subscriptions(mobile).size());

        // Surrounding spaces are removed before saving, as the stored keywords show.
        type(add, R.id.keyEditText, " 智慧校园 ");
        click(add, R.id.addressLayout);
        tapRow(popup(R.id.itemAddressSelectRecyclerView), "招标采购");
        // Region picking has two levels: a city on the left list, then an area on the right. The
        // label shows only the area.
        click(add, R.id.regionLayout);
        tapRow(popup(R.id.leftRecyclerView), "杭州市");
        tapRow(popup(R.id.rightRecyclerView), "西湖区");
        // Push starts on, so one click turns it off, stored as send "0".
        click(add, R.id.pushSwitch);
        click(add, R.id.timeLayout);
        // Start and end times come from the two lists; the range is stored and shown as start-end.
        tapRow(popup(R.id.leftRecyclerView), "08:00");
        tapRow(popup(R.id.rightRecyclerView), "18:00");
        assertEquals("西湖区", text(add, R.id.regionTextView));
        assertEquals("08:00-18:00", text(add, R.id.pushTimeTextView));
        click(add, R.id.saveTextView);
        // A successful save finishes the editor.
        assertTrue(add.isFinishing());
        JsonObject saved = subscriptions(mobile).get(0);
        assertEquals("智慧校园|招标采购|杭州市|西湖区|0|08:00-18:00", saved.get("keywords").getAsString() + "|" + saved.get("type").getAsString()
                + "|" + saved.get("city").getAsString() + "|" + saved.get("area").getAsString() + "|" + saved.get("send").getAsString()
                + "|" + saved.get("send_time").getAsString());

        // A fresh MainActivity reloads the list from the server; its row shows city and area
        // separated by a space.
        RecyclerView list = subscriptionList(start(MainActivity.class));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("杭州市 西湖区", ((TextView) row(list, 0).findViewById(R.id.addressTextView)).getText().toString());
    }

    @Test
    public void addWithOnlyKeywordSubscribesAllTypesWholeProvinceAllDayWithPush() {
        String mobile = "13900001204";
        loginAs(mobile);
        // Started directly with save false; the top-right action is then hidden.
        AddSubscriptionActivity add = start(AddSubscriptionActivity.class, new Intent(app, AddSubscriptionActivity.class)
                .putExtra("title", "添加订阅").putExtra("save", false).putExtra("isUpdate", false));
        assertEquals(View.GONE, add.findViewById(R.id.saveOnClickView).getVisibility());
        type(add, R.id.keyEditText, "道路照明");
        click(add, R.id.saveTextView);
        JsonObject saved = subscriptions(mobile).get(0);
        // Untouched fields fall back to type "0", city and area 全省, push on ("1") and send_time
        // "0".
        assertEquals("0|全省|全省|1|0", saved.get("type").getAsString() + "|" + saved.get("city").getAsString() + "|"
                + saved.get("area").getAsString() + "|" + saved.get("send").getAsString() + "|" + saved.get("send_time").getAsString());
    }

    @Test
    public void editThenDeleteSubscriptionFromItsMatches() {
        String mobile = "13900001205";
        loginAs(mobile);
        // Seeded with push on and send_time "0", which the editor must show as a checked switch
        // and 全天推送.
        String id = seedSubscription(mobile, "501", "道路照明", "台州市", "路桥区", "招标采购");
        AddSubscriptionActivity edit = editFromMatches(id);
        assertEquals("道路照明", text(edit, R.id.keyEditText));
        assertEquals("台州市 路桥区", text(edit, R.id.regionTextView));
        assertEquals("招标采购", text(edit, R.id.infoTypeTextView));
        assertEquals("全天推送", text(edit, R.id.pushTimeTextView));
        assertTrue(((CompoundButton) edit.findViewById(R.id.pushSwitch)).isChecked());

        // The inner space is kept. Picking 全部 below changes the type, stored as "0"; city and area
        // stay as seeded.
        type(edit, R.id.keyEditText, "道路 照明");
        click(edit, R.id.addressLayout);
        tapRow(popup(R.id.itemAddressSelectRecyclerView), "全部");
        click(edit, R.id.saveTextView);
        assertTrue(edit.isFinishing());
        JsonObject saved = server.store.find("subscriptions", id);
        assertEquals("道路 照明|0|台州市|路桥区", saved.get("keywords").getAsString() + "|" + saved.get("type").getAsString()
                + "|" + saved.get("city").getAsString() + "|" + saved.get("area").getAsString());

        AddSubscriptionActivity again = editFromMatches(id);
        // Reopened for an existing subscription, the top-right action reads 删除 and deletes the
        // subscription.
        assertEquals("删除", text(again, R.id.saveOnClickView));
        click(again, R.id.saveOnClickView);
        assertTrue(again.isFinishing());
        assertEquals(0, subscriptions(mobile).size());
    }

    @Test
    public void followAndUnfollowTenderAndResultFromDetailPages() {
        String mobile = "13900001206";
        loginAsVip(mobile);
        UrlActivity3 tender = start(UrlActivity3.class, detailIntent(UrlActivity3.class, "招标详情", "1001"));
        TextView attention = tender.findViewById(R.id.attentionTextView);
        // icon() reads the top drawable: ic_guanzhu when not followed, ic_guanzhu_select when
        // followed.
        assertEquals(R.mipmap.ic_guanzhu, icon(attention));
        click(tender, R.id.attentionLayout);
        assertEquals(R.mipmap.ic_guanzhu_select, icon(attention));
        // The tap writes one focus_items row for procure 1001.
        assertEquals("[1001]", follows(mobile).toString());
        // the state comes back from the server on a new visit
        assertEquals(R.mipmap.ic_guanzhu_select, icon(start(UrlActivity3.class, detailIntent(UrlActivity3.class, "招标详情", "1001"))
                .findViewById(R.id.attentionTextView)));
        // Unfollowing from the first instance removes the row again.
        click(tender, R.id.attentionLayout);
        assertEquals(R.mipmap.ic_guanzhu, icon(attention));
        assertEquals("[]", follows(mobile).toString());

        // Result pages follow through the same focus_items table, keyed by procure_id.
        UrlActivity2 bid = start(UrlActivity2.class, detailIntent(UrlActivity2.class, "中标项目", "1015"));
        click(bid, R.id.attentionLayout);
        assertEquals(R.mipmap.ic_guanzhu_select, icon(bid.findViewById(R.id.attentionTextView)));
        assertEquals("[1015]", follows(mobile).toString());
    }

    @Test
    public void myFollowsListEachKindAndReloadAfterUnfollow() {
        String mobile = "13900001207";
        loginAsVip(mobile);
        // Four procure follows and one company follow. The checks below expect one row per tab, so
        // the four ids are expected to fall one each into the tender, result, built and low-price
        // tabs.
        for (String procure : new String[]{"1001", "1015", "1027", "1049"}) {
            seedFollow(mobile, "focus_items", "procure_id", procure);
        }
        seedFollow(mobile, "focus_companies", "company_id", "1");
        MainActivity main = start(MainActivity.class);
        tapText(main.findViewById(R.id.navigationBar), "我的");
        // tab3 is the fragment tag of the 我的 tab, which exists once that tab has been tapped.
        click(main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.attentionLayout));
        MineAttentionActivity mine = (MineAttentionActivity) next();
        RecyclerView tenders = followList(mine, TenderFragment.class);
        waitFor(() -> tenders.getAdapter() != null && tenders.getAdapter().getItemCount() == 1);
        assertEquals("1|1|1|1", rows(followList(mine, SuccessBidFragment.class)) + "|" + rows(followList(mine, BuiltFragment.class))
                + "|" + rows(followList(mine, CompanyFragment.class)) + "|" + rows(followList(mine, LowPriceFragment.class)));

        click(row(tenders, 0).findViewById(R.id.linearLayout));
        UrlActivity3 page = (UrlActivity3) next();
        assertEquals("1001", page.getIntent().getStringExtra("procure_id"));
        // Unfollowing from the opened page must make the still-open tender list reload to 0, while
        // the result tab keeps its row.
        click(page, R.id.attentionLayout);
        waitFor(() -> tenders.getAdapter().getItemCount() == 0);
        assertEquals(1, rows(followList(mine, SuccessBidFragment.class)));
    }

    // ---------------------------------------------------------------- helpers

    /** The 订阅 tab of MainActivity, shown. */
    private View subscriptionTab(MainActivity main) {
        // The tab is tapped before the lookup, so the fragment tagged tab2 has a view.
        tapText(main.findViewById(R.id.navigationBar), "订阅");
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    private RecyclerView subscriptionList(MainActivity main) {
        return subscriptionTab(main).findViewById(R.id.recyclerView);
    }

    /** Whether a tab shows this message count (the bar's third child holds the tabs). */
    private static boolean tabBadge(MainActivity main, String count) {
        ArrayList<View> found = new ArrayList<>();
        ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(2).findViewsWithText(found, count, View.FIND_VIEWS_WITH_TEXT);
        // Only the first view with that text is checked, and it must be shown with all its
        // ancestors visible.
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** Opens the matches of a subscription as its list row does, then its 编辑. */
    private AddSubscriptionActivity editFromMatches(String id) {
        JsonObject sub = server.store.find("subscriptions", id);
        SubscriptionDetailsActivity details = start(SubscriptionDetailsActivity.class, new Intent(app, SubscriptionDetailsActivity.class)
                .putExtra("title", sub.get("keywords").getAsString()).putExtra("id", id)
                .putExtra("city", sub.get("city").getAsString()).putExtra("area", sub.get("area").getAsString())
                .putExtra("time", sub.get("query_time").getAsString()).putExtra("type", sub.get("type").getAsString()));
        // Tapping 编辑 must finish the matches screen as it opens the editor.
        click(details, R.id.saveOnClickView);
        assertTrue(details.isFinishing());
        return (AddSubscriptionActivity) next();
    }

    private String seedSubscription(String mobile, String id, String keywords, String city, String area, String type) {
        // Builds and adds the row while holding the store's monitor, so it does not interleave
        // with other code synchronizing on the store. Defaults are push on ("1"), send_time "0"
        // and an empty query_time. The caller's id is returned unchanged.
        synchronized (server.store) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("user_id", server.store.user(mobile).get("id").getAsString());
            o.addProperty("keywords", keywords);
            o.addProperty("city", city);
            o.addProperty("area", area);
            o.addProperty("type", type);
            o.addProperty("send", "1");
            o.addProperty("send_time", "0");
            o.addProperty("query_time", "");
            server.store.table("subscriptions").add(o);
            return id;
        }
    }

    private void seedFollow(String mobile, String table, String key, String value) {
        synchronized (server.store) {
            JsonObject o = new JsonObject();
            // The id is the current row count plus one; for example, the third row added to an
            // empty table gets "3".
            o.addProperty("id", String.valueOf(server.store.table(table).size() + 1));
            o.addProperty("user_id", server.store.user(mobile).get("id").getAsString());
            o.addProperty(key, value);
            o.addProperty("info", "2");
            o.addProperty("query_time", "");
            server.store.table(table).add(o);
        }
    }

    /**
     * Rows of this user, in table order.
     */
    private List<JsonObject> subscriptions(String mobile) {
        String user = server.store.user(mobile).get("id").getAsString();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.store.table("subscriptions")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user)) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /**
     * The procure_id of each focus_items row of this user, in table order, so toString() reads
     * like [1001] or [].
     */
    private List<String> follows(String mobile) {
        String user = server.store.user(mobile).get("id").getAsString();
        List<String> l = new ArrayList<>();
        for (JsonElement e : server.store.table("focus_items")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user)) {
                l.add(e.getAsJsonObject().get("procure_id").getAsString());
            }
        }
        return l;
    }


    private <T extends Activity> Intent detailIntent(Class<T> cls, String title, String id) {
        // Builds the extras a detail page is opened with: the page url on the test server,
        // procure_id, title and isDisplay true.
        return new Intent(app, cls).putExtra("url", server.baseUrl() + "/page/tender/" + id + ".html").putExtra("procure_id", id)
                .putExtra("title", title).putExtra("isDisplay", true);
    }

    /**
     * Returns the biddingRecyclerView of the first attached fragment of that class; if none is
     * attached, an AssertionError names the tab.
     */
    private static RecyclerView followList(FragmentActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.biddingRecyclerView);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row of a list that shows this text. */
    private void tapRow(RecyclerView list, String text) {
        // Only the first matching view of each row is checked, and its text must equal the wanted
        // text exactly, because findViewsWithText also finds substrings: 杭州 alone would otherwise
        // match a 杭州市 row. The loop then climbs to the nearest clickable ancestor, which takes the
        // tap.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && text.equals(((TextView) found.get(0)).getText().toString())) {
                View v = found.get(0);
                while (!v.isClickable()) {
                    v = (View) v.getParent();
                }
                click(v);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }


    /**
     * Index 1 of getCompoundDrawables is the top drawable; the shadow reports the resource it was
     * created from.
     */
    private static int icon(TextView v) {
        return shadowOf(v.getCompoundDrawables()[1]).getCreatedFromResId();
    }
}
