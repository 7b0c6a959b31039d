package com.evnodex.evnodex4jesus.ogbmanagement.Adapters;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

class AdapterProduct$9$1$2
  implements OnCompleteListener<Void>
{
  final AdapterProduct$9$1 this$2;

  AdapterProduct$9$1$2(AdapterProduct$9$1 listener) {
    this.this$2 = listener;
  }
  
  /**
   * Runs after the BulkList write completes, and does nothing unless that write succeeded.
   */
  public void onComplete(Task<Void> task)
  {
    if (task.isSuccessful())
    {
      Long.parseLong(this.this$2.this$1.this$0.removeQuantity + "");
      long price = Long.parseLong(this.this$2.val$sellingPrice + "");
      Long.parseLong(this.this$2.this$1.this$0.removeTotal + "");
      long quantity = Long.parseLong(this.this$2.val$sellingQuantity + "");
      Long.parseLong(this.this$2.val$total1 + "");
      // This value is stored as removeTotal. For example, a price of 1500 times a quantity of 2
      // gives 3000.
      long removeT = price * quantity;
      
      Map<Object, Object> productMap = new HashMap<>();
      productMap.put("productId", this.this$2.this$1.val$productIdC + "");
      productMap.put("date", this.this$2.this$1.val$dateC + "");
      productMap.put("time", this.this$2.this$1.val$timeC + "");
      productMap.put("itemModel", this.this$2.this$1.val$itemModelC + "");
      productMap.put("itemName", this.this$2.this$1.val$itemNameC + "");
      // In this record, "button" holds the sold quantity and "empty1" holds the selling price.
      productMap.put("button", this.this$2.val$sellingQuantity + "");
      productMap.put("saveCurrentDate1", this.this$2.val$saveCurrentDate1 + "");
      productMap.put("empty1", this.this$2.val$sellingPrice + "");
      productMap.put("sellerName", this.this$2.this$1.val$sellerNameC + "");
      productMap.put("sellerAddress", this.this$2.this$1.val$sellerAddressC + "");
      productMap.put("sellerPhone", this.this$2.this$1.val$sellerPhoneC + "");
      productMap.put("sellerEmail", this.this$2.this$1.val$sellerEmailC + "");
      productMap.put("sellerId", this.this$2.val$id + "");
      productMap.put("productState", "Approved");
      productMap.put("image", this.this$2.this$1.val$imageC + "");
      // sid and pid both get the same seller id.
      productMap.put("sid", this.this$2.this$1.val$sellerIdC + "");
      productMap.put("pid", this.this$2.this$1.val$sellerIdC + "");
      productMap.put("terminal", this.this$2.this$1.val$terminalC + "");
      productMap.put("removeQuantity", this.this$2.val$sellingQuantity + "");
      productMap.put("removePrice", this.this$2.val$sellingPrice + "");
      productMap.put("removeTotal", removeT + "");
      productMap.put("timeStamp", "" + this.this$2.this$1.this$0.code);
      productMap.put("itemTotalPrice", "" + this.this$2.this$1.val$itemTotalPriceC);
      productMap.put("itemQuantity", "" + this.this$2.this$1.val$itemQuantityC);
      productMap.put("authenticate", "no");
      productMap.put("itemSinglePrice", "" + this.this$2.this$1.val$itemSinglePriceC);
      
      // The entry is removed and then rewritten at the same path. setValue replaces the whole
      // node, so no field from an earlier entry survives. Only completion of the rewrite triggers
      // the next screen.
      this.this$2.val$ref.child(this.this$2.this$1.this$0.code + "").child("Products").child(this.this$2.this$1.val$productIdC + "").removeValue();
      
      this.this$2.val$ref.child(this.this$2.this$1.this$0.code + "").child("Products")
        .child(this.this$2.this$1.val$productIdC + "").setValue(productMap).addOnCompleteListener(new AdapterProduct$9$1$2$1(this));
    }
  }
}
