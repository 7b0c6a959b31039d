/*
 * Drives the single-sale flow from the home screen's product list. stock seeds one product, the
 * shop worth and today's totals. salesDialog opens the row's options dialog and then the
 * single-sale dialog, and sellTwoItel fills and submits it. stock and sellTwoItel are
 * package-visible and reused by SalesListsTest, and both test classes call stock, then
 * signedInSeller, then open the home screen. The first test checks every node the sale writes and
 * the receipt that follows. The second walks through the validation toasts one field at a time.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** J10 with J23: a single sale from the product row, and its receipt. */
public class SingleSaleTest extends AppHarness {
    private static final String TODAY = new SimpleDateFormat("MMMddyyyy").format(new Date());

    /** Itel (stock 5 at 1000, worth 5000) in a shop worth 50000, and today's totals so far. */
    static void stock() {
        // Quantity 5 at price 1000 is the item worth of 5000, part of the 50000 shop worth below.
        put("Approved Items/" + TERMINAL + "/p2", product("p2", "Itel", "A60", "5", "1000"));
        put("SHOPS WORTH/" + TERMINAL, map("shopWorth", "50000", "shopTerminal", TERMINAL, "shopDate", "Dec 01, 2026"));
        put("DailyTotalSales/" + TERMINAL + "/" + TODAY,
                map("DailyCredit", "2000", "DailyCash", "5000", "DailyTotal", "7000", "saveCurrentDate1", TODAY));
    }

    /** Home row "Itel" -> single: the sales dialog. */
    private static AlertDialog salesDialog(ShopRecordActivity home) {
        RecyclerView list = home.findViewById(R.id.search_list);
        // The list fills asynchronously, so it is measured and laid out repeatedly until its
        // single row, the only seeded product, exists as a child view.
        assertTrue(waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == 1;
        }, 3000));
        // After the tap, tapWhenBound waits until the latest dialog is the options dialog holding
        // R.id.single.
        tapWhenBound(list.getChildAt(0).findViewById(R.id.button1), () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.single) != null);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Comparing against options detects when the single-sale dialog has replaced it as the
        // latest dialog.
        tapWhenBound(options.findViewById(R.id.single), () -> ShadowAlertDialog.getLatestAlertDialog() != options);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Sells 2 Itel at 1500 to Bola Ade for 2000 cash from the home screen. */
    static void sellTwoItel(ShopRecordActivity home) {
        AlertDialog sales = salesDialog(home);
        type(sales.findViewById(R.id.customerPhone), "08031234567");
        type(sales.findViewById(R.id.customerName), "Bola Ade");
        type(sales.findViewById(R.id.customerAddress), "5 Lagos Road");
        // itemSellingPrice takes the cash paid, 2000, and sellingTv the unit price, 1500, as the
        // stored cash1Customer and itemSinglePrice values show.
        type(sales.findViewById(R.id.itemSellingPrice), "2000");
        type(sales.findViewById(R.id.sellingTv), "1500");
        type(sales.findViewById(R.id.quantity), "2");
        type(sales.findViewById(R.id.imeiNumber), "359881234567890");
        type(sales.findViewById(R.id.amoutInWords), "Three thousand");
        // Waiting until Sales/<terminal> exists keeps callers from reading results before the sale
        // is written.
        tapWhenBound(sales.findViewById(R.id.buy), () -> get("Sales/" + TERMINAL) != null);
    }


    @Test
    public void buyRecordsTheSaleLowersStockAndShowsTheReceipt() {
        stock();
        signedInSeller();
        ShopRecordActivity home = open(ShopRecordActivity.class);
        sellTwoItel(home);
        assertEquals("Selling was Successfully... ", toast());

        Map<?, ?> salesOfTerminal = (Map<?, ?>) get("Sales/" + TERMINAL);
        assertEquals(1, salesOfTerminal.size());
        String code = (String) salesOfTerminal.keySet().iterator().next();
        Map<?, ?> sale = (Map<?, ?>) salesOfTerminal.get(code);
        assertEquals("Itel", sale.get("itemName"));
        assertEquals("2", sale.get("itemQuantity"));
        assertEquals("1500", sale.get("itemSinglePrice"));
        // 2 units at 1500 give 3000. With 2000 paid in cash, the credit is 3000 minus 2000, which
        // is 1000.
        assertEquals("3000", sale.get("itemTotalPrice"));
        assertEquals("2000", sale.get("cash1Customer"));
        assertEquals("1000", sale.get("credit1Customer"));
        assertEquals("08031234567", sale.get("customerPhone1Customer"));
        assertEquals(TODAY, sale.get("saveCurrentDate1"));
        assertEquals(sale, get("IndividualSales/" + TERMINAL + "/" + UID + "/" + code));
        Map<?, ?> day = (Map<?, ?>) get("DailyTotalSales/" + TERMINAL + "/" + TODAY);
        // Today's totals grow by the sale: credit 2000 plus 1000 is 3000, cash 5000 plus 2000 is
        // 7000, and total 7000 plus 3000 is 10000.
        assertEquals("3000", day.get("DailyCredit"));
        assertEquals("7000", day.get("DailyCash"));
        assertEquals("10000", day.get("DailyTotal"));
        // Stock falls from 5 to 3, and its total becomes 3 times 1000. The shop worth drops by 2
        // times the stock price of 1000, not the 1500 selling price, so 50000 becomes 48000.
        assertEquals("3", get("Approved Items/" + TERMINAL + "/p2/itemQuantity"));
        assertEquals("3000", get("Approved Items/" + TERMINAL + "/p2/itemTotalPrice"));
        assertEquals("48000", get("SHOPS WORTH/" + TERMINAL + "/shopWorth"));
        String customer = "Customers/" + TERMINAL + "/08031234567";
        assertEquals("Bola Ade", get(customer + "/customerName1Customer"));
        assertEquals("Single", get(customer + "/type"));
        assertEquals("Single", get(customer + "/Item Purchased/" + code + "/type"));
        assertEquals("1000", get(customer + "/Item Purchased/" + code + "/credit"));

        SellerReceiptSingleActivity receipt = next(home, SellerReceiptSingleActivity.class);
        assertEquals("Itel", text(receipt, R.id.itemNameTv));
        assertEquals("A60", text(receipt, R.id.itemModelTv));
        assertEquals("2", text(receipt, R.id.quantityTv));
        assertEquals("1500 Naira", text(receipt, R.id.singlePriceTv));
        assertEquals("3000 Naira", text(receipt, R.id.totalPriceTv));
        assertEquals("2000 Naira", text(receipt, R.id.cashTv));
        assertEquals("Bola Ade", text(receipt, R.id.customerName));
        assertEquals("08031234567", text(receipt, R.id.customerNumber));
        assertEquals("359881234567890", text(receipt, R.id.imeiNumberTv));
    }

    @Test
    public void buyAsksForEachMissingFieldAndRefusesMoreThanTheStock() {
        stock();
        signedInSeller();
        AlertDialog sales = salesDialog(open(ShopRecordActivity.class));
        View buy = sales.findViewById(R.id.buy);
        tapWhenBound(buy, () -> "Please, write customer's phone number".equals(toast()));
        // Widget ids are kept as strings so each row can hold the id, the value typed into it and
        // the toast the next tap on buy must show. Filling fields in this order makes each tap
        // report the next missing field. The last step types 6 units against a stock of 5.
        String[][] steps = {
                {"" + R.id.customerPhone, "08031234567", "Please, write customer's name"},
                {"" + R.id.customerName, "Bola Ade", "please enter  cash..."},
                {"" + R.id.itemSellingPrice, "2000", "Please write item quality..."},
                {"" + R.id.quantity, "6", "Please write item selling prize..."},
                {"" + R.id.sellingTv, "1500", "Please, write IMEI Number"},
                {"" + R.id.imeiNumber, "359881234567890", "Please, The item remains 5 in the shop"},
        };
        for (String[] step : steps) {
            type(sales.findViewById(Integer.parseInt(step[0])), step[1]);
            click(buy);
            assertEquals(step[2], toast());
        }
        // No refused tap may write anything: there is no Sales node and stock is still 5.
        assertNull(get("Sales"));
        assertEquals("5", get("Approved Items/" + TERMINAL + "/p2/itemQuantity"));
    }
}
