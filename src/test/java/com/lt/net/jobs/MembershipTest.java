/*
 * Buys VIP packages through BuyMemberActivity against the test server and checks the server-side
 * store. Paying never completes, so orders stay unpaid and "is_vip" stays "0". The order helper
 * places an unpaid Alipay order for a grid position; the purchase-history test then pays it again,
 * cancels it, and sees it as paid once the test marks it paid directly in the store. The trial
 * tests look for the QtVipDialog offer among the shown dialogs after MainActivity starts. Store
 * edits are made while holding a lock on server.store.
 */
package com.lt.net.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.BuyMemberActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.PurchaseHistoryActivity;
import com.lt.net.view.QtVipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Membership: buying a package, the purchase history, the 7-day trial. The replacement never grants membership. */
public class MembershipTest extends AppTestCase {

    @Test
    public void buyingCreatesOneUnpaidOrderAndNoMembership() {
        loginAs("13900001411");
        BuyMemberActivity buy = start(BuyMemberActivity.class);
        GridView packages = buy.findViewById(R.id.gridView);
        assertEquals(4, packages.getAdapter().getCount());
        // every package shows on the screen and can be chosen
        assertEquals(4, packages.getChildCount());
        // Position 3 costs ¥898.00 and position 1 ¥268.00; the second click passes no view, so the
        // choice follows the position alone.
        packages.performItemClick(packages.getChildAt(3), 3, 3);
        assertEquals("¥898.00", text(buy, R.id.priceTextView));
        packages.performItemClick(null, 1, 1);
        assertEquals("¥268.00", text(buy, R.id.priceTextView));
        // Paying before any method is switched stops at the not-installed toast; after switching
        // to Alipay, the payment ends as cancelled.
        click(buy, R.id.paymentRelativeLayout);
        waitFor(() -> "您还未安装微信客户端".equals(toast()));
        click(buy, R.id.aliPayRelativeLayout);
        click(buy, R.id.paymentRelativeLayout);
        waitFor(() -> "支付已取消".equals(toast()));

        // Only the Alipay attempt leaves an order: grid position 1 becomes combo_id "2", with
        // status "0" for unpaid.
        assertEquals(1, server.store.orders().size());
        JsonObject order = server.store.orders().get(0).getAsJsonObject();
        assertEquals("2", order.get("combo_id").getAsString());
        assertEquals("alipay", order.get("pay_type").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals("0", server.store.user("13900001411").get("is_vip").getAsString());
        // A failed payment leaves the purchase screen open.
        assertFalse(buy.isFinishing());
    }

    @Test
    public void purchaseHistoryRepaysUnpaidCancelsAndListsPaid() {
        loginAs("13900001412");
        // Positions 0 and 2 become combo ids "1" and "3".
        order(0);
        order(2);
        PurchaseHistoryActivity history = start(PurchaseHistoryActivity.class);
        RecyclerView unpaid = list(history, 0);
        assertEquals(2, unpaid.getAdapter().getItemCount());
        // Row 0 of the unpaid tab is the combo "3" order, and its time column is a mm:ss countdown
        // to cancellation.
        assertEquals("6个月VIP", rowText(unpaid, 0, R.id.orderNameView));
        assertTrue(rowText(unpaid, 0, R.id.orderTimeView).matches("\\d\\d:\\d\\d分钟后取消"));

        click(row(unpaid, 0).findViewById(R.id.payTextView));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog shows the combo "3" price, ¥498.00; after the llLayout2 option, its payment
        // also ends cancelled and the order stays at status "0".
        assertEquals("立即支付  ¥ 498.00", ((TextView) pay.findViewById(R.id.tvPay)).getText().toString());
        click(pay.findViewById(R.id.llLayout2));
        click(pay.findViewById(R.id.tvPay));
        waitFor(() -> "支付已取消".equals(toast()));
        assertEquals("0", orderOf("3").get("status").getAsString());

        // Row 1 is the combo "1" order; cancelling it sets its status to "2" and removes the row
        // from the unpaid list.
        click(row(unpaid, 1).findViewById(R.id.cancelView));
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals("2", orderOf("1").get("status").getAsString());
        assertEquals(1, unpaid.getAdapter().getItemCount());

        // The order is marked paid straight in the store, under its lock, since no payment made in
        // the app succeeds.
        synchronized (server.store) {
            orderOf("3").addProperty("status", "1");
            orderOf("3").addProperty("pay_time", "2030-01-01 10:00:00");
        }
        PurchaseHistoryActivity again = start(PurchaseHistoryActivity.class);
        // A fresh screen reloads both tabs: combo "1" is cancelled and combo "3" is paid, so the
        // unpaid tab is empty and the paid tab shows that one order with its pay_time.
        assertEquals(0, list(again, 0).getAdapter().getItemCount());
        RecyclerView paid = list(again, 1);
        assertEquals(1, paid.getAdapter().getItemCount());
        assertEquals("交易成功", rowText(paid, 0, R.id.orderStateView));
        assertEquals("2030-01-01 10:00:00", rowText(paid, 0, R.id.orderTimeView));
    }

    @Test
    public void trialIsRefusedAndMembershipStaysOff() {
        loginAs("13900001413");
        start(MainActivity.class);
        // A non-member gets the trial offer when MainActivity starts.
        Dialog offer = offer();
        assertTrue(offer.isShowing());
        click(offer.findViewById(R.id.tvLq));
        assertFalse(offer.isShowing());
        // Taking the offer dismisses it and opens a "提交中" loading prompt, which is already closed
        // when checked; neither the toast, the stored preference nor the server record shows
        // membership.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ArrayList<View> loading = new ArrayList<>();
        prompt.getWindow().getDecorView().findViewsWithText(loading, "提交中", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, loading.size());
        assertFalse(prompt.isShowing());
        assertNotEquals("领取成功", toast());
        assertNotEquals("1", pref("is_vip"));
        assertEquals("0", server.store.user("13900001413").get("is_vip").getAsString());
    }

    @Test
    public void trialIsNotOfferedToMembers() {
        loginAs("13900001414");
        synchronized (server.store) {
            // Making the user a member in the store before MainActivity starts suppresses the
            // offer.
            server.store.user("13900001414").addProperty("is_vip", "1");
            server.store.user("13900001414").addProperty("vip_endtime", "2030-01-01");
        }
        start(MainActivity.class);
        assertNull(offer());
    }

    /** An unpaid order of the package at this grid position, bought as a user does (Alipay answers unpaid). */
    private void order(int position) {
        // Each call starts a new purchase screen; position n becomes combo_id n + 1, which the
        // tests above rely on.
        BuyMemberActivity buy = start(BuyMemberActivity.class);
        ((GridView) buy.findViewById(R.id.gridView)).performItemClick(null, position, position);
        click(buy, R.id.aliPayRelativeLayout);
        click(buy, R.id.paymentRelativeLayout);
        waitFor(() -> "支付已取消".equals(toast()));
    }

    /** The trial offer, when one was shown. */
    private static QtVipDialog offer() {
        // Returns the first shown QtVipDialog, or null when none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof QtVipDialog) {
                return (QtVipDialog) d;
            }
        }
        return null;
    }

    /** The list of the tab at this position (0 待支付, 1 已支付). */
    private static RecyclerView list(PurchaseHistoryActivity history, int tab) {
        // Relies on the fragment manager listing the tab fragments in tab order.
        Fragment page = history.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.biddingRecyclerView);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private JsonObject orderOf(String comboId) {
        // Each test here creates at most one order per combo, so the combo id picks out a single
        // order.
        return server.store.findBy("orders", "combo_id", comboId);
    }
}
