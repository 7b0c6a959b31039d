package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evnodex.evnodex4jesus.ogbmanagement.Sellers.SellerReceiptSingleActivity;

/**
 * Opens the receipt screen once the customer purchase record has been stored.
 */
class AdapterProduct$19$6$2 implements OnSuccessListener<Void> {
    final AdapterProduct$19$6 outer;

    AdapterProduct$19$6$2(AdapterProduct$19$6 adapterProduct$19$6) {
        this.outer = adapterProduct$19$6;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void aVoid) {
        Intent intent = new Intent(this.outer.outer.adapter.context, SellerReceiptSingleActivity.class);
        // The IMEI extra always carries a trailing " i".
        intent.putExtra("IMEI", this.outer.imei + " i");
        intent.putExtra("cash1Customer", this.outer.cash1);
        intent.putExtra("customerAddress1", this.outer.customerAddress1);
        intent.putExtra("customerName1Customer", this.outer.customerName1);
        intent.putExtra("customerPhone1Customer", this.outer.customerPhone1);
        intent.putExtra("date", this.outer.dateE);
        intent.putExtra("imeiNumber1Customer", this.outer.imeiNumber1);
        intent.putExtra("itemModel", this.outer.itemModelE);
        intent.putExtra("itemName", this.outer.itemNameE);
        // These three extras are longs, so the receipt must read them with getLongExtra.
        intent.putExtra("itemQuantity", this.outer.sumQuantity);
        intent.putExtra("itemSinglePrice", this.outer.sumSinglePrice);
        intent.putExtra("itemTotalPrice", this.outer.sumTotalPrice);
        intent.putExtra("timeStamp", this.outer.timeStampE);
        // The amount-in-words text gets " Naira" appended.
        intent.putExtra("AmountInWord", this.outer.outer.adapter.AmountInWords + " Naira");
        this.outer.outer.adapter.context.startActivity(intent);
        // The sale dialog is closed only after the receipt activity has been started.
        this.outer.outer.dialog.dismiss();
    }
}
