/*
 * Checks that the seller cart screen turns today's Cart List record into exactly one BulkSales
 * record under the terminal. Each test signs a seller in, seeds records with put, drives
 * SellerCartActivity and reads results back with get. On the screen, summit opens the purchase
 * dialog, and buy checks phone, name and cash in that order before anything is written. The first
 * test also fills a local ITEM_DB table with two rows and expects the sale to list two Items. It
 * also checks that only the signed-in seller's Cart List is cleared.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerCartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** J20: the cart screen checks out today's Cart List record as one BulkSales record. */
public class CartTest extends AppHarness {

    /**
     * The day the cart screen matches records against, in the form abbreviated month, two-digit
     * day, four-digit year under the default locale; it is computed once for the class.
     */
    private static final String TODAY = new SimpleDateFormat("MMMddyyyy").format(new Date());

    /**
     * A cart record with nothing paid yet (cash and credit both 0) and a total of 5000; only the
     * day varies, so a test can make it today's record or a stale one.
     */
    private static Map<String, Object> cartRecord(String day) {
        return map("DailyCredit", "0", "DailyCash", "0", "DailyTotal", "5000",
                "TotalItemName", "Galaxy A10", "TotalItemModel", "A10", "saveCurrentDate1", day);
    }


    @Test
    public void checkoutWritesBulkSalesAndEmptiesTheCart() {
        signedInSeller();
        put("Cart List/" + UID + "/cart1", cartRecord(TODAY));
        // A second user's cart under the same key, which checkout must leave in place.
        put("Cart List/other/cart1", cartRecord(TODAY));
        // A local item table with two rows of 2500 each, together the record's 5000; the finished
        // sale must carry two Items entries, one per row.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("ITEM_DB", 0, null);
        db.execSQL("CREATE TABLE ITEM_TABLE (ID INTEGER PRIMARY KEY AUTOINCREMENT, Item_Id, Item_PID, Item_Name, Item_Model, Item_Price, Item_Quantity, Item_Total)");
        db.execSQL("INSERT INTO ITEM_TABLE VALUES (NULL,?,?,?,?,?,?,?), (NULL,?,?,?,?,?,?,?)", new Object[]{
                "1", "p1", "Galaxy A10", "A10", "2500", "1", "2500", "2", "p2", "Spark", "S1", "2500", "1", "2500"});
        open(SellerCartActivity.class); // left without buying: the local cart stays

        SellerCartActivity cart = open(SellerCartActivity.class);
        // The internet check answers asynchronously, so poll for up to 5000 ms before relying on
        // the screen's state.
        assertTrue(waitFor(() -> "true".equals(text(cart, R.id.internet_status)), 5000));
        assertTrue(text(cart, R.id.connectivity_status).startsWith("state: "));
        // The displayed total comes from the seeded record's DailyTotal.
        assertEquals("5000", text(cart, R.id.TotalCash));

        click(cart.findViewById(R.id.summit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Total: 5000 Naira", ((TextView) dialog.findViewById(R.id.sellingPrice)).getText().toString());

        // Each press stops at the first empty field, phone then name then cash, shows its toast
        // and writes nothing, as the null BulkSales check below confirms.
        click(dialog.findViewById(R.id.buy));
        assertEquals("Please, write customer's phone number", toast());
        type(dialog.findViewById(R.id.customerPhone), "0803111");
        click(dialog.findViewById(R.id.buy));
        assertEquals("Please, write customer's name", toast());
        type(dialog.findViewById(R.id.customerName), "Bola");
        click(dialog.findViewById(R.id.buy));
        assertEquals("please enter  cash...", toast());
        assertNull(get("BulkSales"));

        // Paying 3000 of the 5000 total leaves 5000 - 3000 = 2000 as credit on the sale.
        type(dialog.findViewById(R.id.itemSellingPrice), "3000");
        click(dialog.findViewById(R.id.buy));
        @SuppressWarnings("unchecked")
        Map<String, Object> sales = (Map<String, Object>) get("BulkSales/" + TERMINAL);
        assertEquals(1, sales.size());
        @SuppressWarnings("unchecked")
        Map<String, Object> sale = (Map<String, Object>) sales.values().iterator().next();
        assertEquals("0803111", sale.get("customerPhone1Customer"));
        assertEquals("Bola", sale.get("customerName1Customer"));
        assertEquals("3000", sale.get("DailyCash"));
        assertEquals("2000", sale.get("DailyCredit"));
        assertEquals("5000", sale.get("DailyTotal"));
        assertEquals(TODAY, sale.get("saveCurrentDate1"));
        assertEquals("Ada " + UID, sale.get("sellerName"));
        assertEquals(2, ((Map<?, ?>) sale.get("Items")).size());
        assertNull(get("Cart List/" + UID));
        assertNotNull(get("Cart List/other"));
        // Checked among all shown toasts because the transaction toast is shown after it.
        assertTrue(ShadowToast.showedToast("Bulk purchase was successfully"));
        assertEquals("Transaction was successfully", toast());
        // With the seller's Cart List removed, summit reports an empty order instead of opening
        // the dialog.
        click(cart.findViewById(R.id.summit));
        assertEquals("Your order is empty, please order items", toast());
    }

    @Test
    public void withoutTodaysCartRecordTheOrderIsEmpty() {
        signedInSeller();
        SellerCartActivity cart = open(SellerCartActivity.class);
        click(cart.findViewById(R.id.summit));
        assertEquals("Your order is empty, please order items", toast());

        // A record dated on another day counts as no order: the second press toasts again, making
        // two toasts in all, and no dialog ever opens.
        put("Cart List/" + UID + "/cart1", cartRecord("Jan012020"));
        click(cart.findViewById(R.id.summit));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Your order is empty, please order items", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void buyWithoutTheSellerRecordDoesNotCrash() {
        signedInSeller();
        // The seller record is deleted after sign-in, so buy has no terminal to file the sale
        // under; it must toast and leave BulkSales empty.
        put("Sellers/" + UID, null);
        put("Cart List/" + UID + "/cart1", cartRecord(TODAY));
        SellerCartActivity cart = open(SellerCartActivity.class);
        click(cart.findViewById(R.id.summit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        type(dialog.findViewById(R.id.customerPhone), "0803111");
        type(dialog.findViewById(R.id.customerName), "Bola");
        type(dialog.findViewById(R.id.itemSellingPrice), "3000");
        click(dialog.findViewById(R.id.buy));
        assertEquals("Terminal is empty", toast());
        assertNull(get("BulkSales"));
    }
}
