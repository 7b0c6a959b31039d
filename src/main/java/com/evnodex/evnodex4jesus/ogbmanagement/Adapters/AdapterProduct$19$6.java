package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Records the purchase under Customers/<terminalC>/<customerPhone1>/Item Purchased/<timeStampCome>
 * after the earlier write succeeds, then opens the receipt screen. The constructor only copies the
 * captured sale values.
 */
class AdapterProduct$19$6 implements OnSuccessListener<Void> {
    final String accessE;
    final Calendar calendar;
    final String cash1;
    final String categoryE;
    final String credit1;
    final String customerAddress1;
    final String customerName1;
    final String customerPhone1;
    final SimpleDateFormat currentDate2;
    final String dateE;
    final String empty1E;
    final String imageE;
    final String imei;
    final String imeiNumber1;
    final String itemModel2;
    final String itemModelE;
    final String itemNameE;
    final String itemQuantityE;
    final String itemSinglePriceE;
    final String itemTotalPriceE;
    final AdapterProduct$19 outer;
    final String pidE;
    final String productIdE;
    final String productName1;
    final String quantity1;
    final String sellerAddressE;
    final String sellerEmailE;
    final String sellerIdE;
    final String sellerNameE;
    final String sellerPhoneE;
    final String sellingPrice1;
    final String shopIdE;
    final String sidE;
    final String buttonE;
    final String supplierE;
    final String productState;
    final String timeE;
    final String timeStampCome;
    final String timeStampE;
    final String terminalE;
    final long sumSinglePrice;
    final long sumTotalPrice;
    final long sumQuantity;
    final String saveCurrentDate1;
    final String saveCurrentDate2;

    AdapterProduct$19$6(AdapterProduct$19 adapterProduct$19, SimpleDateFormat currentDate, Calendar calendar, String cash1, String quantity1, String CreditK, String saveCurrentDate, String saveCurrentDate2, String productIdE, String timeE, String itemModelE, String itemQuantityE, String itemSinglePriceE, String itemTotalPriceE, String itemNameE, String supplierE, String sellerNameE, String sellerAddressE, String sellerPhoneE, String sellerEmailE, String sellerIdE, String imageE, String timeStampCome, String sidE, String buttonE, String empty1E, String productState, String categoryE, String pidE, String shopIdE, String terminalE, String accessE, String customerPhone1, String customerName1, String productName1, String imeiNumber1, String sellingPrice1, String itemModel2, String customerAddress1, String imei, String dateE, long sumQuantity, long sumSinglePrice, long sumTotalPrice, String timeStampE) {
        this.outer = adapterProduct$19;
        this.currentDate2 = currentDate;
        this.calendar = calendar;
        this.cash1 = cash1;
        this.quantity1 = quantity1;
        this.credit1 = CreditK;
        this.saveCurrentDate1 = saveCurrentDate;
        this.saveCurrentDate2 = saveCurrentDate2;
        this.productIdE = productIdE;
        this.timeE = timeE;
        this.itemModelE = itemModelE;
        this.itemQuantityE = itemQuantityE;
        this.itemSinglePriceE = itemSinglePriceE;
        this.itemTotalPriceE = itemTotalPriceE;
        this.itemNameE = itemNameE;
        this.supplierE = supplierE;
        this.sellerNameE = sellerNameE;
        this.sellerAddressE = sellerAddressE;
        this.sellerPhoneE = sellerPhoneE;
        this.sellerEmailE = sellerEmailE;
        this.sellerIdE = sellerIdE;
        this.imageE = imageE;
        this.timeStampCome = timeStampCome;
        this.sidE = sidE;
        this.buttonE = buttonE;
        this.empty1E = empty1E;
        this.productState = productState;
        this.categoryE = categoryE;
        this.pidE = pidE;
        this.shopIdE = shopIdE;
        this.terminalE = terminalE;
        this.accessE = accessE;
        this.customerPhone1 = customerPhone1;
        this.customerName1 = customerName1;
        this.productName1 = productName1;
        this.imeiNumber1 = imeiNumber1;
        this.sellingPrice1 = sellingPrice1;
        this.itemModel2 = itemModel2;
        this.customerAddress1 = customerAddress1;
        this.imei = imei;
        this.dateE = dateE;
        this.sumQuantity = sumQuantity;
        this.sumSinglePrice = sumSinglePrice;
        this.sumTotalPrice = sumTotalPrice;
        this.timeStampE = timeStampE;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void aVoid) {
        Calendar.getInstance();
        SimpleDateFormat currentDate2 = new SimpleDateFormat("MMM dd, yyyy");
        // The captured formatter and calendar produce the value stored under "date". The field of
        // the same name is stored under "saveCurrentDate2".
        String saveCurrentDate2 = this.currentDate2.format(this.calendar.getTime());
        // Each parseLong throws on non-digit or "null" text. The record is then not written and no
        // receipt opens.
        long CreditAA = Long.parseLong("" + this.cash1);
        // The full price is the quantity times the credit1 value, which is the per-unit price
        // passed in as CreditK. For example, 2 × 15000 = 30000.
        long PaidAmount = Long.parseLong("" + this.quantity1) * Long.parseLong("" + this.credit1);
        // The balance still owed: with 30000 due and 20000 cash, 10000 is stored as "credit".
        long CreditZA = PaidAmount - CreditAA;
        long timestampCherrish = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Prefixing "" stores null values as the text "null" rather than failing.
        hashMap.put("saveCurrentDate1", "" + this.saveCurrentDate1);
        hashMap.put("saveCurrentDate2", "" + this.saveCurrentDate2);
        hashMap.put("productId", "" + this.productIdE);
        hashMap.put("date", "" + saveCurrentDate2);
        hashMap.put("time", "" + this.timeE);
        hashMap.put("itemModel", "" + this.itemModelE);
        hashMap.put("itemQuantity", "" + this.itemQuantityE);
        hashMap.put("itemSinglePrice", "" + this.itemSinglePriceE);
        hashMap.put("itemTotalPrice", "" + this.itemTotalPriceE);
        hashMap.put("itemName", "" + this.itemNameE);
        // A later put for this key replaces this one, so the stored value comes from buttonE.
        hashMap.put("button", "");
        hashMap.put("supplier", "" + this.supplierE);
        // A later put replaces this one, so the stored value comes from empty1E.
        hashMap.put("empty1", "empty1");
        hashMap.put("sellerName", "" + this.sellerNameE);
        hashMap.put("sellerAddress", "" + this.sellerAddressE);
        hashMap.put("sellerPhone", "" + this.sellerPhoneE);
        hashMap.put("sellerEmail", "" + this.sellerEmailE);
        hashMap.put("sellerId", "" + this.sellerIdE);
        // A later put replaces this one, so the stored value comes from the captured productState.
        hashMap.put("productState", "Approved");
        hashMap.put("image", "" + this.imageE);
        hashMap.put("timeStamp", "" + this.timeStampCome);
        hashMap.put("sid", "" + this.sidE);
        hashMap.put("button", "" + this.buttonE);
        hashMap.put("empty1", "" + this.empty1E);
        hashMap.put("credit", "" + CreditZA);
        // "removeTotal" holds the full price, while "credit" holds only the unpaid remainder.
        hashMap.put("removeTotal", "" + PaidAmount);
        hashMap.put("productState", "" + this.productState);
        hashMap.put("category", "" + this.categoryE);
        hashMap.put("pid", "" + this.pidE);
        hashMap.put("shopId", "" + this.shopIdE);
        hashMap.put("terminal", "" + this.terminalE);
        hashMap.put("access", "" + this.accessE);
        hashMap.put("customerPhone1Customer", "" + this.customerPhone1);
        hashMap.put("customerName1Customer", "" + this.customerName1);
        hashMap.put("cash1Customer", "" + this.cash1);
        hashMap.put("credit1Customer", "" + this.credit1);
        hashMap.put("productName1Customer", "" + this.productName1);
        hashMap.put("imeiNumber1Customer", "" + this.imeiNumber1);
        hashMap.put("quantity1Customer", "" + this.quantity1);
        hashMap.put("sellingPrice1Customer", "" + this.sellingPrice1);
        hashMap.put("itemModel2Customer", "" + this.itemModel2);
        hashMap.put("customerAddress1", "" + this.customerAddress1);
        // "Single" marks a one-item sale record.
        hashMap.put("type", "Single");
        // The customer's phone number is the key, so purchases by the same phone share one node.
        // Each purchase is kept apart by its timestamp.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Customers").child(this.outer.terminalC).child(this.customerPhone1).child("Item Purchased").child(this.timeStampCome);
        // The receipt opens only on success. On failure only a toast appears, and the dialog is
        // left open.
        databaseReference.updateChildren(hashMap).addOnSuccessListener(new AdapterProduct$19$6$2(this))
                .addOnFailureListener(new AdapterProduct$19$6$1(this));
    }
}
