/*
 * Robolectric tests that drive the admin screens through the inherited harness helpers. Each test
 * seeds records with put or seedSeller, opens an activity, and clicks through rows and dialogs. It
 * then checks both the views and the stored values. The approval tests pin the arithmetic:
 * approving adds the pending quantity to the approved stock, reprices the stock total and raises
 * the terminal's worth by the pending value.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdinNotificationActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdminCategoryActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdminStaffSettingsActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J27-J30: admin view, staff settings, push notification, approving pending products. */
public class AdminTest extends AppHarness {

    /**
     * A second terminal, so lists and writes can be checked not to mix up the seeded TERMINAL with
     * another one.
     */
    private static final String OTHER = "TERMINAL B NEW PHONES";

    /** J27: every seller is listed with name, phone and terminal; a row opens that seller's settings. */
    @Test
    public void adminViewListsStaffAndOpensTheirSettings() {
        // As the assertions below show, seedSeller stores a record under Sellers/<key> with name
        // "Ada <key>", phone "0801<key>" and sid "sid-<key>", plus the given email, terminal and
        // access.
        seedSeller("seller1", "seller1@shop.test", TERMINAL, "4");
        seedSeller("seller2", "seller2@shop.test", OTHER, "3");
        Activity screen = open(AdminCategoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.staffsRv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds seller2, so the rows come in the order seller1, seller2.
        View second = row(list, 1);
        assertEquals("Ada seller2", text(second, R.id.staffName));
        assertEquals("0801seller2", text(second, R.id.staffNumber));
        assertEquals(OTHER, text(second, R.id.terminal));

        click(second);
        Activity settings = next(screen, AdminStaffSettingsActivity.class);
        // The settings screen shows the clicked seller, so the row passes on that seller's
        // identity.
        assertEquals("Ada seller2", ((TextView) settings.findViewById(R.id.nameTv)).getText().toString());
    }

    /** J28: the record of the sid is shown; the picked terminal and access are saved to it. */
    @Test
    public void staffSettingsShowAndSaveTerminalAndAccess() {
        seedSeller("seller1", "seller1@shop.test", TERMINAL, "4");
        seedSeller("seller2", "seller2@shop.test", OTHER, "3");
        // The sid extra names seller2's record. seller1 is seeded too, so the screen has to pick
        // the right one.
        Activity screen = open(AdminStaffSettingsActivity.class, new Intent().putExtra("sid", "sid-seller2"));
        assertEquals("Ada seller2", ((TextView) screen.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("0801seller2", ((TextView) screen.findViewById(R.id.phoneTv)).getText().toString());
        Spinner terminal = screen.findViewById(R.id.terminalSpinner);
        Spinner access = screen.findViewById(R.id.accessSpinner);
        // Both spinners start on the stored values, OTHER and "3".
        assertEquals(OTHER, terminal.getSelectedItem());
        assertEquals("3", access.getSelectedItem());

        // Position 4 of the terminal spinner is Constants.terminal[4]; position 5 of the access
        // spinner is saved as "5".
        terminal.setSelection(4);
        access.setSelection(5);
        click(screen.findViewById(R.id.save));
        assertEquals("Staff settings was updated successfully...", toast());
        Map<?, ?> record = (Map<?, ?>) get("Sellers/seller2");
        assertEquals(Constants.terminal[4], record.get("terminal"));
        assertEquals("5", record.get("access"));
        // The name is kept, so saving merges terminal and access into the record instead of
        // replacing it.
        assertEquals("Ada seller2", record.get("name"));
        // seller1 still has its own terminal: only the chosen sid is written.
        assertEquals(TERMINAL, get("Sellers/seller1/terminal"));
    }

    /** J29: a push becomes a notification on admin_channel whose tap opens the approval screen. */
    @Test
    public void pushMessageShowsNotificationThatOpensApprovals() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New product");
        data.put("message", "Galaxy A10 waits for approval");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The title and message travel as data entries, and the service turns them into the
        // notification's title and text.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("admin_channel", notification.getChannelId());
        // The channel has to exist in the manager as well as be named on the notification.
        assertNotNull(manager.getNotificationChannel("admin_channel"));
        assertEquals("New product", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Galaxy A10 waits for approval", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onMessageReceived(new RemoteMessage(data));
        service.onMessageReceived(new RemoteMessage(data));
        shown = shadowOf(manager).getAllNotifications();
        // Three messages must give more than one notification, so a new one may not replace the
        // previous.
        assertTrue("several notifications are shown", shown.size() > 1);
        for (Notification each : shown) {
            // Sending each content intent must start the approval screen, so every notification
            // carries its own working tap action.
            each.contentIntent.send();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AdinNotificationActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    /**
     * J30: searching and opening details add no listener; approving merges the pending item into
     * the terminal's stock and worth as "Approved"; delete drops a pending item.
     */
    @Test
    public void pendingProductsAreApprovedOrDeleted() {
        // Stock of p1 is 5 at 300, and the terminal is worth 1500 before approval.
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy", "A10", "5", "300"));
        put("SHOPS WORTH/" + TERMINAL, map("shopWorth", "1500", "shopTerminal", TERMINAL, "shopDate", "Dec 01, 2026"));
        // Pending entries: 3 more of p1 at 300 under key 1001, and 2 of p2 at 100 under key 1002.
        pending("1001", product("p1", "Galaxy", "A10", "3", "300"));
        pending("1002", product("p2", "Tecno", "Spark", "2", "100"));
        Activity screen = open(AdinNotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.search_list);
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 1).findViewById(R.id.button1));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no));
        // Counts the attached listeners after details were opened once, to check that searching
        // and opening details again add none.
        int listeners = FirebaseDatabase.listenersForHost();
        type(screen.findViewById(R.id.search_product_name), "Tecno");
        // Clearing the search text restores both rows, so row 0 is p1 again.
        type(screen.findViewById(R.id.search_product_name), "");
        click(row(list, 0).findViewById(R.id.button1));
        assertEquals(listeners, FirebaseDatabase.listenersForHost());
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no));

        click(row(list, 0).findViewById(R.id.button1));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes));
        Dialog totals = ShadowAlertDialog.getLatestAlertDialog();
        // The totals dialog shows the quantity already approved for p1, which is 5.
        assertEquals("5", ((TextView) totals.findViewById(R.id.itemQuantityT)).getText().toString());
        click(totals.findViewById(R.id.yes));
        assertEquals("Product Approved Successfully... ", toast());
        Map<?, ?> item = (Map<?, ?>) get("Approved Items/" + TERMINAL + "/p1");
        // 5 in stock plus 3 pending gives 8, and 8 at 300 gives a total of 2400.
        assertEquals("8", item.get("itemQuantity"));
        assertEquals("2400", item.get("itemTotalPrice"));
        assertEquals("Approved", item.get("productState"));
        // The worth grows by the pending value: 1500 + 3 × 300 = 2400.
        assertEquals("2400", get("SHOPS WORTH/" + TERMINAL + "/shopWorth"));
        Map<?, ?> records = (Map<?, ?>) get("Records/Approved Items");
        assertEquals(1, records.size());
        Map<?, ?> record = (Map<?, ?>) records.values().iterator().next();
        // Records keeps one entry for the approval itself, with the pending quantity 3, not the
        // new stock.
        assertEquals("3", record.get("itemQuantity"));
        assertEquals("Approved", record.get("productState"));
        // Reserved mirrors the merged stock, 8.
        assertEquals("8", get("Reserved/Approved Items/p1/itemQuantity"));
        // Approval removes the pending entry from both pending nodes.
        assertNull(get("UnApprove product/1001"));
        assertNull(get("UnApprove productTerminal/" + TERMINAL + "/1001"));

        // Only p2 is left pending, and the list shrinks without reopening the screen.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.button1));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete));
        // With their last child deleted, both pending nodes are gone, so reading them gives null.
        assertNull(get("UnApprove product"));
        assertNull(get("UnApprove productTerminal"));
        // Deleting never adds p2 to the approved stock.
        assertNull(get("Approved Items/" + TERMINAL + "/p2"));
    }

    /**
     * J30 with two terminals listed: a product with no approved entry keeps its own figures after
     * another product's details were opened, and adds to the worth of its own terminal.
     */
    @Test
    public void approvalTakesTheFiguresOfItsOwnProductAndTerminal() {
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy", "A10", "5", "300"));
        put("SHOPS WORTH/" + TERMINAL, map("shopWorth", "1500", "shopTerminal", TERMINAL, "shopDate", "Dec 01, 2026"));
        put("SHOPS WORTH/" + OTHER, map("shopWorth", "450000", "shopTerminal", OTHER, "shopDate", "Dec 01, 2026"));
        // p3 belongs to OTHER and has no approved entry there yet.
        Map<String, Object> redmi = product("p3", "Redmi", "13C", "4", "98000");
        redmi.put("terminal", OTHER);
        pending("1000", redmi);
        pending("1001", product("p1", "Galaxy", "A10", "3", "300"));
        Activity screen = open(AdinNotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.search_list);

        // p1's details are opened first to check that its figures don't carry over into the
        // approval of p3.
        click(row(list, 1).findViewById(R.id.button1));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no));
        // Row 0 is p3, keyed 1000, which sorts before 1001.
        click(row(list, 0).findViewById(R.id.button1));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes));
        Dialog totals = ShadowAlertDialog.getLatestAlertDialog();
        // With no approved stock, the dialog shows "00" instead of a figure.
        assertEquals("00", ((TextView) totals.findViewById(R.id.itemQuantityT)).getText().toString());
        click(totals.findViewById(R.id.yes));
        Map<?, ?> item = (Map<?, ?>) get("Approved Items/" + OTHER + "/p3");
        assertEquals("4", item.get("itemQuantity"));
        // A new stock entry takes only the pending figures: 4 × 98000 = 392000.
        assertEquals("392000", item.get("itemTotalPrice"));
        assertEquals("4", get("Reserved/Approved Items/p3/itemQuantity"));
        // OTHER's worth grows by p3's value, 450000 + 392000 = 842000, while TERMINAL stays at
        // 1500.
        assertEquals("842000", get("SHOPS WORTH/" + OTHER + "/shopWorth"));
        assertEquals("1500", get("SHOPS WORTH/" + TERMINAL + "/shopWorth"));
        assertNull(get("UnApprove productTerminal/" + OTHER));
    }

    /** A pending product as the seller side sends it: under both pending nodes, keyed by its time stamp. */
    private static void pending(String timeStamp, Map<String, Object> product) {
        // The entry's timeStamp matches its key under both nodes. The per-terminal copy is filed
        // under the product's own terminal value.
        product.put("timeStamp", timeStamp);
        put("UnApprove product/" + timeStamp, product);
        put("UnApprove productTerminal/" + product.get("terminal") + "/" + timeStamp, product);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
