/*
 * Exercises the seller's list screens under Robolectric. Each test seeds database nodes with put,
 * opens a screen, then checks row counts, row text, the search box and the screens that rows or
 * buttons open. The private helpers measure and lay out the R.id.search_list RecyclerView before
 * every read, so that row views exist when findViewByPosition is called. search polls until the
 * filtered count settles. sale and completedBulk build records in the shape the sale chains write,
 * while customersTheirSinglePurchasesAndBulkPurchases reuses SingleSaleTest and BulkSaleTest to
 * produce real writes. Two tests compare FirebaseDatabase.listenersForHost() before setup, while
 * open and after destroy.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.IndividualDailySalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerBulkSalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerContacBulkListActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerCustomerActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerCustomerItemListActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerFinishedItemActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptBulkActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerShopSalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerTotalDailySalesActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;
import com.google.firebase.database.FirebaseDatabase;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** J14-J19: the seller's list screens, fed from the nodes the sale chains write. */
public class SalesListsTest extends AppHarness {

    /**
     * Short month, two-digit day and four-digit year with no separators, the same shape as keys
     * such as Jan052026, so today's DailyTotalSales key and the saveCurrentDate1 fields match what
     * the screens treat as the current day.
     */
    private static final String TODAY = new SimpleDateFormat("MMMddyyyy").format(new Date());

    /** A sale as the single-sale chain writes it to Sales/<t>/<ms> and IndividualSales/<t>/<uid>/<ms>. */
    private static Map<String, Object> sale(String ms, String product, String customer, String phone) {
        // Cash 20000 plus credit 10000 matches the 30000 total for one item at 30000. The ms
        // argument is used as the node key, as the timeStamp shown as the receipt number, and as
        // the tail of the IMEI. customer and phone are the fields the search box is tested
        // against.
        return map("itemQuantity", "1", "itemSinglePrice", "30000", "itemTotalPrice", "30000",
                "saveCurrentDate1", TODAY, "saveCurrentDate2", "Jan 011 2026", "productId", "p1",
                "date", TODAY, "time", "10:00", "itemModel", "A10", "itemName", product, "button", "1",
                "supplier", "SUPPLIER 01", "empty1", "e", "sellerName", "Ada", "sellerAddress", "12 Market Road",
                "sellerPhone", "0801", "sellerEmail", EMAIL, "sellerId", UID, "productState", "new",
                "image", "", "timeStamp", ms, "sid", "sid-" + UID, "category", "Phones", "pid", "pp1",
                "shopId", "shop1", "terminal", TERMINAL, "access", "4", "customerPhone1Customer", phone,
                "customerName1Customer", customer, "cash1Customer", "20000", "credit1Customer", "10000",
                "productName1Customer", product, "imeiNumber1Customer", "3512" + ms,
                "quantity1Customer", "1", "sellingPrice1Customer", "30000", "itemModel2Customer", "A10",
                "customerAddress1", "5 Bridge Street", "AmountInWords", "Thirty thousandNaira");
    }

    /** A completed bulk entry as AuthenticationActivity writes it to BulkList/<t>/<code>. */
    private static Map<String, Object> completedBulk(String code, String customer, String phone) {
        // Cash 40000 plus credit 20000 equals the 60000 total for two items at 30000. The status
        // Completed is what separates these from the In Progress entry that
        // completedBulkSalesTodaysTotalsSearchAndReceipt expects to be left out. code serves as
        // both the key and the row title.
        return map("code", code, "count", "2", "status", "Completed", "cash", "40000", "credit", "20000",
                "total", "60000", "authenticate2", "2", "shoppingTotal", "60000", "productId", "p1",
                "UID", TERMINAL, "nameOfSeller", "Ada", "terminalOfSeller", "12 Market Road",
                "PhoneNoOfSeller", "0801", "currentDate", TODAY, "customerPhone1Customer", phone,
                "customerName1Customer", customer, "customerAddress1", "5 Bridge Street",
                "productName1Customer", "Galaxy", "imeiNumber1Customer", "3512", "quantity1Customer", "2",
                "sellingPrice1Customer", "30000", "sellerEmail", EMAIL, "sellerId", "sid-" + UID,
                "timeStamp", code, "terminal", TERMINAL, "AmountInWords", "Sixty thousand");
    }


    /** The screen's list, laid out so that its rows exist. */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.search_list);
        // Exact specs of 1080 by 6000 pixels leave room for every seeded row, and the layout pass
        // makes the RecyclerView create and bind row views. Without it, findViewByPosition returns
        // null and text and clickRow fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static int rowCount(Activity screen) {
        RecyclerView.Adapter<?> adapter = list(screen).getAdapter();
        // A screen that has not attached an adapter yet counts as empty, so waitFor in search can
        // poll without throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(Activity screen, int row, int id) {
        // Reads the bound view at an adapter position, so row must be one of the laid-out rows,
        // and id must name a TextView for the cast.
        return ((TextView) list(screen).getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    private static void clickRow(Activity screen, int row) {
        click(list(screen).getLayoutManager().findViewByPosition(row));
    }

    /** Types into the search box and waits for the filter (it works off the main thread) to narrow the list. */
    private static void search(Activity screen, String text, int expectedRows) {
        type(screen.findViewById(R.id.search_product_name), text);
        // The filter finishes off the main thread, so the count is polled for up to 3000 ms. The
        // assertion that follows then reports the actual count if it never reaches expectedRows.
        waitFor(() -> rowCount(screen) == expectedRows, 3000);
        assertEquals("rows for \"" + text + "\"", expectedRows, rowCount(screen));
    }

    /** Taps the screen's `more` button and picks the spinner's entry. */
    private static void more(Activity screen, int entry) {
        click(screen.findViewById(R.id.more));
        Spinner spinner = screen.findViewById(R.id.spinner);
        // After the entry is set, the spinner is given a 1080 by 144 size, laid out, and idle runs
        // queued work. This lets the screen's reaction to the selection finish before the caller
        // looks for the screen it opens.
        spinner.setSelection(entry);
        spinner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 1080, 144);
        idle();
    }

    @Test
    public void shopSalesListTodaysTotalsSearchAndLinks() {
        signedInSeller();
        put("Sales/" + TERMINAL + "/1767000000001", sale("1767000000001", "Galaxy A10", "Bola", "0803111"));
        put("Sales/" + TERMINAL + "/1767000000002", sale("1767000000002", "Tecno Spark", "Chidi", "0803222"));
        put("DailyTotalSales/" + TERMINAL + "/" + TODAY,
                map("DailyCash", "40000", "DailyCredit", "20000", "DailyTotal", "60000", "saveCurrentDate1", TODAY));
        // Only today's key should feed the header. This older entry, with values 1, 2 and 3, would
        // show through if the screen read the wrong day.
        put("DailyTotalSales/" + TERMINAL + "/Jan012020",
                map("DailyCash", "1", "DailyCredit", "2", "DailyTotal", "3", "saveCurrentDate1", "Jan012020"));

        Activity sales = open(SellerShopSalesActivity.class,
                new Intent().putExtra("sTerminal", TERMINAL).putExtra("saveCurrentDate1", TODAY));
        assertEquals(2, rowCount(sales));
        assertEquals("Galaxy A10", text(sales, 0, R.id.item_name));
        assertEquals("Bola", text(sales, 0, R.id.customerName));
        // The expected header text keeps two spaces before Naira and is compared exactly.
        assertEquals("40000  Naira", ((TextView) sales.findViewById(R.id.TotalCash)).getText().toString());
        assertEquals("20000  Naira", ((TextView) sales.findViewById(R.id.TotalCredit)).getText().toString());

        // Lower-case chidi finds the customer Chidi, so the filter ignores case. Searching for the
        // empty string afterwards brings both rows back.
        search(sales, "chidi", 1);
        assertEquals("Tecno Spark", text(sales, 0, R.id.item_name));
        search(sales, "", 2);

        // With the search cleared, row 0 is sale 1767000000001 again, which is why that timestamp
        // is the receipt number checked below.
        clickRow(sales, 0);
        SellerReceiptSingleActivity receipt = next(sales, SellerReceiptSingleActivity.class);
        assertEquals("Receipt No: 1767000000001",
                ((TextView) receipt.findViewById(R.id.timeStampTv)).getText().toString());

        // The seallerName view inside a row opens the seller's own daily sales, unlike a tap on
        // the whole row, which opens the receipt.
        click(list(sales).getLayoutManager().findViewByPosition(1).findViewById(R.id.seallerName));
        next(sales, IndividualDailySalesActivity.class);

        click(sales.findViewById(R.id.daily));
        next(sales, SellerTotalDailySalesActivity.class);

        // Entry 1 of the more spinner leads to the bulk sales list.
        more(sales, 1);
        next(sales, SellerBulkSalesActivity.class);
    }

    @Test
    public void mySalesListOnlyTheSellersOwnAndSearch() {
        signedInSeller();
        String mine = "IndividualSales/" + TERMINAL + "/" + UID + "/";
        put(mine + "1767000000001", sale("1767000000001", "Galaxy A10", "Bola", "0803111"));
        put(mine + "1767000000002", sale("1767000000002", "Tecno Spark", "Chidi", "0803222"));
        // This sale sits under seller2 in the same terminal and must stay out, so only the
        // signed-in UID's 2 rows are expected, not 3.
        put("IndividualSales/" + TERMINAL + "/seller2/1767000000003", sale("1767000000003", "Nokia", "Dayo", "0803333"));

        Activity mySales = open(IndividualDailySalesActivity.class, new Intent().putExtra("sTerminal", TERMINAL));
        assertEquals(2, rowCount(mySales));
        assertEquals("Galaxy A10", text(mySales, 0, R.id.item_name));

        // Searching by the phone number 0803222 leaves only Chidi's sale, so row 0 below is sale
        // 1767000000002.
        search(mySales, "0803222", 1);
        assertEquals("Chidi", text(mySales, 0, R.id.customerName));

        assertEquals("30000", text(mySales, 0, R.id.itemTotal));

        clickRow(mySales, 0);
        SellerReceiptSingleActivity receipt = next(mySales, SellerReceiptSingleActivity.class);
        assertEquals("Receipt No: 1767000000002", text(receipt, R.id.timeStampTv));
        assertEquals("1", text(receipt, R.id.quantityTv));
        assertEquals("30000 Naira", text(receipt, R.id.totalPriceTv));
        // The receipt appends " Naira" to the stored AmountInWords value, which already ends in
        // Naira.
        assertEquals("Thirty thousandNaira Naira", text(receipt, R.id.AInWords));
    }


    @Test
    public void dailyTotalsOneRowPerDayAndSearch() {
        signedInSeller();
        put("DailyTotalSales/" + TERMINAL + "/Jan052026",
                map("DailyCash", "40000", "DailyCredit", "20000", "DailyTotal", "60000", "saveCurrentDate1", "Jan052026"));
        put("DailyTotalSales/" + TERMINAL + "/Feb062026",
                map("DailyCash", "7000", "DailyCredit", "0", "DailyTotal", "7000", "saveCurrentDate1", "Feb062026"));

        Activity totals = open(SellerTotalDailySalesActivity.class, new Intent().putExtra("sTerminal", TERMINAL));
        assertEquals(2, rowCount(totals));
        // Feb062026 is expected at row 0 and Jan052026 at row 1. That is the alphabetical order of
        // the keys (F before J), not calendar order.
        assertEquals("Feb062026", text(totals, 0, R.id.date));
        assertEquals("7000", text(totals, 0, R.id.TotalCash));
        assertEquals("60000", text(totals, 1, R.id.DailyTotal));

        // jan matches Jan052026 regardless of case, and the remaining row shows that day's 20000
        // credit.
        search(totals, "jan", 1);
        assertEquals("20000", text(totals, 0, R.id.TotalCredit));
    }

    @Test
    public void completedBulkSalesTodaysTotalsSearchAndReceipt() {
        signedInSeller();
        put("BulkList/" + TERMINAL + "/1767000000001", completedBulk("1767000000001", "Bola", "0803111"));
        put("BulkList/" + TERMINAL + "/1767000000002", completedBulk("1767000000002", "Chidi", "0803222"));
        // An In Progress entry with count 0 is seeded beside two Completed ones and is expected to
        // be left out, giving 2 rows.
        put("BulkList/" + TERMINAL + "/1767000000003", map("code", "1767000000003", "count", "0",
                "status", "In Progress", "total", "000", "UID", UID, "currentDate", "0"));
        // These equal the two completed bulks added up: 40000 cash twice gives 80000, and 20000
        // credit twice gives 40000. The header shows these node values.
        put("DailyTotalSales/" + TERMINAL + "/" + TODAY,
                map("DailyCash", "80000", "DailyCredit", "40000", "DailyTotal", "120000", "saveCurrentDate1", TODAY));

        Activity bulk = open(SellerBulkSalesActivity.class);
        assertEquals(2, rowCount(bulk));
        // A bulk row shows its code in the item_name view and its 60000 total.
        assertEquals("1767000000001", text(bulk, 0, R.id.item_name));
        assertEquals("60000", text(bulk, 0, R.id.itemTotal));
        assertEquals("80000  Naira", ((TextView) bulk.findViewById(R.id.TotalCash)).getText().toString());
        assertEquals("40000  Naira", ((TextView) bulk.findViewById(R.id.TotalCredit)).getText().toString());

        search(bulk, "chidi", 1);
        assertEquals("1767000000002", text(bulk, 0, R.id.item_name));

        clickRow(bulk, 0);
        SellerReceiptBulkActivity receipt = next(bulk, SellerReceiptBulkActivity.class);
        assertEquals("Chidi", ((TextView) receipt.findViewById(R.id.customerName)).getText().toString());
    }

    /** The bulk-sales list listens once however often the seller record changes, and no more once closed. */
    @Test
    public void bulkSalesListenersDoNotPileUpAndEndWithTheScreen() {
        signedInSeller();
        // Counted after sign-in, so the difference checked later comes only from the screen's own
        // listeners.
        int before = FirebaseDatabase.listenersForHost();
        ActivityController<SellerBulkSalesActivity> bulk = Robolectric.buildActivity(SellerBulkSalesActivity.class).setup();
        idle();
        int open = FirebaseDatabase.listenersForHost();
        put("Sellers/" + UID + "/phone", "08020000000");
        // Changing the seller record while the screen is open must not register further listeners.
        assertEquals(open, FirebaseDatabase.listenersForHost());
        // Running pause, stop and destroy must remove every listener the screen added, bringing
        // the count back to its value before setup.
        bulk.pause().stop().destroy();
        assertEquals(before, FirebaseDatabase.listenersForHost());
    }

    /** J18 on what the sale chains write: a single sale (J10) and a bulk sale (J13) to Bola Ade. */
    @Test
    public void customersTheirSinglePurchasesAndBulkPurchases() {
        // Real writes instead of seeded maps: stock, then the single sale of two Itel to Bola Ade
        // through the home screen, then a bulk order confirmed for Bola through BulkSaleTest's
        // helpers.
        SingleSaleTest.stock();
        signedInSeller();
        SingleSaleTest.sellTwoItel(open(ShopRecordActivity.class));
        BulkSaleTest.orderedItem("1", "1", "yes");
        BulkSaleTest.confirmForBola(BulkSaleTest.authenticationOf("3000"));
        // Chidi is added directly as a second customer. His address, 9 Hill Road, is what the
        // search for hill finds.
        put("Customers/" + TERMINAL + "/0803222", map("customerPhone1Customer", "0803222",
                "customerName1Customer", "Chidi", "customerAddress1", "9 Hill Road", "code", "ok", "type", "Single"));

        Activity customers = open(SellerCustomerActivity.class);
        assertEquals(2, rowCount(customers));
        assertEquals("Bola Ade", text(customers, 0, R.id.customerName));
        search(customers, "hill", 1);
        search(customers, "", 2);

        clickRow(customers, 0);
        Activity items = next(customers, SellerCustomerItemListActivity.class);
        // The customer's item list holds the one single sale (two Itel at 1500, total 3000), and
        // the receipt opened from it shows those numbers.
        assertEquals(1, rowCount(items));
        assertEquals("Itel", text(items, 0, R.id.item_name));
        assertEquals("1000", text(items, 0, R.id.itemQuantity));
        assertEquals("3000", text(items, 0, R.id.itemTotal));
        clickRow(items, 0);
        SellerReceiptSingleActivity single = next(items, SellerReceiptSingleActivity.class);
        assertEquals("2", text(single, R.id.quantityTv));
        assertEquals("1500 Naira", text(single, R.id.singlePriceTv));
        assertEquals("3000 Naira", text(single, R.id.totalPriceTv));
        assertEquals("Three thousandNaira Naira", text(single, R.id.AInWords));

        // Entry 1 of more on the item list opens this customer's bulk purchases, which hold the
        // one bulk sale.
        more(items, 1);
        Activity bulks = next(items, SellerContacBulkListActivity.class);
        assertEquals(1, rowCount(bulks));
        clickRow(bulks, 0);
        SellerReceiptBulkActivity bulk = next(bulks, SellerReceiptBulkActivity.class);
        assertEquals("3000 Naira", text(bulk, R.id.totalTv));
        assertEquals("Three thousand Naira", text(bulk, R.id.AInWords));
    }

    /** J18: a customer's bulk list keeps one set of listeners while the seller record changes, and none once closed. */
    @Test
    public void customerBulkListReleasesItsListeners() {
        signedInSeller();
        int before = FirebaseDatabase.listenersForHost();
        // The phone extra selects whose bulk purchases are listed. Nothing is seeded for 0803111,
        // so only the listener count is checked.
        ActivityController<SellerContacBulkListActivity> bulks = Robolectric.buildActivity(
                SellerContacBulkListActivity.class, new Intent().putExtra("phone", "0803111")).setup();
        idle();
        int open = FirebaseDatabase.listenersForHost();
        put("Sellers/" + UID + "/name", "Ada Bello");
        assertEquals(open, FirebaseDatabase.listenersForHost());
        // destroy alone, without pause or stop, must still bring the count back to its value
        // before setup.
        bulks.destroy();
        assertEquals(before, FirebaseDatabase.listenersForHost());
    }

    @Test
    public void finishedItemsListsOnlyTheTerminalsSoldOutProducts() {
        signedInSeller();
        // Quantity 0 marks a sold-out item. Only p1 should be listed: p2 has 5 in stock, and p3,
        // though also at 0, belongs to another terminal.
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy A10", "A10", "0", "30000"));
        put("Approved Items/" + TERMINAL + "/p2", product("p2", "Tecno Spark", "S7", "5", "20000"));
        put("Approved Items/OTHER TERMINAL/p3", product("p3", "Nokia", "N1", "0", "9000"));

        Activity finished = open(SellerFinishedItemActivity.class);
        assertEquals(1, rowCount(finished));
        assertEquals("Galaxy A10", text(finished, 0, R.id.item_name));

        // Removing the terminal field from the signed-in seller's record while the screen is open
        // is expected to produce the Terminal is empty toast.
        put("Sellers/" + UID + "/terminal", null);
        assertEquals("Terminal is empty", toast());
    }
}
