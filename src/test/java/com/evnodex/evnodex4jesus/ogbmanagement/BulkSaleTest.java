/*
 * Tests the bulk sale across the seller screens, from the home product row through the cart and
 * AuthenticationActivity to the bulk receipt. Each test seeds the database with the harness's put
 * in stages: stock() first, then either generatedCode() or orderedItem() for the entry under BULK.
 * It then opens a screen, drives its dialogs with tapWhenBound and reads the stored values back
 * with get. Several tests compare FirebaseDatabase.listenersForHost counts before and after, or
 * stop InternetCheckResponder, to check that closed dialogs, paused screens and rebuilt rows leave
 * no listener or internet check running.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.AuthenticationActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptBulkActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import internetcheck.InternetCheckResponder;

/** J7, J8, J9, J11, J12, J13: the bulk sale, from the product row to the bulk receipt. */
public class BulkSaleTest extends AppHarness {
    /**
     * Key of the bulk entry under BulkList/<terminal>; the same value is seeded as the entry's
     * code, the ordered product's timeStamp and the code extra of intent(), and the cart and
     * receipt assertions expect it back, so these must stay equal.
     */
    private static final String CODE = "1700000000000";
    private static final String BULK = "BulkList/" + TERMINAL + "/" + CODE;

    /** Itel (stock 5 at 1000, worth 5000) in a shop worth 50000. */
    private static void stock() {
        // product() derives itemTotalPrice as 5 × 1000 = "5000"; authenticating 2 later expects 3
        // left, a total of 3000 and a shop worth of 50000 − 2 × 1000 = 48000.
        put("Approved Items/" + TERMINAL + "/p2", product("p2", "Itel", "M-p2", "5", "1000"));
        put("SHOPS WORTH/" + TERMINAL, map("shopWorth", "50000", "shopTerminal", TERMINAL, "shopDate", "Dec 01, 2026"));
    }

    /** The seller's bulk entry as a generated code leaves it (J8). */
    private static void generatedCode() {
        // These are the fields generatedEntry() checks after a real generate, so continue-tests
        // start from the same state the generate button leaves.
        put(BULK, map("count", "0", "code", CODE, "status", "In Progress", "cash", "0", "credit", "0",
                "total", "000", "authenticate2", "0", "shoppingTotal", "0", "productId", "0", "UID", UID));
    }

    /** The entry once 2 Itel at 1500 were added (J9); authenticate2, total and the item's flag as given. */
    static void orderedItem(String authenticate2, String total, String authenticate) {
        // shoppingTotal 3000 is 2 × 1500. Callers pass ("0", "", "no") for an order with nothing
        // authenticated yet and ("1", "1", "yes") for the state that authenticating the item
        // leaves, as authenticatingAnItemTakesItFromStockAndTicksIt asserts.
        put(BULK, map("count", "1", "code", CODE, "status", "In Progress", "cash", "", "credit", "",
                "total", total, "authenticate2", authenticate2, "shoppingTotal", "3000", "productId", "p2", "UID", UID));
        Map<String, Object> ordered = product("p2", "Itel", "M-p2", "5", "1000");
        // putAll replaces product()'s timeStamp "p2" with CODE and adds the ordered quantity,
        // price and total on top of the stock fields.
        ordered.putAll(map("removeQuantity", "2", "removePrice", "1500", "removeTotal", "3000",
                "timeStamp", CODE, "authenticate", authenticate));
        put(BULK + "/Products/p2", ordered);
    }

    /** The home screen of the signed-in seller, once the internet check has reported. */
    private ShopRecordActivity home() {
        signedInSeller();
        ShopRecordActivity home = open(ShopRecordActivity.class);
        TextView internet = home.findViewById(R.id.internet_status);
        // Waits up to 5 s for the status text to read "true", since the screen's buttons are bound
        // only after the internet check has reported.
        assertTrue(waitFor(() -> "true".equals(text(internet)), 5000));
        return home;
    }

    /** Lays the list out and returns its row showing that text in the given view. */
    private static View row(RecyclerView list, int textId, String text) {
        // Holds the match in an array so the lambda passed to waitFor can set it.
        View[] found = new View[1];
        waitFor(() -> {
            // The list sits in no real window here, so it is measured and laid out by hand on each
            // try; the 4000-pixel height leaves room for every seeded row, and the scan looks only
            // at children created by this layout.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (text.equals(text(list.getChildAt(i).findViewById(textId)))) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Retried for up to 3 s because rows appear only after the database callbacks fill the
            // adapter; the first row whose view shows the text wins.
            return found[0] != null;
        }, 3000);
        assertNotNull("no row " + text, found[0]);
        return found[0];
    }

    private static boolean toastIs(String text) {
        // False when no toast has been shown yet, since equals(null) is false.
        return text.equals(toast());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Home row "Itel" -> bunk: the product's bulk dialog. */
    private AlertDialog bulkDialog(ShopRecordActivity home) {
        // button1 opens an options dialog; the wait ends once the latest dialog contains
        // R.id.bunk.
        View button = row(home.findViewById(R.id.search_list), R.id.item_name, "Itel").findViewById(R.id.button1);
        tapWhenBound(button, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bunk) != null);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping bunk replaces the options dialog, so the wait ends when the latest dialog is a
        // different one, which is then returned as the bulk dialog.
        tapWhenBound(options.findViewById(R.id.bunk), () -> ShadowAlertDialog.getLatestAlertDialog() != options);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void soldOutItemOnlyToastsOtherItemsOpenOptions() {
        // Quantity "0" makes product() store an item total of "0" and, per the next assertion, the
        // row button only toasts and opens no dialog.
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Tecno", "M-p1", "0", "1000"));
        stock();
        ShopRecordActivity home = home();
        RecyclerView list = home.findViewById(R.id.search_list);

        tapWhenBound(row(list, R.id.item_name, "Tecno").findViewById(R.id.button1),
                () -> toastIs("The item has finished..."));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tapWhenBound(row(list, R.id.item_name, "Itel").findViewById(R.id.button1),
                () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(options.isShowing());
        assertNotNull(options.findViewById(R.id.bunk));
    }

    /** The one entry under the terminal, checked as a freshly generated code; returns the code. */
    private static String generatedEntry() {
        Map<?, ?> codes = (Map<?, ?>) get("BulkList/" + TERMINAL);
        // Exactly one code is expected, so a caller that generates twice must first remove
        // BulkList, as the generate test does.
        assertEquals(1, codes.size());
        String code = (String) codes.keySet().iterator().next();
        Map<?, ?> entry = (Map<?, ?>) codes.get(code);
        assertEquals(code, entry.get("code"));
        assertEquals("0", entry.get("count"));
        assertEquals("In Progress", entry.get("status"));
        assertEquals(UID, entry.get("UID"));
        assertEquals("0", entry.get("authenticate2"));
        assertEquals("0", entry.get("productId"));
        return code;
    }

    @Test
    public void generateWritesANewBulkCodeFromHomeAndFromTheBulkDialog() {
        stock();
        ShopRecordActivity home = home();
        click(home.findViewById(R.id.generate));
        assertEquals("Bulk code has been generated successfully....", toast());
        assertEquals(generatedEntry(), text(home.findViewById(R.id.codeTv)));

        // Removes the first generated entry so the dialog's generate leaves a single entry for
        // generatedEntry() to read.
        put("BulkList", null);
        AlertDialog bulk = bulkDialog(home);
        // The continue button stays hidden until a code exists and is shown once the dialog has
        // generated one.
        assertEquals(View.GONE, bulk.findViewById(R.id.continueBtn).getVisibility());
        click(bulk.findViewById(R.id.generate));
        assertEquals("Bulk code has been generated successfully....", toast());
        assertEquals(generatedEntry(), text(bulk.findViewById(R.id.code)));
        assertEquals(View.VISIBLE, bulk.findViewById(R.id.continueBtn).getVisibility());

        // Once closed, the dialog no longer follows the connection.
        bulk.cancel();
        InternetCheckResponder.stop();
        // After cancel the responder is stopped; tapping continue for 4 s must never produce the
        // offline toast, so the waitFor result is expected false.
        assertFalse(waitFor(() -> {
            click(bulk.findViewById(R.id.continueBtn));
            return toastIs("Internet is off");
        }, 4000));
    }

    @Test
    public void continueAddsTheProductToTheBulkOrder() {
        stock();
        generatedCode();
        ShopRecordActivity home = home();
        AlertDialog bulk = bulkDialog(home);
        type(bulk.findViewById(R.id.sellingTv), "1500");
        type(bulk.findViewById(R.id.sellingQuantityTv), "2");
        // Retries continue until the ordered product appears under the entry.
        tapWhenBound(bulk.findViewById(R.id.continueBtn), () -> get(BULK + "/Products/p2") != null);

        Map<?, ?> ordered = (Map<?, ?>) get(BULK + "/Products/p2");
        assertEquals("2", ordered.get("removeQuantity"));
        assertEquals("1500", ordered.get("removePrice"));
        // removeTotal is 2 × 1500 = 3000, and shoppingTotal rises from the seeded "0" to that
        // value while count goes from "0" to "1".
        assertEquals("3000", ordered.get("removeTotal"));
        assertEquals("no", ordered.get("authenticate"));
        assertEquals(CODE, ordered.get("timeStamp"));
        assertEquals(TERMINAL, ordered.get("terminal"));
        assertEquals("3000", get(BULK + "/shoppingTotal"));
        assertEquals("1", get(BULK + "/count"));
        assertEquals("p2", get(BULK + "/productId"));
        // Continuing restarts the home screen; next asserts it was started.
        next(home, ShopRecordActivity.class);
    }

    @Test
    public void continueRefusesMissingPriceOrQuantityTooManyItemsAndAnAuthenticatedOrder() {
        stock();
        generatedCode();
        AlertDialog bulk = bulkDialog(home());
        View continueBtn = bulk.findViewById(R.id.continueBtn);
        // The checks run in a fixed order: selling price, then quantity, then stock, then the
        // authenticated-order rule, so each later toast needs the earlier fields filled.
        tapWhenBound(continueBtn, () -> toastIs("Please, selling price is needed"));
        type(bulk.findViewById(R.id.sellingTv), "1500");
        click(continueBtn);
        assertEquals("Please, Selling quantity is needed", toast());
        type(bulk.findViewById(R.id.sellingQuantityTv), "6");
        click(continueBtn);
        // 6 exceeds the seeded stock of 5, and the toast reports the 5 that remain.
        assertEquals("Please, The item remains 5 in the shop", toast());

        // Setting authenticate2 and total to "1" marks the order as already holding an
        // authenticated item.
        put(BULK + "/authenticate2", "1");
        put(BULK + "/total", "1");
        // Quantity back to 2 passes the stock check, so the refusal can only come from the
        // authenticated-order rule, and nothing is written: no Products node and shoppingTotal
        // still "0".
        type(bulk.findViewById(R.id.sellingQuantityTv), "2");
        click(continueBtn);
        assertEquals("Please, Go and Order Authenticated Item before placing new ones", toast());
        assertNull(get(BULK + "/Products"));
        assertEquals("0", get(BULK + "/shoppingTotal"));
    }

    @Test
    public void cartDialogListsTheBulkOrderAndClearsIt() {
        stock();
        orderedItem("0", "", "no");
        ShopRecordActivity home = home();
        tapWhenBound(home.findViewById(R.id.cart), () -> ShadowDialog.getLatestDialog() != null);
        Dialog cart = ShadowDialog.getLatestDialog();
        assertEquals(CODE, text(cart.findViewById(R.id.codeTv)));
        // The cart's total is the entry's shoppingTotal, 3000, with " Naira" appended, and its
        // quantity shows the entry's count.
        assertEquals("3000 Naira", text(cart.findViewById(R.id.totalTv)));
        assertEquals("1", text(cart.findViewById(R.id.quantityTv)));
        assertEquals("In Progress", text(cart.findViewById(R.id.statusTv)));
        View ordered = row(cart.findViewById(R.id.cartItemRv), R.id.itemNameTv, "Itel");
        assertEquals("2", text(ordered.findViewById(R.id.itemQuantity)));
        assertEquals("1500", text(ordered.findViewById(R.id.itemSellingPrice)));
        assertEquals("3000", text(ordered.findViewById(R.id.itemTotal)));

        // With authenticate2 "0" the clear button deletes the whole entry and the home screen is
        // started again.
        tapWhenBound(cart.findViewById(R.id.clear), () -> get(BULK) == null);
        next(home, ShopRecordActivity.class);
    }

    /** A rebuilt cart list keeps one set of row listeners; a paused home stops checking the internet. */
    @Test
    public void cartListRefreshAndPausedHomeLeaveNothingRunning() {
        stock();
        orderedItem("0", "", "no");
        signedInSeller();
        // Built through a controller so the test can pause the home screen later.
        ActivityController<ShopRecordActivity> home = Robolectric.buildActivity(ShopRecordActivity.class).setup();
        tapWhenBound(home.get().findViewById(R.id.cart), () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.cartItemRv);
        row(items, R.id.itemQuantity, "2");
        // Counted once the first row is shown, so the rebuild caused by the next put must leave
        // the listener count unchanged.
        int listeners = FirebaseDatabase.listenersForHost();
        put(BULK + "/Products/p2/removeQuantity", "3");
        row(items, R.id.itemQuantity, "3");
        assertEquals(listeners, FirebaseDatabase.listenersForHost());

        home.pause();
        InternetCheckResponder.stop();
        // After pause and the responder stopping, internet_status must not turn "false" within 4
        // s.
        assertFalse(waitFor(() -> "false".equals(text(home.get(), R.id.internet_status)), 4000));
    }

    @Test
    public void cartKeepsAnOrderWithAuthenticatedItemsAndNeedsInternet() {
        stock();
        // An order already holding an authenticated item, so clearing the cart is refused and the
        // entry remains.
        orderedItem("1", "1", "yes");
        ShopRecordActivity home = home();
        tapWhenBound(home.findViewById(R.id.cart), () -> ShadowDialog.getLatestDialog() != null);
        tapWhenBound(ShadowDialog.getLatestDialog().findViewById(R.id.clear),
                () -> toastIs("You cant clear CART, pls, summit authenticated ORDERED ITEM"));
        assertEquals(CODE, get(BULK + "/code"));

        InternetCheckResponder.stop();
        // A fresh home opened after the responder stops sees no internet, and the cart button then
        // answers with the offline toast.
        ShopRecordActivity offline = open(ShopRecordActivity.class);
        tapWhenBound(offline.findViewById(R.id.cart),
                () -> toastIs("No internet access, Please check your internet connection"));
    }

    @Test
    public void authenticatingAnItemTakesItFromStockAndTicksIt() {
        stock();
        orderedItem("0", "", "no");
        ShopRecordActivity home = home();
        tapWhenBound(home.findViewById(R.id.cart), () -> ShadowDialog.getLatestDialog() != null);
        Dialog cart = ShadowDialog.getLatestDialog();
        tapWhenBound(cart.findViewById(R.id.authenticateOrder), () -> !cart.isShowing());
        AuthenticationActivity authentication = next(home, AuthenticationActivity.class);

        RecyclerView items = authentication.findViewById(R.id.cartItemRv);
        row(items, R.id.itemNameTv, "Itel").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.yes)); // before the stock and the shop worth are read
        // The early tap must leave the stock at the seeded 5.
        assertEquals("5", get("Approved Items/" + TERMINAL + "/p2/itemQuantity"));
        click(confirm.findViewById(R.id.yes));
        // 5 − 2 = 3 left; the item total becomes 3 × 1000 = 3000 and the shop worth 50000 − 2000 =
        // 48000, with shopDate kept.
        assertEquals("3", get("Approved Items/" + TERMINAL + "/p2/itemQuantity"));
        assertEquals("3000", get("Approved Items/" + TERMINAL + "/p2/itemTotalPrice"));
        assertEquals("48000", get("SHOPS WORTH/" + TERMINAL + "/shopWorth"));
        assertEquals("Dec 01, 2026", get("SHOPS WORTH/" + TERMINAL + "/shopDate"));
        // These three values are exactly what orderedItem("1", "1", "yes") seeds for later tests.
        assertEquals("1", get(BULK + "/authenticate2"));
        assertEquals("1", get(BULK + "/total"));
        assertEquals("yes", get(BULK + "/Products/p2/authenticate"));
        // Authenticating restarts the authentication screen, which then shows the tick.
        AuthenticationActivity again = next(authentication, AuthenticationActivity.class);

        View ticked = row(again.findViewById(R.id.cartItemRv), R.id.itemNameTv, "Itel");
        assertEquals(View.VISIBLE, ticked.findViewById(R.id.goodMark).getVisibility());
        click(ticked);
        assertEquals("this item has been authenticated", toast());
        // Tapping a ticked row only toasts, so the stock stays 3.
        assertEquals("3", get("Approved Items/" + TERMINAL + "/p2/itemQuantity"));
    }

    /** The seller's AuthenticationActivity, left with the back button once its row was tapped twice. */
    @Test
    public void authenticationScreenAndItsRowsRemoveTheirListenersWhenLeft() {
        stock();
        orderedItem("0", "", "no");
        signedInSeller();
        // Counted after sign-in and before the screen opens, so the final count must return to
        // this value once the screen is destroyed.
        int before = FirebaseDatabase.listenersForHost();
        ActivityController<AuthenticationActivity> screen = Robolectric.buildActivity(AuthenticationActivity.class, intent("3000")).setup();
        View itel = row(screen.get().findViewById(R.id.cartItemRv), R.id.itemNameTv, "Itel");
        click(itel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        // Taken after the first tap and dismissal, so a second tap must add no further listeners.
        int tapped = FirebaseDatabase.listenersForHost();
        click(itel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        assertEquals(tapped, FirebaseDatabase.listenersForHost());
        click(screen.get().findViewById(R.id.back));
        screen.pause().stop().destroy();
        assertEquals(before, FirebaseDatabase.listenersForHost());
    }

    /** AuthenticationActivity as the cart dialog opens it for the seller's order. */
    private AuthenticationActivity authentication(String firebaseShoppingTotal) {
        // Signs in first; authenticationOf opens the screen without signing in.
        signedInSeller();
        return authenticationOf(firebaseShoppingTotal);
    }

    private static Intent intent(String firebaseShoppingTotal) {
        // shoppingTotal and firebaseShoppingTotal both carry the argument; "0" makes confirmOrder
        // report an empty order, "3000" opens the sales dialog.
        return new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("code", CODE)
                .putExtra("shoppingTotal", firebaseShoppingTotal).putExtra("count", "1").putExtra("status", "In Progress")
                .putExtra("sTerminal", TERMINAL).putExtra("firebaseShoppingTotal", firebaseShoppingTotal);
    }

    static AuthenticationActivity authenticationOf(String firebaseShoppingTotal) {
        return open(AuthenticationActivity.class, intent(firebaseShoppingTotal));
    }

    /** confirmOrder -> the sales_bulk dialog. */
    private static AlertDialog salesDialog(AuthenticationActivity authentication) {
        // Retries confirmOrder until an alert dialog appears, since the button is bound only after
        // the internet check.
        tapWhenBound(authentication.findViewById(R.id.confirmOrder), () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Confirms the order for Bola Ade with 2000 cash: sales_bulk -> buy -> confirmed -> yes. */
    static void confirmForBola(AuthenticationActivity authentication) {
        AlertDialog sales = salesDialog(authentication);
        type(sales.findViewById(R.id.customerPhone), "08031234567");
        type(sales.findViewById(R.id.customerName), "Bola Ade");
        type(sales.findViewById(R.id.customerAddress), "5 Lagos Road");
        // 2000 cash of the 3000 order total leaves 1000 on credit.
        type(sales.findViewById(R.id.itemSellingPrice), "2000");
        type(sales.findViewById(R.id.amoutInWords), "Three thousand");
        // buy is retried until a confirmation dialog replaces the sales dialog, then its yes
        // completes the sale.
        tapWhenBound(sales.findViewById(R.id.buy), () -> ShadowAlertDialog.getLatestAlertDialog() != sales);
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes));
    }

    @Test
    public void confirmingTheOrderCompletesTheBulkSaleAndShowsItsReceipt() {
        stock();
        orderedItem("1", "1", "yes");
        // The daily key is today's date in MMMddyyyy form, so the seeded day totals are those the
        // sale updates.
        String today = new SimpleDateFormat("MMMddyyyy").format(new Date());
        put("DailyTotalSales/" + TERMINAL + "/" + today,
                map("DailyCredit", "2000", "DailyCash", "5000", "DailyTotal", "7000", "saveCurrentDate1", today));
        AuthenticationActivity authentication = authentication("3000");
        assertTrue(authentication.findViewById(R.id.confirmOrder).isEnabled());
        confirmForBola(authentication);

        assertEquals("Completed", get(BULK + "/status"));
        assertEquals("08031234567", get(BULK + "/customerPhone1Customer"));
        assertEquals("Bola Ade", get(BULK + "/customerName1Customer"));
        assertEquals("2000", get(BULK + "/cash"));
        // Credit is the order total minus the cash: 3000 − 2000 = 1000.
        assertEquals("1000", get(BULK + "/credit"));
        String customer = "Customers/" + TERMINAL + "/08031234567";
        // The customer record is keyed by the phone number and records the bulk code and a
        // purchase under it.
        assertEquals("Bulk", get(customer + "/type"));
        assertEquals(CODE, get(customer + "/code"));
        assertEquals("Bulk", get(customer + "/Item Purchased/" + CODE + "/type"));
        assertEquals("3000", get(customer + "/Item Purchased/" + CODE + "/total"));
        Map<?, ?> day = (Map<?, ?>) get("DailyTotalSales/" + TERMINAL + "/" + today);
        assertEquals("3000", day.get("DailyCredit"));
        assertEquals("7000", day.get("DailyCash"));
        assertEquals("10000", day.get("DailyTotal"));

        SellerReceiptBulkActivity receipt = next(authentication, SellerReceiptBulkActivity.class);
        assertEquals("3000 Naira", text(receipt.findViewById(R.id.totalTv)));
        assertEquals("2000 Naira", text(receipt.findViewById(R.id.cashTv)));
        assertEquals("1000 Naira", text(receipt.findViewById(R.id.creditTv)));
        assertEquals("Bola Ade", text(receipt.findViewById(R.id.customerName)));
        assertEquals("08031234567", text(receipt.findViewById(R.id.customerNumber)));
        // The receipt lists the ordered item with its quantity 2 and total 3000.
        View sold = row(receipt.findViewById(R.id.bulkListRv), R.id.itemNameTv, "Itel");
        assertEquals("2", text(sold.findViewById(R.id.itemQuantity)));
        assertEquals("3000", text(sold.findViewById(R.id.itemTotal)));
    }

    @Test
    public void confirmingLeavesNoInternetCheckRunningOnceTheScreenIsLeft() {
        stock();
        orderedItem("1", "1", "yes");
        signedInSeller();
        ActivityController<AuthenticationActivity> screen = Robolectric.buildActivity(AuthenticationActivity.class, intent("3000")).setup();
        salesDialog(screen.get());
        screen.pause();
        InternetCheckResponder.stop();
        // Only idles the main thread for 3 s, giving any remaining check time to report.
        waitFor(() -> false, 3000);
        assertEquals("true", screen.get().network); // no check is left to see the internet go
    }

    @Test
    public void confirmingRefusesAnEmptyOrderAndMissingCustomerOrCash() {
        stock();
        orderedItem("1", "1", "yes");
        // An order total of "0" makes confirmOrder toast and open no dialog.
        tapWhenBound(authentication("0").findViewById(R.id.confirmOrder),
                () -> toastIs("Your order is empty, please order items"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog sales = salesDialog(authentication("3000"));
        View buy = sales.findViewById(R.id.buy);
        // Checks run in the order phone, name, cash; the amount in words is not needed to reach
        // the cash toast.
        tapWhenBound(buy, () -> toastIs("Please, write customer's phone number"));
        type(sales.findViewById(R.id.customerPhone), "08031234567");
        click(buy);
        assertEquals("Please, write customer's name", toast());
        type(sales.findViewById(R.id.customerName), "Bola Ade");
        click(buy);
        assertEquals("please enter  cash...", toast());
        // Refusals keep the same sales dialog open and leave the entry's status unchanged.
        assertEquals(sales, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("In Progress", get(BULK + "/status"));
    }
}
