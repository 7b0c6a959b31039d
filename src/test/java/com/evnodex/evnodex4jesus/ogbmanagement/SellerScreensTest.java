/*
 * Robolectric tests for four seller screens: the single-sale receipt, fed from intent extras; the
 * shop update list, whose edit and delete dialogs rewrite items and the shop's worth; the
 * unapproved items list; and the seller settings form. Each test signs a seller in, seeds nodes
 * with put, opens the screen and drives its views and dialogs through the harness helpers. It then
 * checks the shown text, the toasts and the database values read back with get. Dialogs are
 * reached through ShadowAlertDialog.getLatestAlertDialog, so each lookup returns the dialog opened
 * most recently.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerSettingActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.ShopUpdateActivity;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.UnApprovedItemActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** J23-J26: single-sale receipt, update shop, unapproved items, seller settings. */
public class SellerScreensTest extends AppHarness {

    /** J23: the Strings the sale lists put on the intent are shown, with the seller's terminal and phone. */
    @Test
    public void receiptShowsTheSaleFromTheLists() {
        signedInSeller();
        Intent intent = new Intent();
        // Fourteen key/value pairs are read two at a time by the loop below, so the array length
        // must stay even. IMEI and imeiNumber1Customer carry different values so the test can tell
        // which view shows each one.
        String[] keysAndValues = {"IMEI", "356938035643809 i", "cash1Customer", "1200",
                "customerAddress1", "4 Bridge Street", "customerName1Customer", "Bola",
                "customerPhone1Customer", "0803", "date", "Dec 01, 2026", "imeiNumber1Customer", "356938035643809",
                "itemModel", "A10", "itemName", "Galaxy", "itemQuantity", "2", "itemSinglePrice", "600",
                "itemTotalPrice", "1200", "timeStamp", "1764583200000", "AmountInWord", "One thousand two hundred Naira"};
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        Activity receipt = open(SellerReceiptSingleActivity.class, intent);

        assertEquals("Receipt No: 1764583200000", text(receipt, R.id.timeStampTv));
        assertEquals("Dec 01, 2026", text(receipt, R.id.date));
        assertEquals("Bola", text(receipt, R.id.customerName));
        assertEquals("4 Bridge Street", text(receipt, R.id.addressCustomer));
        assertEquals("0803", text(receipt, R.id.customerNumber));
        assertEquals("Galaxy", text(receipt, R.id.itemNameTv));
        assertEquals("A10", text(receipt, R.id.itemModelTv));
        assertEquals("356938035643809", text(receipt, R.id.imeiNumberTv));
        assertEquals("2", text(receipt, R.id.quantityTv));
        assertEquals("600 Naira", text(receipt, R.id.singlePriceTv));
        assertEquals("1200 Naira", text(receipt, R.id.totalPriceTv));
        // cashTv shows cash1Customer, not the total, though both are 1200 here.
        assertEquals("1200 Naira", text(receipt, R.id.cashTv));
        assertEquals("One thousand two hundred Naira", text(receipt, R.id.AInWords));
        assertEquals("356938035643809 i", text(receipt, R.id.imeiTv));
        // The terminal and the phone come from the signed-in seller record, not from the intent.
        // That record's phone is 0801 followed by UID.
        assertEquals(TERMINAL, text(receipt, R.id.address));
        assertEquals("Tel: 0801" + UID, text(receipt, R.id.sellerNumber));
    }

    /** J24: searching adds no listener; edit rewrites the item and the shop worth; delete removes it and takes its worth off. */
    @Test
    public void updateShopEditsAndDeletesItems() {
        signedInSeller();
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy", "A10", "4", "300"));
        put("Approved Items/" + TERMINAL + "/p2", product("p2", "Tecno", "Spark", "2", "100"));
        // A worth of 5000 covers p1 at 4 times 300 (1200) and p2 at 2 times 100 (200), the two
        // values the edit and delete below adjust by.
        put("SHOPS WORTH/" + TERMINAL, map("shopWorth", "5000", "shopTerminal", TERMINAL, "shopDate", "Dec 01, 2026"));
        Activity screen = open(ShopUpdateActivity.class);
        RecyclerView list = screen.findViewById(R.id.search_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Taken after the list has loaded, so typing and then clearing a search can be shown to
        // add no listener.
        int listeners = FirebaseDatabase.listenersForHost();
        type(screen.findViewById(R.id.search_product_name), "Tecno");
        type(screen.findViewById(R.id.search_product_name), "");
        assertEquals(listeners, FirebaseDatabase.listenersForHost());

        click(row(list, 0).findViewById(R.id.edit));
        Dialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Galaxy", ((TextView) edit.findViewById(R.id.itemName)).getText().toString());
        type(edit.findViewById(R.id.itemQuantity), "3");
        type(edit.findViewById(R.id.itemSinglePrice), "200");
        click(edit.findViewById(R.id.update));
        assertEquals("Update was Successfully... ", toast());
        // The edit swaps the item's worth in the shop: 5000 minus the old 1200 plus the new 3
        // times 200 (600) gives 4400. itemTotalPrice is recomputed as 600.
        Map<?, ?> item = (Map<?, ?>) get("Approved Items/" + TERMINAL + "/p1");
        assertEquals("3", item.get("itemQuantity"));
        assertEquals("200", item.get("itemSinglePrice"));
        assertEquals("600", item.get("itemTotalPrice"));
        assertEquals("4400", get("SHOPS WORTH/" + TERMINAL + "/shopWorth"));

        // Row 1 is Tecno, p2. Confirming with yes deletes it and takes its 2 times 100 off the
        // worth, so 4400 becomes 4200.
        click(row(list, 1).findViewById(R.id.delete));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes));
        assertEquals("Item has been removed successfully", toast());
        assertNull(get("Approved Items/" + TERMINAL + "/p2"));
        assertEquals("4200", get("SHOPS WORTH/" + TERMINAL + "/shopWorth"));
    }

    /** J24: an empty quantity or price is refused with its toast and nothing is written. */
    @Test
    public void updateShopRefusesEmptyQuantityOrPrice() {
        signedInSeller();
        put("Approved Items/" + TERMINAL + "/p1", product("p1", "Galaxy", "A10", "4", "300"));
        Activity screen = open(ShopUpdateActivity.class);
        RecyclerView list = screen.findViewById(R.id.search_list);

        click(row(list, 0).findViewById(R.id.edit));
        Dialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // Each empty field is refused with its own toast as asserted: an empty quantity gives the
        // cash message and an empty price the credit message. The last check shows quantity 4 was
        // never overwritten.
        type(edit.findViewById(R.id.itemQuantity), "");
        click(edit.findViewById(R.id.update));
        assertEquals("please enter  cash...", toast());
        type(edit.findViewById(R.id.itemQuantity), "3");
        type(edit.findViewById(R.id.itemSinglePrice), "");
        click(edit.findViewById(R.id.update));
        assertEquals("please enter  credit...", toast());
        assertEquals("4", get("Approved Items/" + TERMINAL + "/p1/itemQuantity"));
    }

    /** J25: the terminal's pending items are listed, the search narrows them, a picture opens its dialog. */
    @Test
    public void unapprovedItemsAreListedSearchedAndPictured() {
        signedInSeller();
        // Keys 1001 and 1002 under the signed-in terminal are listed, while 1003 under OTHER
        // TERMINAL must stay out.
        put("UnApprove productTerminal/" + TERMINAL + "/1001", product("p1", "Galaxy", "A10", "4", "300"));
        put("UnApprove productTerminal/" + TERMINAL + "/1002", product("p2", "Tecno", "Spark", "2", "100"));
        put("UnApprove productTerminal/OTHER TERMINAL/1003", product("p3", "Nokia", "C1", "1", "50"));
        Activity screen = open(UnApprovedItemActivity.class);
        RecyclerView list = screen.findViewById(R.id.search_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Galaxy", ((TextView) row(list, 0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("Staff Name: Ada", ((TextView) row(list, 0).findViewById(R.id.button1)).getText().toString());

        // The count is read right after typing, with no waiting. The search spark matches the
        // model Spark regardless of case.
        type(screen.findViewById(R.id.search_product_name), "spark");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tecno", ((TextView) row(list, 0).findViewById(R.id.item_name)).getText().toString());

        click(row(list, 0).findViewById(R.id.product_seller_image));
        Dialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picture.isShowing());
        assertNotNull(picture.findViewById(R.id.pictureTv));
    }

    /** J26: the seller's own name, address and phone are shown and saved back; the rest of the record stays. */
    @Test
    public void sellerSettingsShowAndSaveTheOwnRecord() {
        signedInSeller();
        Activity screen = open(SellerSettingActivity.class);
        // The form starts from the record signedInSeller wrote: name Ada plus UID, and phone 0801
        // plus UID.
        assertEquals("Ada " + UID, text(screen, R.id.nameEt));
        assertEquals("12 Market Road", text(screen, R.id.addressEt));
        assertEquals("0801" + UID, text(screen, R.id.phoneEt));

        type(screen.findViewById(R.id.nameEt), "Ada Obi");
        type(screen.findViewById(R.id.addressEt), "7 Lagos Road");
        type(screen.findViewById(R.id.phoneEt), "08099");
        click(screen.findViewById(R.id.save));
        assertEquals("Settings was updated successfully...", toast());
        Map<?, ?> record = (Map<?, ?>) get("Sellers/" + UID);
        assertEquals("Ada Obi", record.get("name"));
        assertEquals("7 Lagos Road", record.get("address"));
        assertEquals("08099", record.get("phone"));
        // terminal and access are not on the form, yet they must remain after the save, so the
        // save updates fields rather than replacing the record.
        assertEquals(TERMINAL, record.get("terminal"));
        assertEquals("4", record.get("access"));
    }

}
